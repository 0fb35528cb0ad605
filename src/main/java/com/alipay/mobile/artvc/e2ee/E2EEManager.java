/*
 * Holds one shared instance that records whether the business side wants end-to-end encryption,
 * and passes all other work to native methods. The flag is read and written only inside blocks
 * synchronized on the instance, so setBizEnableE2EE and the two readers see the same value across
 * threads. isEnableE2EE combines that flag with the native check. The other native methods take
 * offer, answer, stream and uid data that RTCE2EEManagerAdapter prepares. Every non-native method
 * first hands the call to the patch hook and returns the patched result when the proxy reports it
 * as supported.
 */
package com.alipay.mobile.artvc.e2ee;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class E2EEManager {
    /**
     * Business-level switch. It stays false until setBizEnableE2EE(true) is called and is guarded
     * by this instance's monitor.
     */
    private boolean bizEnableE2EE;
    // Hot-patch hook; when set, calls may be answered by a patch instead
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    private static E2EEManager e2EEManager = null;

    /**
     * JSON key names shared with the adapter. The first two name the offer and answer objects, and
     * the rest name fields inside those objects and inside each offset entry.
     */
    public static final String KEY_E2EEOffer = "E2EEOffer";
    public static final String KEY_E2EEAnswer = "E2EEAnswer";
    public static final String KEY_enable = "enable";
    public static final String KEY_algorithm = "algorithm";
    public static final String KEY_rikm = "rikm";
    public static final String KEY_offset = "offset";
    public static final String KEY_type = "type";
    public static final String KEY_k = "k";
    public static final String KEY_d = "d";
    public static final String KEY_u = "u";

    public E2EEManager() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                // When a patch supplies constructor code, that code runs here and the flag
                // assignment below is skipped, so the field keeps its Java default of false.
                code.afterSuper(this);
                return;
            }
        }
        bizEnableE2EE = false;
    }

    public static E2EEManager getInstance() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "1", E2EEManager.class);
            if (proxy.isSupported) {
                return (E2EEManager) proxy.result;
            }
        }
        if (e2EEManager == null) {
            synchronized (E2EEManager.class) {
                // The second check under the class lock means two threads that both saw null still
                // create only one instance.
                if (e2EEManager == null) {
                    e2EEManager = new E2EEManager();
                }
            }
        }
        return e2EEManager;
    }

    public boolean isBizEnableE2EE() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        synchronized (this) {
            return this.bizEnableE2EE;
        }
    }

    public boolean isEnableE2EE() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        synchronized (this) {
            // Both conditions must hold. With the business flag false, the && short-circuits and
            // the native check is never called.
            return bizEnableE2EE && nativeIsEnableE2EE();
        }
    }

    private native boolean nativeIsEnableE2EE();

    public native List<String> nativeGetE2EEOfferAlgorithms();

    public native void nativeSetSelfUid(String selfUid);

    public native void nativeSetCustomIkm(String customIkm);

    /**
     * Takes the answer's algorithm names, its rikm string and a map from each offset type to its
     * k, d and u values. The adapter returns this boolean straight to its caller.
     */
    public native boolean nativeNotifyE2EEAnswer(List<String> algorithms,
                                                 String rikm,
                                                 Map<String, Map<String, Integer>> offsetMaps);

    public native boolean nativeNotifyUpdateE2EEAlgorithms(List<String> algorithms);

    public native void nativeSetStreamIdAndSsrcSdp(String streamId, String sdp);

    public native void nativeSetStreamIdAndFeedIdBySubscribe(String streamId, String feedId);

    public native void nativeSetStreamIdAndUid(String streamId, String uid);

    public native void nativeReset();

    public void setBizEnableE2EE(boolean bizEnableE2EE) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        // The write uses the same monitor as the reads in isBizEnableE2EE and isEnableE2EE.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(bizEnableE2EE), this, changeQuickRedirect, "14", Boolean.TYPE, Void.TYPE).isSupported) {
            synchronized (this) {
                this.bizEnableE2EE = bizEnableE2EE;
            }
        }
    }
}
