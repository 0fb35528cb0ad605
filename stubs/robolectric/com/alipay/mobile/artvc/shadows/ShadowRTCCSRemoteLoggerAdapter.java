// Stand-in for the native engine library behind RTCCSRemoteLoggerAdapter's `native` method (see
// ShadowE2EEManager for the pattern): the engine takes each remote log entry; here it is recorded.
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Map;

@Implements(className = "com.alipay.mobile.artvc.crossplatform.api.RTCCSRemoteLoggerAdapter", isInAndroidSdk = false)
public class ShadowRTCCSRemoteLoggerAdapter {
    @Implementation
    protected void nativeRemoteLog(int level, Map<String, String> params) {
        NativeCalls.record("RTCCSRemoteLoggerAdapter.nativeRemoteLog", level, params);
    }

    @Resetter
    public static void reset() {
        NativeCalls.clear("RTCCSRemoteLoggerAdapter");
    }
}
