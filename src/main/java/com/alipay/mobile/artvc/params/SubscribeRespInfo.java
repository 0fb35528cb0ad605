/*
 * Reply to a subscribe request: the shared base response, then the feed id, stream id, config and
 * ICE server strings, and a request id. The constructor sets nothing, so the strings are null and
 * reqeustId is 0 until filled. toString prints every field except config.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SubscribeRespInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 基础回包信息
     */
    public BaseResponseInfo baseResponseInfo;
    /**
     * FeedInfo信息
     */
    public String            feedId;
    public String            streamId;
    public String            config;
    /**
     * Held as a single String; nothing in this class parses it.
     */
    public String            iceServers;
    //默认是0
    public long              reqeustId;

    public SubscribeRespInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // feedId is printed under the label feedInfo. reqeustId is printed in quotes even though
        // it is a long, so a fresh object shows reqeustId='0'.
        return "SubscribeRespInfo{" +
                "baseResponseInfo=" + baseResponseInfo +
                ", feedInfo='" + feedId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", iceServers='" + iceServers + '\'' +
                ", reqeustId='" + reqeustId + '\'' +
                '}';
    }
}
