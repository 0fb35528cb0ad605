/*
 * Forwards the end of a screen-capture MediaProjection session to the owning PeerConnectionHandler
 * as a PUBLISH_FAIL error. The handler creates this callback when it sets up screen publishing and
 * hands it to ScreenCapturerAndroid.
 */
package com.alipay.mobile.artvc.client;

import android.media.projection.MediaProjection;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionHandler$1 extends MediaProjection.Callback {
    public static ChangeQuickRedirect instantRunRedirect;
    final PeerConnectionHandler handler;

    /**
     * When the redirect hook returns constructor code, the handler reference is taken from that
     * code instead of the argument.
     */
    public PeerConnectionHandler$1(PeerConnectionHandler peerConnectionHandler) {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{peerConnectionHandler});
            if (code != null) {
                handler = (PeerConnectionHandler) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        handler = peerConnectionHandler;
    }

    @Override
    public void onStop() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        // onStop arrives when the projection ends, for example when the user revokes capture.
        // notifyError logs it and passes it on, with a null extra Bundle, to the handler's
        // EventNotifier if one is set.
        handler.notifyError(PublishEventCode.PUBLISH_FAIL.getVal(), "User revoked permission to capture the screen.", null);
    }
}
