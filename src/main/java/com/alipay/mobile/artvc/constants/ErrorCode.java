/*
 * Integer error codes reported by the SDK, grouped by area: permissions, parameters and timeouts,
 * room lifecycle, network, device capture and screen capture, data channel messages, and cloud
 * client exits. Every value in the class is distinct, so a code identifies its constant
 * unambiguously. Most codes are negative, which keeps them apart from ERROR_NULL.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ErrorCode {
    /**
     * Zero means no error.
     */
    public static final int ERROR_NULL = 0;
    public static final int ERROR_CAMERA_PERMISSION = -104;
    public static final int ERROR_MIC_PERMISSION = -105;
    public static final int ERROR_READ_PHONE_STATE_PERMISSION = -106;
    public static final int ERROR_PARAMETER = -103;
    public static final int ERROR_TIMEOUT = -108;
    public static final int FOREGROUND_SERVICE_ERROR = -109;
    public static final int ERROR_JOIN_ROOM = -116;
    public static final int ERROR_CREATE_ROOM = -115;
    public static final int ERROR_ROOM_INVALID = -114;
    /**
     * Codes from -1002 onward cover room, network and capture failures after setup; -1001, -1003
     * and -1006 are not defined here.
     */
    public static final int ERROR_LEAVE_ROOM = -1002;
    public static final int ERROR_NETWORK = -1004;
    public static final int ROOM_SERVER_INVALID = -1005;
    public static final int ERROR_OPEN_MIC = -1008;
    public static final int ERROR_OPEN_CAMERA = -1007;
    public static final int ERROR_NOT_SUPPORT = -1009;
    public static final int ERROR_SCREEN_CAPTURE_NOT_SUPPORT = -1010;
    public static final int ERROR_SCREEN_CAPTURE_IS_RUNNING = -1011;
    public static final int ERROR_SCREEN_CAPTURE_START_FAILED = -1012;
    public static final int ERROR_SCREEN_CAPTURE_RUNNING_FAILED = -1013;
    public static final int ERROR_PHONE_CALL_ON = -1014;
    public static final int ERROR_OPEN_TRACK = -1015;
    public static final int ERROR_OPEN_CUSTOM_AUDIO = -1016;
    /**
     * The only positive code among the general errors.
     */
    public static final int ERROR_MEDIA_CHANNEL_ERROR = 204;
    /**
     *  DataChannel 消息相关错误
     */
    public static final int ERROR_DATACHANNEL_PARAMETERS_INVALID = -1; // DataChannelMsg 参数非法
    public static final int ERROR_DATACHANNEL_UNOPEN = -2; // DataChannel 通道未打开
    public static final int ERROR_DATACHANNEL_SEND_FAIL = -3; // DataChannel 通道发送消息失败

    /**
     * cloud client相关错误
     */
    public static final int ERROR_CLOUDCLIENT_QUIT = -2021; // cloud client error 退出
    public static final int ERROR_CLOUDCLIENT_QUIT_BY_NETERROR = -2022; // cloud client error 网络错误退出
    public static final int ERROR_CLOUDCLIENT_UDP_UNSUPPORT = -2023; // cloud client udp不支持当前网络

}
