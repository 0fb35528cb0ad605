/*
 * Hands one InviteInfo from the enclosing AlipayRtcEngine$18 to the listener that
 * AlipayRtcEngine.access$1200 returns for the engine in outer.this$0. run and the public
 * __run_stub both end in __run_stub_private, which logs the info through Log.D and calls
 * onInviteNotify with it. When the lookup yields null, nothing is logged or delivered. Each method
 * first offers the call to a ChangeQuickRedirect stored in the static changeQuickRedirect field,
 * and skips its own body when PatchProxy reports the call as supported.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$32 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Enclosing instance; its this$0 is the engine whose listener is looked up at run time, not at
     * construction.
     */
    final AlipayRtcEngine$18 outer;
    final InviteInfo inviteInfo;

    /**
     * With a redirect installed and a non-null ConstructorCode, both fields come from that object
     * and afterSuper is called on this before returning; otherwise the arguments are stored
     * unchanged.
     */
    public AlipayRtcEngine$18$32(AlipayRtcEngine$18 parent, InviteInfo inviteInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{parent, inviteInfo});
            if (constructorCode != null) {
                this.outer = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                this.inviteInfo = (InviteInfo) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = parent;
        this.inviteInfo = inviteInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$1200(this.outer.this$0) != null) {
            // String.valueOf turns a null inviteInfo into the text "null" instead of throwing.
            Log.D("AlipayRtcEngine", "onInviteNotify inner, " + String.valueOf(this.inviteInfo));
            // The listener is fetched again for the call rather than reused from the null check.
            AlipayRtcEngine.access$1200(this.outer.this$0).onInviteNotify(this.inviteInfo);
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
        // Only when bit 2 of DexAOPCenter.sFlag is set, and only for this exact class, is run
        // handed to DexAOPEntry with the class and instance; subclasses fall through to the direct
        // call.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$32.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$32.class, this);
            return;
        }
        __run_stub_private();
    }
}
