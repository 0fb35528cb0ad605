// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.view;

public interface OrientationEventListener_onOrientationChanged_int_stub {
    void __onOrientationChanged_stub(int orientation);
}
