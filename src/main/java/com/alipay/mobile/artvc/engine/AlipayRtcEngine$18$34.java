/*
 * Carries one received Msg4Receive from the enclosing AlipayRtcEngine$18 to the listener given by
 * AlipayRtcEngine.access$1300 for the engine in outer.this$0, as a Runnable. run and __run_stub
 * both reach __run_stub_private, which logs the message through Log.I and calls onMsgReceive. If
 * that listener is null when the task runs, the message is dropped without a log line. A
 * ChangeQuickRedirect held in the static field can take over any method; the local body is skipped
 * when PatchProxy reports the call as supported.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$34 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AlipayRtcEngine$18 outer;
    /**
     * Held as passed; may be null, in which case the log shows "null" and the listener still
     * receives null.
     */
    final Msg4Receive msg;

    /**
     * When a redirect returns a ConstructorCode, both fields are taken from it and afterSuper runs
     * before returning; otherwise the arguments are assigned directly.
     */
    public AlipayRtcEngine$18$34(AlipayRtcEngine$18 parent, Msg4Receive msg4Receive) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{parent, msg4Receive});
            if (constructorCode != null) {
                this.outer = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                this.msg = (Msg4Receive) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = parent;
        this.msg = msg4Receive;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A different accessor than the invite tasks use, access$1300 rather than access$1200.
        if (AlipayRtcEngine.access$1300(this.outer.this$0) != null) {
            Log.I("AlipayRtcEngine", "onMsgReceive inner , " + String.valueOf(this.msg));
            AlipayRtcEngine.access$1300(this.outer.this$0).onMsgReceive(this.msg);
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
        // With bit 2 of DexAOPCenter.sFlag set and the runtime class exactly this one, run is
        // handed to DexAOPEntry instead of calling the body here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$34.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$34.class, this);
            return;
        }
        __run_stub_private();
    }
}
