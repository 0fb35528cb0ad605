/*
 * Reports the outcome of a message send, given by an error code, an error text and a message id,
 * to the listener that AlipayRtcEngine.access$1300 returns for the engine in outer.this$0. run or
 * __run_stub reaches __run_stub_private, which logs the code and id and then calls onMsgSend if
 * that listener is non-null. Every method is first offered to the static changeQuickRedirect
 * through PatchProxy, and its body is skipped when the call is reported as supported.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$35 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AlipayRtcEngine$18 outer;
    /**
     * Error code passed through to onMsgSend as given.
     */
    final int error;
    final String errorMessage;
    /**
     * Identifies which sent message the result is for; logged alongside the error.
     */
    final long msgId;

    /**
     * Parameter order is error, msgId, errorMessage, but onMsgSend takes error, errorMessage,
     * msgId, so callers and the callback order the last two differently.
     */
    public AlipayRtcEngine$18$35(AlipayRtcEngine$18 parent, int error, long msgId, String errorMessage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{parent, Integer.valueOf(error), Long.valueOf(msgId), errorMessage});
            if (constructorCode != null) {
                this.outer = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                this.error = (Integer) constructorCode.getFieldValue(1);
                this.errorMessage = (String) constructorCode.getFieldValue(2);
                this.msgId = (Long) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = parent;
        this.error = error;
        this.msgId = msgId;
        this.errorMessage = errorMessage;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$1300(this.outer.this$0) != null) {
            // errorMessage is not logged here; only error and msgId appear in the log line.
            Log.I("AlipayRtcEngine", "onMsgSend inner, error = " + this.error + ", msgId = " + this.msgId);
            AlipayRtcEngine.access$1300(this.outer.this$0).onMsgSend(this.error, this.errorMessage, this.msgId);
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
        // Bit 2 of DexAOPCenter.sFlag plus an exact-class match sends run through DexAOPEntry; any
        // other case runs the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$35.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$35.class, this);
            return;
        }
        __run_stub_private();
    }
}
