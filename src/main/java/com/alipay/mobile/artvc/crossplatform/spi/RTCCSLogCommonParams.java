/*
 * Collects a snapshot of device, user, network and room values that go with each remote log
 * record. currentCommonParams starts from an object whose string fields are empty, fills in the
 * values it can read now, and turns any null result into an empty string. Room and session ids
 * come from a RoomEnv set earlier through setRoomEnvDelegate. Both log providers in this package
 * call currentCommonParams once per record.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.content.Context;
import android.os.Build;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.NetworkUtils;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 日志通用参数
 *
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSLogCommonParams {
    public static ChangeQuickRedirect instantRunRedirect;
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface RoomEnv {
        String getRoomId();
        String getSessionId();
    }

    // 提供房间的ID
    private static RoomEnv envDelegate;

    /**
     * Every string field except logSdkVersion starts empty. Fields that currentCommonParams never
     * fills, such as screenSize, city or ip, are therefore sent as empty strings rather than null;
     * extraCommonParams stays null.
     */
    public RTCCSLogCommonParams() {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        sdkVersion = "";
        logSdkVersion = "1.0";
        osType = "";
        osVersion = "";
        manuFacturer = "";
        screenSize = "";
        city = "";
        ip = "";
        networkType = "";
        appCPU = "";
        sysCPU = "";
        memory = "";
        userId = "";
        roomId = "";
        sessionId = "";
    }

    public static RTCCSLogCommonParams currentCommonParams() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, instantRunRedirect, "1", RTCCSLogCommonParams.class);
            if (result.isSupported) {
                return (RTCCSLogCommonParams)result.result;
            }
        }

        RTCCSLogCommonParams params = new RTCCSLogCommonParams();
        params.osType = "android";
        
        // A Throwable from any lookup is logged and the partly filled object is still returned, so
        // fields not yet assigned keep their empty defaults.
        try {
            params.userId = AppCommonUtility.getAlipayUid();
            params.manuFacturer = Build.MANUFACTURER;
            params.sdkVersion = "7.7";
            params.osVersion = AppCommonUtility.getOSVersion();
            Context c = ContextUtility.getContext();
            // Falls back to the launcher's base context when the utility returns none, so the
            // network type can still be read.
            Context networkContext = c == null ? LauncherApplicationAgent.getInstance().getBaseContext() : c;
            int networkState = NetworkUtils.getNetworkType(networkContext);
            // The int state is stored as its decimal string; a state of 4, for example, becomes
            // "4".
            params.networkType = String.valueOf(networkState);
            // Without a delegate, roomId and sessionId keep the empty strings set by the
            // constructor.
            if (envDelegate != null) {
                params.roomId = envDelegate.getRoomId();
                params.sessionId =  envDelegate.getSessionId();
            }
            // These null checks run after all the lookups, so each getter's null result is sent as
            // an empty string.
            if (params.userId == null) {
                params.userId = "";
            }
            if (params.manuFacturer == null) {
                params.manuFacturer = "";
            }
            if (params.sdkVersion == null) {
                params.sdkVersion = "";
            }
            if (params.osVersion== null) {
                params.osVersion = "";
            }
            if (params.networkType== null) {
                params.networkType = "";
            }

            if (params.roomId == null) {
                params.roomId = "";
            }
            if (params.sessionId == null) {
                params.sessionId = "";
            }
        }
        catch (Throwable e) {
            Log.E("RTCCSLogCommonParams", ToolSet.getStackTraceString(e));
        }


        return params;
    }

    /**
     * The delegate is kept in a static field, so one delegate serves every snapshot; passing null
     * stops room and session lookups.
     */
    public static void setRoomEnvDelegate(RoomEnv env) {
        if (instantRunRedirect != null && (PatchProxy.proxy(env, null, instantRunRedirect, "2", RoomEnv.class, Void.TYPE).isSupported)) {
        }else {
            envDelegate = env;
        }
    }

    // 动态地获取
    public String sdkVersion;
    public String logSdkVersion;
    // 动态地获取
    public String osType;
    // 动态地获取
    public String osVersion;
    // 动态地获取
    public String manuFacturer;
    public String screenSize;
    public String city;
    public String ip;
    // 动态地获取
    public String networkType;
    public String appCPU;
    public String sysCPU;
    public String memory;
    // 动态地获取
    public String userId;
    // 动态地获取
    public String roomId;
    // 动态地获取
    public String sessionId;

    // 客户业务实现者可以在该dictionary里面添加所需要的业务通用参数信息
    public Map<String, String> extraCommonParams;
}
