package com.alipay.mobile.artvc.statistic.global;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Milestones of one room: times in ms since the epoch (0 until set, see
 * StatsGlobalReportManager.isInvalid), durations in ms, and how far the call got.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SGRoomReporter {
    public MRTCCallEstablishStatus mrtcCallEstablishStatus = MRTCCallEstablishStatus.MRTCCallEstablishStatusInit;
    /** First websocket success, and the time the first websocket build began. */
    public long fstWssSucT;
    public long fstWssSucBT;
    /** Duration of the websocket connect. */
    public long wssConnTime;
    /** First heartbeat sent, and its reply. */
    public long hearBeatB;
    public long hearBeatE;
    /** Create/join sent, and answered. */
    public long inRoomB;
    public long inRoomE;
    public long fstSubscribeB;
    public long subB;
    public long pubRecvT;
    public long subRecvT;
    public long offerTime;
    /** Null until the quic channel is degraded to websocket. */
    public Boolean isDegraded;
    public String quicDegradedReason;
    /** Signaling optimisations on: heartBeatDelay 1, candidateCut 2, eventDelay 4. */
    public int optimizeHCE;
    public boolean isPhoneEnterRoom;

    void toJSONObject(JSONObject json) {
        json.put("status", mrtcCallEstablishStatus.ordinal());
        json.put("fstWssSucT", fstWssSucT);
        json.put("fstWssSucBT", fstWssSucBT);
        json.put("wssConnTime", wssConnTime);
        json.put("hearBeatB", hearBeatB);
        json.put("hearBeatE", hearBeatE);
        json.put("inRoomB", inRoomB);
        json.put("inRoomE", inRoomE);
        json.put("fstSubscribeB", fstSubscribeB);
        json.put("subB", subB);
        json.put("pubRecvT", pubRecvT);
        json.put("subRecvT", subRecvT);
        json.put("offerTime", offerTime);
        json.put("isDegraded", isDegraded);
        json.put("quicDegradedReason", quicDegradedReason);
        json.put("optimizeHCE", optimizeHCE);
        json.put("isPhoneEnterRoom", isPhoneEnterRoom);
    }

    /**
     * How far a call got, in order.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum MRTCCallEstablishStatus {
        MRTCCallEstablishStatusInit,
        MRTCCallEstablishStatusWSSConnected,
        MRTCCallEstablishStatusEnterRoom,
        MRTCCallEstablishStatusSubscribeSuccess,
        MRTCCallEstablishStatusSuccess
    }
}
