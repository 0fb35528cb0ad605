/*
 * Wraps a participants-leave notification in a Runnable. The list field, despite its uidList name,
 * is iterated as ParticipantLeaveInfo elements. When run with a callback from
 * RTCCSCallbackManager.access$000 present, the non-null elements are copied into a new list and
 * passed to onParticipantsLeave. run() and __run_stub() both end in __run_stub_private(), each
 * behind a check of the static patchRedirect.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$19 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSCallbackManager manager;
    /**
     * Held as a raw List, so an element that is not a ParticipantLeaveInfo fails the cast inside
     * the loop with ClassCastException.
     */
    final List uidList;

    public RTCCSCallbackManager$19(RTCCSCallbackManager rTCCSCallbackManager, List list) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, list});
            if (constructorCode != null) {
                this.manager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.uidList = (List) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = rTCCSCallbackManager;
        this.uidList = list;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Logging and delivery both happen only when access$000 returns a callback.
        if (RTCCSCallbackManager.access$000(this.manager) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onParticipantsLeave inner, uidList = " + this.uidList);
            List<ParticipantLeaveInfo> arrayList = new ArrayList<>();
            // Null elements are dropped rather than copied, so [x, null] reaches the callback as
            // the one-element list [x.copy()]. A null uidList would throw here.
            for (ParticipantLeaveInfo copy : (List<ParticipantLeaveInfo>) this.uidList) {
                if (copy != null) {
                    arrayList.add(copy.copy());
                }
            }
            RTCCSCallbackManager.access$000(this.manager).onParticipantsLeave(arrayList);
        }
    }

    /**
     * Body entry without DexAOP routing, guarded by redirect key "1".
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$19.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$19.class, this);
            return;
        }
        __run_stub_private();
    }
}
