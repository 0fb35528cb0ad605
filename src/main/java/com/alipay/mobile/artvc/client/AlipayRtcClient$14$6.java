/*
 * Listener for MindalgoPluginFactory results that updates the outer AlipayRtcClient. A failure
 * clears the client's mindalgoPluginFactory at once on the calling thread. A success does not
 * change the client there; it wraps the plugin in a task and posts it to the client's handler,
 * which stores the plugin and clears the factory. Both callbacks first let a PatchProxy redirect
 * take over the call.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.plugin.MindalgoPluginFactory;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$14$6 implements MindalgoPluginFactory.OnResultListener {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Enclosing callback; its this$0 is the client whose plugin fields change.
     */
    final AlipayRtcClient$14 parent;

    public AlipayRtcClient$14$6(AlipayRtcClient$14 alipayRtcClient$14) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient$14});
            if (code != null) {
                this.parent = (AlipayRtcClient$14) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = alipayRtcClient$14;
    }

    @Override
    public void onFail() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Clearing happens on the reporting thread, unlike success, where the field stays set
        // until the posted task runs.
        this.parent.this$0.mindalgoPluginFactory = null;
        Log.I("AlipayRtcClient", "downloadMindalgo fail");
    }

    @Override
    public void onSuccess(MindAudioProcPluginProtocol mindAudioProcPluginProtocol) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(mindAudioProcPluginProtocol, this, redirect, "2", MindAudioProcPluginProtocol.class,
                void.class).isSupported) {
            return;
        }
        // The handler comes from the outer client, so the plugin is installed on that handler's
        // thread and in the order of its queue.
        HandlerWrapper wrapper = AlipayRtcClient.access$1100(this.parent.this$0);
        AlipayRtcClient$14$6$1 task = new AlipayRtcClient$14$6$1(this, mindAudioProcPluginProtocol);
        // The task is reported to DexAOPEntry as created before it is posted, so the report always
        // comes before the task can run.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        wrapper.post(task);
    }
}
