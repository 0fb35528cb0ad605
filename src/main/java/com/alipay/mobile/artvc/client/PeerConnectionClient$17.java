/*
 * Wraps a CapturerObserver so that captured frames can also go to a local target before they
 * continue on. The constructor fetches the wrapped observer once, from
 * PeerConnectionClient.access$3500(client).getCapturerObserver(). The start and stop callbacks
 * pass straight through to that observer. Both onFrameCaptured overloads first hand the frame to
 * access$3600(client).onFrame when localDirectRender is true and that object is non-null, then
 * always forward the frame to the wrapped observer. Each method first offers the call to
 * PatchProxy and skips its own body when the proxy reports the call as supported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$17 extends CapturerObserverAdapter
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final PeerConnectionClient peerConnectionClient;
  /**
   * Fixed at construction; when false, frames skip the local onFrame step and go only to the
   * wrapped observer.
   */
  final boolean localDirectRender;
  /**
   * Set by the constructor on both paths and never reassigned here; if getCapturerObserver returns
   * null, every callback below throws NullPointerException.
   */
  CapturerObserver capturerObserver;
  
  public PeerConnectionClient$17(PeerConnectionClient peerConnectionClient, boolean localDirectRender)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {peerConnectionClient, Boolean.valueOf(localDirectRender)});
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient) code.getFieldValue(0);
        this.localDirectRender = (Boolean) code.getFieldValue(1);
        // Even on the patch path, the wrapped observer is derived from the client rather than
        // taken from the patch's field values.
        this.capturerObserver = PeerConnectionClient.access$3500(this.peerConnectionClient).getCapturerObserver();
        code.afterSuper(this);
        return;
      }
    }
    this.peerConnectionClient = peerConnectionClient;
    this.localDirectRender = localDirectRender;
    this.capturerObserver = PeerConnectionClient.access$3500(this.peerConnectionClient).getCapturerObserver();
  }
  
  @Override
  public void onCapturerStarted(boolean success)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(Boolean.valueOf(success), this, redirect, "1", boolean.class, void.class).isSupported) {
      return;
    }
    capturerObserver.onCapturerStarted(success);
  }
  
  @Override
  public void onCapturerStopped()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    capturerObserver.onCapturerStopped();
  }
  
  @Override
  public void onFrameCaptured(VideoFrameAdapter frame)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(frame, this, redirect, "3", VideoFrameAdapter.class, void.class).isSupported) {
      return;
    }
    // Any exception from the local onFrame step is logged under PCRTCClient and swallowed, so a
    // failing local target does not stop the frame from reaching the wrapped observer.
    try
    {
      if ((PeerConnectionClient.access$3600(this.peerConnectionClient) != null) && (this.localDirectRender)) {
        PeerConnectionClient.access$3600(this.peerConnectionClient).onFrame(frame);
      }
    }
    catch (Exception exception)
    {
      Log.E("PCRTCClient", "wrapper.onFrameCaptured catched e=" + exception.getMessage());
      Log.E("PCRTCClient", ToolSet.getStackTraceString(exception));
    }
    // This call is outside the try, so exceptions from the wrapped observer reach the caller.
    this.capturerObserver.onFrameCaptured(frame);
  }
  
  @Override
  public void onFrameCaptured(VideoFrameAdapter frame, DataPriority priority, String extra)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] {frame, priority, extra, VideoFrameAdapter.class, DataPriority.class, String.class, void.class}, this, redirect, "4").isSupported) {
      return;
    }
    try
    {
      if ((PeerConnectionClient.access$3600(this.peerConnectionClient) != null) && (this.localDirectRender)) {
        PeerConnectionClient.access$3600(this.peerConnectionClient).onFrame(frame);
      }
    }
    catch (Exception exception)
    {
      Log.E("PCRTCClient", "wrapper.onFrameCaptured catched e=" + exception.getMessage());
      Log.E("PCRTCClient", ToolSet.getStackTraceString(exception));
    }
    // Logged at info level for every frame of this overload, after the local step and before
    // forwarding.
    Log.I("PCRTCClient", "onFrameCaptured, priority = " + priority);
    this.capturerObserver.onFrameCaptured(frame, priority, extra);
  }
}
