/*
 * Runnable that delivers one common event from RTCCSCallbackManager to its listener, carrying the
 * event code, message and extra Bundle captured when it is built. run() either calls the body
 * directly or routes through DexAOPEntry. __run_stub, the stub entry point, also runs the body,
 * __run_stub_private, which logs the event and forwards it. Every entry point, the constructor
 * included, first offers the call to $redirectTarget through PatchProxy and stops there when the
 * redirect reports it handled the call.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$9 implements Runnable_run__stub, Runnable {
    /**
     * Patch redirect shared by all instances; while it is null, every method and the constructor
     * run their own bodies.
     */
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Captured state, assigned once in the constructor and read only by __run_stub_private.
     */
    final RTCCSCallbackManager this$0;
    final Bundle val$extra;
    final int val$eventCode;
    final String val$eventMessage;

    public RTCCSCallbackManager$9(RTCCSCallbackManager manager, int eventCode, Bundle extra, String eventMessage) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // With a redirect, PatchProxy may return a ConstructorCode that supplies all four
            // field values, and the plain assignments below are then skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, Integer.valueOf(eventCode), extra, eventMessage});
            if (code != null) {
                this.this$0 = (RTCCSCallbackManager) code.getFieldValue(0);
                this.val$eventCode = (Integer) code.getFieldValue(1);
                this.val$eventMessage = (String) code.getFieldValue(2);
                this.val$extra = (Bundle) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = manager;
        this.val$eventCode = eventCode;
        this.val$extra = extra;
        this.val$eventMessage = eventMessage;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The value from access$000 is null-checked before it is called, so when the manager has
        // none the event is dropped without even being logged.
        if (RTCCSCallbackManager.access$000(this.this$0) != null) {
            // Only codes 100, 103 and 104 get readable text, and any other code, such as 101, logs
            // an empty message. This text goes only to the log; the listener still receives
            // val$eventMessage unchanged.
            String message = "";
            switch (this.val$eventCode) {
                case 100:
                    message = "phone call on";
                    break;
                case 103:
                    message = "phone call off";
                    break;
                case 104:
                    message = "phone call ing";
                    break;
            }
            Log.D("[Crossplatform] RTCCSCallbackManager", "onCommonEvent inner, errorCode = " + this.val$eventCode + ", errorMessage = " + message + ", extra = " + this.val$extra);
            RTCCSCallbackManager.access$000(this.this$0).onCommonEvent(this.val$eventCode, this.val$eventMessage, this.val$extra);
        }
    }

    /**
     * Entry point required by Runnable_run__stub; it runs the body unless the redirect handles key
     * "1".
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // Bit 2 of DexAOPCenter.sFlag selects the DexAOPEntry route, and only for this exact
            // class. With sFlag 6, 6 & 2 = 2, so an instance of this class goes through the proxy.
            // With sFlag 4 the result is 0 and the body runs directly, as it always does for a
            // subclass.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$9.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$9.class, this);
            }
        }
    }
}
