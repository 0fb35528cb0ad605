/*
 * Carries one user event report: session, user ID, an integer event type, and free-text
 * description and extra data, all public and set directly. Only toString has logic, and like the
 * constructor it first defers to the static changeQuickRedirect hook when PatchProxy supports the
 * call.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class UserEventReportNotifyInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 会话ID
     */
    public String sessionId;

    /**
     * 上报的用户Id
     */
    public String uid;

    /**
     * 上报的类型
     */
    public int eventType;

    /**
     * 上报的描述
     */
    public String eventDesc;

    /**
     * 上报的扩展参数
     */
    public String eventExtra;

    /**
     * Fields keep Java defaults after construction: null strings and eventType 0.
     */
    public UserEventReportNotifyInfo() {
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
        // Produces e.g. UserEventReportNotifyInfo{, sessionId='s1', uid='u1', eventType='3',
        // eventDesc='null', eventExtra='null'} when only the first three are set; the int type is
        // quoted like the strings.
        return "UserEventReportNotifyInfo{" +
                ", sessionId='" + sessionId + '\'' +
                ", uid='" + uid + '\'' +
                ", eventType='" + eventType + '\'' +
                ", eventDesc='" + eventDesc + '\'' +
                ", eventExtra='" + eventExtra + '\'' +
                '}';
    }
}
