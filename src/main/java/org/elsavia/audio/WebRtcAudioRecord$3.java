/*
 * Thread factory that builds threads with the JDK default factory and only renames them, using two
 * counters: one obtained from WebRtcAudioRecord.access$1900() and one passed to this factory. A
 * hot patch may return its own Thread instead.
 */
package org.elsavia.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public final class WebRtcAudioRecord$3 implements ThreadFactory {
    // Hot-patch hook: when set, a patch may take over the calls below.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Counter given at construction; factories built with the same AtomicInteger share its
     * sequence.
     */
    final AtomicInteger val$nextThreadId;

    public WebRtcAudioRecord$3(AtomicInteger atomicInteger) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{atomicInteger});
            if (code != null) {
                this.val$nextThreadId = (AtomicInteger) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$nextThreadId = atomicInteger;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(runnable, this, redirect, "1", Runnable.class, Thread.class);
            if (result.isSupported) {
                return (Thread) result.result;
            }
        }
        // The default factory yields non-daemon, normal-priority threads in the caller's thread
        // group; only the name is changed afterwards.
        Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
        // With the first counter at 3 and this factory's at 0, the name is
        // "WebRtcAudioRecordScheduler-3-0" and both counters then move up by one; getAndIncrement
        // keeps the numbers distinct even when threads are created concurrently.
        newThread.setName(String.format("WebRtcAudioRecordScheduler-%s-%s", new Object[]{Integer.valueOf(WebRtcAudioRecord.access$1900().getAndIncrement()), Integer.valueOf(this.val$nextThreadId.getAndIncrement())}));
        return newThread;
    }
}
