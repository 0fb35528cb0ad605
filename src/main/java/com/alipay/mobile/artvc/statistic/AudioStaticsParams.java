/*
 * Collects microphone level samples in a static buffer shared by all callers, keeping about one
 * value per 200 ms. addMicDecibel is called once per recorded chunk and keeps only every Nth
 * sample, where N depends on the chunk length set through setRecordPointDuration.
 * getMicDecibelArray drains whatever has been kept so far. Both methods lock micDecibelArray
 * around the list, so a drain and an append cannot interleave.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

import org.elsavia.audio.WebRtcAudioRecord;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class AudioStaticsParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AudioStaticsParams";
    /**
     * Counts addMicDecibel calls since the last kept sample and returns to 0 each time one is
     * kept.
     */
    private static int micRecordCnt = 0;
    private static final int pointDurationMs = 200;
    private static final ArrayList<Float> micDecibelArray = new ArrayList<>();
    /**
     * Chunk length in ms used in the threshold test; with the default 10, every 20th call is kept
     * (20 * 10 = 200).
     */
    private static int sPointDuration = 10;

    public AudioStaticsParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * This write takes no lock and leaves micRecordCnt as it is, so calls already counted stay
     * counted against the new length. A value of 0 or less means no sample is ever kept, and 200
     * or more keeps every call.
     */
    public static void setRecordPointDuration(int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(n), null, redirect, "5", int.class, void.class).isSupported) {
            return;
        }
        sPointDuration = n;
    }

    static int getPointDurationMs() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "4", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return pointDurationMs;
    }

    static ArrayList<Float> getMicDecibelArray() {
        ArrayList<Float> arrayList;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "3", ArrayList.class);
            if (proxy.isSupported) {
                return (ArrayList) proxy.result;
            }
        }
        Log.D(TAG, "audioRecord.isMute=" + WebRtcAudioRecord.isMicrophoneMute());
        // The copy and the clear run under one lock, so each kept sample is returned by exactly
        // one drain, and an empty list comes back when nothing was kept since the previous call.
        synchronized (micDecibelArray) {
            arrayList = new ArrayList<>(micDecibelArray);
            micDecibelArray.clear();
        }
        return arrayList;
    }

    public static void addMicDecibel(boolean z, float f) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{Boolean.valueOf(z), Float.valueOf(f), boolean.class, float.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        synchronized (AudioStaticsParams.class) {
            micRecordCnt = micRecordCnt + 1;
            // When z is true the value stored is -1.3f instead of f; this only matters when this
            // call's sample is the one kept.
            float f2 = z ? -1.3f : f;
            // Keep one sample per pointDurationMs of recorded audio
            if (micRecordCnt * sPointDuration >= pointDurationMs) {
                micRecordCnt = 0;
                synchronized (micDecibelArray) {
                    micDecibelArray.add(Float.valueOf(f2));
                }
            }
        }
    }
}
