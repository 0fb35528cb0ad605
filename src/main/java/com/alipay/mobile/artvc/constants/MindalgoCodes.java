package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Outcome of loading the noise-suppression plugin bundle; code is the value reported.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum MindalgoCodes {
    SUCCESS(0),
    LOAD_FAILED(1),
    DOWNLOAD_FAILED(2),
    DOWNLOAD_UNFINISHED(3),
    MPAAS_NO_PLUGIN(4),
    CONFIG_DISABLE(5);

    public final int code;

    MindalgoCodes(int code) {
        this.code = code;
    }
}
