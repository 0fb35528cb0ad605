/*
 * Request fields for publishing a stream: session, stream tag, media source, switches for audio,
 * video and data, and resolution, maximum bitrate and frame rate.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PublishReqInfo {
    public String sessionId;
    public String StreamTag;
    public String mediaSource;
    public boolean audioEnable;
    public boolean videoEnable;
    public boolean dataEnable;
    public String resolution;
    public int  maxBitrate;
    public int fps;
}
