/*
 * Lists seven room server environments; their ordinals follow this declaration order, so
 * reordering them changes any ordinal-based value.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The room server environments.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum ServerType {
    ARTVCRoomServerType_Online,
    ARTVCRoomServerType_PreOnline,
    ARTVCRoomServerType_Dev,
    ARTVCRoomServerType_Test,
    ARTVCRoomServerType_Sandbox,
    ARTVCRoomServerType_GrayOnline,
    ARTVCRoomServerType_QuicOnline
}
