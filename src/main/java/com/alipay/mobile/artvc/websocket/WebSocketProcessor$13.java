/*
 * Runnable that converts the captured HeartbeatReqInfo with ProtocolUtils.convertHeartbeatReqInfo
 * and passes it, together with two true flags, to access$1300 on the captured WebSocketProcessor.
 * The other runnables in this package instead call access$1200 with one argument. Every member
 * checks the static patchRedirect first, using "0" for the constructor, "1" for __run_stub, "2"
 * for the body and "3" for run, and skips its own code when PatchProxy reports the call as
 * supported.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;
    final HeartbeatReqInfo val$info;

    /**
     * If patching returns a ConstructorCode, this$0 and val$info come from its fields 0 and 1, and
     * afterSuper runs before returning.
     */
    public WebSocketProcessor$13(WebSocketProcessor webSocketProcessor, HeartbeatReqInfo heartbeatReqInfo) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor, heartbeatReqInfo});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                this.val$info = (HeartbeatReqInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = heartbeatReqInfo;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            WebSocketProcessor.access$1300(this.this$0, ProtocolUtils.convertHeartbeatReqInfo(this.val$info), true, true);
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
            // When bit 2 of DexAOPCenter.sFlag is set for exactly this class, run is handed to
            // DexAOPEntry and returns; any other case executes the body inline.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$13.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$13.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
