/*
 * Bridges a native messaging object and the long-link sync service for the MRTC-ROOM-SYNC
 * business. Native code gets an instance through getInstance with its native handle and sends
 * string commands through OnNativeMsg, which DispatchMsg maps via typeMap: register_sync looks up
 * LongLinkSyncService and registers this object as callback, unregister_sync removes it, and
 * recv_sync is passed back to native through nativeOnSyncMsg. Incoming sync messages reach
 * onReceiveMessage, are filtered by the current user id, and the first entry with a non-empty pl
 * payload is re-serialized and dispatched as recv_sync. longLinkSyncService is the shared state;
 * every acknowledgement to the service is skipped while it is null.
 */
package com.alipay.mobile.artvc.msgchannel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

import java.util.HashMap;
import java.util.Map;

import org.elsavia.CalledByNative;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")

public class SyncMsgChannelManager implements ISyncCallback{
    private static final String TAG = "SyncMsgChannelManager";
    private static final String SYNC_BIZ = "MRTC-ROOM-SYNC";
    private static final String MSG_TYPE_RECV_SYNC_TAG = "recv_sync";
    private static final int MSG_TYPE_REGISTER = 1;
    private static final int MSG_TYPE_UNREGISTER = 2;
    private static final int MSG_TYPE_RECV_SYNC = 3;
    // Hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps the accepted string message types to the switch codes in DispatchMsg. Any name absent
     * from this map is ignored there.
     */
    private static Map<String, Integer> typeMap = new HashMap<>();
    static {
        typeMap.put("register_sync",MSG_TYPE_REGISTER);
        typeMap.put("unregister_sync",MSG_TYPE_UNREGISTER);
        typeMap.put(MSG_TYPE_RECV_SYNC_TAG,MSG_TYPE_RECV_SYNC);
    }
    /**
     * Native handle stored at construction and returned unchanged by getNativeOwnedPeerConnection.
     */
    private long nativeSyncMsgChannelManager;
    private LongLinkSyncService longLinkSyncService = null;

    private native void nativeOnSyncMsg(String msgType, String msgContext);

