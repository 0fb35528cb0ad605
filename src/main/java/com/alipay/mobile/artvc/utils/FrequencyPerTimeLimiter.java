/*
 * Counts events in batches of maxCnt and reports over-limit when a batch completes in less than
 * minTimeLengthMs after the previous batch ended or the limiter was created. Between checks it
 * keeps only a counter and a window start time, with no locking.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 固定时间经过的频率超过指定的限制器
 * 往往用于过滤掉过于密集的请求
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FrequencyPerTimeLimiter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cnt;
    private long startTime;
    private int maxCnt, minTimeLengthMs;

    public FrequencyPerTimeLimiter(int rmaxCnt, int rminTimeLengthMs) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(rmaxCnt), Integer.valueOf(rminTimeLengthMs)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.cnt = 0;
        this.startTime = System.currentTimeMillis();
        // Both limits must be positive; the message passed along carries the two rejected values.
        ToolSet.assertTrue(rmaxCnt > 0 && rminTimeLengthMs > 0, "FrequencyPerTimeLimiter " + rmaxCnt + " " + rminTimeLengthMs);
        this.maxCnt = rmaxCnt;
        this.minTimeLengthMs = rminTimeLengthMs;
    }

    public boolean onEventHappen() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean isFrequencyOverLimit = false;
        // Only every maxCnt-th call reads the clock. With maxCnt 5 and a minimum of 1000 ms, calls
        // one to four return false, and a fifth call 800 ms after the window start returns true,
        // resets cnt and starts a new window.
        this.cnt++;
        if (this.cnt >= this.maxCnt) {
            long curTime = System.currentTimeMillis();
            long timeLength = curTime - this.startTime;
            this.cnt = 0;
            // The window restarts at the check time whether or not the limit was exceeded, so each
            // batch is measured on its own.
            this.startTime = curTime;
            if (timeLength < ((long) this.minTimeLengthMs)) {
                isFrequencyOverLimit = true;
            }
        }
        return isFrequencyOverLimit;
    }
}
