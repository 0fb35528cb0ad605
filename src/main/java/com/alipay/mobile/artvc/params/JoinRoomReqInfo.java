/*
 * Request body for joining a room. It has the same user, business, room, credential, mpaas id,
 * extra info and environment fields as JoinRoomParams, without the timeout or encryption fields,
 * and it spells the ids appId and workspaceId.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class JoinRoomReqInfo {
    public String uid;
    public String bizName;
    public String subBiz;
    public String roomId;
    public String signature;
    public String rtoken;
    @Region("mpaas")
    public String appId;
    public JSONObject extraInfo;
    @Region("mpaas")
    public String workspaceId;
    public int envType;
}
