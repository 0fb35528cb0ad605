/*
 * Listens for a close-finish event and moves the follow-up callbacks onto the client's handler.
 * The constructor keeps two listeners, either of which may be null, and a string that goes into
 * the final message. onFinish wraps this object in an AlipayRtcClient$29$1 and posts it, so the
 * listeners run later on that handler rather than inside onFinish.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$29 implements OnPcCloseFinishListener {
    /**
     * When set and PatchProxy.proxy reports isSupported, the constructor and onFinish take the
     * patched path instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    final UnpublishFinishAutoListener unpublishFinishAutoListener;
    final ResourceReleaseCompleteListener releaseCompleteListener;
    final String finalSubpubstr;

    public AlipayRtcClient$29(AlipayRtcClient alipayRtcClient, UnpublishFinishAutoListener unpublishFinishAutoListener, ResourceReleaseCompleteListener resourceReleaseCompleteListener, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, unpublishFinishAutoListener, resourceReleaseCompleteListener, str});
            // A non-null ConstructorCode supplies all four fields by index in place of the
            // arguments, and afterSuper is then called.
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.finalSubpubstr = (String) code.getFieldValue(1);
                this.releaseCompleteListener = (ResourceReleaseCompleteListener) code.getFieldValue(2);
                this.unpublishFinishAutoListener = (UnpublishFinishAutoListener) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
        this.unpublishFinishAutoListener = unpublishFinishAutoListener;
        this.releaseCompleteListener = resourceReleaseCompleteListener;
        this.finalSubpubstr = str;
    }

    @Override
    public void onFinish() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        HandlerWrapper handler = AlipayRtcClient.getHandler(this.client);
        // The task reads the listeners and string from this object, so they must be set before it
        // runs, which the final fields ensure.
        AlipayRtcClient$29$1 finishTask = new AlipayRtcClient$29$1(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(finishTask);
        // onFinish returns once the task is posted; neither listener is called on the thread that
        // called onFinish.
        handler.post(finishTask);
    }
}
