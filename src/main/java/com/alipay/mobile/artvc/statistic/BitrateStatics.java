/*
 * Turns a running counter and a timestamp into a rate, remembering the previous reading between
 * calls. The first call after construction or reset() only records a baseline and returns 0. Later
 * calls recompute the rate when more than 500 ms separate two consecutive readings, and otherwise
 * return the last computed value.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class BitrateStatics {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mBitrate;
    private long mLastCount;
    private double mLastTime;

    public BitrateStatics() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mLastTime = 0.0d;
    }

    public int calcBitrate(long count, double timems) {
        int i;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(count), Double.valueOf(timems), long.class, double.class, int.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A stored time of 0 or less means there is no baseline yet, so passing timems <= 0 keeps
        // the object in this state for the next call too.
        if (Double.compare(this.mLastTime, 0.0d) <= 0) {
            this.mLastTime = timems;
            this.mLastCount = count;
            i = 0;
        } else {
            double time = Math.abs(timems - this.mLastTime);
            long cnt = Math.abs(count - this.mLastCount);
            // The baseline moves on every call, including calls that do not recompute, so a rate
            // always covers only the single interval since the previous call.
            this.mLastTime = timems;
            this.mLastCount = count;
            // Only recompute once more than 500 ms have passed
            if (Double.compare(time, 500.0d) > 0) {
                // Example: 125000 counted over 1000 ms gives 125000 * 8 * 1000 / 1000 = 1000000;
                // the double-to-int cast clamps anything above Integer.MAX_VALUE.
                double bits = cnt * 8L * 1000L;
                this.mBitrate = (int) (bits / time);
            }
            i = this.mBitrate;
        }
        return i;
    }

    public void reset() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.mLastCount = 0;
        this.mLastTime = 0.0d;
        this.mBitrate = 0;
    }
}
