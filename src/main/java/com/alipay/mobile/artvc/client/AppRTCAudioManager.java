/*
 * Keeps a call's audio routed to one output device and tells a listener whenever the choice or the
 * set of usable devices changes. start saves the current mode, speakerphone and mute state, may
 * take audio focus and switch to the call mode, starts the Bluetooth helper, runs the first
 * routing pass and then registers the two broadcast receivers. Plug broadcasts, speakerphone
 * broadcasts, the Bluetooth helper and the two setters all lead back to updateAudioDeviceState,
 * which rebuilds the available set and applies a device through setAudioDeviceInternal. amState
 * gates that work, so it runs only between start and stop, and stop puts the saved state back.
 */
package com.alipay.mobile.artvc.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcConfigKey;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.elsavia.voiceengine.WebRtcAudioUtils;

/**
 * Audio routing of a call on Android's AudioManager: picks the output device (speakerphone,
 * earpiece, wired headset or Bluetooth), follows plug and headset events and reports each change.
 * Work runs on the handler given to create; broadcasts from other threads are reposted to it.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AppRTCAudioManager {
    private static final String TAG = "AppRTCAudioManager";
    /**
     * Receivers registered for this action are notified when the speakerphone is switched,
     * including switches made by other code.
     */
    private static final String ACTION_SPEAKERPHONE_STATE_CHANGED = "android.media.action.SPEAKERPHONE_STATE_CHANGED";

    /**
     * Output devices. Their ordinals are the playout modes reported to the app.
     */
    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        BLUETOOTH,
        NONE
    }

    /**
     * Only RUNNING lets updateAudioDeviceState do anything; start and stop each refuse to run
     * twice in a row.
     */
    private enum AudioManagerState {
        UNINITIALIZED,
        RUNNING
    }

    /**
     * Told the selected device and the available ones after every change.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context apprtcContext;
    private final AudioManager audioManager;
    private final HandlerWrapper handler;
    private final AppRTCBluetoothManager bluetoothManager;
    private final BroadcastReceiver wiredHeadsetReceiver;
    private final BroadcastReceiver speakerPhoneStateChangeReceiver;
    /**
     * Set by start and cleared by stop; while it is null, routing changes are applied but not
     * reported.
     */
    private AudioManagerEvents audioManagerEvents;
    private AudioManagerState amState;
    /**
     * Stays MODE_INVALID until start saves the real mode; stop restores it only when start also
     * took audio focus.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedIsSpeakerPhoneOn;
    private boolean savedIsMicrophoneMute;
    /**
     * Read from the device list at start and afterwards changed only by plug broadcasts.
     */
    private boolean hasWiredHeadset;
    /**
     * Holds only SPEAKER_PHONE or EARPIECE, because the constructor and setDefaultAudioDevice
     * accept no other value.
     */
    private AudioDevice defaultAudioDevice;
    private AudioDevice selectedAudioDevice;
    /**
     * NONE means no preference. updateAudioDeviceState treats it like BLUETOOTH, so a Bluetooth
     * headset is taken when nothing else was asked for.
     */
    private AudioDevice expectedAudioDevice = AudioDevice.NONE;
    /**
     * Each routing pass replaces this with a new set rather than editing the old one in place.
     */
    private Set<AudioDevice> audioDevices = new HashSet<>();
    /**
     * Non-null only between a start that requested focus and the matching stop; stop checks it to
     * decide whether the mode and focus must be restored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    /**
     * Read only by start, so a change made while running takes effect at the next start.
     */
    private boolean audioEnabled = true;

    /**
     * Nothing is routed and no receiver is registered until start is called.
     */
    public static AppRTCAudioManager create(Context context, HandlerWrapper handler) {
        return new AppRTCAudioManager(context, handler);
    }

    /**
     * The Bluetooth helper gets this manager and the same handler; the receivers are built here
     * but registered only in start.
     */
    private AppRTCAudioManager(Context context, HandlerWrapper handler) {
        Log.D(TAG, "ctor");
        this.apprtcContext = context;
        this.handler = handler;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.bluetoothManager = AppRTCBluetoothManager.create(context, this, handler);
        this.wiredHeadsetReceiver = new WiredHeadsetReceiver(this);
        this.speakerPhoneStateChangeReceiver = new SpeakerPhoneStateChangeReceiver(this);
        this.amState = AudioManagerState.UNINITIALIZED;
        // The speakerphone is the default unless the host turned that off or there is no earpiece.
        if (InfoManager.getInstance().getBool(AlipayRtcConfigKey.DISABLE_DEFAULT_SPEAKERPHONE_DEVICE) && hasEarpiece()) {
            defaultAudioDevice = AudioDevice.EARPIECE;
        } else {
            defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
        }
        Log.D(TAG, "defaultAudioDevice: " + defaultAudioDevice);
    }

    /**
     * A second start while running logs and returns, keeping the first listener.
     */
    public void start(AudioManagerEvents audioManagerEvents) {
        Log.D(TAG, "start");
        if (amState == AudioManagerState.RUNNING) {
            Log.E(TAG, "AudioManager is already active");
            return;
        }
        this.audioManagerEvents = audioManagerEvents;
        amState = AudioManagerState.RUNNING;
        // The saved values are read before the mode, focus or mute are touched, so stop can return
        // to the state the call found.
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        savedIsMicrophoneMute = audioManager.isMicrophoneMute();
        hasWiredHeadset = hasWiredHeadset();
        if (audioEnabled) {
            audioFocusChangeListener = new AppRTCAudioManager$2(this);
            // The result is only logged; the call mode is set whether or not focus was granted.
            int result = audioManager.requestAudioFocus(audioFocusChangeListener,
                    AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            Log.D(TAG, "Audio focus request " + (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? "granted" : "failed"));
            audioManager.setMode(WebRtcAudioUtils.getAudioMode());
        }
        setMicrophoneMute(false);
        // With the selection reset to NONE the first pass always reports. The default is never
        // NONE, and an expected NONE is never chosen, so the first device picked always differs.
        selectedAudioDevice = AudioDevice.NONE;
        audioDevices.clear();
        bluetoothManager.start();
        updateAudioDeviceState();
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
        // state at once and triggers another routing pass.
        registerReceiver(wiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        registerReceiver(speakerPhoneStateChangeReceiver, new IntentFilter(ACTION_SPEAKERPHONE_STATE_CHANGED));
        Log.D(TAG, "AudioManager started");
    }

    /**
     * Gives the routing back as it was before start.
     */
    public void stop() {
        Log.D(TAG, "stop");
        if (amState != AudioManagerState.RUNNING) {
            Log.E(TAG, "Trying to stop AudioManager in incorrect state: " + amState);
            return;
        }
        // The state is switched first, so any broadcast or Bluetooth callback arriving during
        // teardown finds the manager not running and makes no change.
        amState = AudioManagerState.UNINITIALIZED;
        unregisterReceiver(wiredHeadsetReceiver);
        unregisterReceiver(speakerPhoneStateChangeReceiver);
        bluetoothManager.stop();
        setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        setMicrophoneMute(savedIsMicrophoneMute);
        if (audioFocusChangeListener != null) {
            audioManager.setMode(savedAudioMode);
            audioManager.abandonAudioFocus(audioFocusChangeListener);
            audioFocusChangeListener = null;
        }
        audioManagerEvents = null;
        Log.D(TAG, "AudioManager stopped");
    }

    /**
     * The device the app asked for; it is used whenever it is available.
     */
    public void setExpectedAudioDevice(AudioDevice device) {
        Log.D(TAG, "setExpectedAudioDevice(device=" + device + ")");
        expectedAudioDevice = device;
        if (amState == AudioManagerState.RUNNING) {
            updateAudioDeviceState();
        }
    }

    /**
     * The device used when the expected one is not available; the earpiece only where there is
     * one.
     */
    public void setDefaultAudioDevice(AudioDevice defaultDevice) {
        // For example, asking for EARPIECE on a device without telephony stores SPEAKER_PHONE.
        // WIRED_HEADSET, BLUETOOTH and NONE are rejected and leave the old default in place.
        if (defaultDevice == AudioDevice.EARPIECE && !hasEarpiece()) {
            defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
        } else if (defaultDevice == AudioDevice.SPEAKER_PHONE || defaultDevice == AudioDevice.EARPIECE) {
            defaultAudioDevice = defaultDevice;
        } else {
            Log.E(TAG, "Invalid default audio device selection");
            return;
        }
        Log.D(TAG, "setDefaultAudioDevice(device=" + defaultAudioDevice + ")");
        if (amState == AudioManagerState.RUNNING) {
            updateAudioDeviceState();
        }
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public String getSpeakerPhoneState() {
        // Returns the text "true" or "false".
        return String.valueOf(audioManager.isSpeakerphoneOn());
    }

    public int getSoundVolume(int streamType) {
        return audioManager.getStreamVolume(streamType);
    }

    public boolean getAudioEnabled() {
        return audioEnabled;
    }

    /**
     * Whether start takes the audio focus and puts the audio mode in the call mode.
     */
    public void setAudioEnabled(boolean enabled) {
        Log.D(TAG, "setAudioEnabled " + enabled);
        audioEnabled = enabled;
    }

    /**
     * Chooses the output device from what is plugged in, the expected device and the default, and
     * reports a change of the device or of the available set.
     */
    void updateAudioDeviceState() {
        // Also covers calls that arrive after stop or before start.
        if (amState != AudioManagerState.RUNNING) {
            return;
        }
        AppRTCBluetoothManager.State btState = bluetoothManager.getState();
        Log.D(TAG, "updateAudioDeviceState: wired headset=" + hasWiredHeadset + ", BT state=" + btState
                + ", expected=" + expectedAudioDevice + ", selected=" + selectedAudioDevice);
        // In these states the helper is asked to refresh first, and its state is read again
        // because the refresh can change it.
        if (btState == AppRTCBluetoothManager.State.HEADSET_AVAILABLE
                || btState == AppRTCBluetoothManager.State.HEADSET_UNAVAILABLE
                || btState == AppRTCBluetoothManager.State.SCO_DISCONNECTING) {
            bluetoothManager.updateDevice();
            btState = bluetoothManager.getState();
        }
        // A wired headset takes the place of the speakerphone and earpiece in the set instead of
        // joining them.
        Set<AudioDevice> newAudioDevices = new HashSet<>();
        if (btState == AppRTCBluetoothManager.State.SCO_CONNECTED
                || btState == AppRTCBluetoothManager.State.SCO_CONNECTING
                || btState == AppRTCBluetoothManager.State.HEADSET_AVAILABLE) {
            newAudioDevices.add(AudioDevice.BLUETOOTH);
        }
        if (hasWiredHeadset) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET);
        } else {
            newAudioDevices.add(AudioDevice.SPEAKER_PHONE);
            if (hasEarpiece()) {
                newAudioDevices.add(AudioDevice.EARPIECE);
            }
        }
        // Compared before the field is replaced, so a change in the set alone also causes a
        // report.
        boolean audioDeviceSetUpdated = !audioDevices.equals(newAudioDevices);
        audioDevices = newAudioDevices;

        boolean wantsBluetooth = expectedAudioDevice == AudioDevice.NONE || expectedAudioDevice == AudioDevice.BLUETOOTH;
        // The start and stop conditions need different Bluetooth states, so at most one of them
        // holds. For example, expected SPEAKER_PHONE with SCO_CONNECTED stops SCO; expected NONE
        // with HEADSET_AVAILABLE starts it.
        boolean needBluetoothAudioStart = btState == AppRTCBluetoothManager.State.HEADSET_AVAILABLE && wantsBluetooth;
        boolean needBluetoothAudioStop = (btState == AppRTCBluetoothManager.State.SCO_CONNECTED
                || btState == AppRTCBluetoothManager.State.SCO_CONNECTING) && !wantsBluetooth;
        if (needBluetoothAudioStop) {
            bluetoothManager.stopScoAudio();
            bluetoothManager.updateDevice();
        }
        if (needBluetoothAudioStart && !needBluetoothAudioStop) {
            // If SCO cannot be started, Bluetooth is dropped from the set and a report is forced,
            // even when the device stays the same.
            if (!bluetoothManager.startScoAudio()) {
                audioDevices.remove(AudioDevice.BLUETOOTH);
                audioDeviceSetUpdated = true;
            }
        }

        // Priority: connected SCO, then the wired headset, then the expected device if available,
        // then the default. The helper's state is read fresh here, so SCO counts only once it
        // reports SCO_CONNECTED, not while it is still connecting.
        AudioDevice newAudioDevice;
        if (bluetoothManager.getState() == AppRTCBluetoothManager.State.SCO_CONNECTED) {
            newAudioDevice = AudioDevice.BLUETOOTH;
        } else if (hasWiredHeadset) {
            newAudioDevice = AudioDevice.WIRED_HEADSET;
        } else if (expectedAudioDevice != AudioDevice.NONE && audioDevices.contains(expectedAudioDevice)) {
            newAudioDevice = expectedAudioDevice;
        } else {
            newAudioDevice = defaultAudioDevice;
        }
        if (newAudioDevice != selectedAudioDevice || audioDeviceSetUpdated) {
            setAudioDeviceInternal(newAudioDevice);
            Log.D(TAG, "New device status: available=" + audioDevices + ", selected=" + newAudioDevice);
            if (audioManagerEvents != null) {
                // The listener gets a read-only view of this pass's set; later passes build new
                // sets, so that view does not change afterwards.
                audioManagerEvents.onAudioDeviceChanged(selectedAudioDevice, Collections.unmodifiableSet(audioDevices));
            }
        }
    }

    /**
     * Puts the speakerphone back on when something else turned it off while it is the selected
     * device.
     */
    void refleshSpeakerPhone() {
        // The work always runs later on the handler, even when the caller is already on the
        // handler's thread.
        Log.D(TAG, "refleshSpeakerPhone");
        AppRTCAudioManager$3 task = new AppRTCAudioManager$3(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        handler.post(task);
    }

    /**
     * The only routing change made here is the speakerphone switch. Bluetooth routing is driven by
     * the SCO calls in updateAudioDeviceState. The device is recorded even when the case is
     * invalid.
     */
    private void setAudioDeviceInternal(AudioDevice device) {
        Log.D(TAG, "setAudioDeviceInternal(device=" + device + ")");
        switch (AppRTCAudioManager$4.$SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[device.ordinal()]) {
            case 1:
                setSpeakerphoneOn(true);
                break;
            case 2:
            case 3:
            case 4:
                setSpeakerphoneOn(false);
                break;
            default:
                Log.E(TAG, "Invalid audio device selection");
                break;
        }
        selectedAudioDevice = device;
    }

    private void setSpeakerphoneOn(boolean on) {
        // No AudioManager call is made when the speakerphone is already in the requested state.
        if (audioManager.isSpeakerphoneOn() == on) {
            return;
        }
        audioManager.setSpeakerphoneOn(on);
    }

    private void setMicrophoneMute(boolean on) {
        // No AudioManager call is made when the mute state already matches.
        if (audioManager.isMicrophoneMute() == on) {
            return;
        }
        audioManager.setMicrophoneMute(on);
    }

    /**
     * The telephony feature stands in for an earpiece, so a device without telephony is treated as
     * having none.
     */
    private boolean hasEarpiece() {
        return apprtcContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private boolean hasWiredHeadset() {
        // The list covers inputs and outputs, and any USB device counts as a wired headset.
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
        for (AudioDeviceInfo device : devices) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                return true;
            }
        }
        return false;
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // The form with a flag exists from API 33. Exported lets broadcasts sent by the system and
        // other apps reach these receivers.
        if (Build.VERSION.SDK_INT >= 33) {
            apprtcContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            apprtcContext.registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver(BroadcastReceiver receiver) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // logged so that stop still restores the rest of the state.
        try {
            apprtcContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.W(TAG, "unregisterReceiver " + e);
        }
    }

    /**
     * Whether the caller is off the handler's thread, so the work must be posted to it.
     */
    private boolean mustPost() {
        // With no handler this returns false and work runs on the caller's thread.
        return handler != null && Looper.myLooper() != handler.getHandler().getLooper();
    }

    /**
     * These static helpers let the nested receivers and posted tasks reach the manager's private
     * fields and methods.
     */
    static boolean access$000(AppRTCAudioManager manager) {
        return manager.mustPost();
    }

    static void access$100(AppRTCAudioManager manager, Runnable runnable) {
        manager.handler.post(runnable);
    }

    static AudioManager access$500(AppRTCAudioManager manager) {
        return manager.audioManager;
    }

    static AudioDevice access$700(AppRTCAudioManager manager) {
        return manager.selectedAudioDevice;
    }

    static void access$800(AppRTCAudioManager manager, boolean on) {
        manager.setSpeakerphoneOn(on);
    }

    /**
     * Headset plug broadcasts: the state extra is 1 while a headset is plugged in.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    static class WiredHeadsetReceiver extends BroadcastReceiver {
        /**
         * Used when the intent has no state extra, so a missing value counts as unplugged.
         */
        private static final int STATE_UNPLUGGED = 0;
        private static final int STATE_PLUGGED = 1;
        final AppRTCAudioManager this$0;

        WiredHeadsetReceiver(AppRTCAudioManager manager) {
            this.this$0 = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Off the handler's thread, the context and intent go to a task posted to the handler,
            // and nothing is read here.
            if (access$000(this$0)) {
                AppRTCAudioManager$WiredHeadsetReceiver$1 task = new AppRTCAudioManager$WiredHeadsetReceiver$1(this, context, intent);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                access$100(this$0, task);
                return;
            }
            int state = intent.getIntExtra("state", STATE_UNPLUGGED);
            Log.D(TAG, "WiredHeadsetReceiver.onReceive: a=" + intent.getAction() + ", s="
                    + (state == STATE_UNPLUGGED ? "unplugged" : "plugged") + ", n=" + intent.getStringExtra("name"));
            // Any state other than 1 counts as unplugged. The flag is written even when not
            // running, but the following pass then returns at once.
            this$0.hasWiredHeadset = (state == STATE_PLUGGED);
            this$0.updateAudioDeviceState();
        }
    }

    /**
     * Speakerphone state broadcasts: the route is checked again on the handler.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    static class SpeakerPhoneStateChangeReceiver extends BroadcastReceiver {
        final AppRTCAudioManager this$0;

        SpeakerPhoneStateChangeReceiver(AppRTCAudioManager manager) {
            this.this$0 = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is not handled inline on any thread; it always goes to a task posted
            // to the handler.
            Log.D(TAG, "SpeakerPhoneStateChangeReceiver.onReceive " + intent.getAction());
            AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1 task = new AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            access$100(this$0, task);
        }
    }
}
