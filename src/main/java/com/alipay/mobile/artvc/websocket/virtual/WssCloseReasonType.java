/*
 * The reasons handed to onSocketClose. The socketcraft channel always passes NORMAL, and the close
 * code travels in the message.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Why a websocket channel closed.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public enum WssCloseReasonType {
    NORMAL,
    CANNOT_CONNECT,
    CONNECTION_LOST,
    PROTOCOL_ERROR,
    INTERNAL_ERROR,
    SERVER_ERROR,
    RECONNECT,
    UNKOWN
}
