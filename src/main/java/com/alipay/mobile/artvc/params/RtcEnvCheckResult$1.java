/*
 * Maps each RtcEnvCheckResult.Level to a case number for switch statements. ERROR's ordinal holds
 * 1, WARNING's holds 2, and any other level holds 0.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtcEnvCheckResult$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized by the number of Level values and indexed by ordinal.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$params$RtcEnvCheckResult$Level = new int[RtcEnvCheckResult.Level.values().length];

    static {
        // Constants missing at runtime are skipped
        try {
            // If ERROR is absent, the caught error leaves its slot at 0 and the WARNING step still
            // runs.
            $SwitchMap$com$alipay$mobile$artvc$params$RtcEnvCheckResult$Level[RtcEnvCheckResult.Level.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$params$RtcEnvCheckResult$Level[RtcEnvCheckResult.Level.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
