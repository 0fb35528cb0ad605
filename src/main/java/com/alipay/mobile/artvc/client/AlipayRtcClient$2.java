/*
 * Reference-counts users of the client's shared peer connection factory and disposes of it when
 * the last one finishes. Add raises the count. onFinish lowers it and, when it reaches zero,
 * disposes the factory read through access$000 and clears it with access$002. reset sets the count
 * to zero without disposing anything. Every count change runs while holding rtcClient.mutexObject,
 * so the three methods are serialised against each other and against any other code that locks
 * that object.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$2
  implements ResourceReleaseCompleteListener
{
  public static ChangeQuickRedirect instantRunRedirect;
  /**
   * Number of Add calls not yet matched by onFinish. onFinish refuses to take it below zero.
   */
  public Integer count;
  final AlipayRtcClient rtcClient;

  public AlipayRtcClient$2(AlipayRtcClient client)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client });
      if (code != null)
      {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
    this.count = Integer.valueOf(0);
  }

  @Override
  public void Add(String reason)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(reason, this, redirect, "1", String.class, void.class).isSupported)
      return;
    synchronized (this.rtcClient.mutexObject)
    {
      // Integer is immutable, so the count is replaced by a new boxed value. Holding the lock
      // keeps two concurrent Add calls from losing an increment.
      this.count = Integer.valueOf(1 + this.count.intValue());
      Log.I("AlipayRtcClient", "pcfactory add done," + "cnt=" + this.count + "," + "reason=" + reason);
      return;
    }
  }

  @Override
  public void onFinish(String reason)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(reason, this, redirect, "2", String.class, void.class).isSupported)
      return;
    Log.I("AlipayRtcClient", "pcfactory onFinish " + "reason=" + reason + "," + "cnt=" + this.count);
    synchronized (this.rtcClient.mutexObject)
    {
      // An onFinish with no matching Add, for example one arriving after reset, is logged as
      // outOfBounds and ignored rather than driving the count negative.
      if (this.count.intValue() <= 0)
      {
        Log.W("AlipayRtcClient", "pcfactory onFinish " + "reason=" + reason + "," + "cnt=" + this.count + "," + "outOfBounds");
        return;
      }
      this.count = Integer.valueOf(-1 + this.count.intValue());
      // Last user released: dispose the shared peer connection factory
      if (this.count.intValue() <= 0)
      {
        Log.I("AlipayRtcClient", "pcfactory Closing peer connection factory," + "cnt=" + this.count + "," + "factory=" + String.valueOf(AlipayRtcClient.access$000(this.rtcClient)));
        // Example: after two Add calls the count is 2. The first onFinish leaves 1 and keeps the
        // factory; the second reaches 0 and disposes it. The null check covers a factory that was
        // never set or was already cleared.
        if (AlipayRtcClient.access$000(this.rtcClient) != null)
        {
          AlipayRtcClient.access$000(this.rtcClient).dispose();
          // Clearing the reference after dispose stops a later pass that reaches zero from
          // disposing the same factory twice.
          AlipayRtcClient.access$002(this.rtcClient, null);
        }
        Log.I("AlipayRtcClient", "Closing peer connection pcfactory.done");
      }
    }
  }

  @Override
  public void reset()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    synchronized (this.rtcClient.mutexObject)
    {
      Log.I("AlipayRtcClient", "pcfactory cnt reset," + "cnt=" + this.count);
      // The factory is left untouched; only the count goes back to zero.
      this.count = Integer.valueOf(0);
      return;
    }
  }
}