    public SyncMsgChannelManager(long nativeSyncMsgChannelManager){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{Long.valueOf(nativeSyncMsgChannelManager)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.nativeSyncMsgChannelManager = nativeSyncMsgChannelManager;
    }

    /**
     * Builds a new instance on every call unless the redirect supplies one, so repeated calls do
     * not share state.
     */
    @CalledByNative
    public static SyncMsgChannelManager getInstance(long nativeSyncMsgChannelManager){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Long.valueOf(nativeSyncMsgChannelManager), null, redirect, "4",
                    long.class, SyncMsgChannelManager.class);
            if (result.isSupported) {
                return (SyncMsgChannelManager) result.result;
            }
        }
        return new SyncMsgChannelManager(nativeSyncMsgChannelManager);
    }

    /**
     * Empty or unknown types return right after logging. Example: "recv_sync" maps to 3 and
     * forwards both strings to nativeOnSyncMsg, while "register_sync" maps to 1 and ignores
     * msgContext entirely.
     */
    public void DispatchMsg(String msgType, String msgContext){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{msgType, msgContext, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        Log.D(TAG,"DispatchMsg msgType:" + msgType + ",msgContext:" + msgContext);
        if (TextUtils.isEmpty(msgType) || !typeMap.containsKey(msgType)){
            return;
        }
        switch (typeMap.get(msgType)){
            case MSG_TYPE_REGISTER:
                registerSyncMsgChannel();
                break;
            case MSG_TYPE_UNREGISTER:
                unregisterSyncMsgChannel();
                break;
            case MSG_TYPE_RECV_SYNC:
                // The msgType reaching this case is always the recv_sync tag, because only that
                // key maps to this code.
                nativeOnSyncMsg(msgType, msgContext);
                break;
            default:
                break;
        }
    }

    @CalledByNative
    public void OnNativeMsg(String msgType, String msgContext){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{msgType, msgContext, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        Log.I(TAG, "msgType: " + msgType + " msgContext: " + msgContext);
        DispatchMsg(msgType,msgContext);
    }

    @CalledByNative
    long getNativeOwnedPeerConnection() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return nativeSyncMsgChannelManager;
    }

    @Override
    public void onReceiveCommand(SyncCommand syncCommand) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(syncCommand, this, redirect, "7", SyncCommand.class, void.class).isSupported) {
            return;
        }
        Log.D(TAG,"onReceiveCommand:" + syncCommand.commandData);
        if (longLinkSyncService != null){
            longLinkSyncService.reportCommandHandled(syncCommand.userId, syncCommand.biz, syncCommand.id);
        }
    }

    @Override
    public void onReceiveMessage(SyncMessage syncMessage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(syncMessage, this, redirect, "8", SyncMessage.class, void.class).isSupported) {
            return;
        }
        // A message is processed only when its userId is non-empty and equals the uid from
        // AppCommonUtility. A null message or a mismatched user falls to the else branch, which
        // acknowledges a non-null message without dispatching it.
        boolean matchUserId = false;
        String alipayUid = AppCommonUtility.getAlipayUid();
        if (syncMessage != null && !TextUtils.isEmpty(syncMessage.userId) && syncMessage.userId.equals(alipayUid) ){
            matchUserId = true;
        }
        if (syncMessage != null && matchUserId && !TextUtils.isEmpty(syncMessage.msgData)){
            JSONArray msgDataContexts = null;
            // A parse failure is logged and leaves msgDataContexts null. The next check then
            // treats it as empty instead of letting the exception escape.
            try {
                msgDataContexts = JSON.parseArray(syncMessage.msgData);
            } catch (Throwable throwable) {
                Log.E(TAG, throwable.getMessage());
            }
            // Empty or unparseable data is still acknowledged through reportMsgReceived before
            // returning.
            if (msgDataContexts == null || msgDataContexts.isEmpty() || msgDataContexts.size() <= 0){
                Log.D(TAG,"onReceiveMessage msgDataContext is empty~");
                if (longLinkSyncService != null && syncMessage != null) {
                    longLinkSyncService.reportMsgReceived(syncMessage.userId, syncMessage.biz, syncMessage.id);
                }
                return;
            }

            Log.D(TAG,"OnReceiveMessage >" + syncMessage.biz + ",userid=" + syncMessage.userId + ",context:" + syncMessage.msgData);
            try{
                // Only the first entry carrying a payload is dispatched
                for(int i = 0; i < msgDataContexts.size(); i++){
                    // Each element must be a JSON object whose pl is itself a JSON string that
                    // gets parsed and re-serialized. Example: [{"pl":""},{"pl":"{\"a\":1}"}] skips
                    // the first element and dispatches {"a":1} as recv_sync. If an element is not
                    // an object or pl is not valid JSON, the throw is caught below and later
                    // elements are not examined.
                    JSONObject jsonObject = msgDataContexts.getJSONObject(i);
                    String pl = jsonObject.getString("pl");
                    if (!TextUtils.isEmpty(pl)){
                        Object object = JSON.parseObject(pl);
                        DispatchMsg(MSG_TYPE_RECV_SYNC_TAG,((JSONObject)object).toJSONString());
                        break;
                    }
                }
            }catch (Throwable throwable){
                Log.E(TAG, throwable.getMessage());
            }
        }else{
            Log.D(TAG,"onReceiveMessage context is empty~" + "matchUserId=" + matchUserId);
            if (longLinkSyncService != null && syncMessage != null) {
                longLinkSyncService.reportMsgReceived(syncMessage.userId, syncMessage.biz, syncMessage.id);
            }
            return;
        }

        // Reached after the dispatch attempt, even when no element had a payload or parsing threw.
        // So each non-null message that reaches this method is acknowledged exactly once while the
        // service is registered.
        if (longLinkSyncService != null && syncMessage != null) {
            longLinkSyncService.reportMsgReceived(syncMessage.userId, syncMessage.biz, syncMessage.id);
        }
    }

    /**
     * Looks the service up again through the framework's microapplication context and registers
     * this object for SYNC_BIZ. A repeat call replaces the stored reference and registers again.
     */
    public void registerSyncMsgChannel(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
        longLinkSyncService = (LongLinkSyncService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LongLinkSyncService.class.getName());
        longLinkSyncService.registerBizCallback(SYNC_BIZ, this);

    }

    /**
     * Does nothing when not registered. Nulling the field afterwards stops the acknowledgements in
     * onReceiveCommand and onReceiveMessage.
     */
    public void unregisterSyncMsgChannel(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        }
        if (longLinkSyncService != null) {
            longLinkSyncService.unregisterBizCallback(SYNC_BIZ);
            longLinkSyncService = null;
        }
    }
}
