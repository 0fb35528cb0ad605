package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public final class TimesCounter {
    private int cnt;
    private int maxCnt;

    // Starts one short of the maximum, so the first update() already reports a hit.
    public TimesCounter(int maxCnt) {
        this(maxCnt, maxCnt - 1);
    }

    public TimesCounter(int maxCnt, int cnt) {
        this.maxCnt = maxCnt;
        this.cnt = cnt;
    }

    // Wraps around to zero once the maximum was reached, then counts this call.
    public final void update() {
        if (this.cnt >= this.maxCnt) {
            this.cnt = 0;
        }
        this.cnt++;
    }

    public final boolean check() {
        return this.cnt >= this.maxCnt;
    }

    /**
     * With maxCnt 3 and the one-argument constructor, successive calls return true, false, false,
     * true, so there is one hit every maxCnt calls.
     */
    public final boolean updateAndCheck() {
        update();
        return check();
    }

    /**
     * After a reset, the next hit needs a full maxCnt updates, unlike a new counter.
     */
    public final void reset() {
        this.cnt = 0;
    }
}
