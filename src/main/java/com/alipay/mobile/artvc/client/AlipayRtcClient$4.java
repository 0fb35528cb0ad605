/*
 * A Handler bound to a Looper chosen by the caller, which routes client messages by their what
 * code. Codes 1024 and 1025 carry statistics report info, while 1026 and every code from 0 to 921
 * go to one shared client method together with msg.obj. Delivery passes first through an optional
 * patch, then an optional DexAOP proxy, and finally reaches the private dispatcher, which holds
 * the actual routing. Messages with any other code are logged and ignored.
 */
package com.alipay.mobile.artvc.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$4 extends Handler
  implements Handler_handleMessage_androidosMessage_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;

  public AlipayRtcClient$4(AlipayRtcClient client, Looper looper)
  {
    // Java requires super to run first, so the looper is set even when a patch supplies the
    // fields.
    super(looper);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client, looper });
      if (code != null)
      {
        this.client = ((AlipayRtcClient)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.client = client;
  }

  private void __handleMessage_stub_private(Message msg)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(msg, this, redirect, "2", Message.class, void.class).isSupported))
      return;
    Log.I("AlipayRtcClient", "handleMessage msg=" + msg.what);
    switch (msg.what)
    {
    case 1024:
      // For codes 1024 and 1025, msg.obj must be a StatisticsManager.ReportInfo; any other object
      // throws ClassCastException on this handler's thread.
      AlipayRtcClient.access$100(this.client, (StatisticsManager.ReportInfo)msg.obj);
      break;
    case 1025:
      AlipayRtcClient.access$200(this.client, (StatisticsManager.ReportInfo)msg.obj);
      break;
    case 1026:
      // 1026 lies outside the 0..921 range below, so it is forwarded to the client only once.
      AlipayRtcClient.access$300(this.client, msg.what, msg.obj);
      break;
    default:
      break;
    }
    // Any timeout index from 0 to 921 (publish, subscribe, invite, reply) is also forwarded to the
    // client. A new case added in that range would run twice: once from the switch and once here.
    if ((msg.what >= 0) && (msg.what <= 921))
      AlipayRtcClient.access$300(this.client, msg.what, msg.obj);
  }

  /**
   * This public entry applies only the patch check before calling the private dispatcher; it skips
   * the DexAOP branch that handleMessage has.
   */
  public void __handleMessage_stub(Message msg)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(msg, this, redirect, "1", Message.class, void.class).isSupported))
      __handleMessage_stub_private(msg);
  }

  @Override
  public void handleMessage(Message msg)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(msg, this, redirect, "3", Message.class, void.class).isSupported))
      return;
    // The exact-class check keeps subclasses out of the proxy path. When flag bit 0x2 is set,
    // DexAOPEntry receives the message instead of the direct call below.
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == AlipayRtcClient$4.class))
    {
      DexAOPEntry.android_os_Handler_handleMessage_proxy(AlipayRtcClient$4.class, this, msg);
      return;
    }
    __handleMessage_stub_private(msg);
  }
}
