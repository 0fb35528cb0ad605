/*
 * Registers for phone call-state changes the first time any broadcast reaches this receiver with a
 * usable context. It stores the telephony service in the owning monitor's mTelMgr and attaches the
 * monitor's phoneStateListener to it. After that succeeds, later broadcasts are only logged. Each
 * entry point first offers the call to the static quickRedirect patch hook, and runs its own body
 * only when no patch reports it handled. onReceive may instead hand off to the DexAOP entry.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Starts listening for call state changes on the first phone broadcast received.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class InterruptMonitor$1 extends BroadcastReceiver implements BroadcastReceiver_onReceive_androidcontentContext.androidcontentIntent_stub {
    /**
     * When non-null, each method passes its arguments to PatchProxy first and skips its own body
     * if the returned result reports isSupported.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Owning monitor; this receiver writes its mTelMgr and reads its phoneStateListener.
     */
    final InterruptMonitor monitor;
    /**
     * Set only after listen succeeds, so a null context or a null telephony service leaves it
     * false and the next broadcast retries registration.
     */
    private boolean isListen = false;

    public InterruptMonitor$1(InterruptMonitor monitor2) {
        super();
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // A patched constructor supplies the monitor through the returned code instead of the
            // argument, then finishes its work via afterSuper.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{monitor2});
            if (code != null) {
                this.monitor = (InterruptMonitor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.monitor = monitor2;
    }

    private void __onReceive_stub_private(Context context, Intent intent) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
            Log.I("InterruptMonitor", "phone call onReceive, action = " + intent.getAction());
            if (!this.isListen) {
                if (context != null) {
                    // Overwrites the monitor's shared telephony manager field each time
                    // registration is attempted.
                    this.monitor.mTelMgr = (TelephonyManager) context.getSystemService("phone");
                    TelephonyManager telephonyManager = this.monitor.mTelMgr;
                    if (telephonyManager != null) {
                        // 32 is PhoneStateListener.LISTEN_CALL_STATE, so the listener receives
                        // onCallStateChanged callbacks.
                        DexAOPEntry.android_telephony_TelephonyManager_listen_proxy(telephonyManager, this.monitor.phoneStateListener, 32);
                        this.isListen = true;
                    }
                } else {
                    Log.E("InterruptMonitor", "onReceive failed with context = null");
                }
            }
        }
    }

    @Override // com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext.androidcontentIntent_stub
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            __onReceive_stub_private(context, intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
            // Runs the body directly when bit 2 of DexAOPCenter.sFlag is clear or when this is a
            // subclass; otherwise it delegates to the AOP proxy with this exact class.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != InterruptMonitor$1.class) {
                __onReceive_stub_private(context, intent);
                return;
            }
            DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(InterruptMonitor$1.class, this, context, intent);
        }
    }
}
