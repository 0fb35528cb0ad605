/*
 * A task that, when run, turns the captured Msg4SendReqInfo into a string with
 * ProtocolUtils.convertMsg4SendReqInfo and passes that string to WebSocketProcessor.access$1200 on
 * the outer processor. Each member first lets a registered patch take the call, and run() may hand
 * the body to DexAOPEntry instead of calling it itself.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class WebSocketProcessor$18 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook; when set, PatchProxy may take over the calls below
    public static ChangeQuickRedirect changeQuickRedirect;

    final Msg4SendReqInfo val$info;
    final WebSocketProcessor this$0;

    /**
     * If a patch returns a ConstructorCode, both final fields take its stored values instead of
     * the arguments, afterSuper runs on the new object, and the plain assignments below are
     * skipped.
     */
    public WebSocketProcessor$18(WebSocketProcessor webSocketProcessor, Msg4SendReqInfo msg4SendReqInfo) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor, msg4SendReqInfo});
            if (proxy != null) {
                this.this$0 = (WebSocketProcessor) proxy.getFieldValue(0);
                this.val$info = (Msg4SendReqInfo) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = msg4SendReqInfo;
    }

    private void __run_stub_private() {
        // The conversion runs only when no patch reports isSupported for id "2".
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            String message = ProtocolUtils.convertMsg4SendReqInfo(this.val$info);
            WebSocketProcessor.access$1200(this.this$0, message);
        }
    }

    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // With sFlag = 3, 3 & 2 = 2, so an exact WebSocketProcessor$18 instance goes to
            // DexAOPEntry; with sFlag = 1 the mask gives 0 and the body runs here, as it always
            // does for a subclass.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$18.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$18.class, this);
            }
        }
    }
}
