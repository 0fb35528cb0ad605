/*
 * Request parameters for sending a message: sender session, message id, timestamp, target session
 * ids and content, all public and set by callers.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

//消息发送请求参数。
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class Msg4SendReqInfo {

    // 发送方会话session id
    public String sessionId;

    // 平台级消息id
    public long msgId;

    // 消息时间戳
    public long timestamp;

    // 消息用户群SessionId列表
    public List<String> users;

    // 消息内容
    public String msg;

    /**
     * Only users is initialized, to an empty list; the strings stay null and the longs stay 0
     * until a caller sets them.
     */
    public Msg4SendReqInfo() {
        this.users = new ArrayList<>();
    }
}
