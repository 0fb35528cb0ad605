// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.content;

import android.content.Context;
import android.content.Intent;

// The hook name holds a dot, so the interface is nested in this holder type.
public interface BroadcastReceiver_onReceive_androidcontentContext {
    interface androidcontentIntent_stub {
        void __onReceive_stub(Context context, Intent intent);
    }
}
