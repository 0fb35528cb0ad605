/*
 * Runnable that turns its captured UnsubscribeReqInfo into the form from
 * ProtocolUtils.convertUnsubscribeReqInfo and passes it to access$1200 on its captured
 * WebSocketProcessor. The conversion is done inside run, so it reads the request object as it
 * stands when the task executes. The constructor, __run_stub, the body and run each first ask
 * PatchProxy, keyed "0", "1", "2" and "3", whether the static patchRedirect takes over that call.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;
    final UnsubscribeReqInfo val$reqInfo;

    /**
     * A non-null ConstructorCode makes fields 0 and 1 of the patch the values of this$0 and
     * val$reqInfo, skipping the plain assignments below.
     */
    public WebSocketProcessor$12(WebSocketProcessor webSocketProcessor, UnsubscribeReqInfo unsubscribeReqInfo) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor, unsubscribeReqInfo});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                this.val$reqInfo = (UnsubscribeReqInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$reqInfo = unsubscribeReqInfo;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            WebSocketProcessor.access$1200(this.this$0, ProtocolUtils.convertUnsubscribeReqInfo(this.val$reqInfo));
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
            // Only when bit 2 of sFlag is set and getClass() is exactly this class does run
            // delegate to DexAOPEntry and return without running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$12.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$12.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
