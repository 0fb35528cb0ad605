/*
 * Holds a record id for a finished-recording event. When run, it writes a debug log line with the
 * id if AlipayRtcEngine.access$800 returns a non-null object for the outer engine. That object is
 * only tested, and no method is called on it. The constructor, run and both stub methods each give
 * PatchProxy the first chance at the call when the static redirect field is set.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The captured id is read only for the log message.
     */
    final /* synthetic */ String val$recordId;
    final /* synthetic */ AlipayRtcEngine$18 this$1;

    public AlipayRtcEngine$18$7(AlipayRtcEngine$18 outer, String recordId) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{outer, recordId});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$recordId = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$recordId = recordId;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            return;
        }
        // The accessor result decides only whether the message below is written.
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onRecordFinished inner, recordId = " + this.val$recordId);
        }
    }

    /**
     * Public entry that skips the DexAOP check and goes to the private body after its own
     * PatchProxy gate.
     */
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
            return;
        }
        // An exact class match plus bit value 2 in DexAOPCenter.sFlag sends the call to
        // DexAOPEntry and skips the direct body call.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$7.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$7.class, this);
            return;
        }
        __run_stub_private();
    }
}
