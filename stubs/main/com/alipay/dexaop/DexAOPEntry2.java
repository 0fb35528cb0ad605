// Stand-in for the host app's DexAOP framework: the second table of call proxies; each does the plain call it names.
package com.alipay.dexaop;

import android.telephony.TelephonyManager;

public class DexAOPEntry2 {
    public static int android_telephony_TelephonyManager_getCallState_proxy(TelephonyManager tm) {
        return tm.getCallState();
    }
}
