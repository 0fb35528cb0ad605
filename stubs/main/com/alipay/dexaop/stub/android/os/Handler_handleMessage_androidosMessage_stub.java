// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.os;

import android.os.Message;

public interface Handler_handleMessage_androidosMessage_stub {
    void __handleMessage_stub(Message msg);
}
