/*
 * A task that, when run, passes the captured string val$result unchanged to
 * WebSocketProcessor.access$1200 on the outer processor, with no ProtocolUtils conversion step.
 * Each member first lets a registered patch take over through PatchProxy, and run() either calls
 * the body itself or routes it through DexAOPEntry, depending on DexAOPCenter.sFlag and the
 * runtime class.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class WebSocketProcessor$25 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook; when set, PatchProxy may take over the calls below
    public static ChangeQuickRedirect changeQuickRedirect;

    final String val$result;
    final WebSocketProcessor this$0;

    /**
     * If the patch returns a ConstructorCode, the processor and the string come from its stored
     * values instead of the arguments, afterSuper runs, and the plain assignments are skipped.
     */
    public WebSocketProcessor$25(WebSocketProcessor webSocketProcessor, String str) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor, str});
            if (proxy != null) {
                this.this$0 = (WebSocketProcessor) proxy.getFieldValue(0);
                this.val$result = (String) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$result = str;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The string is forwarded only when no patch reports isSupported for id "2".
            WebSocketProcessor.access$1200(this.this$0, this.val$result);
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
            // sFlag = 2 gives 2 & 2 = 2, so an exact WebSocketProcessor$25 goes to DexAOPEntry;
            // sFlag = 0 gives 0 and the body runs here, as it always does for a subclass.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$25.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$25.class, this);
            }
        }
    }
}
