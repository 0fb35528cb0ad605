/*
 * initPlayout sizes a direct buffer to one 10 ms block of 16-bit PCM and opens the AudioTrack.
 * startPlayout then plays the track and launches the writer thread, and stopPlayout ends the
 * thread and releases the track, so the calls must come in that order. A second initPlayout before
 * stopPlayout fails. Received audio enters through queuePlayout into a five-slot queue, and the
 * writer thread drains it one buffer per blocking write, filling gaps with silence. The caller's
 * thread sets the speaker-mute flag, and the writer thread copies it into each buffer given to the
 * copy listener; failures at each stage are logged and sent to the optional error callback.
 */
package org.elsavia.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;

import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.Logging;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Plays the call's audio with Android's AudioTrack in 10 ms buffers on its own thread. When an
 * AlipayRtcEngineAudioTrackListener asking for a copy is registered in ListenerManager, each played
 * buffer is also handed to it, on its HandlerWrapper when it has one.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebRtcAudioTrack {
    private static final String TAG = "WebRtcAudioTrackExternal";
    private static final int BITS_PER_SAMPLE = 16;
    /**
     * Ten milliseconds per write gives BUFFERS_PER_SECOND = 1000 / 10 = 100. initPlayout divides
     * the sample rate by it, e.g. 48000 / 100 = 480 frames per buffer.
     */
    private static final int CALLBACK_BUFFER_SIZE_MS = 10;
    private static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;
    /**
     * Upper bound on how long stopPlayout waits for the writer thread to finish its current
     * blocking write and exit.
     */
    private static final long AUDIO_TRACK_THREAD_JOIN_TIMEOUT_MS = 2000;

    /**
     * May be null; every use checks for null first, so notifications are then only logged or
     * dropped.
     */
    private final JavaAudioDeviceModule.AudioTrackErrorCallback errorCallback;
    /**
     * Direct buffer holding exactly one 10 ms block; created in initPlayout and reused by the
     * writer thread for every write.
     */
    private ByteBuffer byteBuffer;
    private int sampleRate;
    private int channels;
    /**
     * Non-null between a successful initPlayout and releaseAudioResources; initPlayout and
     * startPlayout treat it as the initialized state.
     */
    private AudioTrack audioTrack;
    /**
     * Non-null while playout runs; startPlayout refuses a second start while it is set.
     */
    private AudioTrackThread audioThread;
    /**
     * Volatile because the writer thread reads it for each buffer while setSpeakerMute writes it
     * from the caller's thread.
     */
    private volatile boolean speakerMute;
    /**
     * Holds at most five 10 ms buffers, i.e. 50 ms of audio waiting to be played.
     */
    private final BlockingQueue<byte[]> playoutBuffers = new ArrayBlockingQueue<>(5);

    /** Writes the engine's playout buffers to the AudioTrack until stopped. */
    class AudioTrackThread extends Thread {
        /**
         * Cleared by stopThread or after a failed write and checked once per iteration, so the
         * loop ends only after the current blocking write returns.
         */
        private volatile boolean keepAlive = true;

        AudioTrackThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Raises the writer thread to urgent-audio priority so it is scheduled ahead of
            // ordinary threads between blocking writes.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            Logging.d(TAG, "AudioTrackThread" + getName());
            // Each write always moves the whole buffer: channels × 2 bytes × sampleRate / 100,
            // e.g. 2 × 2 × 480 = 1920 bytes for 48 kHz stereo.
            int sizeInBytes = byteBuffer.capacity();
            boolean first = true;
            while (keepAlive) {
                // The next received buffer, or silence when none waits.
                byte[] data = new byte[sizeInBytes];
                // poll does not wait, so an empty queue never stalls playout. The zeroed array is
                // new each iteration, so a buffer already handed to a listener is not overwritten
                // by the next one.
                byte[] received = playoutBuffers.poll();
                if (received != null) {
                    // A shorter received buffer is padded with trailing silence and a longer one
                    // is cut to sizeInBytes; e.g. 1000 bytes copied into 1920 leaves 920 zero
                    // bytes.
                    System.arraycopy(received, 0, data, 0, Math.min(received.length, sizeInBytes));
                }
                // clear, put, then rewind leaves position 0 and limit at capacity, so write reads
                // the full block from the start.
                byteBuffer.clear();
                byteBuffer.put(data);
                byteBuffer.rewind();
                int bytesWritten = audioTrack.write(byteBuffer, sizeInBytes, AudioTrack.WRITE_BLOCKING);
                // A short but non-negative count is only logged, and the loop moves on to the next
                // buffer. A negative count is an error code, so the loop also stops and reports
                // it. Either way, continue skips the frame callbacks and the listener copy for
                // this buffer.
                if (bytesWritten != sizeInBytes) {
                    Logging.e(TAG, "AudioTrack.write played invalid number of bytes: " + bytesWritten);
                    if (bytesWritten < 0) {
                        keepAlive = false;
                        reportWebRtcAudioTrackError("AudioTrack.write failed: " + bytesWritten);
                    }
                    continue;
                }
                if (errorCallback != null) {
                    // first stays true until one full write succeeds, so the first-frame callback
                    // fires once per thread, just before the per-frame one.
                    if (first) {
                        errorCallback.onWebRtcAudioFirstFrameArrived();
                    }
                    errorCallback.onWebRtcAudioFrameArrived();
                }
                first = false;
                deliverToListener(data);
            }
        }

        /**
         * Looks the listener up again for every buffer, so registering or removing it takes effect
         * on the next block. Does nothing unless the object registered under the interface's class
         * name implements it and asks for a copy.
         */
        private void deliverToListener(byte[] data) {
            Object registered = ListenerManager.getListenerByName(AlipayRtcEngineAudioTrackListener.class.getName());
            if (!(registered instanceof AlipayRtcEngineAudioTrackListener)) {
                return;
            }
            AlipayRtcEngineAudioTrackListener listener = (AlipayRtcEngineAudioTrackListener) registered;
            if (!listener.getEnableAudioCopy()) {
                return;
            }
            AlipayRtcAudioInfo info = new AlipayRtcAudioInfo();
            info.sampleRate = sampleRate;
            info.channels = channels;
            // 16 bits makes 2 bytes per sample; together with buffersPerSecond = 100, a listener
            // can work out the 10 ms block size.
            info.bytesPerSample = BITS_PER_SAMPLE / 8;
            info.buffersPerSecond = BUFFERS_PER_SECOND;
            info.data = data;
            // The mute flag travels beside the data, while the data is the full block that was
            // written, since muting only sets the track's volume.
            info.isMuted = speakerMute;
            // The task carries the listener and the info. With a HandlerWrapper it runs there
            // later; otherwise it runs inline and holds up the writer thread until it returns.
            Runnable task = new WebRtcAudioTrack$AudioTrackThread$2(this, listener, info);
            HandlerWrapper handlerWrapper = listener.getHandlerWrapper();
            if (handlerWrapper != null) {
                handlerWrapper.post(task);
            } else {
                task.run();
            }
        }

        /**
         * Only clears the flag; the caller must join the thread to wait for it to exit, as
         * stopPlayout does.
         */
        void stopThread() {
            Logging.d(TAG, "stopThread");
            keepAlive = false;
        }
    }

    WebRtcAudioTrack(JavaAudioDeviceModule.AudioTrackErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** Queues received audio for the playout; beyond 50 ms waiting, the oldest buffer is dropped. */
    public void queuePlayout(byte[] pcm) {
        // When offer fails on a full queue, poll removes the head, which is the oldest buffer, and
        // offer is tried again. The loop repeats if another thread fills the slot in between. The
        // array reference itself is queued, not a copy.
        while (!playoutBuffers.offer(pcm)) {
            playoutBuffers.poll();
        }
    }

    /** Opens a voice-communication AudioTrack for 16-bit PCM; false on failure (reported to the callback). */
    public boolean initPlayout(int sampleRate, int channels) {
        Logging.d(TAG, "initPlayout(sampleRate=" + sampleRate + ", channels=" + channels + ")");
        // A track left from an earlier initPlayout must be released by stopPlayout first.
        if (audioTrack != null) {
            reportWebRtcAudioTrackInitError("InitPlayout called twice without StopPlayout.");
            return false;
        }
        this.sampleRate = sampleRate;
        this.channels = channels;
        int bytesPerFrame = channels * (BITS_PER_SAMPLE / 8);
        // Integer division drops any fraction of a frame, e.g. 44100 Hz mono gives 2 × (44100 /
        // 100) = 2 × 441 = 882 bytes.
        byteBuffer = ByteBuffer.allocateDirect(bytesPerFrame * (sampleRate / BUFFERS_PER_SECOND));
        // Any channel count other than 1 is opened as stereo.
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minBufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // Init fails if the platform minimum is smaller than one 10 ms block, which also catches
        // getMinBufferSize's negative error codes. Otherwise that minimum becomes the track's
        // buffer size below.
        if (minBufferSizeInBytes < byteBuffer.capacity()) {
            reportWebRtcAudioTrackInitError("AudioTrack.getMinBufferSize returns an invalid value: " + minBufferSizeInBytes);
            return false;
        }
        try {
            audioTrack = new AudioTrack(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build(),
                    new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(channelConfig)
                            .build(),
                    minBufferSizeInBytes, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        } catch (IllegalArgumentException e) {
            reportWebRtcAudioTrackInitError(e.getMessage());
            releaseAudioResources();
            return false;
        }
        // A constructed track can still be uninitialized. It is released so that audioTrack
        // returns to null and initPlayout can be retried.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            reportWebRtcAudioTrackInitError("Initialization of audio track failed.");
            releaseAudioResources();
            return false;
        }
        return true;
    }

    /**
     * Needs a track from initPlayout and no running thread. If play throws, or the track does not
     * reach PLAYSTATE_PLAYING, the track is released, so initPlayout must run again before another
     * start.
     */
    public boolean startPlayout() {
        Logging.d(TAG, "startPlayout");
        if (audioTrack == null || audioThread != null) {
            reportWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode.AUDIO_TRACK_START_STATE_MISMATCH,
                    "AudioTrack is not initialized or already playing.");
            return false;
        }
        try {
            audioTrack.play();
        } catch (IllegalStateException e) {
            reportWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode.AUDIO_TRACK_START_EXCEPTION,
                    "AudioTrack.play failed: " + e.getMessage());
            releaseAudioResources();
            return false;
        }
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            reportWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode.AUDIO_TRACK_START_STATE_MISMATCH,
                    "AudioTrack.play failed - incorrect state :" + audioTrack.getPlayState());
            releaseAudioResources();
            return false;
        }
        // Drops buffers queued before the start so that playback begins with current audio rather
        // than stale blocks.
        playoutBuffers.clear();
        audioThread = new AudioTrackThread("AudioTrackJavaThread");
        audioThread.start();
        return true;
    }

    /** Stops the playout thread and frees the AudioTrack; safe to call when not playing. */
    public boolean stopPlayout() {
        Logging.d(TAG, "stopPlayout");
        // The thread stop, the track's stop and onClose happen only when a thread was running. The
        // release below runs in every case, so stopPlayout also undoes an initPlayout that was
        // never started.
        if (audioThread != null) {
            audioThread.stopThread();
            try {
                audioThread.join(AUDIO_TRACK_THREAD_JOIN_TIMEOUT_MS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the track is still stopped and released below.
                Thread.currentThread().interrupt();
            }
            audioThread = null;
            if (audioTrack != null) {
                try {
                    audioTrack.stop();
                } catch (IllegalStateException e) {
                    Logging.e(TAG, "AudioTrack.stop failed: " + e.getMessage());
                }
            }
            if (errorCallback != null) {
                errorCallback.onClose();
            }
        }
        releaseAudioResources();
        return true;
    }

    public void setSpeakerMute(boolean mute) {
        Logging.w(TAG, "setSpeakerMute(" + mute + ")");
        speakerMute = mute;
        if (audioTrack != null) {
            // Muting sets the track volume to 0 rather than pausing, so the writer thread keeps
            // writing. With no track, only the flag changes.
            audioTrack.setVolume(mute ? 0f : 1f);
        }
    }

    /**
     * Nulling the field returns the object to the uninitialized state that initPlayout and
     * startPlayout check.
     */
    private void releaseAudioResources() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Each report method logs first, then forwards to the matching callback method when a callback
     * was given.
     */
    private void reportWebRtcAudioTrackInitError(String errorMessage) {
        Logging.e(TAG, "Init playout error: " + errorMessage);
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioTrackInitError(errorMessage);
        }
    }

    private void reportWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode,
                                                  String errorMessage) {
        Logging.e(TAG, "Start playout error: " + errorCode + ". " + errorMessage);
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioTrackStartError(errorCode, errorMessage);
        }
    }

    /**
     * Called from the writer thread, so the callback runs on that thread.
     */
    private void reportWebRtcAudioTrackError(String errorMessage) {
        Logging.e(TAG, "Run-time playback error: " + errorMessage);
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioTrackError(errorMessage);
        }
    }
}
