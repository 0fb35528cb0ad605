/*
 * Response carrying a base response plus the stream id and ICE server string returned for a stream
 * publication.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PublishStreamRespInfo {
    public BaseResponseInfo baseResponseInfo;
    public String streamId;
    public String iceServers;

}
