/*
 * Carries the outcome of a room create or join request and, when run, reports it to the manager's
 * callback in a fixed order. A join always gets onEnterRoom with the raw code, preceded by
 * onRecordInfo when it succeeded with a non-empty record id. Any nonzero code then also goes to
 * onError. A successful create gets onRoomInfo with roomId and rtoken, then onRecordInfo if a
 * record id exists. Each method and the constructor first let an installed instantRunRedirect take
 * over, and run may hand itself to the DexAOP Runnable proxy instead.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.android.phone.mobilesdk.socketcraft.util.StringUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Manager whose callback is fetched again at each step of the dispatch, not when the event was
     * captured.
     */
    final RTCCSCallbackManager manager;
    final int errorCode;
    final String errorMessage;
    final boolean isCreateRoom;
    /**
     * Supplies recordId, roomId and rtoken to the callbacks.
     */
    final RTCCSEngineDefine.RTCCSRoomInfo roomInfo;

    /**
     * When set, each method offers its call to PatchProxy under a fixed key; a supported result
     * replaces the normal body entirely.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    private void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // With no callback registered at run time, the whole event is dropped and nothing is
        // logged.
        if (RTCCSCallbackManager.getCallback(this.manager) != null) {
            // Join path: onEnterRoom fires for success and failure alike, so the listener learns
            // the outcome either way; the record id is reported before it only on success.
            if (!this.isCreateRoom) {
                if (this.errorCode == 0 && !StringUtils.isEmpty(this.roomInfo.recordId)) {
                    Log.D("[Crossplatform] RTCCSCallbackManager", "onRecordInfo inner, recordId = " + this.roomInfo.recordId);
                    RTCCSCallbackManager.getCallback(this.manager).onRecordInfo(this.roomInfo.recordId);
                }
                Log.D("[Crossplatform] RTCCSCallbackManager", "onEnterRoom inner, result = " + this.errorCode);
                RTCCSCallbackManager.getCallback(this.manager).onEnterRoom(this.errorCode);
            }
            // Shared by both paths, so a failed join gives two calls, e.g. code 5 yields
            // onEnterRoom(5) then onError(5, errorMessage, null); extra is always null here.
            if (this.errorCode != 0) {
                Log.D("[Crossplatform] RTCCSCallbackManager", "onError inner, errorCode = " + this.errorCode + ", errorMessage = " + this.errorMessage + ", extra = " + null);
                RTCCSCallbackManager.getCallback(this.manager).onError(this.errorCode, this.errorMessage, null);
            }
            // Successful create: roomId and rtoken are copied into a new RoomInfo rather than
            // passing the engine's RTCCSRoomInfo, and onRecordInfo, if any, comes after
            // onRoomInfo.
            if (this.errorCode == 0 && this.isCreateRoom) {
                Log.D("[Crossplatform] RTCCSCallbackManager", "onRoomInfo inner, roomId = " + this.roomInfo.roomId);
                RoomInfo soRoomInfo = new RoomInfo();
                soRoomInfo.roomId = this.roomInfo.roomId;
                soRoomInfo.rtoken = this.roomInfo.rtoken;
                RTCCSCallbackManager.getCallback(this.manager).onRoomInfo(soRoomInfo);
                if (!StringUtils.isEmpty(this.roomInfo.recordId)) {
                    Log.D("[Crossplatform] RTCCSCallbackManager", "onRecordInfo inner, recordId = " + this.roomInfo.recordId);
                    RTCCSCallbackManager.getCallback(this.manager).onRecordInfo(this.roomInfo.recordId);
                }
            }
        }
    }
    /**
     * Entry used through the DexAOP stub interface; after its own redirect check it runs the body
     * directly, without the sFlag test in run.
     */
    public void __run_stub() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }


    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when Runnable.run hooking is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$1.class) {
            // With bit 2 of sFlag set and this exact class (not a subclass), the proxy receives
            // the class and instance, and run returns without calling the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$1.class, this);
            return;
        }
        __run_stub_private();
    }



    /**
     * If the redirect returns a ConstructorCode, all five final fields are read from it by index
     * and afterSuper runs; otherwise the arguments are stored as given.
     */
    public RTCCSCallbackManager$1(RTCCSCallbackManager manager, boolean isCreateRoom, int errorCode, RTCCSEngineDefine.RTCCSRoomInfo roomInfo, String errorMessage) {
        // Constructor redirect
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{manager, Boolean.valueOf(isCreateRoom), Integer.valueOf(errorCode), roomInfo, errorMessage});
            if (code != null) {
                this.manager = (RTCCSCallbackManager) code.getFieldValue(0);
                this.errorCode = (Integer) code.getFieldValue(1);
                this.errorMessage = (String) code.getFieldValue(2);
                this.isCreateRoom = (Boolean) code.getFieldValue(3);
                this.roomInfo = (RTCCSEngineDefine.RTCCSRoomInfo) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.isCreateRoom = isCreateRoom;
        this.errorCode = errorCode;
        this.roomInfo = roomInfo;
        this.errorMessage = errorMessage;
    }
}
