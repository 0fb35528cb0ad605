/*
 * Runnable that asks a render view for a snapshot. Its private body calls getBitmap on
 * val$view.renderView with a new RTCCSViewManager$4$1 listener, which reports the captured bitmap
 * to val$wrapCallback. The result is not produced by run() itself; it arrives later through that
 * listener, whenever renderView delivers the frame. run() applies the PatchProxy and DexAOP proxy
 * checks before the body, while __run_stub applies only the patch check.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSViewManager$4
  implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub
{

  public static ChangeQuickRedirect changeQuickRedirect;
  final RTCCSViewManager manager;
  /**
   * Snapshot source; both it and its renderView must be non-null when the task runs, since the
   * body dereferences them.
   */
  final RTCCSViewManager.RTCCSRenderView val$view;
  final RTCCSEngineDefine.SnapshotCallback val$wrapCallback;

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // A fresh listener is built on each run, so running the task twice gives each getBitmap call
    // its own listener, both reporting to the same wrap callback.
    this.val$view.renderView.getBitmap(new RTCCSViewManager$4$1(this));
  }

  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return;
    __run_stub_private();
  }

  public RTCCSViewManager$4(RTCCSViewManager manager, RTCCSViewManager.RTCCSRenderView view, RTCCSEngineDefine.SnapshotCallback wrapCallback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A patch's ConstructorCode supplies field 0 as manager, field 1 as val$view and field 2 as
      // val$wrapCallback, in the same order as the parameters.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { manager, view, wrapCallback });
      if (code != null)
      {
        this.manager = ((RTCCSViewManager)code.getFieldValue(0));
        this.val$view = ((RTCCSViewManager.RTCCSRenderView)code.getFieldValue(1));
        this.val$wrapCallback = ((RTCCSEngineDefine.SnapshotCallback)code.getFieldValue(2));
        code.afterSuper(this);
        return;
      }
    }
    this.manager = manager;
    this.val$view = view;
    this.val$wrapCallback = wrapCallback;
  }

  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == RTCCSViewManager$4.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSViewManager$4.class, this);
        return;
      }
    }
    
    __run_stub_private();
  }
}
