/*
 * Carries the outcome of one message send from an RTCCSCallbackManager to the object that
 * RTCCSCallbackManager.access$400 returns for it, as a Runnable. The constructor stores an int
 * error code, a long message id and a message string. run() sends the object either through
 * DexAOPEntry or to __run_stub_private, which logs and delivers those values. Each entry point
 * first lets PatchProxy take over under its own key, "0" to "3".
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$25 implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances; when null, no PatchProxy call is made.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager callbackManager;
    final int error;
    final String errorMessage;
    final long msgId;

    public RTCCSCallbackManager$25(RTCCSCallbackManager manager, int errorCode, long messageId, String message) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{manager, Integer.valueOf(errorCode), Long.valueOf(messageId), message});
            // On the patched path the values come back as objects and are unboxed into the
            // primitive fields by the casts below.
            if (constructorCode != null) {
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.error = (Integer) constructorCode.getFieldValue(1);
                this.errorMessage = (String) constructorCode.getFieldValue(2);
                this.msgId = (Long) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callbackManager = manager;
        this.error = errorCode;
        this.msgId = messageId;
        this.errorMessage = message;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // A null receiver from access$400 drops the result without logging.
            if (RTCCSCallbackManager.access$400(this.callbackManager) != null) {
                // errorMessage is left out of the log line but is still passed to onMsgSend below.
                Log.I("[Crossplatform] RTCCSCallbackManager", "onMsgSend inner, error = " + this.error + ", msgId = " + this.msgId);
                // The arguments go in the order error, errorMessage, msgId, which differs from the
                // constructor's order of code, id, message.
                RTCCSCallbackManager.access$400(this.callbackManager).onMsgSend(this.error, this.errorMessage, this.msgId);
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
            // Routing to DexAOPEntry needs the bit of value 2 in sFlag and an object of exactly
            // this class; otherwise the body runs in place.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$25.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$25.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
