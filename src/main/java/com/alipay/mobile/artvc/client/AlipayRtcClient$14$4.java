/*
 * Runnable that reads a value from the outer AlipayRtcClient through access$3000 and hands it
 * straight back to access$3100 on the same client. The run method reaches __run_stub_private
 * directly or through DexAOPEntry, and __run_stub calls it as well. Any of the three methods can
 * be taken over by a PatchProxy redirect.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$14$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Enclosing callback; its this$0 is the client both accessors act on.
     */
    final AlipayRtcClient$14 parent;

    public AlipayRtcClient$14$4(AlipayRtcClient$14 alipayRtcClient$14) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient$14});
            if (code != null) {
                this.parent = (AlipayRtcClient$14) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = alipayRtcClient$14;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The value is read when the task runs and is passed on unchanged; unlike the create-room
        // and join-room tasks, no new config is built here.
        AlipayRtcClient.access$3100(this.parent.this$0, AlipayRtcClient.access$3000(this.parent.this$0));
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to the DexAOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$14$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$4.class, this);
            return;
        }
        // Direct path when neither a redirect nor the DexAOP proxy took the call.
        __run_stub_private();
    }
}
