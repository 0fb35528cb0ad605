/*
 * Renderer callback for one subscribed remote feed, holding the feed id, stream handler info and
 * feed info captured at creation. On the first rendered frame it marks the global room
 * call-establish status as success. When a remote-view callback and the handler's view both exist,
 * it notifies that callback with the view and reports first-frame and first-video-cost events to
 * the server. It then stores the time from subscribe start to first frame in the handler's
 * subscribe report. Resolution changes are only logged.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$14$8
  implements RendererEventsAdapter
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient$14 this$1;
  final String feedId;
  final StreamHandlerInfo handlerInfo;
  final FeedInfo feedInfo;
  
  public AlipayRtcClient$14$8(AlipayRtcClient$14 outer, String feedId, StreamHandlerInfo handlerInfo, FeedInfo feedInfo)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, feedId, handlerInfo, feedInfo});
      if (code != null) {
        this$1 = (AlipayRtcClient$14) code.getFieldValue(0);
        this.feedId = (String) code.getFieldValue(1);
        this.feedInfo = (FeedInfo) code.getFieldValue(2);
        this.handlerInfo = (StreamHandlerInfo) code.getFieldValue(3);
        code.afterSuper(this);
        return;
      }
    }
    this$1 = outer;
    this.feedId = feedId;this.handlerInfo = handlerInfo;this.feedInfo = feedInfo;
  }
  
  @Override
  public void onFirstFrameRendered() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    Log.I("AlipayRtcClient", 
      "onFirstFrameRendered, feedInfo = " + feedId);
    // Set before any check, so a first rendered frame counts as success even when no callback or
    // view is present.
    StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusSuccess;
    
    AlipayRtcClient.access$6600(this$1.this$0);
    // The callback and both server events need a registered callback and an existing view. The
    // first-frame time below is recorded either way.
    if ((AlipayRtcClient.access$1700(this$1.this$0) != null) && (handlerInfo.artvcView != null)) {
      AlipayRtcClient.access$1700(this$1.this$0).onRemoteViewFirstFrame(feedInfo, handlerInfo.artvcView);
      HashMap params = new HashMap<>();
      params.put("streamId", handlerInfo.streamId);
      // A missing feedInfo is reported as the literal string "null" rather than being left out.
      params.put("feedId", handlerInfo.feedInfo == null ? "null" : handlerInfo.feedInfo.feedId);
      this$1.this$0.reportEventToServer(503, "VIDEO_FIRST_FRAME", params);
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("streamId", handlerInfo.streamId);
      jsonObject.put("feedId", handlerInfo.feedInfo == null ? "null" : handlerInfo.feedInfo.feedId);
      // Time waited in the room before the first subscribe began. It is logged raw, then clamped
      // at zero so inverted timestamps cannot inflate the duration.
      long rt = StatsGlobalReportManager.getInstance().roomReporter.fstSubscribeB - StatsGlobalReportManager.getInstance().roomReporter.inRoomE;
      Log.I("AlipayRtcClient", "video roomWaitTime=" + rt);
      rt = rt < 0L ? 0L : rt;
      // Duration is now minus the room-entry start, minus the wait. For example, entering 5000 ms
      // ago with 1200 ms of waiting gives 3800 ms.
      long bt = System.currentTimeMillis() - StatsGlobalReportManager.getInstance().roomReporter.inRoomB;
      bt -= rt;
      jsonObject.put("duration", Long.valueOf(bt));
      this$1.this$0.reportEventToServer(ReportEventEnum.FIRST_VIDEO_COSTTIME, true, jsonObject);
      
      // The rendered flag only ever goes from false to true here.
      if (!handlerInfo.viewIsRendered) {
        handlerInfo.viewIsRendered = true;
      }
    }
    // Milliseconds from the subscribe start to now, narrowed to int.
    handlerInfo.subscribeReportInfo.firstFrame = 
      ((int)(System.currentTimeMillis() - handlerInfo.subscribeReportInfo.beginTimeStamp));
  }
  
  @Override
  public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Patch arguments are packed as the three values, then their three types, then the return
      // type.
      Object[] args = new Object[7];
      args[0] = videoWidth;
      args[3] = int.class;
      args[1] = videoHeight;
      args[4] = int.class;
      args[2] = rotation;
      args[5] = int.class;
      args[6] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    Log.I("AlipayRtcClient", 
      "onFrameResolutionChanged, feedInfo = " + 
      feedId + ", videoWidth = " + videoWidth + ", videoHeight = " + videoHeight + ", rotation = " + rotation);
  }
}
