/*
 * Result callback for a PermissionFragment used by the AlipayRtcClient. An activity result is
 * forwarded to the client with request code 1027, and the fragment returned by access$12100 is
 * then removed from the activity's FragmentManager. Permission results do nothing beyond the patch
 * check.
 */
package com.alipay.mobile.artvc.client;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.PermissionFragment;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$45
  implements PermissionFragment.IResult
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  /**
   * Client that receives the forwarded result and supplies the fragment to remove.
   */
  final AlipayRtcClient rtcClient;
  /**
   * This must be an Activity, because onActivityResult casts it to get the FragmentManager. Any
   * other Context makes that cast throw ClassCastException.
   */
  final Context context;
  
  public AlipayRtcClient$45(AlipayRtcClient client, Context context)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client, context });
      if (code != null) {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        this.context = (Context) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
    this.context = context;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(requestCode), Integer.valueOf(resultCode), data, int.class, int.class, Intent.class, void.class }, this, redirect, "1")).isSupported) {
      return;
    }
    // The request code is always passed as 1027, whatever requestCode was. The result code and
    // intent pass through.
    this.rtcClient.onActivityResult(1027, resultCode, data);
    // The fragment is removed only after the client has handled the result.
    FragmentManager fragmentManager = ((Activity)this.context).getFragmentManager();
    // commitAllowingStateLoss lets the removal go ahead even after the activity has saved its
    // state. executePendingTransactions applies it at once instead of on a later pass.
    fragmentManager.beginTransaction().remove(AlipayRtcClient.access$12100(this.rtcClient)).commitAllowingStateLoss();
    fragmentManager.executePendingTransactions();
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    // Permission results do no work here.
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(requestCode), permissions, grantResults, int.class, String[].class, int[].class, void.class }, this, redirect, "2")).isSupported) {
      return;
    }
  }
}
