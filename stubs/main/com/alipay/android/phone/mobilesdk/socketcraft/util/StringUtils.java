// Stand-in for the host app's websocket library: its string helper.
package com.alipay.android.phone.mobilesdk.socketcraft.util;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
