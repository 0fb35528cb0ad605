/*
 * Keeps the owning AudioRecordThread's audioRecordListener in step with a ListenerManager: onAdd
 * stores the object when it is an AudioListener, and onRemove clears the field. Any other object
 * is rejected with an error log and leaves the current listener in place. Both callbacks first let
 * an installed redirectTarget handle the event instead.
 */
package org.elsavia.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.Logging;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebRtcAudioRecord$AudioRecordThread$1 implements ListenerManager.ListenerEvents {
    // Hot-patch hook: when set, a patch may take over the calls below.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Thread whose audioRecordListener field these callbacks write.
     */
    final WebRtcAudioRecord.AudioRecordThread this$1;

    public WebRtcAudioRecord$AudioRecordThread$1(WebRtcAudioRecord.AudioRecordThread this$1) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (WebRtcAudioRecord.AudioRecordThread) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    @Override
    public void onAdd(Object listener) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(listener, this, redirect, "1", Object.class, void.class).isSupported)) {
            // instanceof is also false for null, so adding null logs the error and keeps the
            // previous listener.
            if (listener instanceof AudioListener) {
                Logging.d("WebRtcAudioRecordExternal", "audioRecordListener onAdd:" + listener);
                // Overwrites any earlier listener; only one is held at a time.
                this.this$1.audioRecordListener = (AudioListener) listener;
                return;
            }
            // Logs the listener still in place, not the rejected object.
            Logging.e("WebRtcAudioRecordExternal", "audioRecordListener invalid" + this.this$1.audioRecordListener);
        }
    }

    @Override
    public void onRemove() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
            Logging.d("WebRtcAudioRecordExternal", "audioRecordListener onRemove");
            // Clears the field whichever listener was added; onRemove receives no argument, so it
            // cannot check which one is leaving.
            this.this$1.audioRecordListener = null;
        }
    }
}
