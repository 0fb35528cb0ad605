/*
 * Defers a participants-leave notification: with a target from AlipayRtcEngine.access$800 on the
 * engine behind this$1.this$0, the captured list is logged, copied element by element into a new
 * list with null entries dropped, and passed to onParticipantsLeave. With no target, nothing is
 * logged or delivered. As in the other runnables, PatchProxy is consulted first at each entry
 * point and run may go through DexAOPEntry.
 */
package com.alipay.mobile.artvc.engine;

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
public class AlipayRtcEngine$18$17 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    /**
     * Despite the name, the body reads its elements as ParticipantLeaveInfo objects.
     */
    final List val$uidList;

    public AlipayRtcEngine$18$17(AlipayRtcEngine$18 outer, List list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may supply the field values instead
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{outer, list});
            if (constructorCode != null) {
                this$1 = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                val$uidList = (List) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$uidList = list;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onParticipantsLeave inner, uidList = " + this.val$uidList);
            List<ParticipantLeaveInfo> arrayList = new ArrayList<>();
            // Iterated without a null check, so the list itself must be non-null; a
            // non-ParticipantLeaveInfo element fails at the loop's cast.
            for (ParticipantLeaveInfo participantLeaveInfo : (List<ParticipantLeaveInfo>) this.val$uidList) {
                // Order is kept and nulls skipped: three entries with one null give a two-element
                // list of copies.
                if (participantLeaveInfo != null) {
                    arrayList.add(participantLeaveInfo.copy());
                }
            }
            // Receives the new list, never the captured one; it may be empty.
            AlipayRtcEngine.access$800(this$1.this$0).onParticipantsLeave(arrayList);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$17.class) {
            // Subclass instances skip this and run the body directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$17.class, this);
            return;
        }
        __run_stub_private();
    }
}
