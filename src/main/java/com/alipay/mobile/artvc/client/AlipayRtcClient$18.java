/*
 * Requeues a heartbeat runnable on the object returned by access$1100, so that one fresh copy
 * replaces any copy already waiting. run() first lets an installed patch redirect take the call.
 * It then either hands the call to DexAOP or runs the body directly. The body clears any pending
 * copy of the wrapped runnable and posts it again, either delayed or at once, depending on the
 * signalling config.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$18
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect instantRunRedirect;
  final AlipayRtcClient rtcClient;
  /**
   * The runnable being requeued. It is passed by reference, so removeCallbacks matches the same
   * instance that earlier posts queued.
   */
  final HandlerWrapper.HandlerWrapperRunnable wrappedRunnable;

  public AlipayRtcClient$18(AlipayRtcClient client, HandlerWrapper.HandlerWrapperRunnable runnable)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client, runnable });
      if (code != null)
      {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        this.wrappedRunnable = (HandlerWrapper.HandlerWrapperRunnable) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
    this.wrappedRunnable = runnable;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    // A non-null redirect whose result reports isSupported has already handled the call, so the
    // local body is skipped.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // Clearing first stops a second heartbeat chain from forming. Without it, a copy already
    // waiting would fire alongside the one posted below.
    AlipayRtcClient.access$1100(this.rtcClient).removeCallbacks(this.wrappedRunnable);
    // Either delay the heartbeat by its interval or run it right away
    if (ConfigManager.getInstance().getSigOptimizationConfig().heartBeatDelay)
      AlipayRtcClient.access$1100(this.rtcClient).postDelayed(this.wrappedRunnable, AlipayRtcClient.access$9900(this.rtcClient));
    else
      AlipayRtcClient.access$1100(this.rtcClient).post(this.wrappedRunnable);
  }

  public void __run_stub()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return;
    __run_stub_private();
  }

  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    // Route through DexAOP when run() interception is enabled
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == AlipayRtcClient$18.class))
    {
      // The exact-class check lets subclasses fall through to the direct call. For this class
      // itself, the proxy receives the class and the instance instead of the body running here.
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$18.class, this);
      return;
    }
    __run_stub_private();
  }
}
