/*
 * Delivers one ReplyOfInviteInfo to the listener that AlipayRtcEngine.access$1200 returns for the
 * engine reachable through outer.this$0, as a task that can be posted and run later. Both run and
 * __run_stub lead to __run_stub_private, which logs the reply and passes it to
 * onReplyOfInviteNotify, but only if that listener is non-null at that moment. Every method is
 * guarded by the static changeQuickRedirect: if one is set and PatchProxy marks the call as
 * supported, the guarded body does not run.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$33 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Enclosing instance; the listener is resolved through its this$0 each time the task runs.
     */
    final AlipayRtcEngine$18 outer;
    final ReplyOfInviteInfo replyInfo;

    /**
     * A redirect can supply both field values through ConstructorCode, followed by
     * afterSuper(this); a null ConstructorCode falls back to plain assignment.
     */
    public AlipayRtcEngine$18$33(AlipayRtcEngine$18 parent, ReplyOfInviteInfo replyOfInviteInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{parent, replyOfInviteInfo});
            if (constructorCode != null) {
                this.outer = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                this.replyInfo = (ReplyOfInviteInfo) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = parent;
        this.replyInfo = replyOfInviteInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$1200(this.outer.this$0) != null) {
            // A null replyInfo is logged as "null" and is still passed on to the listener.
            Log.D("AlipayRtcEngine", "onReplyOfInviteNotify inner, " + String.valueOf(this.replyInfo));
            AlipayRtcEngine.access$1200(this.outer.this$0).onReplyOfInviteNotify(this.replyInfo);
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
        // Bit 2 of DexAOPCenter.sFlag diverts run to DexAOPEntry, and the getClass() equality
        // limits the diversion to this class itself, not subclasses.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$33.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$33.class, this);
            return;
        }
        __run_stub_private();
    }
}
