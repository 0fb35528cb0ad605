// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.app;

import android.content.Intent;

public interface Fragment_onActivityResult_int$int$androidcontentIntent_stub {
    void __onActivityResult_stub(int requestCode, int resultCode, Intent data);
}
