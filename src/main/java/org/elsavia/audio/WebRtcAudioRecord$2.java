/*
 * Callable that, when run, checks whether the owning recorder still holds the same AudioRecord it
 * was built with and, if so, calls access$1800 on the recorder with that record and true;
 * otherwise it only logs that the record changed. Both branches return the same string. call()
 * goes first to the hot patch, then to the DexAOP proxy when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise straight to __call_stub_private. __call_stub is a second entry into that same
 * body. Each step uses its own patch key ("3", "1", "2"), so a patch can intercept at any level.
 */
package org.elsavia.audio;

import android.media.AudioRecord;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.util.concurrent.Callable_call__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.Callable;

import org.elsavia.Logging;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebRtcAudioRecord$2 implements Callable_call__stub, Callable {
    // Hot-patch hook: when set, a patch may take over the calls below.
    public static ChangeQuickRedirect redirectTarget;
    final WebRtcAudioRecord this$0;
    /**
     * AudioRecord captured at construction, compared at call time to notice that the recorder has
     * since moved to another record.
     */
    final AudioRecord val$audioRecord;

    public WebRtcAudioRecord$2(WebRtcAudioRecord this$0, AudioRecord audioRecord) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, audioRecord});
            if (code != null) {
                this.this$0 = (WebRtcAudioRecord) code.getFieldValue(0);
                this.val$audioRecord = (AudioRecord) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$audioRecord = audioRecord;
    }

    @Override
    public Object call() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Route through the DexAOP interceptor when it is enabled for this exact class.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebRtcAudioRecord$2.class) {
            return DexAOPEntry.java_util_concurrent_Callable_call_proxy(WebRtcAudioRecord$2.class, this);
        }
        return __call_stub_private();
    }

    private Object __call_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reference equality, so a new AudioRecord instance counts as a change even with identical
        // settings; the recorder hook then runs only for the record this task was created for.
        if (this.this$0.audioRecord == this.val$audioRecord) {
            WebRtcAudioRecord.access$1800(this.this$0, this.val$audioRecord, true);
            return "Scheduled task is done";
        } else {
            Logging.d("WebRtcAudioRecordExternal", "audio record has changed");
            return "Scheduled task is done";
        }
    }

    /**
     * Public entry into the same body that skips the DexAOP check; a patch may still intercept
     * under key "1".
     */
    public Object __call_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return __call_stub_private();
    }
}
