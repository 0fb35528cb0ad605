/*
 * Caller-supplied parameters for joining a room: user and business names, room id, signature and
 * rtoken, mpaas app and workspace ids, JSON extra info, an environment type, a timeout and
 * end-to-end encryption settings.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class JoinRoomParams {
    public String uid;
    public String bizName;
    public String subBiz;
    public String roomId;
    public String signature;
    public String rtoken;
    @Region("mpaas")
    public String appid;
    public JSONObject extraInfo;
    @Region("mpaas")
    public String worksapceId;
    public int envType;
    public int timeout;
    public boolean enableE2EE;
    public String e2EEIkm;

    /**
     * envType values are 0 for ENV_TYPE_ALIPAY and 1 for EVN_TYPE_ALIYUN.
     */
    public static final int ENV_TYPE_ALIPAY = 0;
    public static final int EVN_TYPE_ALIYUN = 1;

    /**
     * Defaults are no appid or workspace, encryption off with no key material, environment 0 and
     * timeout 60. The other strings and extraInfo start null.
     */
    public JoinRoomParams() {
        this.appid = null;
        this.worksapceId = null;
        this.enableE2EE = false;
        this.e2EEIkm = null;
        this.envType = ENV_TYPE_ALIPAY;
        this.timeout = 60;
    }

    /**
     * e2EEIkm is shown only as whether it is non-null and non-empty, so its content never appears
     * in the text: a null or empty value prints false and any other value prints true.
     */
    @Override
    public String toString() {
        return "JoinRoomParams{" +
                "uid='" + uid + '\'' +
                ", bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", roomId='" + roomId + '\'' +
                ", signature='" + signature + '\'' +
                ", rtoken='" + rtoken + '\'' +
                ", appid='" + appid + '\'' +
                ", worksapceId='" + worksapceId + '\'' +
                ", extraInfo=" + extraInfo +
                ", envType=" + envType +
                ", timeout=" + timeout +
                ", enableE2EE=" + enableE2EE +
                ", e2EEIkm=" + ((e2EEIkm == null || e2EEIkm.isEmpty()) ? false : true) +
                '}';
    }
}
