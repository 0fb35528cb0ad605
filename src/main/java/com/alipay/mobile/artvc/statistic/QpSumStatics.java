/*
 * Derives an average QP per frame from two cumulative totals, frames encoded and QP sum, using the
 * difference since the last successful calculation. The object keeps that baseline and the last
 * average between calls, and reset() returns all three to zero.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class QpSumStatics {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastAvgQp;
    private int lastFramesEncoded;
    private int lastQqSum;

    public QpSumStatics() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lastFramesEncoded = 0;
        this.lastQqSum = 0;
        this.lastAvgQp = 0;
    }

    public int calAvgQpSum(int nFrameEncoded, int nQpSum) {
        int i;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(nFrameEncoded), Integer.valueOf(nQpSum), int.class, int.class, int.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        int nAvgQp = this.lastAvgQp;
        // If either total has not grown past the baseline (no new frames, or totals that went
        // backwards), the previous average is returned and the baseline stays put. After totals
        // drop, the old value keeps coming back until they exceed the stored ones or reset() runs.
        if (nFrameEncoded <= this.lastFramesEncoded || nQpSum <= this.lastQqSum) {
            i = nAvgQp;
        } else {
            // Example: with a baseline of 100 frames and sum 2500, a call with 130 and 3400 gives
            // 900 / 30 = 30; integer division drops any fraction.
            i = (nQpSum - this.lastQqSum) / (nFrameEncoded - this.lastFramesEncoded);
            this.lastFramesEncoded = nFrameEncoded;
            this.lastQqSum = nQpSum;
            this.lastAvgQp = i;
        }
        return i;
    }

    public void reset() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.lastFramesEncoded = 0;
        this.lastQqSum = 0;
        this.lastAvgQp = 0;
    }
}
