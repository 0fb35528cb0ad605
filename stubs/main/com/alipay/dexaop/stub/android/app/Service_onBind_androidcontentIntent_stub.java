// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.app;

import android.content.Intent;
import android.os.IBinder;

public interface Service_onBind_androidcontentIntent_stub {
    IBinder __onBind_stub(Intent intent);
}
