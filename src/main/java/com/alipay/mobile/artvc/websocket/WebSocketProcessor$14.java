/*
 * Runnable bound to one WebSocketProcessor and one QualityReportReqInfo. Running it converts the
 * report with ProtocolUtils.convertQualityReportReqInfo and passes the result to access$1200. The
 * report is held by reference and converted only when run executes, so later changes to it before
 * that point are included. Before its own code, each member asks PatchProxy, keyed "0" to "3" for
 * constructor, __run_stub, body and run, whether the static patchRedirect handles the call.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final WebSocketProcessor this$0;
    final QualityReportReqInfo val$info;

    /**
     * If the redirect returns a ConstructorCode, both final fields are taken from it: index 0
     * becomes this$0 and index 1 becomes val$info.
     */
    public WebSocketProcessor$14(WebSocketProcessor webSocketProcessor, QualityReportReqInfo qualityReportReqInfo) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{webSocketProcessor, qualityReportReqInfo});
            if (code != null) {
                this.this$0 = (WebSocketProcessor) code.getFieldValue(0);
                this.val$info = (QualityReportReqInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = webSocketProcessor;
        this.val$info = qualityReportReqInfo;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            WebSocketProcessor.access$1200(this.this$0, ProtocolUtils.convertQualityReportReqInfo(this.val$info));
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
            // The sFlag bit 2 test, together with the exact-class check, decides whether run goes
            // to DexAOPEntry; a subclass instance always runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebSocketProcessor$14.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$14.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
