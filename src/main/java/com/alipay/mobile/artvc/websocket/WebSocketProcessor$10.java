/*
 * Runnable that converts the P2PInfo captured at construction with ProtocolUtils.convertP2PInfo
 * and passes the result to access$1200 on the captured WebSocketProcessor. The conversion happens
 * when run executes, so it reads the P2PInfo's state at that moment, not at construction. Before
 * its local code, each member consults PatchProxy through the static patchRedirect, with "0" to
 * "3" keying the constructor, __run_stub, the body and run.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;
    final P2PInfo val$info;

    /**
     * A ConstructorCode from the redirect supplies both fields in place of the arguments: field 0
     * for this$0 and field 1 for val$info.
     */
    public WebSocketProcessor$10(WebSocketProcessor webSocketProcessor, P2PInfo p2PInfo) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor, p2PInfo});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                this.val$info = (P2PInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = p2PInfo;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            WebSocketProcessor.access$1200(this.this$0, ProtocolUtils.convertP2PInfo(this.val$info));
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
            // With bit 2 of DexAOPCenter.sFlag set, only an instance of exactly this class is
            // routed to DexAOPEntry; __run_stub reaches the body without this check.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$10.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$10.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
