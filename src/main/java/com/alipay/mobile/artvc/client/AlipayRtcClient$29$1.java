/*
 * Delivers the release-finished callbacks held by its owning AlipayRtcClient$29, once that owner's
 * onFinish has posted it to the client's handler. It calls the unpublish listener's
 * onReleaseFinish first, then the release-complete listener's onFinish with a message ending in
 * the owner's finalSubpubstr. Either listener is skipped when null.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$29$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When set and PatchProxy.proxy reports isSupported, each method returns before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient$29 closeListener;

    public AlipayRtcClient$29$1(AlipayRtcClient$29 alipayRtcClient$29) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies the owner field by index, and afterSuper is then
            // called.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient$29});
            if (code != null) {
                this.closeListener = (AlipayRtcClient$29) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.closeListener = alipayRtcClient$29;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        // When both listeners are set, the unpublish listener is told before the release-complete
        // one.
        if (this.closeListener.unpublishFinishAutoListener != null) {
            this.closeListener.unpublishFinishAutoListener.onReleaseFinish();
        }
        if (this.closeListener.releaseCompleteListener != null) {
            // With finalSubpubstr "sub1" the message is "pcfactory.releaseResource finished:sub1";
            // a null string appends "null".
            this.closeListener.releaseCompleteListener.onFinish("pcfactory.releaseResource finished:" + this.closeListener.finalSubpubstr);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
        }
        // Bit 2 of sFlag routes the call through DexAOPEntry, but only for this exact class.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$29$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$29$1.class, this);
        } else {
            __run_stub_private();
        }
    }
}
