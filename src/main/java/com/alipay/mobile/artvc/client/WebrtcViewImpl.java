/*
 * Hosts a WebRTC video renderer inside this view and forwards rendering calls to it. The config
 * flag textureView picks either a SurfaceViewRenderer or a TextureViewRenderer, and initView
 * creates only that one and adds it as a child. Every later method reads the flag again to pick a
 * field, so the flag must keep its value after construction; otherwise the field that was never
 * created, and is still null, gets used. After construction, callers set up rendering through one
 * of the init overloads and finish with release. YUV frame listeners do not go to the renderer:
 * they are wrapped so each frame is handed to a Handler's thread, and the wrapper is registered
 * with ListenerManager under a fixed key. Every method and constructor first offers the call to
 * changeQuickRedirect, and skips the rest of its body when PatchProxy reports the call as
 * supported.
 */
package com.alipay.mobile.artvc.client;

import alipay.webrtc.TextureViewRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.video.ArtvcViewWebrtc;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglBase;
import org.elsavia.EglRenderer;
import org.elsavia.GlRectDrawer;
import org.elsavia.RendererCommon;
import org.elsavia.SurfaceViewRenderer;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebrtcViewImpl extends ArtvcViewWebrtc {

  /**
   * Log tag for this view; the wrapper and runnable classes log under the same string, written out
   * literally.
   */
  public static final String TAG = "ARTVCViewImpl";
  /**
   * Static hook checked at the start of every constructor and method; while it is null, each one
   * runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public WebrtcViewImpl(Context context) {
    super(context);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // When the hook returns constructor code, that code finishes construction and initView is
      // skipped, so no renderer is created or added.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // Without a hook, the renderer is built with no attributes.
    initView(context, null);
  }

  public WebrtcViewImpl(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, attributeSet});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // The XML attributes are passed on to whichever renderer initView builds.
    initView(context, attributeSet);
  }

  /**
   * Assigned only by initView while the textureView flag is off; otherwise it stays null.
   */
  private SurfaceViewRenderer mSurfaceView;
  /**
   * Assigned only by initView while the textureView flag is on; otherwise it stays null.
   */
  private TextureViewRenderer textureViewRenderer;

  private void initView(Context context, AttributeSet attributeSet) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[]{context, attributeSet, Context.class, AttributeSet.class, void.class};
      if (PatchProxy.proxy(args, this, redirect, "9").isSupported) {
        return;
      }
    }
    Log.W("stats|a_render_webrtc", "true");
    // This flag decides which of the two renderer fields every later method uses.
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      // The null check keeps an existing renderer from being replaced by a second one.
      if (mSurfaceView == null) {
        mSurfaceView = new SurfaceViewRenderer(context, attributeSet);
      }
      // Index 0 makes the renderer the first child of this view, ahead of any children added
      // before or after it.
      addView(mSurfaceView, 0);
    }else {
      if (textureViewRenderer == null) {
        textureViewRenderer = new TextureViewRenderer(context, attributeSet);
      }
      addView(textureViewRenderer, 0);
    }
  }

  @Override public void changeFocusMode(String modeStr) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(modeStr, this, redirect, "2", String.class, void.class).isSupported;
    }
  }

  
  /**
   * The bitmap listener is attached as a frame listener on the selected renderer.
   */
  @Override public void getBitmap(final BitmapListener bitmapListener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(bitmapListener, this, redirect, "3", BitmapListener.class, void.class).isSupported) {
      return;
    }
    // Neither branch checks the field for null, so initView must have created the renderer the
    // flag selects.
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      // Removing it before adding it again keeps repeated calls from registering the same listener
      // twice on the surface renderer.
      mSurfaceView.removeFrameListener(bitmapListener);
      mSurfaceView.addFrameListener(bitmapListener, 1.0f);
    }else {
      textureViewRenderer.b(bitmapListener);
      textureViewRenderer.a(bitmapListener);
    }
  }

  /**
   * Without a hook result there is no frame data to return, so the result is null; rect and isNV21
   * are only passed to the hook.
   */
  @Override public byte[] getFrameYUVData(Rect rect, boolean isNV21) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[]{rect, isNV21, Rect.class, boolean.class, byte[].class};
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
      if (result.isSupported) {
        return (byte[]) result.result;
      }
    }
    return null;
  }

  /**
   * This view does no capturing: the result is null unless the hook supplies a capturer.
   */
  @Override public VideoCapturer getVideoCapturer() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", VideoCapturer.class);
      if (result.isSupported) {
        return (VideoCapturer) result.result;
      }
    }
    return null;
  }

  /**
   * The sink is the renderer created for the current flag value. It is null if the hook's
   * constructor code skipped initView.
   */
  @Override public VideoSink getViewRenderer() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", VideoSink.class);
      if (result.isSupported) {
        return (VideoSink) result.result;
      }
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      return mSurfaceView;
    }else {
      return textureViewRenderer;
    }
  }

  /**
   * Both renderers get the shared EGL context. The texture renderer is also given the plain EGL
   * config and a new GlRectDrawer, while the surface renderer uses its own two-argument init. If
   * initView never ran, both fields are null and nothing happens.
   */
  @Override
  public void init(EglBase.Context context, RendererEventsAdapter rendererEvents) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[]{context, rendererEvents, EglBase.Context.class, RendererEventsAdapter.class,
          void.class};
      if (PatchProxy.proxy(args, this, redirect, "7").isSupported) {
        return;
      }
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (mSurfaceView != null) {
        mSurfaceView.init(context, rendererEvents);
      }
    }else {
      if (textureViewRenderer != null) {
        textureViewRenderer.a(context, rendererEvents, EglBase.Inner.CONFIG_PLAIN, new GlRectDrawer());
      }
    }
  }

  /**
   * Same choice as the two-argument init, except that the caller's config attributes and drawer
   * are passed unchanged to either renderer.
   */
  @Override public void init(EglBase.Context sharedContext,
      RendererEventsAdapter rendererEvents, int[] configAttributes,
      RendererCommon.GlDrawer drawer) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[]{sharedContext, rendererEvents, configAttributes, drawer,
          EglBase.Context.class, RendererEventsAdapter.class, int[].class, RendererCommon.GlDrawer.class,
          void.class};
      if (PatchProxy.proxy(args, this, redirect, "8").isSupported) {
        return;
      }
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (mSurfaceView != null) {
        mSurfaceView.init(sharedContext, rendererEvents, configAttributes, drawer);
      }
    }else {
      if (textureViewRenderer != null) {
        textureViewRenderer.a(sharedContext, rendererEvents, configAttributes, drawer);
      }
    }
  }

  /**
   * Only the selected renderer is released. The renderer child stays in the view hierarchy and its
   * field is not cleared.
   */
  @Override
  public void release() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
      return;
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (mSurfaceView != null) {
        mSurfaceView.release();
      }
    }else {
      if (textureViewRenderer != null) {
        textureViewRenderer.a.release();
      }
    }
  }

  /**
   * A null listener is ignored, and so is a renderer that was never created.
   */
  @Override public void removeOnFrameListenr(VideoOnFrameListener listener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(listener, this, redirect, "11", VideoOnFrameListener.class, void.class).isSupported) {
      return;
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (listener != null && mSurfaceView != null) {
        mSurfaceView.removeFrameListener(listener);
      }
    }else {
      if (listener != null && textureViewRenderer != null) {
        textureViewRenderer.b(listener);
      }
    }
  }

  /**
   * Looks up the wrapper that setOnYuvFrameListener registered and calls its onRemove, which tells
   * the adapter and quits the handler's looper; then the registration is dropped.
   */
  @Override public void removeOnYuvFrameListener() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
      return;
    }
    Log.I(TAG, "removeOnYuvFrameListener");
    // The key is the adapter's class name, so it is the same for every instance of this view. A
    // register from one instance and a remove from another use the same entry.
    String key = YuvFrameListenerAdapter.class.getName();
    EglRenderer.YuvFrameListener listener = (EglRenderer.YuvFrameListener) ListenerManager.getListenerByName(key);
    // When nothing is registered, only the unregister call runs.
    if (listener != null) {
      listener.onRemove();
    }
    ListenerManager.unregistListenerByName(key);
  }

  /**
   * scalingType must not be null; it is converted with getWebrtcScalingType before it is applied
   * to the selected renderer.
   */
  @Override public void setAPScalingType(APScalingType scalingType) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(scalingType, this, redirect, "13", APScalingType.class, void.class).isSupported) {
      return;
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (mSurfaceView != null) {
        mSurfaceView.setScalingType(scalingType.getWebrtcScalingType());
      }
    }else {
      if (textureViewRenderer != null) {
        textureViewRenderer.setScalingType(scalingType.getWebrtcScalingType());
      }
    }
  }

  @Override public void setBackgroundImage(Bitmap backgroundImage) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(backgroundImage, this, redirect, "14", Bitmap.class,
          void.class).isSupported;
    }
  }

  @Override public void setBackgroundReplaceColor(int color) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(Integer.valueOf(color), this, redirect, "15", int.class,
          void.class).isSupported;
    }
  }

  @Override public void setBeautyLevel(float beautylevel) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(Float.valueOf(beautylevel), this, redirect, "16", float.class,
          void.class).isSupported;
    }
  }

  /**
   * fps goes unchanged to the selected renderer; a missing renderer makes the call do nothing.
   */
  public void setFpsReduction(float fps) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(Float.valueOf(fps), this, redirect, "17", float.class, void.class).isSupported) {
      return;
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (mSurfaceView != null) {
        mSurfaceView.setFpsReduction(fps);
      }
    }else {
      if (textureViewRenderer != null) {
        textureViewRenderer.setFpsReduction(fps);
      }
    }
  }

  @Override public void setLocalBackgroundColor(int backgroundColor) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(Integer.valueOf(backgroundColor), this, redirect, "18", int.class,
          void.class).isSupported;
    }
  }

  @Override public void setLocalBackgroundImage(Bitmap localBackgroundImage) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(localBackgroundImage, this, redirect, "19", Bitmap.class,
          void.class).isSupported;
    }
  }

  @Override public void setLocalSmoothing(float localSmoothing) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(Float.valueOf(localSmoothing), this, redirect, "20", float.class,
          void.class).isSupported;
    }
  }

  /**
   * The click listener is set on the renderer child, not on this container view.
   */
  @Override public void setOnClickListener(final View.OnClickListener listener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(listener, this, redirect, "21", View.OnClickListener.class, void.class).isSupported) {
      return;
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (mSurfaceView != null) {
        mSurfaceView.setOnClickListener(listener);
      }
    }else {
      if (textureViewRenderer != null) {
        textureViewRenderer.setOnClickListener(listener);
      }
    }
  }

  /**
   * Null listeners are ignored, as is a renderer that was never created.
   */
  @Override
  public void setOnFrameListener(final VideoOnFrameListener listener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(listener, this, redirect, "22", VideoOnFrameListener.class, void.class).isSupported) {
      return;
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (listener != null && mSurfaceView != null) {
        mSurfaceView.addFrameListener(listener, 1.0f);
      }
    }else {
      if (listener != null && textureViewRenderer != null) {
        textureViewRenderer.a(listener);
      }
    }
  }

  @Override
  public void setOnYuvFrameListener(YuvFrameListenerAdapter listener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(listener, this, redirect, "23", YuvFrameListenerAdapter.class,
        void.class).isSupported) {
      return;
    }
    // With no handler given, the two-argument overload delivers frames on a newly started
    // background thread.
    setOnYuvFrameListener(listener, null);
  }

  @Override
  public void setOnYuvFrameListener(final YuvFrameListenerAdapter listener, Handler handler) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[]{listener, handler, YuvFrameListenerAdapter.class, Handler.class, void.class};
      if (PatchProxy.proxy(args, this, redirect, "24").isSupported) {
        return;
      }
    }
    Log.I(TAG, "setOnYuvFrameListener listener=" + listener);
    // A null listener clears the current YUV registration instead of registering anything.
    if (listener == null) {
      removeOnYuvFrameListener();
    } else {
      // Without a caller handler, a dedicated HandlerThread backs the handler.
      // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
      // thread is started before the looper is read.
      if (handler == null) {
        HandlerThread handlerThread = new HandlerThread("OnYuvFrame_handler");
        DexAOPEntry.java_lang_Runnable_newInstance_Created(handlerThread);
        DexAOPEntry.threadStartProxy(handlerThread);
        handler = new Handler(handlerThread.getLooper());
      }
      // the wrapper hands every frame over to the handler's thread
      YuvFrameListenerWrapper wrapper = new YuvFrameListenerWrapper(this, handler, listener);
      // The wrapper is stored under the same key that removeOnYuvFrameListener reads. Its onRemove
      // later quits this handler's looper, including a looper the caller passed in.
      ListenerManager.registListenerByName(YuvFrameListenerAdapter.class.getName(), wrapper);
    }
  }

  @Override
  public void setSmoothing(float smoothing) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(Float.valueOf(smoothing), this, redirect, "25", float.class,
          void.class).isSupported;
    }
  }

  /**
   * Only the surface renderer takes this setting; with the texture flag on, the call does nothing.
   */
  @Override
  public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(Boolean.valueOf(isMediaOverlay), this, redirect, "26", boolean.class,
        void.class).isSupported) {
      return;
    }
    if (!ConfigManager.getInstance().getCommonConfig().textureView) {
      if (mSurfaceView != null) {
        mSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
      }
    }
  }
}
