/*
 * Wraps a native real-time audio/video engine behind Java methods that each forward to a native
 * call keyed by the engine handle in engineId. initEngine must run first to obtain that handle.
 * Until then, and after destroy, almost every wrapper is a silent no-op or returns a default
 * (empty list, 0, null or false). Teardown always posts leave-room then destroy onto the owning
 * engine's handler. A remote config key chooses between two destroy paths and decides whether a
 * destroy that arrives during initialization is caught afterwards. The destroyed flag and engineId
 * are shared state, assigned under the instance lock.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import androidx.annotation.Nullable;

import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elsavia.CalledByNative;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.VideoDecoderFactory;
import org.elsavia.VideoEncoderFactory;

/**
 * Holds one native engine per instance; the RTCCSEngine passed to the constructor must supply a
 * handler, since every teardown is posted to it.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSNativeAPI extends RTCCSEngineDelegate {

    private static final String TAG = "[Crossplatform] RTCCSNativeAPI";
    /**
     * -1 means no native engine exists yet; initEngine assigns the handle once, inside the
     * instance lock.
     */
    long engineId = -1;
    /**
     * Set only by destroy and never cleared, so once true every guarded wrapper stays a no-op for
     * the life of this object.
     */
    private boolean destroyed = false;

    public static native long nativeGetRTCInstanceManager();

    private native void nativeMuteRemoteVideo(long engineId, String uid, boolean muted);

    private native void nativeMuteRemoteAudio(long engineId, String uid, boolean muted);

    private native void nativeMuteAllLocalVideo(long engineId, boolean muted);

    private native void nativeMuteLocalVideo(long engineId, int source, boolean muted);
    private native void nativeMuteAllRemoteVideos(long engineId, boolean muted);

    private native void nativeMuteAllRemoteAudios(long engineId, boolean muted);

    private native RTCCSEngineDefine.RTCCSViewInterface nativeGetRenderViewForFeed(long engineId,int source, String uid);

    /**
     * Static because it runs before any handle exists; its return value becomes engineId.
     */
    private static native long nativeInitEngine(RTCCSEngineDefine.RTCCSEngineOptions options,
                                                RTCCSEngineDefine.RTCCSNetEnv env,
                                                long eglContextAddr,
                                                @Nullable VideoEncoderFactory encoderFactory,
                                                @Nullable VideoDecoderFactory decoderFactory,
                                                @Nullable PeerConnectionFactory.AudioDataObserver audioDataObserver,
                                                @Nullable RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions,
                                                @Nullable HashMap<String, String> rtconfig,
                                                long rendertHandle,
                                                RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni preferenceJni,
                                                RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback);

    private native void nativeInitCloudRenderVqcPreference(long engineId,RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni preferenceJni,RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback);

    /**
     * Package-private rather than private; here it is called from the posted teardown tasks in
     * destroy and forceDestroy.
     */
    final native void nativeDestroy(long engineId);

    final native void nativeLeaveRoom(long engineId,@Nullable RTCCSEngineDefine.LeaveRoomCallback callback);

    private native void nativeSetupNetManage(long engineId,RTCCSEngineDefine.RTCCSNetEnv netEnv,
                                             String manageJsonStr,
                                             String json);

    private native void nativeSetNetworkType(long engineId,int netType);

    private native void nativeSetMockConfig(long engineId,String jsonstring);

    private native ArrayList<RTCCSEngineDefine.RTCCSFeed> nativeGetAllPublishFeeds(long engineId);

    private native ArrayList<RTCCSEngineDefine.RTCCSFeed> nativeGetAllSubscribeFeeds(long engineId);

    private native long nativeGetFirstFrameDecodeStart(long engineId);

    private native int nativeGetConfigRemoteVideoStatutterDuration(long engineId);

    private native void nativeUpdateRemoteVideoStatStutters(long engineId, String uid,long timespan,long timespan2,long stutterDuration,boolean bNetStutter);

    private native void nativeEnterRoom(long engineId,RTCCSEngineDefine.RTCCSRoomEnterOptions options,RTCCSEngineDefine.RTCCSNetEnv env,RTCCSEngineDefine.EnterRoomCallback callback);

    private native ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo> nativeGetAllRemoteUsers(long engineId);

    private native void nativeSetVideoProfileWithSource(long engineId,RTCCSEngineDefine.RTCCSVideoProfile profile,int videoSource);

    private native void nativeSetVideoProfile(long engineId,RTCCSEngineDefine.RTCCSVideoProfile profile);

    private native void nativeSendRemoteCommand(long engineId,String command, Map<String,String> params,RTCCSEngineDefine.CommonCompleteCallback callback);

    private native void nativeStopPlugin(long pluginAddr);

    private native void nativeSendIMMessage(long engineId,List<String> peerIds,RTCCSEngineDefine.RTCCSIMMessage message,RTCCSEngineDefine.IMMessageSendCallback callback);

    private native void nativePublish(long engineId,RTCCSEngineDefine.RTCCSRoomPublishOptions options, RTCCSEngineDefine.PublishCallback callback);

    private native void nativeCancelPublish(long engineId,int type, String uid, boolean isScreen, RTCCSEngineDefine.CancelPublishCallback callback);

    private native void nativeSubscribe(long engineId,String feedId, RTCCSEngineDefine.RTCCSRoomSubscribeOptions options,RTCCSEngineDefine.SubscribeCallback callback);

    private native void nativeReportEvent(long engineId,int eventId,Map params);

    private native void nativeSendTimePing(long engineId,String id, String pingId, RTCCSEngineDefine.TimeDelayPingCallback callback);

    private native void nativeInvite(long engineId,RTCCSEngineDefine.RTCCSInviteParams params, RTCCSEngineDefine.InviteCallback callback);

    private native void nativeReply(long engineId,RTCCSEngineDefine.RTCCSReplyParams params, RTCCSEngineDefine.ReplyCallback callback);

    private native void nativeCancelSubscribe(long engineId,String feedId, RTCCSEngineDefine.CancelSubscribeCallback callback);

    private native RTCCSEngineDefine.RTCCSFeed nativeGetLocalFeed(long engineId,int source, String uid, boolean isScreenSource);

    private native void nativeSwitchTrackFeeds(long engineId,ArrayList<RTCCSEngineDefine.RTCCSSwitchTrackFeedPair> lists,RTCCSEngineDefine.SwitchTrackFeedsCallback callback);

    private native void nativeStartOfflineDecodeTest(long engineId,String url,boolean isDontLoopPlay,String audioCodec,String externalSettings);

    private native void nativeStopOfflineDecodeTest(long engineId);

    private native boolean nativeSendDatachannelMessage(long engineId,byte[] data,boolean isText,int num);

    /**
     * Static and takes no handle, so RTT probing works without an initialized engine.
     */
    public static native void nativeTestPingRtt(String[] hosts,int count,RTCCSEngineDefine.TestPingRttCallback callback);

    public RTCCSNativeAPI(@Nullable RTCCSEngine csEngine) {
        super(csEngine);
    }
    /**
     * Lets native code obtain a fresh Java statistics object to fill in.
     */
    @CalledByNative
    public static RealTimeStatisticReport createRealTimeStatisticReport() {
        return new RealTimeStatisticReport();
    }

    /**
     * Same guard as most wrappers below: skip when destroyed or when initEngine has not yet
     * produced a handle, with no error or log.
     */
    public void muteRemoteVideo(String uid, boolean muted) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeMuteRemoteVideo(this.engineId, uid, muted);
            }
        }
    }

    public void muteRemoteAudio(String uid, boolean muted) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeMuteRemoteAudio(this.engineId, uid, muted);
            }
        }
    }

    public void muteLocalVideo(boolean muted) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeMuteAllLocalVideo(this.engineId, muted);
            }
        }
    }

    /**
     * The enum is passed as its integer value(), so a null source throws before the native call.
     */
    public void muteLocalVideo(RTCCSEngineDefine.RTCCSVideoSource source, boolean muted) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeMuteLocalVideo(this.engineId, source.value(), muted);
            }
        }
    }

    public void muteAllRemoteVideos(boolean muted) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeMuteAllRemoteVideos(this.engineId, muted);
            }
        }
    }

    public void muteAllRemoteAudios(boolean muted) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeMuteAllRemoteAudios(this.engineId, muted);
            }
        }
    }

    /**
     * Returns null rather than throwing when the engine is gone or absent; feedId is passed into
     * the native uid slot.
     */
    public RTCCSEngineDefine.RTCCSViewInterface GetRenderViewForFeed(RTCCSEngineDefine.RTCCSVideoSource source, String feedId) {
        if(destroyed)
            return null;
        if(engineId == -1) {
            return null;
        }
        return nativeGetRenderViewForFeed(engineId,source.value(),feedId);
    }

    public void initEngine(RTCCSEngineDefine.RTCCSEngineOptions options,
                           RTCCSEngineDefine.RTCCSNetEnv env,
                           long eglContextAddr,
                           @Nullable VideoEncoderFactory encoderFactory,
                           @Nullable VideoDecoderFactory decoderFactory,
                           @Nullable PeerConnectionFactory.AudioDataObserver audioDataObserver,
                           @Nullable RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions,
                           @Nullable HashMap<String, String> rtconfig,
                           long rendertHandle,
                           RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni preferenceJni,
                           RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        // A destroy that finished before this point prevents native initialization entirely.
        if (!destroyed) {
            // The native call runs outside the lock, so destroy can run while it is in progress.
            long newEngineId = nativeInitEngine(options,env,eglContextAddr,encoderFactory,decoderFactory,audioDataObserver,cloudRenderOptions,rtconfig,rendertHandle,preferenceJni,callback);
            // Pairs with the lock in destroy, so the handle assignment and the destroyed check
            // happen as one step.
            synchronized (this) {
                this.engineId = newEngineId;
                Log.I(TAG,"check stop ");
                // Catches a destroy that ran while nativeInitEngine was busy. On the new destroy
                // path, destroy saw engineId == -1, set destroyed and posted nothing, so the fresh
                // engine is torn down here instead. On the old path destroy returns without
                // setting the flag in that case, and the config check here is false anyway.
                if(destroyed && enableStopCheckAfterCreated()) {
                    Log.I(TAG,"force stop ");
                    forceDestroy();
                }
            }
        }
    }

    /**
     * Converts the preference into its JNI form, turning resolution enums into integer codes; both
     * resolution fields must be non-null or value() throws.
     */
    public void initCloudRenderVqcPreference(RTCCSEngineDefine.RTCCloudRenderVqcInitPreference preference, RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        if(!destroyed) {
            if(engineId != -1) {
                RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni jni = new RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni();
                jni.expectedResolution = preference.expectedResolution.value();
                jni.minResolution = preference.minResolution.value();
                jni.expectedFps = preference.expectedFps;
                jni.minFps = preference.minFps;
                nativeInitCloudRenderVqcPreference(engineId,jni,callback);
            }
        }
    }

    /**
     * Idempotent: a second call returns at the destroyed check. Which path runs depends on the
     * mrtc_check_stop config value read at call time.
     */
    @Override
    public void destroy() {
        // New path: destroyed is set even when no engine exists yet, so a concurrent initEngine
        // sees it and calls forceDestroy.
        if(enableStopCheckAfterCreated()) {
            Log.I(TAG,"new destroy");
            synchronized (this) {
                if (!destroyed) {
                    Log.I(TAG,"new destroy1");
                    destroyed = true;
                } else {
                    return;
                }
                // With no handle there is nothing to tear down here; initEngine handles that case
                // after it assigns the handle.
                if(engineId != -1) {
                    // Teardown is posted rather than run inline, so destroy returns before leave
                    // and destroy execute; the runnable reads engineId when it runs.
                    csEngine.getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            Log.I(TAG,"nativeDestroy");
                            // Leaves the room before destroying the engine; the empty callback
                            // discards the result.
                            nativeLeaveRoom(engineId, new RTCCSEngineDefine.LeaveRoomCallback() {
                                @Override
                                public void onComplete(int code, String message) {
                                }
                            });
                            nativeDestroy(engineId);
                        }
                    });
                }
            }
        } else {
            // Old path: if no engine exists yet it returns without setting destroyed, so a later
            // initEngine still creates an engine and it stays live.
            Log.I(TAG,"old destroy");
            synchronized (this) {
                if (destroyed) {
                    return;
                }
                if(engineId == -1) {
                    return;
                }
                // Only the flag is set under the lock; the teardown post happens outside it.
                destroyed = true;
            }
            csEngine.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    Log.I(TAG,"nativeDestroy");
                    nativeLeaveRoom(engineId, new RTCCSEngineDefine.LeaveRoomCallback() {
                        @Override
                        public void onComplete(int code, String message) {
                        }
                    });
                    nativeDestroy(engineId);
                }
            });
        }

    }

    public void setupNetManage(RTCCSEngineDefine.RTCCSNetEnv env,
                               String manageJsonStr,String json) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeSetupNetManage(engineId, env,manageJsonStr,json);
            }
        }
    }

    public void setNetworkType(int netType){
        if(!destroyed) {
            if(engineId != -1) {
                nativeSetNetworkType(engineId,netType);
            }
        }
    }

    public void setMockConfig(String jsonstring){
        if(!destroyed) {
            if(engineId != -1) {
                nativeSetMockConfig(engineId,jsonstring);
            }
        }
    }

    /**
     * The fallback is a new empty list, not null, so callers can iterate without a null check when
     * the engine is unavailable.
     */
    public ArrayList<RTCCSEngineDefine.RTCCSFeed> getAllPublishFeeds() {
        if(!destroyed) {
            if(engineId != -1) {
                return this.nativeGetAllPublishFeeds(engineId);
            }
        }
        return new ArrayList<RTCCSEngineDefine.RTCCSFeed>();
    }

    public ArrayList<RTCCSEngineDefine.RTCCSFeed> getAllSubscribeFeeds() {
        if(!destroyed) {
            if(engineId != -1) {
                return this.nativeGetAllSubscribeFeeds(engineId);
            }
        }
        return new ArrayList<RTCCSEngineDefine.RTCCSFeed>();
    }

    /**
     * 0 stands for unavailable when the engine is destroyed or not yet created.
     */
    public long getFirstFrameDecodeStart() {
        if(!destroyed) {
            if(engineId != -1) {
                return this.nativeGetFirstFrameDecodeStart(engineId);
            }
        }
        return 0;
    }

    /**
     * Returns 0 when the engine is unavailable, the same as the native default is not guaranteed
     * to be.
     */
    public int getConfigRemoteVideoStatutterDuration() {
        if(!destroyed) {
            if(engineId != -1) {
                return this.nativeGetConfigRemoteVideoStatutterDuration(engineId);
            }
        }
        return 0;
    }

    /**
     * Forwards one stutter measurement for a remote user to the native statistics.
     */
    public void UpdateRemoteVideoStatStutters(String uid,long timespan,long timespan2,long stutterDuration,boolean bNetStutter) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeUpdateRemoteVideoStatStutters(engineId,uid,timespan,timespan2,stutterDuration,bNetStutter);
            }
        }
    }

    /**
     * Checks neither destroyed nor engineId; it posts the same leave-then-destroy sequence as
     * destroy. initEngine calls it while holding the instance lock, right after assigning the
     * handle.
     */
    public void forceDestroy() {
        csEngine.getHandler().post(new Runnable() {

            @Override
            public void run() {
                Log.I(TAG,"forceDestroy");
                nativeLeaveRoom(engineId, new RTCCSEngineDefine.LeaveRoomCallback() {
                    @Override
                    public void onComplete(int code, String message) {

                    }
                });
                nativeDestroy(engineId);
            }
        });
    }

    public void enterRoom(RTCCSEngineDefine.RTCCSRoomEnterOptions options, RTCCSEngineDefine.RTCCSNetEnv env, RTCCSEngineDefine.EnterRoomCallback callback) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeEnterRoom(engineId, options,env,callback);
            }
        }
    }

    public ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo> getAllRemoteUsers() {
        if(!destroyed) {
            if(engineId != -1) {
                return nativeGetAllRemoteUsers(engineId);
            }
        }
        return new ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo>();
    }

    public void setVideoProfile(RTCCSEngineDefine.RTCCSVideoProfile profile, RTCCSEngineDefine.RTCCSVideoSource videoSource) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeSetVideoProfileWithSource(engineId,profile,videoSource.value());
            }
        }
    }

    public void setVideoProfile(RTCCSEngineDefine.RTCCSVideoProfile profile) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeSetVideoProfile(engineId,profile);
            }
        }
    }

    /**
     * Uses one combined condition and logs when it skips, unlike the silent wrappers.
     */
    public void sendRemoteCommand(String command,Map<String,String> extenal,RTCCSEngineDefine.CommonCompleteCallback callback) {
        if(!destroyed && engineId != -1) {
            nativeSendRemoteCommand(engineId,command,extenal,callback);
        }
        else {
            Log.I(TAG,"pauseEncode destroyed");
        }
    }

    /**
     * Operates on a raw native plugin address rather than engineId. It ignores the destroyed flag
     * and runs only while enableStopCheckAfterCreated is true.
     */
    public void stopPluginAddr(long callAddr) {
        if(enableStopCheckAfterCreated()) {
            Log.I(TAG,"nativeStopPlugin");
            nativeStopPlugin(callAddr);
        }
    }

    public void sendIMMessage(List<String> peerIds,RTCCSEngineDefine.RTCCSIMMessage message,RTCCSEngineDefine.IMMessageSendCallback callback){
        if(!destroyed) {
            if(engineId != -1) {
                nativeSendIMMessage(engineId,peerIds,message,callback);
            }
        }
    }

    public void publish(RTCCSEngineDefine.RTCCSRoomPublishOptions options, RTCCSEngineDefine.PublishCallback callback){
        if(!destroyed) {
            if(engineId != -1) {
                nativePublish(engineId,options,callback);
            }
        }
    }


    public void cancelPublish(RTCCSEngineDefine.RTCCSVideoSource videoSource,  String feedID,boolean isScreen, RTCCSEngineDefine.CancelPublishCallback callback){
        if(!destroyed) {
            if(engineId != -1) {
                nativeCancelPublish(engineId,videoSource.value(),feedID,isScreen,callback);
            }
        }
    }

    public void subscribe(String feedId, RTCCSEngineDefine.RTCCSRoomSubscribeOptions options,RTCCSEngineDefine.SubscribeCallback callback){
        if(!destroyed) {
            if(engineId != -1) {
                nativeSubscribe(engineId,feedId,options,callback);
            }
        }
    }

    public void cancelSubscribe(String feedId, RTCCSEngineDefine.CancelSubscribeCallback callback){
        if(!destroyed) {
            if(engineId != -1) {
                nativeCancelSubscribe(engineId,feedId,callback);
            }
        }
    }

    /**
     * Two gates apply: the engine guard first, then the remote kill switch in disableReportEvent.
     */
    public void reportEvent(int eventId, Map<String,String> extras){
        if(!destroyed) {
            if(engineId != -1) {
                if(disableReportEvent()) {
                    Log.I(TAG,"disableReportEvent");
                    return ;
                }
                // Native code always receives a map; a null extras becomes an empty HashMap.
                if(extras == null) {
                    extras = new HashMap<String,String>();
                }
                nativeReportEvent(engineId,eventId,extras);
            }
        }
    }

    public void sendTimePing(String id, String pingId, RTCCSEngineDefine.TimeDelayPingCallback callback) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeSendTimePing(engineId,id,pingId,callback);
            }
        }
    }

    /**
     * Returns true once the request is handed to native code, not when leaving has completed;
     * completion arrives through the callback.
     */
    public boolean leaveRoom(@Nullable final RTCCSEngineDefine.LeaveRoomCallback callback) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeLeaveRoom(engineId,callback);
                return true;
            }
        }
        return false;
    }

    public void invite(RTCCSEngineDefine.RTCCSInviteParams params,RTCCSEngineDefine.InviteCallback callback){
        if(!destroyed) {
            if(engineId != -1) {
                nativeInvite(engineId,params,callback);
            }
        }
    }

    public void reply(RTCCSEngineDefine.RTCCSReplyParams params,RTCCSEngineDefine.ReplyCallback callback){
        if(!destroyed) {
            if(engineId != -1) {
                nativeReply(engineId,params,callback);
            }
        }
    }

    /**
     * Returns null when the engine is unavailable, so callers must null-check.
     */
    public RTCCSEngineDefine.RTCCSFeed getLocalFeed(RTCCSEngineDefine.RTCCSVideoSource videoSource, String feedId , boolean isScreen) {
        if(!destroyed) {
            if(engineId != -1) {
                return nativeGetLocalFeed(engineId, videoSource.value(), feedId, isScreen);
            }
        }
        return null;
    }

    public void switchTrackFeeds(ArrayList<RTCCSEngineDefine.RTCCSSwitchTrackFeedPair> pairs , RTCCSEngineDefine.SwitchTrackFeedsCallback callback) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeSwitchTrackFeeds(engineId,pairs,callback);
            }
        }
    }

    /**
     * Arguments go to the native call in order: loop fills the isDontLoopPlay slot, isOpusStream
     * the audioCodec slot and streamType the externalSettings slot. The log line is reached only
     * when the call is skipped.
     */
    public void startOfflineDecodeTest(String path, boolean loop, String isOpusStream, String streamType) {
        if(!destroyed) {
            if(engineId != -1) {
                nativeStartOfflineDecodeTest(engineId,path,loop,isOpusStream,streamType);
                return;
            }
        }
        Log.I(TAG,"startOfflineDecodeTest");
    }

    /**
     * The early return means the log below runs only when the engine is unavailable.
     */
    public void stopOfflineDecodeTest() {
        if(!destroyed) {
            if(engineId != -1) {
                nativeStopOfflineDecodeTest(engineId);
                return;
            }
        }
        Log.I(TAG,"startOfflineDecodeTest");
    }

    /**
     * False means either the call was skipped or the native send reported failure; the two cases
     * cannot be told apart.
     */
    public boolean sendDatachannelMessage(byte[] data,boolean isText,int libId) {
        if(!destroyed) {
            if(engineId != -1) {
                return nativeSendDatachannelMessage(engineId,data,isText,libId);
            }
        }
        return false;
    }

    /**
     * Reads the remote config on every call, so the answer can change at runtime. Only the value
     * "0" (any case) gives false; a missing key, "1" or any other value gives true.
     */
    public boolean enableStopCheckAfterCreated() {
        String str = RTCCSSignalNetSPIProviderImpl.sharedInstance().alipayConfigForKey("mrtc_check_stop");
        if(str != null) {
            if("0".equalsIgnoreCase(str)) {
                return false;
            }
        }
        return true;
    }
    /**
     * True only for exactly "1", compared case-sensitively; a missing key (null) or any other
     * value keeps event reporting on.
     */
    public boolean disableReportEvent() {
        String disableReport = RTCCSSignalNetSPIProviderImpl.sharedInstance().alipayConfigForKey("mrtc_disable_csreport");
        if("1".equals(disableReport)) {
            return true;
        }
        return false;
    }
}
