/*
 * Runnable that converts its captured ReplyOfInviteReqInfo with
 * ProtocolUtils.convertReplyOfInviteReqInfo and passes the result to access$1200 on its captured
 * WebSocketProcessor. Because the conversion happens in run, the reply object is read as it is
 * when the task executes, not when it was built. The constructor, __run_stub, the body and run are
 * keyed "0", "1", "2" and "3" in PatchProxy checks against the static patchRedirect; a supported
 * result means the local code is skipped.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$17 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;
    final ReplyOfInviteReqInfo val$info;

    /**
     * When the redirect produces a ConstructorCode, fields 0 and 1 of it become this$0 and
     * val$info, and afterSuper runs before the early return.
     */
    public WebSocketProcessor$17(WebSocketProcessor webSocketProcessor, ReplyOfInviteReqInfo replyOfInviteReqInfo) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor, replyOfInviteReqInfo});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                this.val$info = (ReplyOfInviteReqInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = replyOfInviteReqInfo;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            WebSocketProcessor.access$1200(this.this$0, ProtocolUtils.convertReplyOfInviteReqInfo(this.val$info));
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
            // Bit 2 of DexAOPCenter.sFlag sends run to DexAOPEntry only for an instance of exactly
            // this class; in every other case the body executes here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$17.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$17.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
