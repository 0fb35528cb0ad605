/*
 * Runnable that carries an event code, a message and a Bundle to onCommonEvent on the object that
 * AlipayRtcEngine.access$800 returns for this$1.this$0. Before delivery, __run_stub_private maps
 * the code to a label that appears only in the debug log. Codes 100, 103 and 104 get phone-call
 * labels, and every other code gets an empty label. The event is delivered for any code as long as
 * access$800 is non-null. run and __run_stub both lead into that same body.
 */
package com.alipay.mobile.artvc.engine;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Delivers a common event to the object returned by access$800, logging a readable label for known
 * codes. Each method first passes changeQuickRedirect to PatchProxy and returns early when the result is supported.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static patch hook; when null, the constructor and all three methods skip PatchProxy
     * entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final int val$eventCode;
    final String val$eventMessage;
    final Bundle val$extra;

    /**
     * For the patch argument array, eventCode is boxed with Integer.valueOf; the plain path stores
     * the primitive int directly.
     */
    public AlipayRtcEngine$18$2(AlipayRtcEngine$18 outer, int eventCode, Bundle extra, String eventMessage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, Integer.valueOf(eventCode), extra, eventMessage});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$eventCode = (Integer) code.getFieldValue(1);
                this.val$eventMessage = (String) code.getFieldValue(2);
                this.val$extra = (Bundle) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        // The plain path sets all four final fields; the patched branch above has already
        // returned, so neither path assigns a field twice.
        this.this$1 = outer;
        this.val$eventCode = eventCode;
        this.val$extra = extra;
        this.val$eventMessage = eventMessage;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            String str;
            // The label only shapes the log text. For example, code 103 logs "phone call off",
            // while code 101 falls to default, logs an empty label and is still delivered below.
            switch (this.val$eventCode) {
                case 100:
                    str = "phone call on";
                    break;
                case 103:
                    str = "phone call off";
                    break;
                case 104:
                    str = "phone call ing";
                    break;
                default:
                    str = "";
                    break;
            }
            // The errorMessage part of this line is the label chosen above; val$eventMessage
            // appears only in the call below. String.valueOf prints a null Bundle as "null".
            Log.D("AlipayRtcEngine", "onCommonEvent inner, errorCode = " + this.val$eventCode + ", errorMessage = " + str + ", extra = " + String.valueOf(this.val$extra));
            // Nothing here is null-checked or copied: the code, the message and the Bundle are
            // handed on exactly as the constructor stored them.
            AlipayRtcEngine.access$800(this.this$1.this$0).onCommonEvent(this.val$eventCode, this.val$eventMessage, this.val$extra);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$2.class) {
            // The proxy receives the class object and this instance; the direct call below is
            // skipped once the proxy has been used.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
