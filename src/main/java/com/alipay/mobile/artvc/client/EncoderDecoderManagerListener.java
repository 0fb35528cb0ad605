package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCodecInfo;

/**
 * Implementations get the original codec info with the peer and direction, and choose the adjusted
 * codec scheme from these.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface EncoderDecoderManagerListener {

    /**
     * 调整codec方案
     * @param peerId
     * @param codecInfo 原始的codec信息
     * @param isPub true:推流 false：拉流
     */
    void onNeedCodecUpdate(String peerId, VideoCodecInfo codecInfo, boolean isPub);
}
