/*
 * Converts alarm and calendar reminder broadcasts into interrupt codes for the owning monitor's
 * listener. An action ending in ALARM_ALERT yields code 2, and
 * android.intent.action.EVENT_REMINDER yields code 3. Any other action is ignored. Like the phone
 * receiver, each entry point first defers to the static quickRedirect patch hook. onReceive either
 * runs the body directly or routes through the DexAOP proxy, depending on DexAOPCenter.sFlag.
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
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Forwards alarm and reminder broadcasts to the monitor's listener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class InterruptMonitor$3 extends BroadcastReceiver implements BroadcastReceiver_onReceive_androidcontentContext.androidcontentIntent_stub {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Owning monitor; only its mListener is read here.
     */
    final InterruptMonitor monitor;

    public InterruptMonitor$3(InterruptMonitor monitor2) {
        super();
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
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
            // With no listener set, the broadcast is dropped without even being logged.
            if (this.monitor.mListener != null) {
                Log.D("InterruptMonitor", "onReceive action=" + intent.getAction());
                // This is a suffix match, so alarm actions from any package qualify, for example
                // com.android.deskclock.ALARM_ALERT.
                if (intent.getAction().endsWith("ALARM_ALERT")) {
                    this.monitor.mListener.onInterrupt(2);
                } else if ("android.intent.action.EVENT_REMINDER".equalsIgnoreCase(intent.getAction())) {
                    this.monitor.mListener.onInterrupt(3);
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
            // Bit 2 of DexAOPCenter.sFlag clear, or a subclass instance, means the body runs here
            // directly; otherwise the AOP proxy receives this exact class and the call.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != InterruptMonitor$3.class) {
                __onReceive_stub_private(context, intent);
                return;
            }
            DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(InterruptMonitor$3.class, this, context, intent);
        }
    }
}
