// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// PeerConnectionFactory: creates connections, sources and tracks. It runs the signaling thread on which
// connections report to their observers and the worker thread that paces received media (by wall-clock
// time), and keeps the
// video codecs that offers list (the room's negotiated list, else the encoder factory's, the codec last
// switched to first).
package org.elsavia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.AudioDeviceModule;
import org.elsavia.audio.JavaAudioDeviceModule;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionFactory {
    private static final String TAG = "PeerConnectionFactory";
    private static volatile boolean libraryLoaded;
    private static volatile String fieldTrials = "";

    public static class InitializationOptions {
        final Context applicationContext;
        final String fieldTrials;

        private InitializationOptions(Context applicationContext, String fieldTrials) {
            this.applicationContext = applicationContext;
            this.fieldTrials = fieldTrials;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;
            private String fieldTrials = "";

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }


            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext, fieldTrials);
            }
        }
    }


    /** Receives the engine's audio; every method does nothing unless overridden. */
    public static class AudioDataObserver {
        public void OnCapturedData(ByteBuffer data, int size, int bitsPerSample, int sampleRate, boolean bigEndian,
                                   int channelNumber) {
        }

        public void OnRenderedData(ByteBuffer data, int size, int bitsPerSample, int sampleRate, boolean bigEndian,
                                   int channelNumber) {
        }

        public void OnMixedData(ByteBuffer data) {
        }

        public void OnCaptureData(ByteBuffer data, int size, int bitsPerSample, int sampleRate, int channelNumber,
                                  long capInterval) {
        }
    }

    public static class Builder {
        private AudioDeviceModule audioDeviceModule;
        private VideoEncoderFactory videoEncoderFactory;
        private VideoDecoderFactory videoDecoderFactory;

        private Builder() {
        }


        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            this.videoEncoderFactory = videoEncoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!libraryLoaded) {
                throw new IllegalStateException(
                        "PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(audioDeviceModule, videoEncoderFactory, videoDecoderFactory);
        }
    }

    final AudioDeviceModule audioDeviceModule;
    final VideoEncoderFactory videoEncoderFactory;
    final VideoDecoderFactory videoDecoderFactory;
    final Handler signalingHandler;
    /** Paces received media by wall-clock time. */
    final ScheduledExecutorService mediaTimer;
    private final HandlerThread signalingThread;
    private final List<PeerConnection> connections = new CopyOnWriteArrayList<>();
    private final List<VideoCodecInfo> negotiatedVideoCodecs = new ArrayList<>();
    private volatile String switchedVideoCodec;
    private volatile AudioDataObserver audioDataObserver;
    private boolean disposed;
    private int audioSenders;
    private int audioReceivers;

    /**
     * Unlike the engine binding, whose initialize loads its native library, this stub only stores
     * the field trials and sets the flag that nativeLibraryHasLoaded and the builder check.
     */
    public static void initialize(InitializationOptions options) {
        fieldTrials = options.fieldTrials == null ? "" : options.fieldTrials;
        libraryLoaded = true;
    }

    public static void initializeFieldTrials(String fieldTrialsInitString) {
        fieldTrials = fieldTrialsInitString == null ? "" : fieldTrialsInitString;
    }

    public static boolean nativeLibraryHasLoaded() {
        return libraryLoaded;
    }

    public static Builder builder() {
        return new Builder();
    }

    private PeerConnectionFactory(AudioDeviceModule audioDeviceModule, VideoEncoderFactory videoEncoderFactory,
                                  VideoDecoderFactory videoDecoderFactory) {
        this.audioDeviceModule = audioDeviceModule;
        this.videoEncoderFactory = videoEncoderFactory;
        this.videoDecoderFactory = videoDecoderFactory;
        signalingThread = new HandlerThread("signaling_thread");
        signalingThread.start();
        signalingHandler = new Handler(signalingThread.getLooper());
        mediaTimer = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "worker_thread");
            thread.setDaemon(true);
            return thread;
        });
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        }
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
                                               PeerConnection.Observer observer) {
        checkNotDisposed();
        if (observer == null) {
            return null;
        }
        PeerConnection connection = new PeerConnection(this, rtcConfig, observer);
        connections.add(connection);
        return connection;
    }



    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkNotDisposed();
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkNotDisposed();
        return new AudioTrack(id, source);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        checkNotDisposed();
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        checkNotDisposed();
        return new VideoTrack(id, source);
    }

    /** Receives the mixed audio of the calls made with this factory. */
    public void setAudioDataObserver(AudioDataObserver observer) {
        this.audioDataObserver = observer;
    }

    /** Counts the connections sending audio; the audio device records while there is one. */
    synchronized void onAudioSend(boolean started) {
        audioSenders += started ? 1 : -1;
        if (audioDeviceModule instanceof JavaAudioDeviceModule) {
            ((JavaAudioDeviceModule) audioDeviceModule).updateRecording(audioSenders > 0);
        }
    }

    /** Counts the connections receiving audio; the audio device plays out while there is one. */
    synchronized void onAudioReceive(boolean started) {
        audioReceivers += started ? 1 : -1;
        if (audioDeviceModule instanceof JavaAudioDeviceModule) {
            ((JavaAudioDeviceModule) audioDeviceModule).updatePlayout(audioReceivers > 0);
        }
    }

    /** Received audio: to the mixed-audio observer and to the audio device's playout. */
    void onMixedAudio(byte[] pcm) {
        if (audioDeviceModule instanceof JavaAudioDeviceModule) {
            ((JavaAudioDeviceModule) audioDeviceModule).audioOutput.queuePlayout(pcm);
        }
        AudioDataObserver observer = audioDataObserver;
        if (observer != null) {
            observer.OnMixedData(ByteBuffer.wrap(pcm));
        }
    }

    /** The room's codec list: later offers list these video codecs, in this order. */
    public void updateNegotiatedVideoCodecs(ArrayList<VideoCodecInfo> codecs) {
        synchronized (negotiatedVideoCodecs) {
            negotiatedVideoCodecs.clear();
            if (codecs != null) {
                negotiatedVideoCodecs.addAll(codecs);
            }
        }
    }

    /** Makes the named codec the one video is encoded with; connections sending video report the change. */
    public void switchToVideoCodecWithName(String name) {
        if (name == null || name.equalsIgnoreCase(switchedVideoCodec)) {
            return;
        }
        boolean supported = false;
        for (VideoCodecInfo codec : videoCodecs()) {
            supported |= codec.name.equalsIgnoreCase(name);
        }
        if (!supported) {
            Logging.w(TAG, "switchToVideoCodecWithName: " + name + " is not supported");
            return;
        }
        switchedVideoCodec = name;
        for (PeerConnection connection : connections) {
            connection.onVideoCodecSwitched();
        }
    }

    /** The video codecs an offer lists, the switched-to codec first. */
    List<VideoCodecInfo> videoCodecs() {
        List<VideoCodecInfo> codecs = new ArrayList<>();
        synchronized (negotiatedVideoCodecs) {
            codecs.addAll(negotiatedVideoCodecs);
        }
        if (codecs.isEmpty()) {
            VideoCodecInfo[] supported = videoEncoderFactory != null ? videoEncoderFactory.getSupportedCodecs()
                    : videoDecoderFactory != null ? videoDecoderFactory.getSupportedCodecs() : new VideoCodecInfo[0];
            for (VideoCodecInfo codec : supported) {
                codecs.add(codec);
            }
        }
        String first = switchedVideoCodec;
        if (first != null) {
            List<VideoCodecInfo> ordered = new ArrayList<>();
            for (VideoCodecInfo codec : codecs) {
                if (codec.name.equalsIgnoreCase(first)) {
                    ordered.add(codec);
                }
            }
            for (VideoCodecInfo codec : codecs) {
                if (!codec.name.equalsIgnoreCase(first)) {
                    ordered.add(codec);
                }
            }
            codecs = ordered;
        }
        return codecs;
    }

    void onConnectionDisposed(PeerConnection connection) {
        connections.remove(connection);
    }

    public void dispose() {
        checkNotDisposed();
        disposed = true;
        signalingThread.quitSafely();
        mediaTimer.shutdownNow();
    }
}
