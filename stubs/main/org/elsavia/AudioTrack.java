// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// AudioTrack: a local track of an AudioSource, or a remote track whose received audio goes to its
// RemoteAudioSink at the set volume.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AudioTrack extends MediaStreamTrack {
    final AudioSource source;
    private volatile double volume = 1.0;
    private volatile RemoteAudioSink remoteAudioSink;
    volatile long bytes;

    AudioTrack(String id, AudioSource source) {
        super(id, AUDIO_TRACK_KIND);
        this.source = source;
    }

    /** Gain of the played audio, 0 to 10. */
    public void setVolume(double volume) {
        if (volume < 0 || volume > 10) {
            throw new IllegalArgumentException("Volume must be in [0, 10]: " + volume);
        }
        this.volume = volume;
    }

    public void setRemoteAudioSink(RemoteAudioSink sink) {
        this.remoteAudioSink = sink;
    }

    /** 16-bit PCM received for this track: scaled by the volume and handed to the sink while enabled. */
    void deliver(byte[] pcm) {
        if (isDisposed() || !enabled()) {
            return;
        }
        bytes += pcm.length;
        RemoteAudioSink sink = remoteAudioSink;
        if (sink == null) {
            return;
        }
        ByteBuffer out = ByteBuffer.allocateDirect(pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer in = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        while (in.remaining() >= 2) {
            int sample = (int) Math.round(in.getShort() * volume);
            out.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample)));
        }
        sink.onData(out);
    }
}
