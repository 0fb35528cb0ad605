/*
 * Holds media information for a call as a mutable object whose only data field is a FeedInfo
 * reference. It renders itself for logging as its simple class name followed by a JSON dump of its
 * public state.
 */
package com.alipay.mobile.artvc.engine;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description: 用于保存音视频的相关信息，字段后续扩展
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcMeidaInfo {
    /**
     * Static hook shared by all instances; while it is null, the constructor and toString run
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedInfo feedInfo;

    public AlipayRtcMeidaInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // With no redirect, the text reads like AlipayRtcMeidaInfo{"feedInfo":...}; fastjson skips
        // null fields by default, so an unset feedInfo gives AlipayRtcMeidaInfo{}.
        return  AlipayRtcMeidaInfo.class.getSimpleName()+ JSON.toJSONString(this);
    }
}
