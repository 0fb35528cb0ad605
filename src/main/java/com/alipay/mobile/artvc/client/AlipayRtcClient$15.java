/*
 * Reschedules a wrapped runnable on the client's handler. It removes any pending posting of that
 * runnable and posts it again after the stored delay, so each run restarts the runnable's timer.
 * run() checks the patch hook and the DexAOP flag before reaching the body.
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
public class AlipayRtcClient$15
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient this$0;
  
  /**
   * Delay in milliseconds, passed unchanged to postDelayed.
   */
  final int delay;
  
  final HandlerWrapper.HandlerWrapperRunnable runnable;
  
  public AlipayRtcClient$15(AlipayRtcClient client, HandlerWrapper.HandlerWrapperRunnable runnable, int delay)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, runnable, Integer.valueOf(delay)});
      if (code != null) {
        this$0 = (AlipayRtcClient) code.getFieldValue(0);
        this.delay = (Integer) code.getFieldValue(1);
        this.runnable = (HandlerWrapper.HandlerWrapperRunnable) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = client;this.runnable = runnable;this.delay = delay;
  }
  
  private void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // Removing first stops postings from stacking up. For example, with a 3000 ms delay, two runs
    // 1 s apart leave one posting, due 3 s after the second run.
    AlipayRtcClient.access$4700(this$0).removeCallbacks(runnable);
    AlipayRtcClient.access$4700(this$0).postDelayed(runnable, delay);
  }
  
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
    // With DexAOP bit 2 set and this exact class, the run is handed to the DexAOP proxy instead of
    // running the body here.
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$15.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$15.class, this);
      return;
    }
    __run_stub_private();
  }
}
