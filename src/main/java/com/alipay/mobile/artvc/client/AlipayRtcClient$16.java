/*
 * Cancels pending postings of a wrapped runnable on the handler returned by access$4700, the same
 * handler that the rescheduling task in this package posts to. run() passes through the patch hook
 * and the DexAOP routing before the body. The runnable is fixed at construction, so one instance
 * always cancels the same runnable.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$16
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient this$0;
  
  /**
   * The runnable to cancel; removal matches this same instance as it was posted.
   */
  final HandlerWrapper.HandlerWrapperRunnable runnable;
  
  public AlipayRtcClient$16(AlipayRtcClient client, HandlerWrapper.HandlerWrapperRunnable runnable)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, runnable});
      if (code != null) {
        this$0 = (AlipayRtcClient) code.getFieldValue(0);
        this.runnable = (HandlerWrapper.HandlerWrapperRunnable) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = client;this.runnable = runnable;
  }
  
  private void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // Only the handler from access$4700 is touched; postings made on other handlers stay pending.
    AlipayRtcClient.access$4700(this$0).removeCallbacks(runnable);
  }
  
  /**
   * Entry used through the DexAOP stub interface. Unlike run(), it skips the DexAOP routing and
   * goes straight to the body after the patch check.
   */
  public void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$16.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$16.class, this);
      return;
    }
    __run_stub_private();
  }
}
