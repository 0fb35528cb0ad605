/*
 * Records one audio-capture stutter report into the client's StatisticsManager when run, using the
 * duration and conflict count captured at construction. Each run adds exactly one entry to each of
 * four lists: time, duration, conflict count, and foreground/background state, so the four entries
 * from one run line up by index. If the client has no statistics manager, the report is dropped.
 * run passes through an optional patch and an optional DexAOP proxy before reaching the private
 * body.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$43$1 implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient$43 outer;
  final int numOfConflict;
  final long reportDurationMs;

  public AlipayRtcClient$43$1(AlipayRtcClient$43 outer, long reportDurationMs, int numOfConflict)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, Long.valueOf(reportDurationMs), Integer.valueOf(numOfConflict) });
      if (code != null)
      {
        // Field values arrive in declaration order, so index 1 is numOfConflict and index 2 is
        // reportDurationMs, the reverse of the constructor's parameter order.
        this.outer = ((AlipayRtcClient$43)code.getFieldValue(0));
        this.numOfConflict = ((Integer)code.getFieldValue(1)).intValue();
        this.reportDurationMs = ((Long)code.getFieldValue(2)).longValue();
        code.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.reportDurationMs = reportDurationMs;
    this.numOfConflict = numOfConflict;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported))
      return;
    StatisticsManager statisticsManager = AlipayRtcClient.access$5600(this.outer.rtcClient);
    if (statisticsManager != null)
    {
      // The timestamp is taken when this runnable executes, not when the stutter was measured.
      Long timestamp = Long.valueOf(System.currentTimeMillis());
      statisticsManager.audioRecordCatonTimestamp.add(timestamp);
      statisticsManager.audioRecordCatonDurationMs.add(Long.valueOf(this.reportDurationMs));
      // The int count is widened to Long to match the list's element type; for example, a count of
      // 3 is stored as 3L.
      statisticsManager.audioRecordCatonConflict.add(Long.valueOf(this.numOfConflict));
      Long unknownFgbg = Long.valueOf(-1L);
      // foreground/background state, -1 when unknown
      Long fgbg = AlipayRtcClient.access$11800(this.outer.rtcClient) != null ? Long.valueOf(AlipayRtcClient.access$11800(this.outer.rtcClient).value) : unknownFgbg;
      statisticsManager.audioRecordCatonFgbg.add(fgbg);
    }
  }

  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(this, redirect, "1", void.class).isSupported))
      __run_stub_private();
  }

  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported))
      return;
    // This uses the same routing as the handler class: when bit 0x2 is set and the object is not a
    // subclass, DexAOPEntry runs the call; otherwise the private body runs directly.
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == AlipayRtcClient$43$1.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$43$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
