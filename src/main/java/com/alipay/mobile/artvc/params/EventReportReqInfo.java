/*
 * Carries one event report for a session: an int success value, an event type code, a description,
 * extra text, the client time and a map of log parameters. toString prints every field except
 * eventLogParams, so that map's contents do not show in the printed text.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class EventReportReqInfo {
    public String sessionId;
    public int success;
    public int eventType;
    public String eventDesc;
    public String eventExtra;
    public long clientTime;
    public Map<String, String> eventLogParams;

    @Override
    public String toString() {
        return "EventReportReqInfo{" +
                "sessionId=" + sessionId +
                ",success=" + success +
                ",eventType=" + eventType +
                ",eventDesc=" + eventDesc +
                ",eventExtra=" + eventExtra +
                ",clientTime=" + clientTime +
                '}';
    }
}
