/*
 * Report of one event: an int event type, a result code, a message for other exceptions and an
 * extra string. The constructor sets eventResult to 1, so a report nobody fills carries 1 rather
 * than 0. toString puts the simple class name in front of a fastjson serialization of this object.
 */
package com.alipay.mobile.artvc.params;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ReportEventMsg {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int    reportEventType;
    public int    eventResult;
    //其他异常
    public String msg;
    public String extra;

    public ReportEventMsg() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        eventResult = 1;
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
        // With fastjson defaults, null fields are left out and keys are sorted. A fresh object
        // therefore prints as ReportEventMsg{"eventResult":1,"reportEventType":0}.
        return ReportEventMsg.class.getSimpleName() + JSON.toJSONString(this);
    }
}
