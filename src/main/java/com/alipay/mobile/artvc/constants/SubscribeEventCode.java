/*
 * Lists the six outcomes of subscribing and unsubscribing; unlike PublishEventCode, these
 * constants carry no numeric value, so only their names and ordinals identify them.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Subscribe and unsubscribe outcomes handed to the listeners.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum SubscribeEventCode {
    SUBSCRIBE_START,
    SUBSCRIBE_SUCCESS,
    SUBSCRIBE_FAIL,
    SUBSCRIBE_DISCONNECT,
    UNSUBSCRIBE_SUCCESS,
    UNSUBSCRIBE_FAIL
}
