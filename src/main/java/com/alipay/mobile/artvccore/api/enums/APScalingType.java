/*
 * Three public scaling choices, each bound at construction to one renderer scaling type that
 * getWebrtcScalingType hands back unchanged, so callers pick a mode through this enum alone.
 */
package com.alipay.mobile.artvccore.api.enums;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RendererCommon;

/**
 * How a view scales video into its bounds; each value maps onto the renderer's scaling type.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum APScalingType {
    SCALE_ASPECT_FIT(RendererCommon.ScalingType.SCALE_ASPECT_FIT),
    SCALE_ASPECT_FILL(RendererCommon.ScalingType.SCALE_ASPECT_FILL),
    SCALE_ASPECT_BALANCED(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);

    private final RendererCommon.ScalingType webrtcScalingType;

    APScalingType(RendererCommon.ScalingType webrtcScalingType) {
        this.webrtcScalingType = webrtcScalingType;
    }

    /**
     * Never null, as each constant passes a renderer enum constant.
     */
    public RendererCommon.ScalingType getWebrtcScalingType() {
        return webrtcScalingType;
    }
}
