/*
 * Runnable that starts room creation for the enclosing AlipayRtcClient and prepares a new
 * RoomReportInfo for that room. The request goes out through createRoom on the object returned by
 * access$1200. A new report is then passed to access$1302, and fields are written from
 * CreateRoomParams through access$1300. Finally access$1500 receives the requested timeout. run()
 * and __run_stub() both end in __run_stub_private(), though run() may instead hand itself to the
 * AOP proxy.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Captured at construction and read only when the runnable executes, so later changes to the
     * same object by the caller are seen here.
     */
    final CreateRoomParams val$params;
    final AlipayRtcClient this$0;
    final CreateRoomReqInfo val$reqInfo;

    public AlipayRtcClient$10(AlipayRtcClient client, CreateRoomReqInfo createRoomReqInfo, CreateRoomParams createRoomParams) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, createRoomReqInfo, createRoomParams});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$params = (CreateRoomParams) code.getFieldValue(1);
                this.val$reqInfo = (CreateRoomReqInfo) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = client;
        this.val$reqInfo = createRoomReqInfo;
        this.val$params = createRoomParams;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AlipayRtcClient.access$1200(this.this$0).createRoom(this.val$reqInfo);
        // Each run builds a new RoomReportInfo with a null constructor argument; the writes below
        // go through access$1300 and therefore come after this step.
        AlipayRtcClient.access$1302(this.this$0, this.this$0.new RoomReportInfo(null));
        AlipayRtcClient.access$1300(this.this$0).bizName = this.val$params.bizName;
        AlipayRtcClient.access$1300(this.this$0).subBiz = this.val$params.subBiz;
        AlipayRtcClient.access$1300(this.this$0).uid = this.val$params.uid;
        AlipayRtcClient.access$1300(this.this$0).roomType = this.val$params.type;
        // Role and engine are always set to 0 here, whatever the params hold.
        AlipayRtcClient.access$1300(this.this$0).roomRole = 0;
        AlipayRtcClient.access$1300(this.this$0).roomEngine = 0;
        // The start time is read after createRoom has returned, so it does not cover that call.
        AlipayRtcClient.access$1300(this.this$0).beginTimestamp = System.currentTimeMillis();
        // params.timeout is passed through unchecked; zero or negative values are not filtered
        // here.
        AlipayRtcClient.access$1500(this.this$0, this.val$params.timeout);
    }

    /**
     * Entry point for the AOP stub interface; it runs the same body as run() but skips the AOP
     * check.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // hand the call to the AOP proxy when run() interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$10.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$10.class, this);
            return;
        }
        __run_stub_private();
    }
}
