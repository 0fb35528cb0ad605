/*
 * Runnable that records one remote audio cation report in the client's StatisticsManager, on the
 * handler that AlipayRtcClient$44 posted it to. run either hands itself to DexAOP when that hook
 * is enabled or calls __run_stub_private directly. __run_stub gives the same work a separate
 * patchable entry point.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$44$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  /**
   * Callback that posted this runnable; its rtcClient supplies the StatisticsManager.
   */
  final AlipayRtcClient$44 callback;
  /**
   * Duration given to onWebRtcRemoteAudioCation, kept until the runnable runs.
   */
  final long reportDurationMs;
  
  public AlipayRtcClient$44$1(AlipayRtcClient$44 callback, long reportDurationMs)
  {
    // If a patch returns constructor code, both fields are read from its slots 0 and 1 and
    // afterSuper runs. Otherwise the arguments are stored directly.
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { callback, Long.valueOf(reportDurationMs) });
      if (code != null) {
        this.callback = (AlipayRtcClient$44) code.getFieldValue(0);
        this.reportDurationMs = (Long) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.callback = callback;
    this.reportDurationMs = reportDurationMs;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class)).isSupported) {
      return;
    }
    // If access$7400 returns null, the report is dropped.
    StatisticsManager statisticsManager = AlipayRtcClient.access$7400(this.callback.rtcClient);
    if (statisticsManager != null)
    {
      // Each report adds one entry to each of the two lists. The i-th timestamp therefore pairs
      // with the i-th duration, as long as nothing else adds to only one of the lists.
      Long timestamp = Long.valueOf(System.currentTimeMillis());
      statisticsManager.audioTrackCatonTimestamp.add(timestamp);
      statisticsManager.audioTrackCatonDurationMs.add(Long.valueOf(this.reportDurationMs));
    }
  }
  
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class)).isSupported) {
      return;
    }
    // Same body as run, but without the DexAOP check.
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class)).isSupported) {
      return;
    }
    // Let DexAOP intercept the run when its Runnable hook is enabled.
    if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == AlipayRtcClient$44$1.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$44$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
