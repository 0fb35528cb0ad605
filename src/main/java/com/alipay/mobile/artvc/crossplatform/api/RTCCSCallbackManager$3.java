/*
 * Runnable holding a feed, its FeedInfo and an ARTVCView, which reports that a render view was
 * created for a local feed. For a camera feed it passes the view to onCameraPreviewInfo on the
 * object from access$000. For any other video source it passes the FeedInfo's mediaSource and the
 * view to onCustomPublishPreviewInfo on the object from access$100. Remote feeds, and a null
 * result from access$000, produce only log lines. As in the sibling runnables, run and __run_stub
 * both end in __run_stub_private unless PatchProxy or DexAOPEntry takes the call.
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
public class RTCCSCallbackManager$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager this$0;
    final RTCCSEngineDefine.RTCCSFeed val$feed;
    final FeedInfo val$feedInfo;
    final ARTVCView val$view;
    
    public RTCCSCallbackManager$3(final RTCCSCallbackManager this$0, final FeedInfo val$feedInfo, final RTCCSEngineDefine.RTCCSFeed val$feed, final ARTVCView val$view) {
        ChangeQuickRedirect $CQR = RTCCSCallbackManager$3.changeQuickRedirect;
        if ($CQR != null) {
            // The ConstructorCode path reads fields by index in declaration order (this$0, feed,
            // feedInfo, view), which differs from the constructor's argument order. A new field
            // therefore needs its index placed by declaration.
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
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$3.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "2", void.class).isSupported) {
            return;
        }
        // Logged before the null check and includes access$000's result, so a null receiver still
        // leaves a trace in the log.
        Log.I("[Crossplatform] RTCCSCallbackManager", "onRenderViewCreated inner1, feedInfo = " + this.val$feedInfo + "," + RTCCSCallbackManager.access$000(this.this$0));
        if (RTCCSCallbackManager.access$000(this.this$0) != null) {
            Log.I("[Crossplatform] RTCCSCallbackManager", "onRenderViewCreated inner, feedInfo = " + this.val$feedInfo);
            // Only local feeds are dispatched. A remote feed falls through with nothing but the
            // two log lines.
            if (this.val$feed.isLocal) {
                // videoSource is an int compared against the camera enum's value(). A feed whose
                // videoSource equals that value takes the camera branch, and any other number
                // takes the custom-publish branch.
                if (this.val$feed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()) {
                    RTCCSCallbackManager.access$000(this.this$0).onCameraPreviewInfo(this.val$view);
                }
                else {
                    RTCCSCallbackManager.access$100(this.this$0).onCustomPublishPreviewInfo(this.val$feedInfo.mediaSource, this.val$view);
                }
            }
        }
    }
    
    /**
     * Reaches the same body as run, but skips the DexAOP flag test.
     */
    public void __run_stub() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$3.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$3.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "3", void.class).isSupported) {
            return;
        }
        // Same 0x2 flag test as the sibling runnables: only instances of exactly this class are
        // handed to DexAOPEntry.
        if ((DexAOPCenter.sFlag & 0x2) != 0x0 && this.getClass() == RTCCSCallbackManager$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$3.class, this);
            return;
        }
        this.__run_stub_private();
    }
}
