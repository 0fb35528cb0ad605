/*
 * Sends one room heartbeat and then requeues itself, forming a repeating chain on the object
 * returned by access$1100. Each run first stamps the room reporter's heartbeat time if it is still
 * invalid, then checks the flag from access$500. When the flag is set, it sends a HeartbeatReqInfo
 * carrying the session id from access$700 and posts itself again after the access$9900 delay. When
 * the flag is clear, it only logs a warning, which ends the chain because nothing requeues it.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$19 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect instantRunRedirect;
   final AlipayRtcClient rtcClient;

   public AlipayRtcClient$19(AlipayRtcClient client) {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client});
         if(code != null) {
            this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.rtcClient = client;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      // hearBeatB is written only while isInvalid reports it unset, so it keeps the time of the
      // first heartbeat attempt rather than the latest. The stamp is taken even when the flag
      // check below fails.
      if(StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.hearBeatB)) {
         StatsGlobalReportManager.getInstance().roomReporter.hearBeatB = System.currentTimeMillis();
      }

      // When this flag is false, future heartbeats stop only because the repost is skipped; no
      // callback removal happens here.
      if(!AlipayRtcClient.access$500(this.rtcClient)) {
         Log.W("AlipayRtcClient", "不在房间，不发送心跳");
      } else {
         HeartbeatReqInfo reqInfo = new HeartbeatReqInfo();
         reqInfo.sessionId = AlipayRtcClient.access$700(this.rtcClient);
         // The request is sent before the repost, so an exception thrown by heartbeat would also
         // stop the next heartbeat from being scheduled.
         AlipayRtcClient.access$1200(this.rtcClient).heartbeat(reqInfo);

         // Schedule the next heartbeat
         AlipayRtcClient.access$1100(this.rtcClient).postDelayed(this, AlipayRtcClient.access$9900(this.rtcClient));
      }

   }

   public void __run_stub() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if(redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }

      this.__run_stub_private();
   }

   @Override
   public void run() {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
         return;
      }

      // Route through DexAOP when run() interception is enabled
      if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AlipayRtcClient$19.class) {
         DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$19.class, this);
         return;
      }
      this.__run_stub_private();
   }
}
