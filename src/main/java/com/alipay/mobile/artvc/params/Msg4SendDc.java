/*
 * Carries one raw byte payload to send, with a binary flag and a level that defaults to 0.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class Msg4SendDc {

    // 信令内容
    public byte[] msg;
    public boolean isBinary;

    // 级别
    public int level = 0;

    /**
     * Prints only the payload length, giving 0 when msg is null, so the message bytes never show
     * up in logs.
     */
    @Override
    public String toString() {
        return "Msg4SendDc{" +
                "msg.len=" + (msg == null ? 0 : msg.length) +
                ", isBinary=" + isBinary +
                ", level=" + level +
                '}';
    }
}
