/*
 * Carries one received message from an RTCCSCallbackManager to the object that
 * RTCCSCallbackManager.access$400 returns for it, as a Runnable run later on the caller's thread.
 * The constructor stores the manager and the Msg4Receive. run() either hands the object to
 * DexAOPEntry or calls __run_stub_private, which logs the message at info level and delivers it.
 * Each step can be taken over by a patch through PatchProxy, keyed "0" to "3".
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$24 implements Runnable_run__stub, Runnable {
    /**
     * Static and shared; while null, the PatchProxy checks are all skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager callbackManager;
    final Msg4Receive msg;

    public RTCCSCallbackManager$24(RTCCSCallbackManager manager, Msg4Receive receivedMsg) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, receivedMsg});
            // A null ConstructorCode leaves construction to the plain assignments below.
            if (constructorCode != null) {
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.msg = (Msg4Receive) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callbackManager = manager;
        this.msg = receivedMsg;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // This path reads access$400, not access$000. A null result drops the message without
            // logging.
            if (RTCCSCallbackManager.access$400(this.callbackManager) != null) {
                Log.I("[Crossplatform] RTCCSCallbackManager", "onMsgReceive inner , " + this.msg);
                // msg goes through as stored, without a copy and without a null test, so a null
                // message is still delivered.
                RTCCSCallbackManager.access$400(this.callbackManager).onMsgReceive(this.msg);
            }
        }
    }

    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Only the bit of value 2 in sFlag together with an exact class match selects
            // DexAOPEntry; any other case calls __run_stub_private directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$24.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$24.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
