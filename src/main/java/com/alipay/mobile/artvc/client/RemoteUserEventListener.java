/*
 * Callback interface that delivers a remote user event as an integer id, a string and a map of
 * attachments.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface RemoteUserEventListener {

    void onEvent(int feedId, String feedInfo, Map attachMap);
}
