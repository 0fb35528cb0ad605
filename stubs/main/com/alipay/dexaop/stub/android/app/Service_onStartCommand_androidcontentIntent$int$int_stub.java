// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.app;

import android.content.Intent;

public interface Service_onStartCommand_androidcontentIntent$int$int_stub {
    int __onStartCommand_stub(Intent intent, int flags, int startId);
}
