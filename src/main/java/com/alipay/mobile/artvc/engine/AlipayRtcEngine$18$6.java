/*
 * Packages a record id so it can be reported later. Running the Runnable debug-logs the id and
 * passes it to onRecordInfo on the object that AlipayRtcEngine.access$800 returns for the outer
 * engine, provided that object is non-null. The id is passed through as given. A null id appears
 * as the text null in the log and is forwarded unchanged.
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
public class AlipayRtcEngine$18$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ String val$recordId;
    final /* synthetic */ AlipayRtcEngine$18 this$1;

    public AlipayRtcEngine$18$6(AlipayRtcEngine$18 outer, String recordId) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The redirect path hands the outer instance and the id to PatchProxy. If it returns
            // code, the fields are filled from indexes 0 and 1, and afterSuper is called before
            // returning.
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
        // Both the check and the call read the object through access$800 on the outer instance's
        // this$0.
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onRecordInfo inner, recordId = " + this.val$recordId);
            AlipayRtcEngine.access$800(this.this$1.this$0).onRecordInfo(this.val$recordId);
        }
    }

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
        // The private body runs here only when the flag bit with value 2 is clear or the instance
        // is a subclass.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$6.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$6.class, this);
            return;
        }
        __run_stub_private();
    }
}
