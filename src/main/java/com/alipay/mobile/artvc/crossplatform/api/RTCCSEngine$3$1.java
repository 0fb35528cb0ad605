/*
 * Audio observer given to initEngine by RTCCSEngine$3. Each mixed audio buffer first goes through
 * the base OnMixedData and is then passed to onMixedAudioData on the access$800 object of the
 * owning runnable's engine.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.PeerConnectionFactory;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$3$1 extends PeerConnectionFactory.AudioDataObserver {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The RTCCSEngine$3 that created this observer; its engine field is how mixed audio reaches
     * the engine.
     */
    final RTCCSEngine$3 owner;

    public RTCCSEngine$3$1(RTCCSEngine$3 owner) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (RTCCSEngine$3) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    @Override
    public void OnMixedData(ByteBuffer data) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(data, this, redirect, "1", ByteBuffer.class, Void.TYPE).isSupported) {
            return;
        }
        // The base class handling runs before the buffer is forwarded.
        super.OnMixedData(data);
        // No null check guards access$800 here, so it must return non-null whenever mixed data
        // arrives.
        RTCCSEngine.access$800(this.owner.engine).onMixedAudioData(data);
    }
}
