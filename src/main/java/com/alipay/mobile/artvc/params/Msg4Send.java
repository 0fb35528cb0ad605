/*
 * Outgoing signaling message for a list of recipient ids; the constructor prepares the list and
 * stamps an id, so callers only add recipients and content.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送消息数据即推送信令，形如
 * |user|msg|
 * |user|msg|
 */

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class Msg4Send {

    // 接受方信息列表(id)
    public List<String> users;

    // 信令内容
    public String msg;

    public long msgId;

    /**
     * Starts with an empty, non-null list so callers can add recipients directly; msgId is the
     * current epoch time in milliseconds, so two messages built in the same millisecond share an
     * id.
     */
    public Msg4Send() {
        this.users = new ArrayList<>();
        msgId = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "Msg4Send{" +
                "users=" + users +
                ", msg='" + msg + '\'' +
                ", msgId='" + msgId + '\'' +
                '}';
    }
}
