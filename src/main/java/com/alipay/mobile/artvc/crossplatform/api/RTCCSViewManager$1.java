/*
 * Runnable for RTCCSViewManager whose own body does nothing past its hotpatch check. run() first
 * offers the call to a registered ChangeQuickRedirect through PatchProxy. If bit 0x2 of
 * DexAOPCenter.sFlag is set, it then hands the call to the DexAOP Runnable proxy, and otherwise
 * falls through to __run_stub_private. __run_stub skips the AOP check and goes straight from its
 * own patch check to the private body.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSViewManager$1
  implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub
{

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Owning manager, final and assigned exactly once, either from the patch's ConstructorCode or
   * from the constructor argument.
   */
  final RTCCSViewManager manager;

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
  }

  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return;

    __run_stub_private();
  }

  public RTCCSViewManager$1(RTCCSViewManager manager)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A non-null ConstructorCode means a patch supplies the field values: getFieldValue(0) fills
      // manager, and afterSuper is called on the new instance before the early return.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { manager });
      if (code != null)
      {
        this.manager = ((RTCCSViewManager)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.manager = manager;
  }

  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      // Only an instance of exactly this class is routed to the proxy; a subclass instance skips
      // it and runs the private body directly.
      if (getClass() == RTCCSViewManager$1.class)
      {
        // hand the call to the AOP proxy when it is enabled
        DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSViewManager$1.class, this);
        return;
      }
    }
    
    __run_stub_private();
  }
}
