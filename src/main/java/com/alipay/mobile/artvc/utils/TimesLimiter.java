/*
 * Counts update() calls within a time window that starts at construction or at the last restart.
 * check() stays true until the count passes maxCnt, and the count restarts only on an update()
 * made at least maxTimeDuration ms after the window began.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public final class TimesLimiter {
    protected long cnt;
    private long lastTimeMs = System.currentTimeMillis();
    protected long maxCnt;
    private long maxTimeDuration;

    public TimesLimiter(int maxTimeDuration, int maxCnt) {
        this.cnt = 0;
        this.maxCnt = (long) maxCnt;
        this.maxTimeDuration = (long) maxTimeDuration;
    }

    // Once the limit is reached, the count only restarts after maxTimeDuration ms have passed.
    public final void update() {
        if (this.cnt >= this.maxCnt) {
            long curTimeMs = System.currentTimeMillis();
            if (curTimeMs - this.lastTimeMs >= this.maxTimeDuration) {
                this.cnt = 0;
                this.lastTimeMs = curTimeMs;
            }
        }
        this.cnt++;
    }

    public final boolean check() {
        // With maxCnt 3, the first three calls report true, and a fourth call inside the window
        // raises cnt to 4 and reports false.
        return this.cnt <= this.maxCnt;
    }

    public final boolean updateAndCheck() {
        update();
        return check();
    }
}
