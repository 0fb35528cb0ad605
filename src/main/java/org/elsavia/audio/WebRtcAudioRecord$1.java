/*
 * Listens for changes to the system's audio recording configurations and, on each change, logs how
 * many recording configurations were reported and then calls access$1700 on the owning
 * WebRtcAudioRecord. The constructor and the callback first let an installed redirectTarget take
 * over the call completely.
 */
package org.elsavia.audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebRtcAudioRecord$1 extends AudioManager.AudioRecordingCallback {
    // Hot-patch hook: when set, a patch may take over the calls below.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Owning recorder, set once in the constructor, either directly or from the patch's field
     * values.
     */
    final WebRtcAudioRecord this$0;

    public WebRtcAudioRecord$1(WebRtcAudioRecord this$0) {
        super();
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode supplies the field and finishes setup through afterSuper;
            // a null one falls through to plain assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (WebRtcAudioRecord) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        ChangeQuickRedirect redirect = redirectTarget;
        // When the patch reports isSupported, nothing else runs, so neither the log line nor the
        // recorder hook fires for this change.
        if (redirect != null && PatchProxy.proxy(configs, this, redirect, "1", List.class, void.class).isSupported) {
            return;
        }
        super.onRecordingConfigChanged(configs);
        // A null list logs "null" instead of throwing; a list of two configurations logs "numof
        // audioRecord=2".
        StringBuilder append = new StringBuilder().append("numof audioRecord=")
                .append(configs != null ? Integer.valueOf(configs.size()) : null);
        Log.W("debug", append.toString());
        WebRtcAudioRecord.access$1700(this.this$0);
    }
}
