/*
 * Tracks whether a Bluetooth headset is connected and drives the SCO audio link to it, reporting
 * each change to AppRTCAudioManager through updateAudioDeviceState. start must run first: it
 * checks the permission, the adapter and off-call SCO support, registers the headset receiver and
 * reads the headset state, moving from UNINITIALIZED to HEADSET_AVAILABLE or HEADSET_UNAVAILABLE.
 * startScoAudio moves to SCO_CONNECTING and posts a timeout on the handler. An audio-connected
 * broadcast or that timeout then settles the attempt, and stopScoAudio leads to SCO_DISCONNECTING.
 * stop undoes start and returns to UNINITIALIZED, where the other entry points do nothing.
 */
package com.alipay.mobile.artvc.client;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Process;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Tracks the Bluetooth headset and its SCO audio link for AppRTCAudioManager.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AppRTCBluetoothManager {
    private static final String TAG = "AppRTCBluetoothManager";
    // Time to wait for the SCO audio link to come up after startBluetoothSco.
    private static final int BLUETOOTH_SCO_TIMEOUT_MS = 4000;
    /**
     * Each startScoAudio call counts one attempt. The count goes back to 0 on start, on a headset
     * connection and on a connected SCO link. With a limit of 2, two tries in a row that never
     * connect make the third call return false until one of those resets happens.
     */
    private static final int MAX_SCO_CONNECTION_ATTEMPTS = 2;

    /**
     * Headset and SCO link state.
     */
    public enum State {
        UNINITIALIZED,
        ERROR,
        HEADSET_UNAVAILABLE,
        HEADSET_AVAILABLE,
        SCO_DISCONNECTING,
        SCO_CONNECTING,
        SCO_CONNECTED
    }

    private final Context apprtcContext;
    private final AppRTCAudioManager apprtcAudioManager;
    private final AudioManager audioManager;
    private final HandlerWrapper handler;
    /**
     * Attempts since the last reset, compared with MAX_SCO_CONNECTION_ATTEMPTS in startScoAudio.
     */
    private int scoConnectionAttempts;
    private State bluetoothState;
    private BluetoothAdapter bluetoothAdapter;
    private final Runnable bluetoothTimeoutRunnable;
    private final BroadcastReceiver bluetoothHeadsetReceiver;

    /**
     * Only builds the object; the permission check, adapter lookup and receiver registration all
     * wait for start.
     */
    static AppRTCBluetoothManager create(Context context, AppRTCAudioManager audioManager, HandlerWrapper handler) {
        Log.D(TAG, "create");
        return new AppRTCBluetoothManager(context, audioManager, handler);
    }

    private AppRTCBluetoothManager(Context context, AppRTCAudioManager audioManager, HandlerWrapper handler) {
        this.apprtcContext = context;
        this.apprtcAudioManager = audioManager;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.handler = handler;
        this.bluetoothState = State.UNINITIALIZED;
        // Built once so that startTimer posts and cancelTimer removes the same Runnable instance.
        this.bluetoothTimeoutRunnable = new AppRTCBluetoothManager$1(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(this.bluetoothTimeoutRunnable);
        this.bluetoothHeadsetReceiver = new BluetoothHeadsetBroadcastReceiver(this);
    }

    public State getState() {
        return bluetoothState;
    }

    /**
     * Starts watching the headset when the Bluetooth permission is granted and an adapter exists.
     */
    public void start() {
        Log.D(TAG, "start");
        // From API 31 the runtime permission for headset access is BLUETOOTH_CONNECT; older
        // releases use BLUETOOTH.
        String permission = Build.VERSION.SDK_INT >= 31 ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH;
        if (apprtcContext.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            Log.W(TAG, "Process lacks " + permission + " permission");
            return;
        }
        // A second start without a stop in between is refused, so the receiver is registered only
        // once.
        if (bluetoothState != State.UNINITIALIZED) {
            Log.W(TAG, "Invalid BT state " + bluetoothState);
            return;
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.W(TAG, "Device does not support Bluetooth");
            return;
        }
        // Each early return leaves the state UNINITIALIZED. startScoAudio then returns false, and
        // updateDevice, stop and the receiver do nothing.
        if (!audioManager.isBluetoothScoAvailableOffCall()) {
            Log.E(TAG, "Bluetooth SCO audio is not available off call");
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        // The registerReceiver overload that takes a flag exists from API 33; RECEIVER_EXPORTED
        // lets the system's headset broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            apprtcContext.registerReceiver(bluetoothHeadsetReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            apprtcContext.registerReceiver(bluetoothHeadsetReceiver, filter);
        }
        scoConnectionAttempts = 0;
        // Must be set before updateDevice, which returns at once while the state is UNINITIALIZED.
        bluetoothState = State.HEADSET_UNAVAILABLE;
        updateDevice();
        Log.D(TAG, "Bluetooth started, state=" + bluetoothState);
    }

    public void stop() {
        Log.D(TAG, "stop: BT state=" + bluetoothState);
        // Calling stop before a successful start, or a second time, returns here.
        if (bluetoothAdapter == null || bluetoothState == State.UNINITIALIZED) {
            return;
        }
        // Runs while the state still says connecting or connected, because stopScoAudio acts only
        // in those two states.
        stopScoAudio();
        try {
            apprtcContext.unregisterReceiver(bluetoothHeadsetReceiver);
        } catch (IllegalArgumentException e) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; this is logged and the teardown goes on.
            Log.W(TAG, "unregisterReceiver " + e);
        }
        cancelTimer();
        bluetoothAdapter = null;
        bluetoothState = State.UNINITIALIZED;
    }

    /**
     * Asks for the SCO audio link; the result arrives by broadcast or, failing that, through the
     * timeout.
     */
    public boolean startScoAudio() {
        Log.D(TAG, "startSco: BT state=" + bluetoothState + ", attempts: " + scoConnectionAttempts);
        // Example: after two calls whose links never came up, scoConnectionAttempts is 2 and this
        // check fails before the headset state is looked at.
        if (scoConnectionAttempts >= MAX_SCO_CONNECTION_ATTEMPTS) {
            Log.E(TAG, "BT SCO connection fails - no more attempts");
            return false;
        }
        if (bluetoothState != State.HEADSET_AVAILABLE) {
            Log.E(TAG, "BT SCO connection fails - no headset available");
            return false;
        }
        // Set before startBluetoothSco so that the audio-connected broadcast is accepted whenever
        // it arrives, since it acts only in SCO_CONNECTING.
        bluetoothState = State.SCO_CONNECTING;
        audioManager.startBluetoothSco();
        scoConnectionAttempts++;
        // Without an audio-connected broadcast within BLUETOOTH_SCO_TIMEOUT_MS, bluetoothTimeout
        // decides the outcome of this attempt.
        startTimer();
        return true;
    }

    public void stopScoAudio() {
        Log.D(TAG, "stopScoAudio: BT state=" + bluetoothState);
        // In any other state this returns without touching the audio manager or the timer.
        if (bluetoothState != State.SCO_CONNECTING && bluetoothState != State.SCO_CONNECTED) {
            return;
        }
        cancelTimer();
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        // Nothing in this method moves the state past SCO_DISCONNECTING; the next updateDevice
        // call replaces it with the headset availability.
        bluetoothState = State.SCO_DISCONNECTING;
    }

    /**
     * Rereads whether a headset is connected; the SCO states are left to the SCO events.
     */
    public void updateDevice() {
        if (bluetoothState == State.UNINITIALIZED || bluetoothAdapter == null) {
            return;
        }
        // Asks the adapter for the HEADSET profile's connection state; only STATE_CONNECTED counts
        // as available.
        boolean connected = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        bluetoothState = connected ? State.HEADSET_AVAILABLE : State.HEADSET_UNAVAILABLE;
        Log.D(TAG, "updateDevice: BT state=" + bluetoothState);
    }

    private void startTimer() {
        handler.postDelayed(bluetoothTimeoutRunnable, BLUETOOTH_SCO_TIMEOUT_MS);
    }

    private void cancelTimer() {
        handler.removeCallbacks(bluetoothTimeoutRunnable);
    }

    /**
     * The SCO link did not report in time: it is up if the audio manager says so, otherwise the
     * attempt is dropped and the audio route chosen again.
     */
    private void bluetoothTimeout() {
        if (bluetoothState == State.UNINITIALIZED || bluetoothAdapter == null) {
            return;
        }
        Log.D(TAG, "bluetoothTimeout: BT state=" + bluetoothState + ", attempts: " + scoConnectionAttempts);
        // If a broadcast has already moved the state on, the timeout has nothing left to decide.
        if (bluetoothState != State.SCO_CONNECTING) {
            return;
        }
        // The link can be up without its broadcast having arrived, so isBluetoothScoOn settles the
        // outcome.
        if (audioManager.isBluetoothScoOn()) {
            Log.D(TAG, "SCO connected after timeout");
            bluetoothState = State.SCO_CONNECTED;
            scoConnectionAttempts = 0;
        } else {
            Log.W(TAG, "BT failed to connect after timeout");
            // stopScoAudio moves the state to SCO_DISCONNECTING, and the failed attempt stays
            // counted.
            stopScoAudio();
        }
        // Called in both outcomes so the audio manager can choose the route again.
        apprtcAudioManager.updateAudioDeviceState();
    }

    /**
     * Static entry that runs the private bluetoothTimeout from code outside this class.
     */
    static void access$000(AppRTCBluetoothManager manager) {
        manager.bluetoothTimeout();
    }

    /**
     * Headset connection and SCO audio broadcasts.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    static class BluetoothHeadsetBroadcastReceiver extends BroadcastReceiver {
        /**
         * The manager whose state this receiver reads and changes.
         */
        final AppRTCBluetoothManager this$0;

        BluetoothHeadsetBroadcastReceiver(AppRTCBluetoothManager manager) {
            this.this$0 = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AppRTCBluetoothManager manager = this$0;
            // Broadcasts that arrive after stop are ignored.
            if (manager.bluetoothState == State.UNINITIALIZED) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A missing extra reads as STATE_DISCONNECTED and takes the teardown branch below.
                // STATE_CONNECTING and STATE_DISCONNECTING match neither branch and change
                // nothing.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                Log.D(TAG, "BluetoothHeadsetBroadcastReceiver.onReceive: connection state=" + state);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    // A newly connected headset gets a fresh count of SCO attempts.
                    manager.scoConnectionAttempts = 0;
                    manager.apprtcAudioManager.updateAudioDeviceState();
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    manager.stopScoAudio();
                    manager.apprtcAudioManager.updateAudioDeviceState();
                }
            } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                Log.D(TAG, "BluetoothHeadsetBroadcastReceiver.onReceive: audio state=" + state);
                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    // The timer is cancelled on any audio-connected event, but the state only
                    // moves on when a connection was being made.
                    manager.cancelTimer();
                    if (manager.bluetoothState == State.SCO_CONNECTING) {
                        // The route is marked SCO-on only here, once the link is reported up.
                        manager.audioManager.setBluetoothScoOn(true);
                        manager.bluetoothState = State.SCO_CONNECTED;
                        manager.scoConnectionAttempts = 0;
                        manager.apprtcAudioManager.updateAudioDeviceState();
                    }
                } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED && !isInitialStickyBroadcast()) {
                    // isInitialStickyBroadcast is true for the stored broadcast that is delivered
                    // at registration, so that replay is not taken as a link drop.
                    manager.apprtcAudioManager.updateAudioDeviceState();
                }
            }
        }
    }
}
