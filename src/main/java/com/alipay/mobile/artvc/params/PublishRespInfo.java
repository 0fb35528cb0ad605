/*
 * Response to a publish request: a base response plus the assigned stream id, tag, media source,
 * upload URL, ICE server and config strings.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PublishRespInfo {
    public BaseResponseInfo baseResponseInfo;
    public String streamId;
    private String tag;
    public String mediaSource;
    public String uploadUrl;
    public String iceServers;
    public String config;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * uploadUrl is not printed, so logs of this object leave it out.
     */
    @Override
    public String toString() {
        return "PublishRespInfo{" +
                "baseResponseInfo=" + baseResponseInfo +
                ", streamId='" + streamId + '\'' +
                ", tag='" + tag + '\'' +
                ", mediaSource='" + mediaSource + '\'' +
                ", iceServers='" + iceServers + '\'' +
                ", config='" + config + '\'' +
                '}';
    }
}
