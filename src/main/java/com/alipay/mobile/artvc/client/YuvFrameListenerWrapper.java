/*
 * Adapts a YuvFrameListenerAdapter to the renderer's YuvFrameListener callback by moving each
 * frame onto a Handler's thread. onYuvData raises a pending count under lockOnYuvData and posts a
 * YuvDataRunnable, which delivers the frame and lowers the count when done. The count only drives
 * a backlog warning. onRemove tells the adapter and then quits the handler's looper, which drops
 * frames still queued.
 */
package com.alipay.mobile.artvc.client;

import android.os.Handler;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglRenderer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class YuvFrameListenerWrapper extends EglRenderer.YuvFrameListener{

  @Override
  public void onRemove() {
    ChangeQuickRedirect redirector = changeQuickRedirect;
      if ((redirector != null) && PatchProxy.proxy(this, redirector, "1", void.class).isSupported) {
          return;
      }
    // The adapter is told first, then the looper quits. Any exception is logged rather than thrown
    // to the caller.
    try {
      Log.I("ARTVCViewImpl", "listenerWrapper onRemove");
      this.listener.onRemove();
      Log.I("ARTVCViewImpl", "listenerWrapper onRemove quit");
      this.handler.getLooper().quit();
      Log.I("ARTVCViewImpl", "listenerWrapper remove end");
    } catch (Exception e) {
      Log.E("ARTVCViewImpl", "YuvFrameListener:" + e.getMessage());
      Log.E("ARTVCViewImpl", ToolSet.getStackTraceString(e));
    }
  }

  @Override
  public void onYuvData(final byte[] data, final int width, final int height) {
    ChangeQuickRedirect redirector = changeQuickRedirect;
      if (redirector != null) {
          Object[] os = new Object[] { data, width, height, byte[].class, int.class, int.class, void.class };
          if (PatchProxy.proxy(os, this, redirector, "2").isSupported)
              return;
      }

    // The count is read outside the lock, for the warning only. With 8 frames still pending, the
    // next frame logs jam:onYuvData:8 and is still posted; nothing is dropped here.
    int num = this.num;
    if (num >= 8)
        Log.W("ARTVCViewImpl", "jam:onYuvData:" + num);
    synchronized (this.lockOnYuvData)
    {
      // The count is raised before posting, so the runnable's decrement cannot happen before its
      // own increment.
      this.num++;
    }
    Handler handler = this.handler;
    YuvDataRunnable runnable = new YuvDataRunnable(this, data, width, height);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
    DexAOPEntry.hanlerPostProxy(handler, runnable);
  }
  public static ChangeQuickRedirect changeQuickRedirect;
  final Handler handler;
  final YuvFrameListenerAdapter listener;

  /**
   * The parameter named wrapper is the adapter that receives frames and is stored as listener.
   */
  public YuvFrameListenerWrapper(WebrtcViewImpl viewImpl, Handler handler, YuvFrameListenerAdapter wrapper)
  {
      ChangeQuickRedirect redirector = changeQuickRedirect;
      if (redirector != null) {
          ConstructorCode cons = PatchProxy.proxy(redirector, "0", new Object[] { viewImpl, handler, wrapper });
          if (cons != null) {
              this.viewImpl = ((WebrtcViewImpl)cons.getFieldValue(0));
              this.handler = ((Handler)cons.getFieldValue(1));
              this.listener = ((YuvFrameListenerAdapter)cons.getFieldValue(2));
              cons.afterSuper(this);
              return;
          }
      }
      this.viewImpl = viewImpl;
      this.handler = handler;
      this.listener = wrapper;
  }
  
  /**
   * Frames posted but not yet finished; raised in onYuvData and lowered in YuvDataRunnable.
   */
  int num = 0;

  /**
   * Guards every change to num between the thread calling onYuvData and the handler thread.
   */
  Object lockOnYuvData = new Object();
  final WebrtcViewImpl viewImpl;
}
