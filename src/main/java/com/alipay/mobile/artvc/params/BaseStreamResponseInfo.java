/*
 * Wraps a BaseResponseInfo together with the stream id and the request id it answers.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class BaseStreamResponseInfo {
  /**
   * May be null; toString then prints info=null, and otherwise it prints the nested
   * BaseResponseInfo string.
   */
  public BaseResponseInfo info;
  public String streamId;
  public String requestId;
  public static ChangeQuickRedirect redirectTarget;

  public BaseStreamResponseInfo() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public String toString() {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", String.class);
      if (proxyResult.isSupported) {
        return (String)proxyResult.result;
      }
    }
    // A filled object prints as, for example, BaseStreamResponseInfo{info=BaseResponseInfo{code=0,
    // msg='ok'}, streamId='s1', requestId='r1'}.
    return "BaseStreamResponseInfo{" +
            "info=" + info +
            ", streamId='" + streamId + '\'' +
            ", requestId='" + requestId + '\'' +
            '}';
  }
}
