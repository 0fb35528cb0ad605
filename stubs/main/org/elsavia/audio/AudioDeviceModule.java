// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// audio.AudioDeviceModule: the audio input/output the engine records from and plays to.
package org.elsavia.audio;

public interface AudioDeviceModule {
    long getNativeAudioDeviceModulePointer();

    void release();

    void setSpeakerMute(boolean mute);

    void setMicrophoneMute(boolean mute);
}
