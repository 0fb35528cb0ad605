// Stand-in for the native engine library behind ModelManager's `native` method (see ShadowE2EEManager for
// the pattern): the engine takes the directory of its neural network models; here it is recorded.
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.alipay.mobile.artvc.neuralnetwork.ModelManager", isInAndroidSdk = false)
public class ShadowModelManager {
    @Implementation
    protected void nativeSetPath(String path) {
        NativeCalls.record("ModelManager.nativeSetPath", path);
    }

    @Resetter
    public static void reset() {
        NativeCalls.clear("ModelManager");
    }
}
