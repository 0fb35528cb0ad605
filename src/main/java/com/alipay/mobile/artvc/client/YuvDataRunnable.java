/*
 * Carries one YUV frame from YuvFrameListenerWrapper.onYuvData to the handler thread and hands it
 * to the wrapper's adapter listener there. The wrapper creates one instance per frame and posts
 * it. Running it delivers the frame, logs any exception, and then lowers the wrapper's
 * pending-frame count.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class YuvDataRunnable implements Runnable , com.alipay.dexaop.stub.java.lang.Runnable_run__stub{

  /**
   * The frame array is stored by reference, not copied, together with its dimensions.
   */
  public YuvDataRunnable(final YuvFrameListenerWrapper wrapper, final byte[] data, final int width, final int height)
  {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
          ConstructorCode cons = PatchProxy.proxy(redirect, "0", new Object[] { wrapper, data, Integer.valueOf(width), Integer.valueOf(height) });
          if (cons != null) {
              this.wrapper = ((YuvFrameListenerWrapper)cons.getFieldValue(0));
              this.data = ((byte[])cons.getFieldValue(1));
              this.height = ((Integer)cons.getFieldValue(2)).intValue();
              this.width = ((Integer)cons.getFieldValue(3)).intValue();
              cons.afterSuper(this);
              return;
          }
      }
      this.wrapper = wrapper;
      this.data = data;
      this.width = width;
      this.height = height;
  }
  private void run__private_proxy() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
          return;
      try {
          // Exceptions from the listener are logged and not rethrown, so they stay out of the
          // handler thread's loop and the count is still lowered.
          this.wrapper.listener.onYuvData(this.data, this.width, this.height);
      } catch (Exception e) {
          Log.E("ARTVCViewImpl", "listenerWrapper:onYuvData:" + e.getMessage());
          Log.E("ARTVCViewImpl", ToolSet.getStackTraceString(e));
      } finally {
          // The decrement uses the same lock the wrapper uses to increment. It runs after the
          // listener returns or throws, so num covers frames both queued and in delivery.
          synchronized (this.wrapper.lockOnYuvData) {
              this.wrapper.num--;
          }
      }
  }

  /**
   * Runs the delivery after its own hook check. run reaches the same delivery either directly or
   * through DexAOPEntry.
   */
  public void __run_stub() { ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect != null) && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        run__private_proxy();
  }

    @Override
    public void run(){
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
            return;

      // Only when bit 0x2 of DexAOPCenter.sFlag is set, and the object is exactly this class and
      // not a subclass, is the call routed through DexAOPEntry; otherwise the frame is delivered
      // directly.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == YuvDataRunnable.class)) {
            DexAOPEntry.java_lang_Runnable_run_proxy(YuvDataRunnable.class, this);
      } else
            run__private_proxy();
    }


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapper whose listener receives the frame and whose counter and lock are updated after
     * delivery.
     */
    final YuvFrameListenerWrapper wrapper;
    final byte[] data;
    final int width;
    final int height;
}
