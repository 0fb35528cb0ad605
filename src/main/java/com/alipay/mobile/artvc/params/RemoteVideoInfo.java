/*
 * Identifies a remote video stream during a call by its feed id alone, which callers set directly.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 通话中远端视频状态信息
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RemoteVideoInfo {
        public String feedId;
}
