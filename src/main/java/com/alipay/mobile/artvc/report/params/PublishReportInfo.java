/*
 * A mutable record of a publish attempt: room settings, stream parameters, and the results of each
 * signalling and connection step. It is filled in field by field and then handed to a reporter as
 * the data for a report type. String fields start empty and numeric fields start at -44444, so a
 * field that was never assigned reads as -44444 rather than 0.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PublishReportInfo {
    /**
     * Strings start empty rather than null, so toString prints '' for them instead of null.
     */
    public String uid = "";
    public String roomId = "";
    public String bizName = "";
    public String subBiz = "";
    public int roomType = -44444;
    public int roomRole = -44444;
    public int roomEngine = -44444;
    public int roomResult = -44444;
    public int videoEnable = -44444;
    public int audioEnable = -44444;
    public String resolution = "";
    public int fps = -44444;
    public int bitrate = -44444;
    public int signalResult = -44444;
    public int peerConnectionResult = -44444;
    public String feedId = "";
    /**
     * beginTimeStamp is a long, but it shares the same -44444 default as the int fields.
     */
    public long beginTimeStamp = -44444;
    public int createOrJoinResponse = -44444;
    public int publish = -44444;
    public int publishResponse = -44444;
    public int sendOffer = -44444;
    public int sendCandidate = -44444;
    public int sendRemoveCandidate = -44444;
    public int recvAnswer = -44444;
    public int recvCandidate = -44444;
    public int pcConnectComplete = -44444;
    public int pcClosed = -44444;
    public int pcClosedCode = -44444;
    public int useBloxRender = -44444;
    /** 音频采集重试次数 */
    public int audioRecordRetryTimes = -44444;
    /**
     * sendOfferTime is not part of toString, so its value never appears in the logged text.
     */
    public long sendOfferTime = -44444;

    /**
     * Apart from sendOfferTime, the fields are listed in declaration order. audioRecordRetryTimes
     * is printed under the label audioRecordTimes, so a search of the logs has to use that shorter
     * name.
     */
    @Override
    public String toString() {
        return "PublishReportInfo{" +
                "uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", roomType=" + roomType +
                ", roomRole=" + roomRole +
                ", roomEngine=" + roomEngine +
                ", roomResult=" + roomResult +
                ", videoEnable=" + videoEnable +
                ", audioEnable=" + audioEnable +
                ", resolution='" + resolution + '\'' +
                ", fps=" + fps +
                ", bitrate=" + bitrate +
                ", signalResult=" + signalResult +
                ", peerConnectionResult=" + peerConnectionResult +
                ", feedId='" + feedId + '\'' +
                ", beginTimeStamp=" + beginTimeStamp +
                ", createOrJoinResponse=" + createOrJoinResponse +
                ", publish=" + publish +
                ", publishResponse=" + publishResponse +
                ", sendOffer=" + sendOffer +
                ", sendCandidate=" + sendCandidate +
                ", sendRemoveCandidate=" + sendRemoveCandidate +
                ", recvAnswer=" + recvAnswer +
                ", recvCandidate=" + recvCandidate +
                ", pcConnectComplete=" + pcConnectComplete +
                ", pcClosed=" + pcClosed +
                ", pcClosedCode=" + pcClosedCode +
                ", useBloxRender=" + useBloxRender +
                ", audioRecordTimes=" + audioRecordRetryTimes +
                '}';
    }
}
