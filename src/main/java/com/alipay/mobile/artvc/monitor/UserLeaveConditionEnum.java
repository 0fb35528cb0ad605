package com.alipay.mobile.artvc.monitor;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The user left the app (it went to the background) or returned to it.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum UserLeaveConditionEnum {
    USER_LEAVE(UserLeaveHintMonitor.USER_LEAVE),
    USER_RETURN(UserLeaveHintMonitor.USER_RETURN);

    /** The UserLeaveHintMonitor value of the state. */
    public final int value;

    UserLeaveConditionEnum(int value) {
        this.value = value;
    }

    /**
     * Maps UserLeaveHintMonitor.USER_LEAVE / USER_RETURN to the constant; any other value gives
     * null.
     */
    public static UserLeaveConditionEnum valueOfInt(int type) {
        for (UserLeaveConditionEnum condition : values()) {
            if (condition.value == type) {
                return condition;
            }
        }
        return null;
    }
}
