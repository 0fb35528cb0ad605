/*
 * Renderer event listener attached for one feed of a render view. On the first rendered frame it
 * stamps the owning manager's firstFrameMills with the wall-clock time. It then tells the engine's
 * callback manager, passing the feed, the view's renderView and that manager. A resolution change
 * only writes a log line with the feed's videoSource, the new width and height, and the rotation.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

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
    // The manager is reached through the view's this$0, not through this object's manager field,
    // so the timestamp and callback go to the manager held by the view.
    RTCCSViewManager manager = this.view.this$0;
    // Set before the callback, so code reading firstFrameMills during
    // callbackOnRenderViewFirstFrame sees the new value; System.currentTimeMillis follows the
    // device clock and can jump if it is changed.
    manager.firstFrameMills = System.currentTimeMillis();
    manager.csEngine.getCalbackManager().callbackOnRenderViewFirstFrame(this.val$feed, this.view.renderView, manager);
  }

  @Override
  public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // The three ints are boxed first, followed by their types and the void return type, in the
      // layout PatchProxy expects.
      Object[] args = new Object[] { Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), Integer.valueOf(rotation), int.class, int.class, int.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported)
        return;
    }
    // Nothing besides this log reacts to the new size; val$feed must be non-null here, or building
    // the message throws.
    StringBuilder builder = new StringBuilder().append("onFrameResolutionChanged, pub feedInfo = ").append(this.val$feed.videoSource).append(", videoWidth = ").append(videoWidth).append(", videoHeight = ").append(videoHeight).append(", rotation = ");
    Log.I("[Crossplatform] RTCCSViewManager", builder.append(rotation).toString());
  }

  public RTCCSViewManager$RTCCSRenderView$1(RTCCSViewManager.RTCCSRenderView view, RTCCSViewManager manager, RTCCSEngineDefine.RTCCSFeed feed)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { view, manager, feed });
      if (code != null)
      {
        this.view = ((RTCCSViewManager.RTCCSRenderView)code.getFieldValue(0));
        // Index 1 fills val$feed and index 2 fills manager, while the parameters arrive as manager
        // then feed.
        this.val$feed = ((RTCCSEngineDefine.RTCCSFeed)code.getFieldValue(1));
        this.manager = ((RTCCSViewManager)code.getFieldValue(2));
        code.afterSuper(this);
        return;
      }
    }
    this.view = view;
    this.manager = manager;
    this.val$feed = feed;
  }
}
