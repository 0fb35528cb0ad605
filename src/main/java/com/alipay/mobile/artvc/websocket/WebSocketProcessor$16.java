/*
 * Runnable that, when executed, converts the captured InviteReqInfo with
 * ProtocolUtils.convertInviteReqInfo and hands the result to access$1200 on the captured
 * WebSocketProcessor. The invite is kept by reference and converted only inside run. Each member
 * first checks the static patchRedirect, and a supported PatchProxy answer for its key ("0"
 * constructor, "1" __run_stub, "2" body, "3" run) takes the place of the local code.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;
    final InviteReqInfo val$info;

    /**
     * If patching returns a ConstructorCode, this$0 and val$info are read from its fields 0 and 1
     * rather than the arguments, and afterSuper follows.
     */
    public WebSocketProcessor$16(WebSocketProcessor webSocketProcessor, InviteReqInfo inviteReqInfo) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor, inviteReqInfo});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                this.val$info = (InviteReqInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = inviteReqInfo;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            WebSocketProcessor.access$1200(this.this$0, ProtocolUtils.convertInviteReqInfo(this.val$info));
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
            // When bit 2 of sFlag is set and the runtime class is exactly this one, run passes
            // itself to DexAOPEntry and returns; subclasses run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$16.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$16.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
