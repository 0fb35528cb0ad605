/*
 * Runnable posted by the plugin result listener after a download succeeds. It logs the plugin,
 * stores the result of access$4300 for that plugin on the outer AlipayRtcClient through
 * access$4102, and then clears the client's mindalgoPluginFactory. Because it runs on the thread
 * of the handler it was posted to, these client fields change there and not on the thread that
 * reported success. The run method reaches __run_stub_private directly or through DexAOPEntry, and
 * every method first lets a PatchProxy redirect take over.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$14$6$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Plugin given to onSuccess; it is kept here until the posted task runs.
     */
    final MindAudioProcPluginProtocol val$plugin;
    /**
     * Listener that created this task; this$2.parent.this$0 is the client whose fields change.
     */
    final AlipayRtcClient$14$6 this$2;

    public AlipayRtcClient$14$6$1(AlipayRtcClient$14$6 alipayRtcClient$14$6, MindAudioProcPluginProtocol mindAudioProcPluginProtocol) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient$14$6, mindAudioProcPluginProtocol});
            if (code != null) {
                this.this$2 = (AlipayRtcClient$14$6) code.getFieldValue(0);
                this.val$plugin = (MindAudioProcPluginProtocol) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$2 = alipayRtcClient$14$6;
        this.val$plugin = mindAudioProcPluginProtocol;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // String.valueOf keeps the log line from failing even if the plugin is null.
        Log.I("AlipayRtcClient", "downloadMindalgo success plugin=" + String.valueOf(this.val$plugin));
        // The plugin goes through access$4300 first, and its result, not the raw plugin, is what
        // access$4102 stores.
        AlipayRtcClient.access$4102(this.this$2.parent.this$0, AlipayRtcClient.access$4300(this.this$2.parent.this$0, this.val$plugin));
        // The factory is cleared only after the result is stored; the fail path clears it too, so
        // both outcomes leave it null.
        this.this$2.parent.this$0.mindalgoPluginFactory = null;
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to the DexAOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$14$6$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$6$1.class, this);
            return;
        }
        // Direct path when no redirect and no DexAOP proxy handled the call.
        __run_stub_private();
    }
}
