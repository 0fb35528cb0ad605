package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Adapts the two-argument error callback to the client's three-argument error path.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$39 extends ErrorEventListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;

  public AlipayRtcClient$39(AlipayRtcClient paramAlipayRtcClient)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if (localChangeQuickRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramAlipayRtcClient });
      if (localConstructorCode != null)
      {
        this.client = ((AlipayRtcClient)localConstructorCode.getFieldValue(0));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.client = paramAlipayRtcClient;
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramString, int.class, String.class, void.class }, this, localChangeQuickRedirect, "1").isSupported))
      return;
    // This listener has no bundle, so null is always passed. The receiving method has to accept a
    // null bundle.
    AlipayRtcClient.access$11500(this.client, paramInt, paramString, null);
  }
}
