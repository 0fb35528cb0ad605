/*
 * Error codes 1 to 6 passed to invite callbacks: bad parameters, no valid room, an earlier invite
 * still in progress, request failure, timeout, and cancellation when leaving the room.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 邀请回调错误码定义
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class InviteErrorCode {

    public static final int ARTVCInviteErrorBabParameters = 1;
    public static final int ARTVCInviteErrorNotHaveValidRoom = 2;
    public static final int ARTVCInviteErrorPreviousInviteUnderProcessing = 3;
    public static final int ARTVCInviteErrorRequestFailed = 4;
    public static final int ARTVCInviteErrorTimeout = 5;
    public static final int ARTVCInviteErrorCanceledWhenLeaveRoom = 6;

}
