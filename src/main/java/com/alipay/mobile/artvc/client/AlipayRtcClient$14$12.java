/*
 * Runnable that builds a DeviceRegisterReq from four values of the outer AlipayRtcClient and
 * passes it to that client's doRegister. The run method either hands the task to DexAOPEntry or
 * calls __run_stub_private directly, and __run_stub reaches the same body. Every method can be
 * taken over by a PatchProxy redirect, in which case it returns without doing its own work.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$14$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Enclosing callback; its this$0 is the client that supplies the request fields and receives
     * doRegister.
     */
    final AlipayRtcClient$14 parent;

    public AlipayRtcClient$14$12(AlipayRtcClient$14 alipayRtcClient$14) {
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

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A new request is built on every run, so the field values are read when the task runs,
        // not when it was created.
        DeviceRegisterReq deviceRegisterReq = new DeviceRegisterReq();
        deviceRegisterReq.bizName = AlipayRtcClient.access$3400(this.parent.this$0);
        deviceRegisterReq.subBiz = AlipayRtcClient.access$3500(this.parent.this$0);
        deviceRegisterReq.sign = AlipayRtcClient.access$3900(this.parent.this$0);
        deviceRegisterReq.uid = AlipayRtcClient.access$3700(this.parent.this$0);
        // doRegister is called only after all four fields are set; the same four accessors also
        // fill the CreateRoomParams in the create-room task.
        this.parent.this$0.doRegister(deviceRegisterReq);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$14$12.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$12.class, this);
            return;
        }
        // Only reached if no redirect handled run and the DexAOP branch did not apply, for example
        // for a subclass instance.
        __run_stub_private();
    }
}
