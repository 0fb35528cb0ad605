/*
 * Runnable that tells the listener returned by AlipayRtcClient.access$1700 that the first preview
 * frame of a published video source has been shown, then marks the publish stream as rendered.
 * run() first offers the call to the hot-patch hook, then either routes it through DexAOPEntry or
 * calls __run_stub_private directly. __run_stub is a second entry point that also ends in
 * __run_stub_private.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class FirstFrameRenderedTask
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    /**
     * May be null; in that case the rendered flag is not touched.
     */
    final StreamHandlerInfo publishStreamHandlerInfo;
    /**
     * Chooses which listener callback is made.
     */
    final PublishVideoSource videoSource;

    public FirstFrameRenderedTask(AlipayRtcClient client, PublishVideoSource videoSource, StreamHandlerInfo publishStreamHandlerInfo)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, videoSource, publishStreamHandlerInfo});
            // These indices follow the field declaration order (client, publishStreamHandlerInfo,
            // videoSource), not the parameter order, so index 1 is the stream info and index 2 the
            // source.
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.publishStreamHandlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
                this.videoSource = (PublishVideoSource) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.client = client;
        this.videoSource = videoSource;
        this.publishStreamHandlerInfo = publishStreamHandlerInfo;
    }

    private void __run_stub_private()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // With no listener nothing is reported and viewIsRendered stays as it was.
        if (AlipayRtcClient.access$1700(this.client) != null) {
            // Only VIDEO_SOURCE_CAMERA gets the camera callback; every other source, null
            // included, gets the custom callback with that source.
            if (this.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA)
                AlipayRtcClient.access$1700(this.client).onCameraPreviewFirstFrame();
            else {
                AlipayRtcClient.access$1700(this.client).onCustomPublishPreviewFirstFrame(this.videoSource);
            }
            // The flag is checked after the callback, so it does not stop a repeated run from
            // reporting again; here it only ever goes from false to true.
            if ((this.publishStreamHandlerInfo == null) || 
                (this.publishStreamHandlerInfo.viewIsRendered)) return;
            this.publishStreamHandlerInfo.viewIsRendered = true;
        }
    }

    public void __run_stub()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP entry when run() interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == FirstFrameRenderedTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FirstFrameRenderedTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
