/*
 * Runnable that reports the first rendered frame of a feed. A local camera feed goes to
 * onCameraPreviewFirstFrame, and other local sources go to onCustomPublishPreviewFirstFrame with
 * their mediaSource. A remote feed first stamps the view manager's firstFrameCallbackMills with
 * the wall-clock time, then calls onRemoteViewFirstFrame with the FeedInfo and view. Nothing is
 * dispatched when access$000 yields null. run and __run_stub both reach __run_stub_private unless
 * PatchProxy or DexAOPEntry handles the call.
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
public class RTCCSCallbackManager$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager this$0;
    final RTCCSEngineDefine.RTCCSFeed val$feed;
    final FeedInfo val$feedInfo;
    final ARTVCView val$view;
    /**
     * Touched only on the remote branch, where its firstFrameCallbackMills is overwritten each
     * time this runs.
     */
    final RTCCSViewManager val$viewManage;
    
    public RTCCSCallbackManager$4(final RTCCSCallbackManager this$0, final FeedInfo val$feedInfo, final RTCCSEngineDefine.RTCCSFeed val$feed, final RTCCSViewManager val$viewManage, final ARTVCView val$view) {
        ChangeQuickRedirect $CQR = RTCCSCallbackManager$4.changeQuickRedirect;
        if ($CQR != null) {
            // Indexes follow field declaration order (this$0, feed, feedInfo, view, viewManage),
            // not argument order. So viewManage is index 4 even though it is the fourth argument.
            final ConstructorCode proxy = PatchProxy.proxy($CQR, "0", new Object[] { this$0, val$feedInfo, val$feed, val$viewManage, val$view });
            if (proxy != null) {
                this.this$0 = (RTCCSCallbackManager)proxy.getFieldValue(0);
                this.val$feed = (RTCCSEngineDefine.RTCCSFeed)proxy.getFieldValue(1);
                this.val$feedInfo = (FeedInfo)proxy.getFieldValue(2);
                this.val$view = (ARTVCView)proxy.getFieldValue(3);
                this.val$viewManage = (RTCCSViewManager)proxy.getFieldValue(4);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$feedInfo = val$feedInfo;
        this.val$feed = val$feed;
        this.val$viewManage = val$viewManage;
        this.val$view = val$view;
    }
    
    private void __run_stub_private() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$4.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "2", void.class).isSupported) {
            return;
        }
        // Printed ahead of the null check with access$000's value, so a dropped first-frame event
        // is still visible in the log.
        Log.I("[Crossplatform] RTCCSCallbackManager", "onRenderViewFirstFrame inner1, feedInfo = " + this.val$feedInfo + "," + RTCCSCallbackManager.access$000(this.this$0));
        if (RTCCSCallbackManager.access$000(this.this$0) != null) {
            Log.I("[Crossplatform] RTCCSCallbackManager", "onRenderViewFirstFrame inner, feedInfo = " + this.val$feedInfo);
            // Local previews carry no view here, unlike the remote branch, which passes both the
            // FeedInfo and the view.
            if (this.val$feed.isLocal) {
                if (this.val$feed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()) {
                    RTCCSCallbackManager.access$000(this.this$0).onCameraPreviewFirstFrame();
                }
                else {
                    RTCCSCallbackManager.access$100(this.this$0).onCustomPublishPreviewFirstFrame(this.val$feedInfo.mediaSource);
                }
            }
            else {
                // Stamped before the callback, so code reached from onRemoteViewFirstFrame already
                // sees the new time. The value is epoch milliseconds from
                // System.currentTimeMillis.
                this.val$viewManage.firstFrameCallbackMills = System.currentTimeMillis();
                RTCCSCallbackManager.access$000(this.this$0).onRemoteViewFirstFrame(this.val$feedInfo, this.val$view);
            }
        }
    }
    
    public void __run_stub() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$4.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$4.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "3", void.class).isSupported) {
            return;
        }
        // Instances of exactly this class go to DexAOPEntry when bit 0x2 is set; otherwise the
        // body runs inline.
        if ((DexAOPCenter.sFlag & 0x2) != 0x0 && this.getClass() == RTCCSCallbackManager$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$4.class, this);
            return;
        }
        this.__run_stub_private();
    }
}
