/*
 * Holds a lookup table from FloatingManager.PermissionCondition ordinals to case numbers.
 * PERMISSION_END maps to 1, PERMISSION_NOT_SUPPORTED maps to 2, and every other condition stays 0.
 */
package com.alipay.mobile.artvc.utils.floating;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FloatingManager$5 {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final int[] $SwitchMap$com$alipay$mobile$artvc$utils$floating$FloatingManager$PermissionCondition = new int[FloatingManager.PermissionCondition.values().length];

    static {
        // Each entry is set in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only that entry at 0 and the next entry is still filled.
        try {
            $SwitchMap$com$alipay$mobile$artvc$utils$floating$FloatingManager$PermissionCondition[FloatingManager.PermissionCondition.PERMISSION_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$utils$floating$FloatingManager$PermissionCondition[FloatingManager.PermissionCondition.PERMISSION_NOT_SUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
