/*
 * Caller-side settings for sending an invitation: invitee uid, JSON extra info, a channel type, a
 * timeout and audio and video flags.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class InviteParams {
    public JSON extraInfo;
    public String inviteeUid;
    public int channelType;
    public int timeout;
    public boolean videoEnable;
    public boolean audioEnable;

    public static final int ChannelType_Websocket = 0;
    public static final int ChannelType_AlipayPush = 1;

    /**
     * channelType 0 is ChannelType_Websocket, timeout starts at 60, and both media flags start on.
     */
    public InviteParams() {
        this.channelType = 0;
        this.timeout = 60;
        this.videoEnable = true;
        this.audioEnable = true;
    }
}
