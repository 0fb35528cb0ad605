/*
 * Runnable that carries one custom raw response (request id, opcmd number and JSON payload) and,
 * when run, logs it and passes it on to onCustomRawResp of the object that
 * AlipayRtcEngine.access$1000 returns for the listener's engine. The constructor only captures
 * values and all the work happens in run. In run, a hot patch or the DexAOP proxy may take the
 * call over before the plain body in __run_stub_private runs.
 */
package com.alipay.mobile.artvc.engine;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$19$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    final AlipayRtcEngine$19 listener;
    final JSONObject jsonObject;
    final int opcmd;
    final long requestId;

    public AlipayRtcEngine$19$2(AlipayRtcEngine$19 listener, long requestId, int opcmd, JSONObject jsonObject) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{listener, Long.valueOf(requestId), Integer.valueOf(opcmd), jsonObject});
            // A non-null ConstructorCode means a patch built the object. Its getFieldValue indexes
            // follow field declaration order (listener, jsonObject, opcmd, requestId), not the
            // argument order, so reordering the fields breaks this mapping.
            if (code != null) {
                this.listener = (AlipayRtcEngine$19) code.getFieldValue(0);
                this.jsonObject = (JSONObject) code.getFieldValue(1);
                this.opcmd = ((Integer) code.getFieldValue(2)).intValue();
                this.requestId = ((Long) code.getFieldValue(3)).longValue();
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener;
        this.requestId = requestId;
        this.opcmd = opcmd;
        this.jsonObject = jsonObject;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.I("AlipayRtcEngine", "onCustomRawResp inner requestId=" + this.requestId + " opcmd=" + this.opcmd + " jsonObject=" + this.jsonObject);
        AlipayRtcEngine.access$1000(this.listener.engine).onCustomRawResp(this.requestId, this.opcmd, this.jsonObject);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // __run_stub reaches the body after only its own patch check, without the DexAOP routing
        // that run applies.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Bit 2 of sFlag turns on the AOP proxy. For example, sFlag 3 gives 3 & 2 = 2 and goes
        // through DexAOPEntry, while sFlag 1 gives 0 and runs the body directly. The exact-class
        // test keeps subclasses on the direct path.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$19$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$19$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
