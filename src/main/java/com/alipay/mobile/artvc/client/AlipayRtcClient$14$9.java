/*
 * Peer-connection event sink for one remote stream. Errors and general events are passed to the
 * owning client's handlers. View frame-size changes go to the client's video-size listener
 * together with this stream's view and feed info. Render, stutter and close notifications feed a
 * StatisticsManager. That manager starts as null and is supplied through setStatisticManager, so
 * it has to be set before any close, render or stutter event arrives.
 */
package com.alipay.mobile.artvc.client;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$14$9
  implements PeerConnectionHandler.EventNotifier
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient$14 this$1;
  
  /**
   * Assigned only in setStatisticManager. The close, render and stutter callbacks dereference it
   * without a check.
   */
  private StatisticsManager statisticsManager=null;
  
  final StreamHandlerInfo handlerInfo;
  
  public AlipayRtcClient$14$9(AlipayRtcClient$14 outer, StreamHandlerInfo handlerInfo)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, handlerInfo});
      if (code != null) {
        this$1 = (AlipayRtcClient$14) code.getFieldValue(0);
        this.handlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this$1 = outer;
    this.handlerInfo = handlerInfo;
  }
  
  @Override
  public void onClose() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    // Uploads the collected statistics when the connection closes.
    statisticsManager.uploadStatisticOnDemand();
  }
  
  @Override
  public void onError(int error, String message, Bundle extraParam) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Patch arguments: error, message, extras, then their types, then the return type.
      Object[] args = new Object[7];
      args[0] = error;
      args[3] = int.class;
      args[1] = message;
      args[4] = String.class;
      args[2] = extraParam;
      args[5] = Bundle.class;
      args[6] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    // Forwarded to the client unchanged; what happens on an error is decided there.
    AlipayRtcClient.access$7000(this$1.this$0, error, message, extraParam);
  }
  
  @Override
  public void onEvent(int event, String message, Bundle extraParam) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[7];
      args[0] = event;
      args[3] = int.class;
      args[1] = message;
      args[4] = String.class;
      args[2] = extraParam;
      args[5] = Bundle.class;
      args[6] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
        return;
      }
    }
    // Events are forwarded to the client unchanged, in the same way as errors.
    AlipayRtcClient.access$7100(this$1.this$0, event, message, extraParam);
  }
  
  @Override
  public void onViewFrameSizeChanged(int width, int height) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[5];
      args[0] = width;
      args[2] = int.class;
      args[1] = height;
      args[3] = int.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "8").isSupported) {
        return;
      }
    }
    // The size listener is optional; with none registered, the size change is dropped.
    if (AlipayRtcClient.access$7200(this$1.this$0) != null) {
      AlipayRtcClient.access$7200(this$1.this$0).onVideoSizeChangedTo(width, height, handlerInfo.artvcView, handlerInfo.feedInfo);
    }
  }
  
  @Override
  public void onFirstFrameArrived() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Only the patch hook runs here; without a patch, this callback has no effect.
      boolean isSupported = PatchProxy.proxy(this, redirect, "4", void.class).isSupported;
    }
  }
  
  @Override
  public void onRemoteVideoCation(long duration)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Like the first-frame callback, only the patch hook runs here.
      boolean isSupported = PatchProxy.proxy(Long.valueOf(duration), this, redirect, "5", long.class, void.class).isSupported;
    }
  }
  
  @Override
  public void onRemoteVideoFrameRender(long timestamp) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(Long.valueOf(timestamp), this, redirect, "6", long.class, void.class).isSupported) {
      return;
    }
    // Passes each rendered frame's timestamp on to the statistics manager.
    statisticsManager.updateVideoRenderTimestamp(timestamp);
  }
  
  @Override
  public void onRemoteVideoStutter(long beginTimeStamp, long durationTimeStamp)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[5];
      args[0] = beginTimeStamp;
      args[2] = long.class;
      args[1] = durationTimeStamp;
      args[3] = long.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "7").isSupported) {
        return;
      }
    }
    // Records one stutter as its start time and its length.
    statisticsManager.updateVideoStutterInfo(beginTimeStamp, durationTimeStamp);
  }
  
  @Override
  public void setStatisticManager(StatisticsManager manager)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(manager, this, redirect, "9", StatisticsManager.class,
        void.class).isSupported) {
      return;
    }
    // Replaces any earlier manager; later events go to the new one.
    statisticsManager = manager;
  }
}
