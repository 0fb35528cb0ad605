/*
 * Turns telephony call-state callbacks into interrupt codes for the owning monitor's listener. The
 * reported state is checked against a fresh query, and the queried state takes precedence. The
 * static isVarOnPhoneCall flag is updated for idle and off-hook states. Nothing is reported, and
 * the flag is left unchanged, while the monitor has no listener.
 */
package com.alipay.mobile.artvc.monitor;

import android.telephony.PhoneStateListener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Maps call state changes to interrupt types for the monitor's listener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class InterruptMonitor$2 extends PhoneStateListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Owning monitor, whose mListener receives the interrupt codes.
     */
    final InterruptMonitor monitor;

    public InterruptMonitor$2(InterruptMonitor monitor2) {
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

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(state), phoneNumber, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            super.onCallStateChanged(state, phoneNumber);
            // Re-reads the state through the application context from ContextUtility, instead of
            // trusting the callback value.
            int getState = InterruptMonitor.getPhoneState(ContextUtility.getContext());
            Log.I("InterruptMonitor", "onCallStateChanged, state = " + state + ", phoneNumber = " + phoneNumber + " getState = " + getState);
            // the queried state wins over the reported one
            if (getState != state) {
                Log.E("InterruptMonitor", "state != getState");
                state = getState;
            }
            if (this.monitor.mListener != null) {
                // Idle (0) gives code 1 and clears the call flag. Off-hook (2) gives code 0 and
                // sets it. Any other state, such as ringing (1), gives code 4 and leaves the flag
                // unchanged.
                if (state == 0) {
                    InterruptMonitor.isVarOnPhoneCall = false;
                    this.monitor.mListener.onInterrupt(1);
                } else if (state == 2) {
                    InterruptMonitor.isVarOnPhoneCall = true;
                    this.monitor.mListener.onInterrupt(0);
                } else {
                    this.monitor.mListener.onInterrupt(4);
                }
            }
        }
    }
}
