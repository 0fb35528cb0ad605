/*
 * A task that, when run, calls disconnect() on the WebSocketProcessor it was built with. Each
 * member first lets a registered patch claim the call, and run() may route the body through
 * DexAOPEntry instead of calling it directly.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class WebSocketProcessor$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook; when set, PatchProxy may take over the calls below
    public static ChangeQuickRedirect changeQuickRedirect;

    final WebSocketProcessor this$0;

    /**
     * When a patch yields a ConstructorCode, the outer processor is read from its field 0 rather
     * than the argument, afterSuper runs, and the normal assignment is skipped.
     */
    public WebSocketProcessor$2(WebSocketProcessor webSocketProcessor) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor});
            if (proxy != null) {
                this.this$0 = (WebSocketProcessor) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
    }

    private void __run_stub_private() {
        // disconnect() is called only when no patch reports isSupported for id "2".
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            this.this$0.disconnect();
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
            // sFlag = 2 gives 2 & 2 = 2, so an exact WebSocketProcessor$2 instance is handed to
            // DexAOPEntry; sFlag = 0 gives 0 and disconnect runs here, as it does for any
            // subclass.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$2.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$2.class, this);
            }
        }
    }
}
