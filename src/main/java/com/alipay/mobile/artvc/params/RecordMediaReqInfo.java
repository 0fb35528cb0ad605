/*
 * Request for recording media, holding server and token, business names, user, room and session
 * ids, SDP, a cipher suite name, and master and salt key strings for each direction.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RecordMediaReqInfo {
    public String server;
    public String token;
    public String bizName;
    public String subBiz;
    public String uid;
    public String roomId;
    public String sessionId;
    public String cipherSuite;
    public String sdp;
    public String sendMasterKey;
    public String sendSaltKey;
    public String recvMasterKey;
    public String recvSaltKey;
}
