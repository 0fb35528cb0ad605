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

/**
 * Result callback for a PermissionFragment that the client adds. On an activity result it removes
 * that fragment again.
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$45
  implements PermissionFragment.IResult
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  final AlipayRtcClient rtcClient;
  final Context context;
  
  public AlipayRtcClient$45(AlipayRtcClient paramAlipayRtcClient, Context paramContext)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramAlipayRtcClient, paramContext });
      if (code != null) {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        this.context = (Context) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = paramAlipayRtcClient;
    this.context = paramContext;
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), paramIntent, int.class, int.class, Intent.class, void.class }, this, redirect, "1")).isSupported) {
      return;
    }
    // The request code is always passed as 1027, whatever paramInt1 was. The result code and
    // intent pass through.
    this.rtcClient.onActivityResult(1027, paramInt2, paramIntent);
    // The context must be an Activity, or this cast throws.
    FragmentManager fragmentManager = ((Activity)this.context).getFragmentManager();
    // commitAllowingStateLoss lets the removal go through even after the activity state is saved.
    // executePendingTransactions applies it before returning.
    fragmentManager.beginTransaction().remove(AlipayRtcClient.access$12100(this.rtcClient)).commitAllowingStateLoss();
    fragmentManager.executePendingTransactions();
  }
  
  @Override
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramArrayOfString, paramArrayOfInt, int.class, String[].class, int[].class, void.class }, this, redirect, "2")).isSupported) {
      return;
    }
  }
}
