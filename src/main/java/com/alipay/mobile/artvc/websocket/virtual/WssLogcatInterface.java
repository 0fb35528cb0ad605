package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Logging hook handed to the socketcraft channels; the SDK's channels override nothing in it.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public interface WssLogcatInterface {
}
