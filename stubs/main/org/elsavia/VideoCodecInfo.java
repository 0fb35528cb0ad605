// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// VideoCodecInfo: a codec name and its SDP format parameters.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class VideoCodecInfo {
    public final String name;
    public final Map<String, String> params;

    public VideoCodecInfo(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public String toString() {
        return "VideoCodecInfo{name=" + name + ", params=" + params + "}";
    }
}
