// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.app;

import android.os.Bundle;

public interface Fragment_onCreate_androidosBundle_stub {
    void __onCreate_stub(Bundle bundle);
}
