// Stand-in for the host's audio-processing plugin API: the plugin as the SDK drives it (hand it a
// buffer, then let it process that buffer in place).
package com.alipay.mobile.artvcs.dynamic.api;

import java.nio.ByteBuffer;

public interface MindAudioProcPluginProtocol {
    boolean isEncounterError();

    boolean setByteBuffer(ByteBuffer buffer);

    void processAudioData();
}
