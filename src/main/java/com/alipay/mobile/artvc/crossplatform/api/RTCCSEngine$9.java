/*
 * Completion callback for an explicit publish. On success it stores a copy of the PublishConfig in
 * the access$000 map under the feed id, which RTCCSEngine$1's connection-status handler reads to
 * raise PUBLISH_SUCCESS. It then notifies the wrapped PublishCallback and raises PUBLISH_START or
 * PUBLISH_FAIL.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$9 implements RTCCSEngineDefine.PublishCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngineDefine.PublishCallback callback;
    final PublishConfig config;
    final RTCCSEngine engine;

    /**
     * On a redirect, engine, callback and config come from ConstructorCode slots 0, 1 and 2.
     */
    public RTCCSEngine$9(RTCCSEngine engine, PublishConfig publishConfig, RTCCSEngineDefine.PublishCallback publishCallback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, publishConfig, publishCallback});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.PublishCallback) code.getFieldValue(1);
                this.config = (PublishConfig) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.config = publishConfig;
        this.callback = publishCallback;
    }

    @Override
    public void onPublishComplete(int code, String msg, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        if (code == 0) {
            // The map receives config.copy(), while the publisher event below receives the
            // original config object.
            RTCCSEngine.access$000(this.engine).put(feed.feedId, this.config.copy());
        }
        // The wrapped callback runs for failures too, and always before the callback manager; a
        // nonzero code gives PUBLISH_FAIL with the engine's msg.
        this.callback.onPublishComplete(code, msg, feed);
        this.engine.callbackManager.callbackOnPublisherEvent(this.config, feed, code == 0 ? PublishEventCode.PUBLISH_START : PublishEventCode.PUBLISH_FAIL, msg);
    }
}
