/*
 * Averages incoming values over fixed-size, non-overlapping windows and passes each mean to a
 * LimiteStrategyUtilListener. The constructor stores the window size, listener and name, then
 * calls rewind so counting starts from an empty window. Each update adds to a running sum, and
 * when the count reaches bufferSize it logs and reports the mean, then clears the state.
 */
package com.alipay.mobile.artvc.utils.LimiteStrategy;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class LimiteStrategyUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LimiteStrategyUtil";
    /**
     * Number of values added since the last rewind; an average is emitted exactly when this equals
     * bufferSize.
     */
    private int bufferIdx;
    private int bufferSize;
    private LimiteStrategyUtilListener listener;
    private String name;
    private double sum;

    public LimiteStrategyUtil(int bufferSize, String name, LimiteStrategyUtilListener listener) {
        // When the redirect hook returns a ConstructorCode, the assignments below are skipped and
        // the fields keep their Java defaults.
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(bufferSize), name, listener});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.bufferSize = bufferSize;
        this.listener = listener;
        this.name = name;
        rewind();
    }

    /**
     * Clears the sum and count, which discards any partial window; update calls this after each
     * report.
     */
    public void rewind() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            this.sum = 0.0d;
            this.bufferIdx = 0;
        }
    }

    /**
     * Accumulates a value and reports the average to the listener once
     * {@code bufferSize} values have been collected, then starts over.
     */
    public void update(double value) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Double.valueOf(value), this, changeQuickRedirect, "2", double.class, void.class).isSupported) {
            this.sum += value;
            int idx = this.bufferIdx + 1;
            this.bufferIdx = idx;
            // The equality test needs bufferSize of at least 1; for example, bufferSize 3 and
            // values 2, 4 and 9 give a sum of 15 and report 5.0.
            if (idx == this.bufferSize) {
                double total = this.sum;
                int size = this.bufferSize;
                Double.isNaN((double) size);
                double average = total / ((double) size);
                Log.D(this.name, this.name + ":onAver=" + average);
                this.listener.onAver(average);
                rewind();
            }
        }
    }
}
