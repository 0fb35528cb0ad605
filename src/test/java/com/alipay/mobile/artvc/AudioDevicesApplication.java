package com.alipay.mobile.artvc;

import android.app.Application;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * The tests' application (robolectric.properties). Robolectric's microphone and speaker return at
 * once; as on a device, here a read of the microphone (silence, unless a test sets its own source)
 * and a write to the speaker each take the 10 ms of audio the SDK moves at a time.
 */
public class AudioDevicesApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(10));
                return sizeInBytes;
            }
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(10)));
    }
}
