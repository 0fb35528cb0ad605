/*
 * Runnable holding a WebSocketProcessor and an UnpublishReqInfo. When run, it converts the request
 * with ProtocolUtils.convertUnpublishReqInfo and hands the result to access$1200 on that
 * processor. Every member checks the static patchRedirect first, and a supported PatchProxy result
 * for its key ("0" constructor, "1" __run_stub, "2" body, "3" run) replaces the local code. The
 * request object is kept by reference and converted only at run time.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;
    final UnpublishReqInfo val$reqInfo;

    /**
     * When patching supplies a ConstructorCode, this$0 and val$reqInfo are read from its fields 0
     * and 1, and afterSuper is called before the early return.
     */
    public WebSocketProcessor$11(WebSocketProcessor webSocketProcessor, UnpublishReqInfo unpublishReqInfo) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor, unpublishReqInfo});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                this.val$reqInfo = (UnpublishReqInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$reqInfo = unpublishReqInfo;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            WebSocketProcessor.access$1200(this.this$0, ProtocolUtils.convertUnpublishReqInfo(this.val$reqInfo));
        }
    }

    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            // Bit 2 of sFlag diverts run to DexAOPEntry only for this exact class; subclasses and
            // a clear bit fall through to the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$11.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$11.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
