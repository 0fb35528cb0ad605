/*
 * Looks up the current user id, first from the AuthService found in the launcher's
 * micro-application context, then from the logging context's user id if the first lookup left uid
 * empty. Each source is tried only when ToolSet reports its class present. A Throwable from either
 * lookup is logged and swallowed, so the method returns an empty string instead of throwing when
 * neither source gives an id.
 */
package com.alipay.mobile.artvc.alipayUserInfo;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",  ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayUserInfo {
    private static final String LOGTAG = "AlipayUserInfo";

    public static String getUserId() {
        // Starting from an empty string means the fallback check and the final return still have a
        // value when no lookup succeeds.
        String uid = "";
        AuthService service = null;
        if (ToolSet.isLauncherApplicationAgentExists()) {
            try {
                // The service is found by the interface's fully qualified class name; a null
                // service or null user info leaves uid empty.
                service = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                        .findServiceByInterface(AuthService.class.getName());
                Log.I(LOGTAG, "service=" + service + " userInfo=" + (service != null ? service.getUserInfo() : null));
                if (service != null && service.getUserInfo() != null) {
                    Log.I(LOGTAG, "getUserId()");
                    uid = service.getUserInfo().getUserId();
                }
            } catch (Throwable throwable) {
                Log.E(LOGTAG, "getUserId failed, " + throwable.getMessage());
                Log.E(LOGTAG, ToolSet.getStackTraceString(throwable));
            }
        }
        // Fall back to the user id of the log context; an empty value there keeps the current one
        if (ToolSet.isStrEmpty(uid) && ToolSet.isLoggerFactoryClassExists()) {
            try {
                String logUid = LoggerFactory.getLogContext().getUserId();
                if (!ToolSet.isStrEmpty(logUid)) {
                    uid = logUid;
                    Log.I(LOGTAG, "use LoggerFactory.getLogContext().getUserId() :" + logUid);
                }
            } catch (Throwable throwable) {
                Log.E(LOGTAG, "LoggerFactory getUserId failed, " + throwable.getMessage());
                Log.E(LOGTAG, ToolSet.getStackTraceString(throwable));
            }
        }
        Log.D(LOGTAG, "getUid=" + uid);
        return uid;
    }

}
