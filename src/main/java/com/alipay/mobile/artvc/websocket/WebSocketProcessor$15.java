/*
 * Runnable that converts its captured TimeReportReqInfo through
 * ProtocolUtils.convertTimeReportReqInfo and passes the output to access$1200 on its captured
 * WebSocketProcessor. Conversion waits until run executes, so the report's state at that time is
 * what gets converted. The constructor, __run_stub, the body and run each consult PatchProxy with
 * the static patchRedirect under keys "0", "1", "2" and "3", and skip their local code when the
 * call is supported there.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;
    final TimeReportReqInfo val$info;

    /**
     * A ConstructorCode from the redirect replaces the arguments, supplying this$0 from field 0
     * and val$info from field 1, then afterSuper is invoked.
     */
    public WebSocketProcessor$15(WebSocketProcessor webSocketProcessor, TimeReportReqInfo timeReportReqInfo) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor, timeReportReqInfo});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                this.val$info = (TimeReportReqInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = timeReportReqInfo;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            WebSocketProcessor.access$1200(this.this$0, ProtocolUtils.convertTimeReportReqInfo(this.val$info));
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
            // Only with bit 2 of DexAOPCenter.sFlag set and this exact class does run delegate to
            // DexAOPEntry; otherwise it calls the body itself.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$15.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$15.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
