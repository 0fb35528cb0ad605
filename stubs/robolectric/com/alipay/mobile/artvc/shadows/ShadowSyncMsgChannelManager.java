// Stand-in for the native engine library behind SyncMsgChannelManager's `native` method (see
// ShadowE2EEManager for the pattern): the engine takes each sync message; here it is recorded.
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.alipay.mobile.artvc.msgchannel.SyncMsgChannelManager", isInAndroidSdk = false)
public class ShadowSyncMsgChannelManager {
    @Implementation
    protected void nativeOnSyncMsg(String msgType, String msgContext) {
        NativeCalls.record("SyncMsgChannelManager.nativeOnSyncMsg", msgType, msgContext);
    }

    @Resetter
    public static void reset() {
        NativeCalls.clear("SyncMsgChannelManager");
    }
}
