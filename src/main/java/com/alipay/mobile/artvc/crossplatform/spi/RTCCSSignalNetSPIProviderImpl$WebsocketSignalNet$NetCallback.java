/*
 * Bridges the websocket processor's callback interface to the engine's signalling callback.
 * WebsocketSignalNet.connect registers one instance on its processor. Each message or status
 * change the processor reports goes straight to the wrapped callback, with the status converted
 * between the two enum types through its int value. When the connection was opened through the
 * provider, the wrapped callback is a NativeNetCallback, so events continue on to native code.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSSignalNetSPIProviderImpl$WebsocketSignalNet$NetCallback implements RTCCSWebScoketProcessor.WSSNetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every forwarded event. It is used without a null check, so it must be set for
     * events to be delivered.
     */
    final RTCCSEngineDefine.RTCSignalNetCallback callback;
    final RTCCSSignalNetSPIProviderImpl.WebsocketSignalNet signalNet;

    public RTCCSSignalNetSPIProviderImpl$WebsocketSignalNet$NetCallback(RTCCSSignalNetSPIProviderImpl.WebsocketSignalNet signalNet,
            RTCCSEngineDefine.RTCSignalNetCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{signalNet, callback});
            if (code != null) {
                this.signalNet = (RTCCSSignalNetSPIProviderImpl.WebsocketSignalNet) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.RTCSignalNetCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.signalNet = signalNet;
        this.callback = callback;
    }

    @Override
    public void onReceiveMessage(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        // Messages are passed on unchanged and on whatever thread the processor calls from; no
        // thread switch happens here.
        this.callback.onReceiveMessage(message);
    }

    @Override
    public void onConnectStatusChangedTo(RTCCSWebScoketProcessor.NetConnectStatus netConnectStatus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(netConnectStatus, this, redirect, "1",
                RTCCSWebScoketProcessor.NetConnectStatus.class, void.class).isSupported) {
            return;
        }
        // The processor's status int is parsed into the engine's status type, so both enums must
        // use the same int for the same state. NativeNetCallback later turns that engine status
        // back into an int for native code.
        this.callback.onConnectStatusChangedTo(RTCCSEngineDefine.RTCCSNetConnectStatus.parseInt(netConnectStatus.value));
    }
}
