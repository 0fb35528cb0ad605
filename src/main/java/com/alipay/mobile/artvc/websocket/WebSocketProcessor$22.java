/*
 * A task that, when run, turns the captured OnlineDevicesReq into a string with
 * ProtocolUtils.convertOnlineDevicesReq and passes it to WebSocketProcessor.access$1200 on the
 * outer processor. Every member first lets a registered patch claim the call through PatchProxy,
 * and run() either executes the body itself or hands it to DexAOPEntry, based on
 * DexAOPCenter.sFlag and the runtime class.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class WebSocketProcessor$22 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook; when set, PatchProxy may take over the calls below
    public static ChangeQuickRedirect changeQuickRedirect;

    final OnlineDevicesReq val$info;
    final WebSocketProcessor this$0;

    /**
     * A non-null ConstructorCode from the patch supplies the outer processor and the request from
     * its stored values, afterSuper is called, and the plain assignments below are not reached.
     */
    public WebSocketProcessor$22(WebSocketProcessor webSocketProcessor, OnlineDevicesReq onlineDevicesReq) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor, onlineDevicesReq});
            if (proxy != null) {
                this.this$0 = (WebSocketProcessor) proxy.getFieldValue(0);
                this.val$info = (OnlineDevicesReq) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = onlineDevicesReq;
    }

    private void __run_stub_private() {
        // Conversion and the access$1200 call happen only if no patch reports isSupported for id
        // "2".
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            String message = ProtocolUtils.convertOnlineDevicesReq(this.val$info);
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
            // sFlag = 3 gives 3 & 2 = 2, so an exact WebSocketProcessor$22 is handed to
            // DexAOPEntry; sFlag = 0 gives 0 and the body runs here, as it does for a subclass.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$22.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$22.class, this);
            }
        }
    }
}
