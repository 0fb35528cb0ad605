/*
 * Runnable that takes a snapshot for a FeedInfo and reports it through onSnapShotComplete on the
 * object returned by access$1700. A missing mediaSource counts as the camera. For the screen
 * source it registers AlipayRtcClient$12$1 on the shared ScreenCapturerAndroid instance, which
 * reports a later frame. For any other source it looks up the stream with access$1800 and asks the
 * stream's artvcView for a bitmap through AlipayRtcClient$12$2. A path that cannot start a capture
 * reports null instead, unless access$1700 returns null.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.ScreenCapturerAndroid;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    final FeedInfo val$info;
    final AlipayRtcClient this$0;

    public AlipayRtcClient$12(AlipayRtcClient client, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, feedInfo});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$info = (FeedInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = client;
        this.val$info = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Example: when info.mediaSource is null, the source becomes VIDEO_SOURCE_CAMERA, so the
        // else branch below looks up the camera stream.
        PublishVideoSource mediaSource = this.val$info.mediaSource == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : this.val$info.mediaSource;
        if (mediaSource == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
            ScreenCapturerAndroid instance = ScreenCapturerAndroid.instance;
            if (instance != null) {
                // The result arrives later on the listener, so this returns without reporting; any
                // listener already set on the capturer is replaced.
                instance.bitmapListener = new AlipayRtcClient$12$1(this);
                return;
            } else if (AlipayRtcClient.access$1700(this.this$0) == null) {
                return;
            }
        } else {
            // A null stream, or one whose feedInfo or feedId is null, is treated as an error and
            // leads to the null report.
            StreamHandlerInfo sh = AlipayRtcClient.access$1800(this.this$0, mediaSource);
            if (sh == null || sh.feedInfo == null || sh.feedInfo.feedId == null) {
                Log.E("AlipayRtcClient", "snapshot error with invalid feedInfo");
                if (AlipayRtcClient.access$1700(this.this$0) == null) {
                    return;
                }
            } else if (sh.artvcView != null) {
                // The stream's view delivers the bitmap to the listener, so nothing is reported
                // here.
                sh.artvcView.getBitmap(new AlipayRtcClient$12$2(this));
                return;
            } else {
                // A valid stream without a view also ends in the null report.
                Log.E("AlipayRtcClient", "snapshot error with artvcView == null");
                if (AlipayRtcClient.access$1700(this.this$0) == null) {
                    return;
                }
            }
        }
        // no snapshot could be taken: report an empty result
        AlipayRtcClient.access$1700(this.this$0).onSnapShotComplete(null, this.val$info);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // hand the call to the AOP proxy when run() interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$12.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$12.class, this);
            return;
        }
        __run_stub_private();
    }
}
