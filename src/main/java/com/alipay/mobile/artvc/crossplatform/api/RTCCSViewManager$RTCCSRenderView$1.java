package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Renderer event listener for one feed's render view. It records the first-frame time and logs
 * resolution changes.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSViewManager$RTCCSRenderView$1
  implements RendererEventsAdapter
{

  public static ChangeQuickRedirect changeQuickRedirect;
  final RTCCSViewManager.RTCCSRenderView view;
  final RTCCSEngineDefine.RTCCSFeed val$feed;
  final RTCCSViewManager manager;

  @Override
  public void onFirstFrameRendered()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return;
    // The manager is reached through the view's outer reference, not through the manager field.
    RTCCSViewManager manager = this.view.this$0;
    // The timestamp is stored before the callback manager is notified, so listeners reacting to
    // the first frame already see it. It is wall-clock time, so it shifts if the device clock
    // changes.
    manager.firstFrameMills = System.currentTimeMillis();
    // Passes the feed, the view's renderView and the manager to the engine callback manager.
    manager.csEngine.getCalbackManager().callbackOnRenderViewFirstFrame(this.val$feed, this.view.renderView, manager);
  }

  @Override
  public void onFrameResolutionChanged(int paramInt1, int paramInt2, int paramInt3)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), int.class, int.class, int.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported)
        return;
    }
    // Logging only. The arguments are width, height and rotation in that order, and nothing is
    // stored or forwarded.
    StringBuilder localStringBuilder = new StringBuilder().append("onFrameResolutionChanged, pub feedInfo = ").append(this.val$feed.videoSource).append(", videoWidth = ").append(paramInt1).append(", videoHeight = ").append(paramInt2).append(", rotation = ");
    int i = paramInt3;
    Log.I("[Crossplatform] RTCCSViewManager", localStringBuilder.append(i).toString());
  }

  public RTCCSViewManager$RTCCSRenderView$1(RTCCSViewManager.RTCCSRenderView paramRTCCSRenderView, RTCCSViewManager paramRTCCSViewManager, RTCCSEngineDefine.RTCCSFeed paramRTCCSFeed)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirect, "0", new Object[] { paramRTCCSRenderView, paramRTCCSViewManager, paramRTCCSFeed });
      if (localConstructorCode != null)
      {
        this.view = ((RTCCSViewManager.RTCCSRenderView)localConstructorCode.getFieldValue(0));
        this.val$feed = ((RTCCSEngineDefine.RTCCSFeed)localConstructorCode.getFieldValue(1));
        this.manager = ((RTCCSViewManager)localConstructorCode.getFieldValue(2));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    // The plain path assigns each argument to its matching field.
    this.view = paramRTCCSRenderView;
    this.manager = paramRTCCSViewManager;
    this.val$feed = paramRTCCSFeed;
  }
}
