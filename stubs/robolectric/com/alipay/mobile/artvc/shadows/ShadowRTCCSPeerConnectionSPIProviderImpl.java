// Stand-in for the native engine library behind RTCCSPeerConnectionSPIProviderImpl's `native` method (see
// ShadowE2EEManager for the pattern): the engine takes the completion of each request; here it is recorded.
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.alipay.mobile.artvc.crossplatform.spi.RTCCSPeerConnectionSPIProviderImpl", isInAndroidSdk = false)
public class ShadowRTCCSPeerConnectionSPIProviderImpl {
    @Implementation
    protected void nativeOnComplete(long l, int code, String msg) {
        NativeCalls.record("RTCCSPeerConnectionSPIProviderImpl.nativeOnComplete", l, code, msg);
    }

    @Resetter
    public static void reset() {
        NativeCalls.clear("RTCCSPeerConnectionSPIProviderImpl");
    }
}
