/*
 * Decides whether AV1 decoding is enabled from the processor count, which is read once when an
 * instance is built. A shared instance is created eagerly and returned by getInstance.
 */
package com.alipay.mobile.artvc.client;

import android.support.annotation.NonNull;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class Av1Strategy {
    private String TAG = "Av1Strategy";

    private int cpuCores = 0;

    private volatile static Av1Strategy av1Strategy = new Av1Strategy();

    public static Av1Strategy getInstance() {
        return av1Strategy;
    }

    public Av1Strategy() {
        // The count is captured only here, so the decision stays fixed for this instance even if
        // available processors change later.
        cpuCores = Runtime.getRuntime().availableProcessors();
        Log.I(TAG, "cpuCores = " + cpuCores);
    }

    /**
     * Example: 8 cores gives true and 2 gives false; exactly 4 also passes.
     */
    public boolean isAv1DecodeEnabled() {
        boolean ret = false;
        synchronized (this) {
            // AV1 decoding needs at least 4 CPU cores
            ret = cpuCores >= 4;
        }
        return ret;
    }

    @NonNull
    @Override
    public String toString() {
        // The output reflects the live decision by calling isAv1DecodeEnabled rather than printing
        // the core count.
        return "Av1Strategy{" +
                ",enableAv1Decode=" + isAv1DecodeEnabled() +
                '}';
    }
}
