/*
 * Builds two lookup tables when the class loads, each turning the ordinal of a URLUtility enum
 * constant into a fixed case number that starts at 1. The ENV_TYPE table is filled first, then the
 * SERVER_TYPE table is created and filled; after the static block both are only read. Each table's
 * length follows its enum's constant count at load time.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class URLUtility$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Indexed by ENV_TYPE ordinal: SETTING gives 1, ONLINE 2, TEST 3, DEV 4 and PRE 5, and any
     * slot that is never assigned stays 0.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$ENV_TYPE = new int[URLUtility.ENV_TYPE.values().length];
    /**
     * Indexed by SERVER_TYPE ordinal, with values 1 to 6 in the order ONLINE, PRE, TEST, DEV,
     * SANDBOX, CLOUD. It is final but assigned only in the static block, so it must be created
     * there before any entry is written.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE;

    static {
        // Each entry has its own try so that a constant missing from the loaded enum raises
        // NoSuchFieldError for that entry alone; the slot stays 0 and the later entries are still
        // filled.
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$ENV_TYPE[URLUtility.ENV_TYPE.SETTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$ENV_TYPE[URLUtility.ENV_TYPE.ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$ENV_TYPE[URLUtility.ENV_TYPE.TEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$ENV_TYPE[URLUtility.ENV_TYPE.DEV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$ENV_TYPE[URLUtility.ENV_TYPE.PRE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Created only after the ENV_TYPE entries are set, with one slot per current SERVER_TYPE
        // constant.
        $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE = new int[URLUtility.SERVER_TYPE.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE[URLUtility.SERVER_TYPE.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE[URLUtility.SERVER_TYPE.PRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE[URLUtility.SERVER_TYPE.TEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE[URLUtility.SERVER_TYPE.DEV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE[URLUtility.SERVER_TYPE.SANDBOX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE[URLUtility.SERVER_TYPE.CLOUD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
