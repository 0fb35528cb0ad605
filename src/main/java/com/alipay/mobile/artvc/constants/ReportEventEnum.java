package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Events reported to the server with a JSON body. eventType is the number sent; it lies outside
 * the ReportEventType codes (3xx to 7xx), so the two sets never collide.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum ReportEventEnum {
    APP_INTERRUPT(801),
    MINDALGO_EVENT(802),
    FW_PERMSSION(803),
    BUNDLE_LOAD_EVENT(804),
    BASE_REPORT(805),
    AUDIO_PLAY_VOLUME(806),
    AUDIO_PLAY_EVENT(807),
    AUDIO_FIRST_FRAME(808),
    VIDEO_CODEC_PERF_PROBE_RESULT_EVENT(809),
    SUB_SIGNALING_COSTTIME(810),
    PUB_SIGNALING_COSTTIME(811),
    SIGNALING_RTT_COSTTIME(812),
    SDK_SHOW_ERROR(813),
    PhoneVolume(814),
    OFFER_ANSWER_COSTTIME(815),
    FIRST_VIDEO_COSTTIME(816),
    FIRST_AUDIO_COSTTIME(817),
    ENTER_ROOM_COSTTIME(818),
    ON_ERROR_DEFAULT(819);

    public final int eventType;

    ReportEventEnum(int eventType) {
        this.eventType = eventType;
    }
}
