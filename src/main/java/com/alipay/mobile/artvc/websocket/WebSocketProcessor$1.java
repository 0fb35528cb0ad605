/*
 * Runnable tied to one WebSocketProcessor. When run, it logs a warning under the tag event@sig,
 * passes true to access$002, removes the Runnable returned by access$100 from the callbacks of the
 * object returned by access$200, and passes an empty string to access$302. Each member first asks
 * PatchProxy whether the static patchRedirect handles it, keyed "0" for the constructor, "1" for
 * __run_stub, "2" for the body and "3" for run; a supported result skips the local code.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;

    /**
     * If the redirect yields a ConstructorCode, this$0 comes from its field 0 instead of the
     * argument, and afterSuper runs before returning.
     */
    public WebSocketProcessor$1(WebSocketProcessor webSocketProcessor) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            Log.W("event@sig", "close inner");
            WebSocketProcessor.access$002(this.this$0, true);
            WebSocketProcessor.access$200(this.this$0).removeCallbacks(WebSocketProcessor.access$100(this.this$0));
            WebSocketProcessor.access$302(this.this$0, "");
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
            // When bit 2 of sFlag is set and this is exactly this class, not a subclass, run hands
            // itself to DexAOPEntry and returns; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
