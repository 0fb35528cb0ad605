// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.app;

public interface Service_onDestroy__stub {
    void __onDestroy_stub();
}
