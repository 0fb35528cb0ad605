/*
 * Error codes passed to reply callbacks. Value 2 is not defined, so codes 3 to 6 line up with the
 * InviteErrorCode entries whose names match.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 回复回调错误码定义
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ReplyErrorCode {

    public static final int ARTVCReplyErrorBabParameters = 1;
    public static final int ARTVCReplyErrorPreviousStillRunning = 3;
    public static final int ARTVCReplyErrorRequestFailed = 4;
    public static final int ARTVCReplyErrorTimeout = 5;
    public static final int ARTVCReplyErrorCanceledWhenLeaveRoom = 6;

}
