/*
 * Passes a publish video source together with the ARTVCView used for its preview to the listener
 * that AlipayRtcEngine.access$1400 returns for the engine in outer.this$0. run and __run_stub both
 * reach __run_stub_private, which logs both values and calls onCustomPublishPreviewInfo if that
 * listener is non-null. The static changeQuickRedirect can replace any of the methods: when
 * PatchProxy reports the call as supported, the local body is skipped.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$38 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AlipayRtcEngine$18 outer;
    /**
     * Source the preview belongs to; passed to the listener together with view.
     */
    final PublishVideoSource videoSource;
    /**
     * Preview view handed over as given; string concatenation in the log prints "null" for a null
     * view.
     */
    final ARTVCView view;

    /**
     * On the patched path both values come from ConstructorCode before afterSuper(this); otherwise
     * they are assigned from the arguments.
     */
    public AlipayRtcEngine$18$38(AlipayRtcEngine$18 parent, PublishVideoSource publishVideoSource, ARTVCView artvcView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{parent, publishVideoSource, artvcView});
            if (constructorCode != null) {
                this.outer = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                this.videoSource = (PublishVideoSource) constructorCode.getFieldValue(1);
                this.view = (ARTVCView) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = parent;
        this.videoSource = publishVideoSource;
        this.view = artvcView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // access$1400 is a third listener lookup, separate from the ones used for invites and
        // messages.
        if (AlipayRtcEngine.access$1400(this.outer.this$0) != null) {
            Log.I("AlipayRtcEngine", "onCustomPublishPreviewInfo inner, videoSource = " + this.videoSource + ", view = " + this.view);
            AlipayRtcEngine.access$1400(this.outer.this$0).onCustomPublishPreviewInfo(this.videoSource, this.view);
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
        // When bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class, run
        // delegates to DexAOPEntry and returns.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$38.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$38.class, this);
            return;
        }
        __run_stub_private();
    }
}
