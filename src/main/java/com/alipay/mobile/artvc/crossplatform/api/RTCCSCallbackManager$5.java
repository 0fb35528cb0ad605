/*
 * Runnable that reports a render view stopping, with the same branching as the first-frame
 * runnable. When access$000 returns a non-null object, a local camera feed calls
 * onCameraPreviewStop on it. Another local source calls onCustomPublishPreviewStop on access$100's
 * object with the FeedInfo's mediaSource. A remote feed calls onRemoteViewStop with the FeedInfo
 * and view. Unlike its siblings, it logs only after the null check, so a null receiver leaves no
 * log line.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", Level="product", ExportJarName="unknown", Product=":mobile-artvcs-arm")
public class RTCCSCallbackManager$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager this$0;
    final RTCCSEngineDefine.RTCCSFeed val$feed;
    final FeedInfo val$feedInfo;
    final ARTVCView val$view;
    
    public RTCCSCallbackManager$5(final RTCCSCallbackManager this$0, final FeedInfo val$feedInfo, final RTCCSEngineDefine.RTCCSFeed val$feed, final ARTVCView val$view) {
        ChangeQuickRedirect $CQR = RTCCSCallbackManager$5.changeQuickRedirect;
        if ($CQR != null) {
            // Field indexes follow declaration order: 0 this$0, 1 feed, 2 feedInfo, 3 view.
            final ConstructorCode proxy = PatchProxy.proxy($CQR, "0", new Object[] { this$0, val$feedInfo, val$feed, val$view });
            if (proxy != null) {
                this.this$0 = (RTCCSCallbackManager)proxy.getFieldValue(0);
                this.val$feed = (RTCCSEngineDefine.RTCCSFeed)proxy.getFieldValue(1);
                this.val$feedInfo = (FeedInfo)proxy.getFieldValue(2);
                this.val$view = (ARTVCView)proxy.getFieldValue(3);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$feedInfo = val$feedInfo;
        this.val$feed = val$feed;
        this.val$view = val$view;
    }
    
    private void __run_stub_private() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$5.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "2", void.class).isSupported) {
            return;
        }
        // A null result here skips every branch, including the custom-source stop on access$100's
        // object.
        if (RTCCSCallbackManager.access$000(this.this$0) != null) {
            Log.I("[Crossplatform] RTCCSCallbackManager", "onRenderViewStoped inner, feedInfo = " + this.val$feedInfo);
            if (this.val$feed.isLocal) {
                // Camera is the only source with its own stop call. Any other int value, such as a
                // custom source, is identified to the access$100 receiver by feedInfo.mediaSource.
                if (this.val$feed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()) {
                    RTCCSCallbackManager.access$000(this.this$0).onCameraPreviewStop();
                }
                else {
                    RTCCSCallbackManager.access$100(this.this$0).onCustomPublishPreviewStop(this.val$feedInfo.mediaSource);
                }
            }
            else {
                // Remote stops carry both the FeedInfo and the view, while local stops carry no
                // view at all.
                RTCCSCallbackManager.access$000(this.this$0).onRemoteViewStop(this.val$feedInfo, this.val$view);
            }
        }
    }
    
    public void __run_stub() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$5.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$5.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "3", void.class).isSupported) {
            return;
        }
        // Bit 0x2 routes exactly this class through DexAOPEntry, which then returns; otherwise the
        // private body runs.
        if ((DexAOPCenter.sFlag & 0x2) != 0x0 && this.getClass() == RTCCSCallbackManager$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$5.class, this);
            return;
        }
        this.__run_stub_private();
    }
}
