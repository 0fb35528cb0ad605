/*
 * Holds an event report result as a numeric code and a message, both public.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class EventReportResp {
    public int code;
    public String msg;

    public EventReportResp() {

    }

    @Override
    public String toString() {
        return "EventReportResp{" +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
