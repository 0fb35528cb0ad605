/*
 * Paces a loop to one step every 10 ms of wall-clock time. onStart sets the first deadline, and
 * each sleepIfNeed call sleeps until that deadline, then moves it forward by 10 ms. The timing
 * fields are plain instance state with no locking.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AudioSleepUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String TAG;
    long frameDurationTime;
    long nextFrameTime;
    long now;
    long sleepTime;

    public AudioSleepUtil() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.TAG = "AudioSleepUtil";
        this.frameDurationTime = 10;
    }

    public void onStart() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // Call this before the first sleepIfNeed; otherwise nextFrameTime is 0, the first
            // sleepTime is hugely negative, and the reset branch fires.
            this.nextFrameTime = System.currentTimeMillis() + 10;
        }
    }

    public void sleepIfNeed() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            this.now = System.currentTimeMillis();
            this.sleepTime = this.nextFrameTime - this.now;
            // The deadline moves from its previous value, not from now, so a slightly late wake is
            // made up by a shorter next sleep.
            this.nextFrameTime += 10;
            // Beyond 160 ms behind, catching up is dropped. For example, with a deadline of 1000
            // and now at 1200, sleepTime is -200, so this call sleeps 10 ms and the next deadline
            // becomes 1210.
            if (this.sleepTime < -160) {
                Log.W(this.TAG, "sleepTime too long = " + this.sleepTime);
                this.sleepTime = 10;
                this.nextFrameTime = this.now + 10;
            }
            try {
                if (this.sleepTime > 0) {
                    Thread.sleep(this.sleepTime);
                    Log.D(this.TAG, "sleepTime=" + this.sleepTime + "next=" + this.nextFrameTime);
                } else {
                    Log.D(this.TAG, "sleepTime=" + this.sleepTime);
                }
            } catch (InterruptedException e) {
                Log.W(this.TAG, e.toString());
            }
        }
    }
}
