// Stand-in for the native engine library behind E2EEManager's `native` methods (no native library can be
// loaded here). Robolectric applies it to the instrumented class.
//
// The pattern for every native method of a first-commit class (RTCCSNativeAPI's are added the same way):
//  1. a class here, @Implements(className = "the.target.Class", isInAndroidSdk = false) (the target is named,
//     not imported, so the shadows compile without the SDK), with one @Implementation method per native
//     method: same name and parameters (an SDK type is declared Object with @ClassName("the.Type")),
//     `protected` (static if the native is); its body records the arguments with
//     NativeCalls.record("Target.method", args...) and answers plainly, computed from what it was handed
//     before (no canned answers);
//  2. a static reset() (marked @Resetter) that clears the class's state and NativeCalls.clear("Target");
//     Robolectric does not call it for shadows registered this way, so a test that depends on a clean
//     state calls it in its @Before;
//  3. the shadow's name in `shadows=` and the target's full class name in `instrumentedPackages=` of
//     src/test/resources/robolectric.properties (it matches name prefixes; a class that is not
//     instrumented keeps its real `native` methods, and a whole package would also instrument its tests).
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The engine's end-to-end encryption state: it offers the algorithms it supports (none unless a test
 * sets {@link #supportedAlgorithms}), accepts an answer that picks only offered algorithms, and is
 * enabled once an accepted answer names at least one.
 */
@Implements(className = "com.alipay.mobile.artvc.e2ee.E2EEManager", isInAndroidSdk = false)
public class ShadowE2EEManager {
    public static final List<String> supportedAlgorithms = new ArrayList<>();
    private static final List<String> activeAlgorithms = new ArrayList<>();

    @Implementation
    protected boolean nativeIsEnableE2EE() {
        NativeCalls.record("E2EEManager.nativeIsEnableE2EE");
        synchronized (activeAlgorithms) {
            return !activeAlgorithms.isEmpty();
        }
    }

    @Implementation
    protected List<String> nativeGetE2EEOfferAlgorithms() {
        NativeCalls.record("E2EEManager.nativeGetE2EEOfferAlgorithms");
        return new ArrayList<>(supportedAlgorithms);
    }

    @Implementation
    protected void nativeSetSelfUid(String selfUid) {
        NativeCalls.record("E2EEManager.nativeSetSelfUid", selfUid);
    }

    @Implementation
    protected void nativeSetCustomIkm(String customIkm) {
        NativeCalls.record("E2EEManager.nativeSetCustomIkm", customIkm);
    }

    @Implementation
    protected boolean nativeNotifyE2EEAnswer(List<String> algorithms, String rikm,
                                             Map<String, Map<String, Integer>> offsetMaps) {
        NativeCalls.record("E2EEManager.nativeNotifyE2EEAnswer", algorithms, rikm, offsetMaps);
        return apply(algorithms);
    }

    @Implementation
    protected boolean nativeNotifyUpdateE2EEAlgorithms(List<String> algorithms) {
        NativeCalls.record("E2EEManager.nativeNotifyUpdateE2EEAlgorithms", algorithms);
        return apply(algorithms);
    }

    private static boolean apply(List<String> algorithms) {
        if (algorithms == null || !supportedAlgorithms.containsAll(algorithms)) {
            return false;
        }
        synchronized (activeAlgorithms) {
            activeAlgorithms.clear();
            activeAlgorithms.addAll(algorithms);
        }
        return true;
    }

    @Implementation
    protected void nativeSetStreamIdAndSsrcSdp(String streamId, String sdp) {
        NativeCalls.record("E2EEManager.nativeSetStreamIdAndSsrcSdp", streamId, sdp);
    }

    @Implementation
    protected void nativeSetStreamIdAndFeedIdBySubscribe(String streamId, String feedId) {
        NativeCalls.record("E2EEManager.nativeSetStreamIdAndFeedIdBySubscribe", streamId, feedId);
    }

    @Implementation
    protected void nativeSetStreamIdAndUid(String streamId, String uid) {
        NativeCalls.record("E2EEManager.nativeSetStreamIdAndUid", streamId, uid);
    }

    @Implementation
    protected void nativeReset() {
        NativeCalls.record("E2EEManager.nativeReset");
        synchronized (activeAlgorithms) {
            activeAlgorithms.clear();
        }
    }

    @Resetter
    public static void reset() {
        supportedAlgorithms.clear();
        synchronized (activeAlgorithms) {
            activeAlgorithms.clear();
        }
        NativeCalls.clear("E2EEManager");
    }
}
