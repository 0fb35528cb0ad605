/*
 * Delivers a participants-enter notification as a Runnable. It holds a raw List of ParticipantInfo
 * and, when run, forwards copies of the non-null entries to the callback returned by
 * RTCCSCallbackManager.access$000. run() and __run_stub() share the body in __run_stub_private().
 * Every method first checks the static patchRedirect, and run() can divert to the DexAOP Runnable
 * proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$18 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSCallbackManager manager;
    /**
     * Raw List, cast to List<ParticipantInfo> only when iterated. It must be non-null whenever the
     * body runs with a callback present, since the loop dereferences it.
     */
    final List infos;

    public RTCCSCallbackManager$18(RTCCSCallbackManager rTCCSCallbackManager, List list) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, list});
            if (constructorCode != null) {
                this.manager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.infos = (List) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = rTCCSCallbackManager;
        this.infos = list;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // With no callback there is no log line and no delivery.
        if (RTCCSCallbackManager.access$000(this.manager) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onParticipantsEnter inner, infos = " + this.infos);
            // A fresh list is built, so the callback never receives the stored list itself. For
            // example, infos [a, null, b] produces [a.copy(), b.copy()], size 2, and an empty list
            // leads to onParticipantsEnter with an empty list.
            List<ParticipantInfo> arrayList = new ArrayList<>();
            for (ParticipantInfo copy : (List<ParticipantInfo>) this.infos) {
                if (copy != null) {
                    arrayList.add(copy.copy());
                }
            }
            RTCCSCallbackManager.access$000(this.manager).onParticipantsEnter(arrayList);
        }
    }

    /**
     * Direct entry for the body, checked against redirect key "1" and never routed through DexAOP.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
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
        // route through the DexAOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$18.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$18.class, this);
            return;
        }
        __run_stub_private();
    }
}
