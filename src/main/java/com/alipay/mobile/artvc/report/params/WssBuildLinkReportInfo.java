/*
 * Holds the outcome of building a wss link, together with the result message, link type, time and
 * uid. Numeric fields default to -44444 and strings to empty.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WssBuildLinkReportInfo {
    // wss 连接结果
    public int wssLinkResult = -44444;
    // wss 连接结果反馈信息
    public String wssLinkResultMsg = "";
    // wss 连接的类型
    public int wssLinkType = -44444;
    // wss 连接时间
    public String wssLinkTime = "";
    public String mrtcUid = "";

    /**
     * Every value, ints included, is wrapped in single quotes here. For example, an unset object
     * prints wssLinkResult='-44444'.
     */
    @Override
    public String toString() {
        return "WssBuildLinkReportInfo{" +
                "wssLinkResult='" + wssLinkResult + '\'' +
                ", wssLinkResultMsg='" + wssLinkResultMsg + '\'' +
                ", wssLinkType='" + wssLinkType + '\'' +
                ", wssLinkTime='" + wssLinkTime + '\'' +
                ", mrtcUid='" + mrtcUid + '\'' +
                '}';
    }
}
