/*
 * Declares the remote calls of a media session as an RPC interface: exit, initPubSubWebRTC,
 * reconnect, reportStat and signal each send one MrtcContentPB carrying a string payload and get
 * one back.
 */
package com.alipay.artvcroom.biz.service.rpc;

import com.alipay.artvcroom.biz.service.rpc.model.MrtcContentPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface MrtcFacade {
    @SignCheck
    @OperationType("alipay.artvcroom.mrtc.exit")
    MrtcContentPB exit(MrtcContentPB request);

    @SignCheck
    @OperationType("alipay.artvcroom.mrtc.initPubSubWebRTC")
    MrtcContentPB initPubSubWebRTC(MrtcContentPB request);

    @SignCheck
    @OperationType("alipay.artvcroom.mrtc.reconnect")
    MrtcContentPB reconnect(MrtcContentPB request);

    @SignCheck
    @OperationType("alipay.artvcroom.mrtc.reportStat")
    MrtcContentPB reportStat(MrtcContentPB request);

    /**
     * Maps to the same operation name as MrtnFacade.signal, so only the message type differs
     * between the two.
     */
    @SignCheck
    @OperationType("alipay.mrtn.signal")
    MrtcContentPB signal(MrtcContentPB request);
}
