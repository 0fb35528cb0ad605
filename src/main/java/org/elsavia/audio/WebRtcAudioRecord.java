/*
 * initRecording opens either an AudioRecord or, when customAudioOptions holds a listener, only the
 * 10 ms byteBuffer; startRecording then starts an AudioRecordThread that fills and delivers that
 * buffer until stopRecording clears keepAlive, joins the thread and frees the recorder. The static
 * microphoneMute and customAudioOptions are shared by every instance: mute is read for each
 * buffer, the custom source only at initRecording. On API 24 and above a recording callback is
 * registered while a recorder is open, and a task on the executor is scheduled 100 ms after a
 * start and after each configuration change while recording.
 */
package org.elsavia.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.engine.CustomAudioResult;
import com.alipay.mobile.artvc.engine.RtcCustomAudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.MrtcAudioSampleRate;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.Logging;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records the microphone with Android's AudioRecord in 10 ms buffers on its own thread, and hands
 * each buffer to the samples callback and to the AudioListener registered in ListenerManager (with the
 * level of the buffers ten times a second when the listener asks for the sound volume). While
 * a recorder is initialised it counts recording conflicts: configuration changes that show another
 * client recording. While a custom audio source is set, the recording pulls its 10 ms buffers from
 * the source's listener instead of the microphone, and hands them on the same way.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebRtcAudioRecord {
    private static final String TAG = "WebRtcAudioRecordExternal";

    private static final int CALLBACK_BUFFER_SIZE_MS = 10;
    /**
     * BUFFERS_PER_SECOND is 1000 / 10 = 100, so a 48000 Hz recording reads 480 frames per buffer.
     */
    private static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;
    /**
     * The recorder's own buffer is twice the platform minimum, or one 10 ms buffer if that is
     * larger.
     */
    private static final int BUFFER_SIZE_FACTOR = 2;
    /**
     * With 100 buffers a second, one level report goes out every 100 / 10 = 10 buffers.
     */
    private static final int SOUND_VOLUME_TIMES_PER_SECOND = 10;
    /**
     * stopRecording waits at most this long for the thread to end.
     */
    private static final long AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS = 2000;
    private static final int CHECK_REC_STATUS_DELAY_MS = 100;
    private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Static counter reached through access$1900; newDefaultScheduler uses its own per-call
     * counter instead.
     */
    private static final AtomicInteger nextSchedulerId = new AtomicInteger(0);
    /**
     * Volatile because the recording thread reads it for each buffer while any thread may set it.
     */
    private static volatile boolean microphoneMute;
    /**
     * Read once per initRecording, so a change during a recording applies from the next init.
     */
    private static volatile CustomAudioOptions customAudioOptions;

    private final AudioManager audioManager;
    private final int audioSource;
    private final int audioFormat;
    private final JavaAudioDeviceModule.SamplesReadyCallback audioSamplesReadyCallback;
    private final ScheduledExecutorService executor;
    private final AudioManager.AudioRecordingCallback audioRecordingCallback;
    /**
     * Reset to 0 by each initRecording that opens a recorder and raised by
     * onRecordingConfigChanged; startRecording reads it to pick its error code.
     */
    private final AtomicInteger numOfConflict = new AtomicInteger(0);

    /**
     * Not final: initRecording and startRecording replace it whenever they are handed a non-null
     * callback.
     */
    private JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;
    /**
     * One 10 ms buffer, allocated direct by initRecording: 960 bytes at 48000 Hz mono.
     */
    private ByteBuffer byteBuffer;
    private int sampleRate;
    private int channels;
    /**
     * Volatile so the recording thread and onRecordingConfigChanged see a recorder set or cleared
     * on another thread.
     */
    public volatile AudioRecord audioRecord;
    /**
     * Non-null from a successful startRecording until stopRecording, also after the thread has
     * ended by itself, which is what getIsRecording reports.
     */
    private AudioRecordThread audioThread;
    private ScheduledFuture<String> future;
    /**
     * Pairs registration in initRecording with unregistration in stopRecording.
     */
    private boolean callbackRegistered;
    /**
     * Chosen by initRecording; when non-null no AudioRecord is created and the thread pulls from
     * it instead.
     */
    private RtcCustomAudioListener customAudioListener;

    /**
     * Reads the recorder until stopped. Each buffer goes to the samples callback and, when it asks
     * for captured audio, to the AudioListener that ListenerManager hands over through
     * WebRtcAudioRecord$AudioRecordThread$1.
     */
    class AudioRecordThread extends Thread {
        /**
         * Cleared by stopThread or by a read that returns ERROR_INVALID_OPERATION; checked once
         * per buffer, so a stop takes effect after the current read returns.
         */
        private volatile boolean keepAlive = true;
        volatile AudioListener audioRecordListener;
        /**
         * soundVolume and soundBuffers are touched only by deliver, which runs only on this
         * thread.
         */
        private int soundVolume;
        private int soundBuffers;

        AudioRecordThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            Logging.d(TAG, "AudioRecordThread" + getName());
            // Registered before any audio flows and unregistered in the finally, so the listener
            // hookup lasts exactly as long as the thread in either mode.
            ListenerManager.registEvent(AudioListener.class.getName(), new WebRtcAudioRecord$AudioRecordThread$1(this));
            AudioStatistics.recordRunning = true;
            try {
                // The custom source replaces the read loop entirely; the finally below still runs
                // after the return.
                if (customAudioListener != null) {
                    pullCustomAudio(customAudioListener);
                    return;
                }
                while (keepAlive) {
                    // Blocks until the read returns; only a read of exactly the buffer capacity is
                    // delivered.
                    int bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
                    if (bytesRead == byteBuffer.capacity()) {
                        AudioStatistics.isBlocked = false;
                        // A fresh array per buffer because byteBuffer is overwritten by the next
                        // read; while muted it stays all zeros, so consumers still get silence
                        // every 10 ms.
                        byte[] data = new byte[bytesRead];
                        if (!microphoneMute) {
                            // A duplicate reset to position 0 copies the whole buffer without
                            // moving byteBuffer's own position.
                            ByteBuffer view = byteBuffer.duplicate();
                            view.clear();
                            view.get(data);
                        }
                        // A stop requested during the blocking read drops this buffer instead of
                        // delivering it after the stop.
                        if (!keepAlive) {
                            break;
                        }
                        // Copied to a local, since initRecording or startRecording on another
                        // thread may replace the field.
                        JavaAudioDeviceModule.AudioRecordErrorCallback callback = errorCallback;
                        if (callback != null) {
                            callback.onWebRtcAudioFrameArrived();
                        }
                        deliver(data);
                    } else {
                        // Short reads and other errors are logged and the loop reads again; only
                        // ERROR_INVALID_OPERATION ends recording and is reported.
                        String errorMessage = "AudioRecord.read failed: " + bytesRead;
                        Logging.e(TAG, errorMessage);
                        if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                            keepAlive = false;
                            reportWebRtcAudioRecordError(errorMessage);
                        }
                    }
                }
            } finally {
                try {
                    // audioRecord is null in custom mode, so there is nothing to stop.
                    if (audioRecord != null) {
                        audioRecord.stop();
                    }
                } catch (IllegalStateException e) {
                    Logging.e(TAG, "AudioRecord.stop failed: " + e.getMessage());
                }
                AudioStatistics.recordRunning = false;
                ListenerManager.unRegistEvent(AudioListener.class.getName());
                audioRecordListener = null;
            }
        }

        /** Hands one buffer to the samples callback and the AudioListener, with its level 10 times a second. */
        private void deliver(byte[] data) {
            if (audioSamplesReadyCallback != null) {
                // The samples callback gets the same array the listener gets below.
                audioSamplesReadyCallback.onWebRtcAudioRecordSamplesReady(data, sampleRate, channels);
            }
            // Read once into a local, since the volatile field may change between the two checks
            // below.
            AudioListener listener = audioRecordListener;
            if (listener != null && listener.getEnableAudioCaptured()) {
                AlipayRtcAudioInfo info = new AlipayRtcAudioInfo();
                info.sampleRate = sampleRate;
                info.channels = channels;
                // Two bytes per sample, matching the 16-bit PCM format of the recorder.
                info.bytesPerSample = 2;
                info.buffersPerSecond = BUFFERS_PER_SECOND;
                info.data = data;
                info.isMuted = microphoneMute;
                listener.onWebRtcAudioCapturered(info);
            }
            if (listener != null && listener.getEnableAudioSoundVolume()) {
                // The level is the loudest sample of the last 100 ms, in percent of full scale.
                ShortBuffer samples = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                while (samples.hasRemaining()) {
                    // Math.abs on the short widens to int, so -32768 gives 100 without overflow
                    // and -16384 gives 50; in stereo both channels count.
                    soundVolume = Math.max(soundVolume, Math.abs(samples.get()) * 100 / 32768);
                }
                if (++soundBuffers == BUFFERS_PER_SECOND / SOUND_VOLUME_TIMES_PER_SECOND) {
                    AlipayRtcAudioSoundInfo info = new AlipayRtcAudioSoundInfo();
                    info.soundVolume = soundVolume;
                    info.timesPerSecond = SOUND_VOLUME_TIMES_PER_SECOND;
                    info.mute = microphoneMute;
                    listener.onSoundVolume(info);
                    soundVolume = 0;
                    // The maximum and the count reset after each report, so each report covers
                    // only its own 10 buffers.
                    soundBuffers = 0;
                }
            }
        }

        /** Pulls one buffer from the custom source every 10 ms (every second while it has no more data). */
        private void pullCustomAudio(RtcCustomAudioListener listener) {
            // The listener gets the very buffer it will be asked to fill, its capacity fixed by
            // initRecording.
            listener.onCustomAudioRecordStarted(byteBuffer);
            // next is a schedule counted from the start, not from each delivery, so time spent in
            // the listener does not add up: a 3 ms delivery leaves a 7 ms sleep, and a late one
            // sleeps not at all until back on schedule.
            long next = SystemClock.elapsedRealtime();
            try {
                while (keepAlive) {
                    // Cleared so the listener writes from position 0.
                    byteBuffer.clear();
                    CustomAudioResult result = listener.onNeedCustomAudioData(byteBuffer);
                    byte[] data = new byte[byteBuffer.capacity()];
                    // Cleared again so the copy reads the whole capacity from 0, wherever the
                    // listener left the position.
                    byteBuffer.clear();
                    byteBuffer.get(data);
                    deliver(data);
                    // A null result counts as more data to come.
                    next += result != null && result.noMoreAudioData ? 1000 : CALLBACK_BUFFER_SIZE_MS;
                    long wait = next - SystemClock.elapsedRealtime();
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt ends pulling like a stop; the finally tells the listener in either
                // case.
                Logging.w(TAG, "custom audio interrupted");
            } finally {
                listener.onCustomAudioRecordStopped();
            }
        }

        void stopThread() {
            Logging.d(TAG, "stopThread");
            // Neither interrupts nor waits; stopRecording joins the thread afterwards.
            keepAlive = false;
        }
    }

    WebRtcAudioRecord(AudioManager audioManager, JavaAudioDeviceModule.SamplesReadyCallback audioSamplesReadyCallback,
                      JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback) {
        this.audioManager = audioManager;
        // Source and format are the same for every instance: voice communication and 16-bit PCM.
        this.audioSource = DEFAULT_AUDIO_SOURCE;
        this.audioFormat = DEFAULT_AUDIO_FORMAT;
        this.audioSamplesReadyCallback = audioSamplesReadyCallback;
        this.errorCallback = errorCallback;
        this.executor = newDefaultScheduler();
        // AudioRecordingCallback exists only from API 24, so below that no conflicts are counted.
        this.audioRecordingCallback = Build.VERSION.SDK_INT >= 24 ? new WebRtcAudioRecord$1(this) : null;
    }

    /**
     * Each call builds a new pool with its own thread counter; a core size of 0 keeps no idle
     * threads.
     */
    static ScheduledExecutorService newDefaultScheduler() {
        AtomicInteger nextThreadId = new AtomicInteger(0);
        return Executors.newScheduledThreadPool(0, new WebRtcAudioRecord$3(nextThreadId));
    }

    public static void setMicrophoneMute(boolean mute) {
        Logging.w(TAG, "setMicrophoneMute(" + mute + ")");
        // Takes effect on the next buffer of every instance; muted buffers are still delivered, as
        // zeros.
        microphoneMute = mute;
    }

    public static boolean isMicrophoneMute() {
        return microphoneMute;
    }

    /** The custom audio source later recordings pull from; null records the microphone. */
    public static void setCustomAudioOptions(CustomAudioOptions options) {
        Logging.d(TAG, "setCustomAudioOptions(" + options + ")");
        customAudioOptions = options;
    }

    public static CustomAudioOptions getCustomAudioOptions() {
        return customAudioOptions;
    }

    public boolean getIsRecording() {
        return audioThread != null;
    }

    /** Conflicts seen since the recorder was last initialised. */
    public int getNumOfConflict() {
        return numOfConflict.get();
    }

    /**
     * Opens the recorder for 16-bit PCM; returns the frames in one 10 ms buffer, or -1 on failure
     * (reported to the callback). fromEngine tells whether the call engine or a one-off check asks.
     */
    public int initRecording(boolean fromEngine, JavaAudioDeviceModule.AudioRecordErrorCallback callback, int sampleRate,
                             int channels) {
        Logging.d(TAG, "initRecording(fromEngine=" + fromEngine + ", sampleRate=" + sampleRate + ", channels="
                + channels + ")");
        // A null callback keeps the one held before.
        if (callback != null) {
            errorCallback = callback;
        }
        // Checked before any state changes, so a repeated call leaves the open recorder untouched.
        if (audioRecord != null) {
            reportWebRtcAudioRecordInitError("InitRecording called twice without StopRecording.");
            return -1;
        }
        CustomAudioOptions custom = customAudioOptions;
        customAudioListener = custom != null ? custom.customAudioListener : null;
        // Only the 48000 option overrides the requested rate; other custom options keep it.
        if (customAudioListener != null && custom.sampleRate == MrtcAudioSampleRate.SAMPLE_RATE_48000) {
            sampleRate = 48000;
        }
        this.sampleRate = sampleRate;
        this.channels = channels;
        // Example: 48000 Hz stereo gives 4 bytes per frame, 480 frames and a 1920-byte buffer.
        int bytesPerFrame = channels * 2;
        int framesPerBuffer = sampleRate / BUFFERS_PER_SECOND;
        byteBuffer = ByteBuffer.allocateDirect(bytesPerFrame * framesPerBuffer);
        // Custom mode stops here: no recorder, no recording callback, and numOfConflict keeps its
        // old value.
        if (customAudioListener != null) {
            return framesPerBuffer;
        }
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // Nothing has been created yet on these errors, so nothing needs releasing.
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            reportWebRtcAudioRecordInitError("AudioRecord.getMinBufferSize failed: " + minBufferSize);
            return -1;
        }
        // Example: a minimum of 3840 bytes gives 7680, well above a 960-byte 10 ms buffer.
        int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
        try {
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
        } catch (IllegalArgumentException | UnsupportedOperationException | SecurityException e) {
            reportWebRtcAudioRecordInitError("AudioRecord ctor error: " + e.getMessage());
            // Releasing clears audioRecord, so a later initRecording is not refused as a second
            // call.
            releaseAudioResources();
            return -1;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            reportWebRtcAudioRecordInitError("Creation or initialization of audio recorder failed.");
            releaseAudioResources();
            return -1;
        }
        // Conflicts count from the moment this recorder exists.
        numOfConflict.set(0);
        // Registered once while a recorder is open; stopRecording unregisters it.
        if (audioRecordingCallback != null && !callbackRegistered) {
            audioManager.registerAudioRecordingCallback(audioRecordingCallback, null);
            callbackRegistered = true;
        }
        Logging.d(TAG, "AudioRecord: session ID: " + audioRecord.getAudioSessionId() + ", channels: "
                + audioRecord.getChannelCount() + ", sample rate: " + audioRecord.getSampleRate()
                + ", buffer: " + bufferSizeInBytes);
        return framesPerBuffer;
    }

    /** Starts recording on the recorder initialised before; false on failure (reported to the callback). */
    public boolean startRecording(boolean fromEngine, JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        Logging.d(TAG, "startRecording(fromEngine=" + fromEngine + ")");
        if (callback != null) {
            errorCallback = callback;
        }
        // Either a recorder from initRecording or a custom listener is needed.
        if (audioRecord == null && customAudioListener == null) {
            reportWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_STATE_MISMATCH,
                    "AudioRecord is not initialized.");
            return false;
        }
        if (audioThread != null) {
            reportWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_STATE_MISMATCH,
                    "AudioRecord is already recording.");
            return false;
        }
        // Custom mode starts the thread at once and schedules no configuration task.
        if (customAudioListener != null) {
            audioThread = new AudioRecordThread("AudioRecordJavaThread");
            audioThread.start();
            return true;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            reportWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_EXCEPTION,
                    "AudioRecord.startRecording failed: " + e.getMessage());
            return false;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // Another client holding the microphone is the usual reason the state does not change.
            reportWebRtcAudioRecordStartError(numOfConflict.get() > 0
                            ? JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_DEVICE_CONFLICT
                            : JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_STATE_MISMATCH,
                    "AudioRecord.startRecording failed - incorrect state: " + audioRecord.getRecordingState());
            // A failed start leaves the recorder open; stopRecording releases it.
            return false;
        }
        audioThread = new AudioRecordThread("AudioRecordJavaThread");
        audioThread.start();
        // The configuration task is scheduled for 100 ms after a successful start.
        scheduleLogRecordingConfigurationsTask(audioRecord);
        return true;
    }

    /** Stops the recording thread and frees the recorder; safe to call when not recording. */
    public boolean stopRecording(boolean fromEngine) {
        Logging.d(TAG, "stopRecording(fromEngine=" + fromEngine + ")");
        // A pending configuration task is cancelled first, with interruption, before the recorder
        // goes away.
        if (future != null) {
            if (!future.isDone()) {
                future.cancel(true);
            }
            future = null;
        }
        if (audioThread != null) {
            audioThread.stopThread();
            try {
                // With the timeout, a thread still running after 2 s is logged and no longer
                // tracked, and the recorder is released anyway.
                audioThread.join(AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and carries on with the cleanup.
                Thread.currentThread().interrupt();
            }
            if (audioThread.isAlive()) {
                Logging.e(TAG, "Join of AudioRecordJavaThread timed out");
            }
            audioThread = null;
        }
        if (audioRecordingCallback != null && callbackRegistered) {
            audioManager.unregisterAudioRecordingCallback(audioRecordingCallback);
            callbackRegistered = false;
        }
        // Does nothing more when no recorder is open.
        releaseAudioResources();
        return true;
    }

    private void scheduleLogRecordingConfigurationsTask(AudioRecord record) {
        Logging.d(TAG, "scheduleLogRecordingConfigurationsTask");
        // Below API 24 there is no recording configuration API, so nothing is scheduled.
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        // At most one task stays pending: an unfinished one is cancelled before the new one is
        // scheduled.
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
        future = executor.schedule(new WebRtcAudioRecord$2(this, record), CHECK_REC_STATUS_DELAY_MS,
                TimeUnit.MILLISECONDS);
    }

    /** Called on every recording configuration change: counts one conflict when another client records. */
    private void onRecordingConfigChanged() {
        AudioRecord record = audioRecord;
        List<AudioRecordingConfiguration> configs = activeRecordingConfigurations();
        // With no recorder, -1 matches no session, so every active session counts as another.
        int ownSession = record != null ? record.getAudioSessionId() : -1;
        int others = 0;
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() != ownSession) {
                others++;
            }
        }
        // One conflict per change however many other sessions: two foreign sessions seen in one
        // change add 1.
        if (others > 0) {
            int count = numOfConflict.incrementAndGet();
            Log.W(TAG, "recording conflict: " + others + " other session(s), conflicts=" + count);
        }
        // While recording, each change schedules the delayed configuration task again.
        if (record != null && getIsRecording()) {
            scheduleLogRecordingConfigurationsTask(record);
        }
    }

    private List<AudioRecordingConfiguration> activeRecordingConfigurations() {
        if (Build.VERSION.SDK_INT < 24) {
            return Collections.emptyList();
        }
        List<AudioRecordingConfiguration> configs = audioManager.getActiveRecordingConfigurations();
        // A null list from the platform is treated as no active sessions.
        return configs == null ? Collections.<AudioRecordingConfiguration>emptyList() : configs;
    }

    /** Logs the active recording sessions; with verify, also whether this recorder is among them. */
    private int logRecordingConfigurations(AudioRecord record, boolean verifyAudioConfig) {
        List<AudioRecordingConfiguration> configs = activeRecordingConfigurations();
        Logging.d(TAG, "Number of active recording sessions: " + configs.size());
        boolean found = false;
        for (AudioRecordingConfiguration config : configs) {
            Logging.d(TAG, "  session: " + config.getClientAudioSessionId() + ", source: "
                    + config.getClientAudioSource() + ", format: " + config.getFormat());
            // record is dereferenced only inside the loop and the warning, so it may be null only
            // when no session is active.
            found |= config.getClientAudioSessionId() == record.getAudioSessionId();
        }
        // An empty list gives no warning, since there is nothing to compare against.
        if (verifyAudioConfig && !configs.isEmpty() && !found) {
            Logging.w(TAG, "This recorder (session " + record.getAudioSessionId() + ") is not among the active sessions");
        }
        // The count includes this recorder's own session when it is active.
        return configs.size();
    }

    private void releaseAudioResources() {
        Logging.d(TAG, "releaseAudioResources");
        // A second call finds null and does nothing.
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void reportWebRtcAudioRecordInitError(String errorMessage) {
        Logging.e(TAG, "Init recording error: " + errorMessage);
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioRecordInitError(errorMessage);
        }
    }

    private void reportWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode,
                                                   String errorMessage) {
        Logging.e(TAG, "Start recording error: " + errorCode + ". " + errorMessage);
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
        }
    }

    private void reportWebRtcAudioRecordError(String errorMessage) {
        Logging.e(TAG, "Run-time recording error: " + errorMessage);
        // Called only from the recording thread, so this callback runs on that thread; without a
        // callback the error is only logged.
        if (errorCallback != null) {
            errorCallback.onWebRtcAudioRecordError(errorMessage);
        }
    }

    // Accessors the inner classes (WebRtcAudioRecord$1 to $3) call.

    static void access$1700(WebRtcAudioRecord record) {
        record.onRecordingConfigChanged();
    }

    static int access$1800(WebRtcAudioRecord record, AudioRecord audioRecord, boolean verifyAudioConfig) {
        return record.logRecordingConfigurations(audioRecord, verifyAudioConfig);
    }

    static AtomicInteger access$1900() {
        return nextSchedulerId;
    }
}
