// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// audio.JavaAudioDeviceModule: the audio device of calls, built on the project's WebRtcAudioRecord (input)
// and WebRtcAudioTrack (output). The engine records (the microphone, or the custom audio source when one
// is set) while a connection sends audio, and plays out the received audio while a connection receives
// it. Each recorded buffer also goes to the module's recorded-audio sinks (the remote tracks of joined
// connections).
package org.elsavia.audio;

import android.content.Context;
import android.media.AudioManager;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class JavaAudioDeviceModule implements AudioDeviceModule {
    private static final String TAG = "JavaAudioDeviceModule";
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH, AUDIO_RECORD_DEVICE_CONFLICT }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);

        default void onWebRtcAudioFrameArrived() {
        }

        default void onWebRtcAudioRecordUnexpectedMuteEvent(int muteTime, boolean isConflict) {
        }

        default void onWebRtcLocalAudioCation(long timeCost, int catonCount) {
        }
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);

        default void onWebRtcAudioFirstFrameArrived() {
        }

        default void onWebRtcAudioFrameArrived() {
        }

        default void onWebRtcRemoteAudioCation(long timeCost) {
        }

        default void onClose() {
        }
    }

    /** Receives each recorded buffer. */
    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(byte[] data, int sampleRate, int channels);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private SamplesReadyCallback samplesReadyCallback;
        private AudioRecordErrorCallback audioRecordErrorCallback;
        private AudioTrackErrorCallback audioTrackErrorCallback;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback samplesReadyCallback) {
            this.samplesReadyCallback = samplesReadyCallback;
            return this;
        }

        /** The platform echo canceller is not used by this device module; the setting is accepted. */
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            return this;
        }

        /** The platform noise suppressor is not used by this device module; the setting is accepted. */
        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            return this;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
            this.audioRecordErrorCallback = callback;
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
            this.audioTrackErrorCallback = callback;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            List<SamplesReadyCallback> sinks = new CopyOnWriteArrayList<>();
            SamplesReadyCallback appCallback = samplesReadyCallback;
            WebRtcAudioRecord audioInput = new WebRtcAudioRecord(audioManager, (data, sampleRate, channels) -> {
                if (appCallback != null) {
                    appCallback.onWebRtcAudioRecordSamplesReady(data, sampleRate, channels);
                }
                for (SamplesReadyCallback sink : sinks) {
                    sink.onWebRtcAudioRecordSamplesReady(data, sampleRate, channels);
                }
            }, audioRecordErrorCallback);
            WebRtcAudioTrack audioOutput = new WebRtcAudioTrack(audioTrackErrorCallback);
            return new JavaAudioDeviceModule(audioInput, audioOutput, sinks);
        }
    }

    public final WebRtcAudioRecord audioInput;
    public final WebRtcAudioTrack audioOutput;
    /** Receive each recorded buffer, as the engine would send it. */
    public final List<SamplesReadyCallback> recordedAudioSinks;
    private final long pointer = NEXT_POINTER.getAndIncrement();
    private boolean playing;

    private JavaAudioDeviceModule(WebRtcAudioRecord audioInput, WebRtcAudioTrack audioOutput,
                                  List<SamplesReadyCallback> recordedAudioSinks) {
        this.audioInput = audioInput;
        this.audioOutput = audioOutput;
        this.recordedAudioSinks = recordedAudioSinks;
    }

    /** Identifies this module to the engine (there is no native object behind it here). */
    @Override
    public long getNativeAudioDeviceModulePointer() {
        return pointer;
    }

    /** Stops recording and playout; the module's input and output stay usable. */
    @Override
    public void release() {
        if (audioInput.getIsRecording()) {
            audioInput.stopRecording(true);
        }
        updatePlayout(false);
    }

    /** Records while the engine sends audio; stops otherwise. */
    public void updateRecording(boolean sending) {
        if (sending && !audioInput.getIsRecording()) {
            if (audioInput.initRecording(true, null, 48000, 1) > 0) {
                audioInput.startRecording(true, null);
            }
        } else if (!sending && audioInput.getIsRecording()) {
            audioInput.stopRecording(true);
        }
    }

    /** Plays out while the engine receives audio; stops otherwise. */
    public synchronized void updatePlayout(boolean receiving) {
        if (receiving && !playing) {
            playing = audioOutput.initPlayout(48000, 1) && audioOutput.startPlayout();
        } else if (!receiving && playing) {
            playing = false;
            audioOutput.stopPlayout();
        }
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        audioOutput.setSpeakerMute(mute);
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        WebRtcAudioRecord.setMicrophoneMute(mute);
    }
}
