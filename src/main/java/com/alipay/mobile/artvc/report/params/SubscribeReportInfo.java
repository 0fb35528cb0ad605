/*
 * A mutable record of a subscribe attempt: room settings, whether audio and video are received,
 * and the results of each signalling and connection step up to the first frame. It is filled in
 * field by field and then handed to a reporter. Strings default to empty and numbers to -44444, so
 * an unassigned field reads as -44444 rather than 0.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SubscribeReportInfo {
    /**
     * Strings start empty rather than null, so toString prints '' for an untouched field.
     */
    public String uid = "";
    public String roomId = "";
    public String bizName = "";
    public String subBiz = "";
    public int roomType = -44444;
    public int roomRole = -44444;
    public int roomEngine = -44444;
    public int roomResult = -44444;
    public int recvAudio = -44444;
    public int recvVideo = -44444;
    public int signalResult = -44444;
    public int peerConnectionResult = -44444;
    public String feedId = "";
    /**
     * beginTimeStamp is a long, but it takes the same -44444 default as the int fields.
     */
    public long beginTimeStamp = -44444;
    public int createOrJoinResponse = -44444;
    public int recvFeed = -44444;
    public int subscribe = -44444;
    public int subscribeResponse = -44444;
    public int recvOffer = -44444;
    public int recvCandidate = -44444;
    public int sendAnswer = -44444;
    public int sendCandidate = -44444;
    public int sendRemoveCandidate = -44444;
    public int pcConnectComplete = -44444;
    public int firstFrame = -44444;
    public int pcClosed = -44444;
    public int pcClosedCode = -44444;
    /**
     * useBloxRender is omitted from toString, so its value does not show up in the debug log.
     */
    public int useBloxRender = -44444;

    /**
     * Fields appear in declaration order. For a freshly created object, the output begins uid=''
     * and the numeric fields show -44444.
     */
    @Override
    public String toString() {
        return "SubscribeReportInfo{" +
                "uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", roomType=" + roomType +
                ", roomRole=" + roomRole +
                ", roomEngine=" + roomEngine +
                ", roomResult=" + roomResult +
                ", recvAudio=" + recvAudio +
                ", recvVideo=" + recvVideo +
                ", signalResult=" + signalResult +
                ", peerConnectionResult=" + peerConnectionResult +
                ", feedId='" + feedId + '\'' +
                ", beginTimeStamp=" + beginTimeStamp +
                ", createOrJoinResponse=" + createOrJoinResponse +
                ", recvFeed=" + recvFeed +
                ", subscribe=" + subscribe +
                ", subscribeResponse=" + subscribeResponse +
                ", recvOffer=" + recvOffer +
                ", recvCandidate=" + recvCandidate +
                ", sendAnswer=" + sendAnswer +
                ", sendCandidate=" + sendCandidate +
                ", sendRemoveCandidate=" + sendRemoveCandidate +
                ", pcConnectComplete=" + pcConnectComplete +
                ", firstFrame=" + firstFrame +
                ", pcClosed=" + pcClosed +
                ", pcClosedCode=" + pcClosedCode +
                '}';
    }
}
