/*
 * A task that, when run, turns the captured DeviceRegisterReq into a string with
 * ProtocolUtils.convertDeviceRegisterReq and passes it to WebSocketProcessor.access$1200 on the
 * outer processor. Before doing anything, each member asks PatchProxy whether a registered patch
 * takes over, and run() decides from DexAOPCenter.sFlag and the runtime class whether to call the
 * body itself or hand it to DexAOPEntry.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class WebSocketProcessor$20 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook; when set, PatchProxy may take over the calls below
    public static ChangeQuickRedirect changeQuickRedirect;

    final DeviceRegisterReq val$info;
    final WebSocketProcessor this$0;

    /**
     * A patch's ConstructorCode, when present, fills both final fields from its stored values,
     * afterSuper is called, and the assignments from the arguments are skipped.
     */
    public WebSocketProcessor$20(WebSocketProcessor webSocketProcessor, DeviceRegisterReq deviceRegisterReq) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor, deviceRegisterReq});
            if (proxy != null) {
                this.this$0 = (WebSocketProcessor) proxy.getFieldValue(0);
                this.val$info = (DeviceRegisterReq) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = deviceRegisterReq;
    }

    private void __run_stub_private() {
        // The request is converted only when no patch reports isSupported for id "2".
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            String message = ProtocolUtils.convertDeviceRegisterReq(this.val$info);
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
            // With sFlag = 6, 6 & 2 = 2, so an exact WebSocketProcessor$20 goes to DexAOPEntry;
            // with sFlag = 5 the mask is 0 and the body runs here, as it always does for a
            // subclass.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$20.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$20.class, this);
            }
        }
    }
}
