/*
 * Tracks network connectivity for a listener. startMonitor records the current state, registers a
 * ConnectionChangeReceiver for connectivity-change broadcasts once, and reports that state. After
 * that the receiver calls onNetWorkChanged whenever a broadcast brings a different state, and
 * stopMonitor unregisters it and resets the recorded state. netWorkState is shared with the
 * receiver, which reads it to filter repeats, and both constructors funnel into
 * initFromContextAndListener, which creates that receiver bound to this monitor. Most methods
 * first offer the call to PatchProxy when changeQuickRedirect is set and run their own body only
 * if the proxy declines.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class NetMonitor implements Monitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NetMonitor";
    private Context context;
    /**
     * Last reported state, kept package-private so ConnectionChangeReceiver can compare against
     * it; it starts at 1 and stopMonitor sets it to -1.
     */
    int netWorkState;
    private APNetChangeListener listener;
    /**
     * True only between a registration made with a non-null context and the matching stopMonitor;
     * it keeps startMonitor from registering the receiver twice.
     */
    private boolean isReceiverEffective;
    public BroadcastReceiver connectionChangeReceiver;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface APNetChangeListener {
        void onNetWorkChanged(int netWorkState);
    }

    public NetMonitor(Context context) {
        this.initFromContext(context);
    }

    public NetMonitor(Context context, APNetChangeListener listener) {
        this.initFromContextAndListener(context, listener);
    }

    public void setNetworkChangeListener(APNetChangeListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(listener, this, redirect, "5", APNetChangeListener.class,
                void.class).isSupported) {
            this.listener = listener;
        }
    }

    @Override
    public void startMonitor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            // The state is read through ContextUtility's context rather than the stored one, so it
            // is refreshed even when no receiver can be registered.
            this.netWorkState = AppCommonUtility.getCurrentState(ContextUtility.getContext());
            if (!this.isReceiverEffective) {
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                // Without a context nothing is registered and the flag stays false, so a later
                // startMonitor tries again.
                if (this.context != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // 4 = Context.RECEIVER_NOT_EXPORTED
                        DexAOPEntry.android_content_Context_registerReceiver_proxy_all(this.context,
                                this.connectionChangeReceiver, filter, 4);
                    } else {
                        DexAOPEntry.android_content_Context_registerReceiver_proxy_all(this.context,
                                this.connectionChangeReceiver, filter);
                    }

                    this.isReceiverEffective = true;
                }
            }
            // The state is reported unconditionally, so the listener gets the starting state even
            // when it equals the previous one.
            this.onNetWorkChanged(this.netWorkState);
            Log.D("NetMonitor", "startMonitor state=" + this.netWorkState);
        }
    }

    @Override
    public void stopMonitor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            if (this.isReceiverEffective) {
                if (this.context != null) {
                    // Unregister failures are logged and swallowed so that the flag and state are
                    // still reset below.
                    try {
                        DexAOPEntry.android_content_Context_unregisterReceiver_proxy(this.context, this.connectionChangeReceiver);
                    } catch (Exception e) {
                        Log.E("NetMonitor", "stopMonitor failed, " + e.getMessage());
                    }

                    this.isReceiverEffective = false;
                }
                // The recorded state is reset to -1 only when a registration had been recorded; a
                // stop without one leaves it untouched.
                this.netWorkState = -1;
            }
        }
    }

    final void onNetWorkChanged(int networkState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(networkState), this, redirect, "4", int.class,
                void.class).isSupported) {
            // The state is stored before the listener runs, so a listener reading the monitor and
            // the receiver's next comparison both see the new value; with no listener the state is
            // only recorded.
            this.netWorkState = networkState;
            if (this.listener != null) {
                this.listener.onNetWorkChanged(networkState);
            }
        }
    }

    private void initFromContext(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = {context, null};
            ConstructorCode code = PatchProxy.proxy(redirect, "0", args);
            if (code != null) {
                this.initFromContextAndListener((Context) args[0], (APNetChangeListener) args[1]);
                code.afterSuper(this);
                return;
            }
        }
        this.initFromContextAndListener(context, null);
    }

    private void initFromContextAndListener(Context context, APNetChangeListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.netWorkState = 1;
        this.connectionChangeReceiver = new ConnectionChangeReceiver(this);
        this.context = context;
        this.listener = listener;
    }
}
