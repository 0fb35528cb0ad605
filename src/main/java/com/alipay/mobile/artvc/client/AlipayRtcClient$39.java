/*
 * Adapts the client's error-listener callback, which carries only a code and a message, to the
 * client's three-argument error path by passing null in place of the missing extra data.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$39 extends ErrorEventListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;

  public AlipayRtcClient$39(AlipayRtcClient client)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client });
      if (code != null)
      {
        this.client = ((AlipayRtcClient)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.client = client;
  }

  @Override
  public void onError(int errCode, String msg)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(errCode), msg, int.class, String.class, void.class }, this, redirect, "1").isSupported))
      return;
    // Null fills the extra slot, so whatever handles this call must cope with having no extra
    // data. With no patch installed, every error reaches the client.
    AlipayRtcClient.access$11500(this.client, errCode, msg, null);
  }
}
