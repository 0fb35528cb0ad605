// Stand-in for the native engine library behind MrtsRpcWrapper's `native` method (see ShadowE2EEManager for
// the pattern): the engine takes the RPC response for the callback pointer; here it is recorded.
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.alipay.mobile.artvc.mrts.MrtsRpcWrapper", isInAndroidSdk = false)
public class ShadowMrtsRpcWrapper {
    @Implementation
    protected static void nativeOnRpcResponse(long rpcCallbackWrapperPtr, int code, String content, String headers) {
        NativeCalls.record("MrtsRpcWrapper.nativeOnRpcResponse", rpcCallbackWrapperPtr, code, content, headers);
    }

    @Resetter
    public static void reset() {
        NativeCalls.clear("MrtsRpcWrapper");
    }
}
