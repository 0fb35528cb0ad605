/*
 * Turns connectivity broadcasts into NetMonitor updates. On each receive it reads the current
 * network state through AppCommonUtility and compares it with the netWorkState field the owning
 * NetMonitor last recorded. It calls that monitor's onNetWorkChanged only when the two differ,
 * which stores the new state and notifies the listener. Each method first lets a non-null
 * changeQuickRedirect claim the call through PatchProxy, and the local body runs only when no
 * redirect is set or the proxy reports the call unsupported.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ConnectionChangeReceiver extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext.androidcontentIntent_stub
{
    /**
     * Owning monitor; its package-private netWorkState is read here as the last known state, so
     * the receiver and the monitor share that one value.
     */
    final NetMonitor netMonitor;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ConnectionChangeReceiver(NetMonitor netMonitor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{netMonitor});
            if (code != null) {
                // Java requires a final field to be assigned on every path, so the redirected
                // constructor takes it from the returned ConstructorCode before returning early.
                this.netMonitor = (NetMonitor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.netMonitor = netMonitor;
    }

    private void __onReceive_stub_private(Context context, final Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class},
                this, redirect, "2").isSupported) {
            // A null context can't be queried for the state, so the broadcast is only logged and
            // the monitor is left unchanged.
            if (context != null) {
                int netWorkState = AppCommonUtility.getCurrentState(context);
                Log.D("NetMonitor", "onReceive state=" + netWorkState + ";laststate=" + this.netMonitor.netWorkState);
                // Repeated broadcasts for an unchanged state are dropped here: if the monitor
                // holds 1 and the query returns 1, nothing is forwarded, while a return of 0 is
                // forwarded and becomes the recorded value.
                if (netWorkState != this.netMonitor.netWorkState) {
                    this.netMonitor.onNetWorkChanged(netWorkState);
                }
            } else {
                Log.E("NetMonitor", "onReceive failed with context == null!");
            }
        }
    }

    /**
     * Public stub entry that, after its own redirect check, runs the same private body as
     * onReceive.
     */
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class},
                this, redirect, "1").isSupported) {
            this.__onReceive_stub_private(context, intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class},
                this, redirect, "3").isSupported) {
            // Route through the DexAOP hook when it is enabled for this exact class
            if ((2 & DexAOPCenter.sFlag) != 0 && this.getClass() == ConnectionChangeReceiver.class) {
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(ConnectionChangeReceiver.class,
                        this, context, intent);
                return;
            }
            // Subclasses, or calls made while that flag bit is clear, reach the body directly
            // without going through the DexAOP proxy.
            this.__onReceive_stub_private(context, intent);
        }
    }
}
