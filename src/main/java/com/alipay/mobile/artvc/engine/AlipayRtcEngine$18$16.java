/*
 * Defers a participants-enter notification: when AlipayRtcEngine.access$800 on the engine behind
 * this$1.this$0 returns a target, the captured list is logged, rebuilt from the copy() of each
 * non-null ParticipantInfo, and passed to onParticipantsEnter. A fresh ArrayList is built on each
 * run. Patch hooks with ids "0" to "3" and the AOP route in run wrap this body.
 */
package com.alipay.mobile.artvc.engine;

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
public class AlipayRtcEngine$18$16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    /**
     * Raw List, read as ParticipantInfo elements when the body runs.
     */
    final List val$infos;

    public AlipayRtcEngine$18$16(AlipayRtcEngine$18 outer, List list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may supply the field values instead
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{outer, list});
            if (constructorCode != null) {
                this$1 = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                val$infos = (List) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$infos = list;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this$1.this$0) != null) {
            // The whole captured list is logged, including any null entries dropped below.
            Log.D("AlipayRtcEngine", "onParticipantsEnter inner, infos = " + this.val$infos);
            // A new list is always passed, so the target never receives the captured list itself.
            List<ParticipantInfo> arrayList = new ArrayList<>();
            // The captured list must be non-null, since it is iterated without a check.
            for (ParticipantInfo participantInfo : (List<ParticipantInfo>) this.val$infos) {
                // Null entries are dropped and order kept, so [a, null, b] becomes [a.copy(),
                // b.copy()] with two elements; an empty or all-null list yields an empty list.
                if (participantInfo != null) {
                    arrayList.add(participantInfo.copy());
                }
            }
            AlipayRtcEngine.access$800(this$1.this$0).onParticipantsEnter(arrayList);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$16.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$16.class, this);
            return;
        }
        __run_stub_private();
    }
}
