// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.java.util.concurrent;

public interface Callable_call__stub {
    Object __call_stub();
}
