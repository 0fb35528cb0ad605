// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// RemoteAudioSink: receives the decoded audio of a remote track.
package org.elsavia;

import java.nio.ByteBuffer;

public abstract class RemoteAudioSink {
    @CalledByNative
    public abstract void onData(ByteBuffer data);
}
