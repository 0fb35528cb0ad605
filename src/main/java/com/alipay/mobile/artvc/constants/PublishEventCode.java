package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Publish and unpublish outcomes handed to the listeners. getVal() is the number used where an
 * outcome is reported as a plain code.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum PublishEventCode {
    PUBLISH_START(0),
    PUBLISH_SUCCESS(1),
    PUBLISH_FAIL(2),
    PUBLISH_DISCONNECT(3),
    UNPUBLISH_SUCCESS(4),
    UNPUBLISH_FAIL(5);

    private final int val;

    PublishEventCode(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
