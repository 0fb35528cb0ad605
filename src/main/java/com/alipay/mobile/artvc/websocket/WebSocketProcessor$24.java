/*
 * A task that, when run, turns the captured RoomInfoReq into a string with
 * ProtocolUtils.convertRoomInfoReq and passes it to WebSocketProcessor.access$1200 on the outer
 * processor. Each member asks PatchProxy first whether a patch replaces it, and run() picks
 * between calling the body directly and handing it to DexAOPEntry.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class WebSocketProcessor$24 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook; when set, PatchProxy may take over the calls below
    public static ChangeQuickRedirect changeQuickRedirect;

    final RoomInfoReq val$info;
    final WebSocketProcessor this$0;

    /**
     * A patch's ConstructorCode, if non-null, provides both final fields from its field values 0
     * and 1, afterSuper is called, and the normal assignments are skipped.
     */
    public WebSocketProcessor$24(WebSocketProcessor webSocketProcessor, RoomInfoReq roomInfoReq) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor, roomInfoReq});
            if (proxy != null) {
                this.this$0 = (WebSocketProcessor) proxy.getFieldValue(0);
                this.val$info = (RoomInfoReq) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = roomInfoReq;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            String message = ProtocolUtils.convertRoomInfoReq(this.val$info);
            WebSocketProcessor.access$1200(this.this$0, message);
        }
    }

    public void __run_stub() {
        // Guarded by patch id "1", and the private body applies its own id "2" check, so either
        // patch can suppress the work.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // If the 2 bit of sFlag is clear, for example sFlag = 1 where 1 & 2 = 0, or the
            // instance is a subclass, the body runs here; otherwise DexAOPEntry receives this
            // class and instance.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$24.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$24.class, this);
            }
        }
    }
}
