/*
 * Plain mutable holder for one signaling message pushed by the server: sender, content, message id
 * and timestamp, all filled in through public fields.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 接受信令数据即服务器主动推送的终端信令
 */

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class Msg4Receive {
    // 发送方user
    public String user;


    // 信令内容
    public String msg;

    public long msgId;

    // 时间戳
    public long timestamp;

    /**
     * msgId is left out of this text, so two messages that differ only by id log the same.
     */
    @Override
    public String toString() {
        return "Msg4Receive{" +
                "user='" + user + '\'' +
                ", msg='" + msg + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
