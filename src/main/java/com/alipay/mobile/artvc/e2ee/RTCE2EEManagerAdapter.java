/*
 * Turns signalling JSON and stream data into calls on the E2EEManager singleton, and writes the
 * local E2EE offer back into JSON. The answer step reads the business flag that the offer step
 * stores. Until processE2EEOfferParams has run with true, processE2EEAnswerParams treats E2EE as
 * off and reports success. The stream-mapping methods and processUpdateE2EEAlgorithms act only
 * while isEnableE2EE is true, meaning the business flag and the native check both hold. Each
 * method catches any Throwable and logs it, so an error in parsing or native code never reaches
 * the caller.
 */
package com.alipay.mobile.artvc.e2ee;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCE2EEManagerAdapter {
    private static final String TAG = "RTCE2EEManagerAdapter";
    private static RTCE2EEManagerAdapter rtce2EEManagerAdapter = null;
    // Hot-patch hook; when set, calls may be answered by a patch instead
    public static ChangeQuickRedirect instantRunRedirect;

    public RTCE2EEManagerAdapter() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static RTCE2EEManagerAdapter getInstance() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "1", RTCE2EEManagerAdapter.class);
            if (proxy.isSupported) {
                return (RTCE2EEManagerAdapter) proxy.result;
            }
        }
        if (rtce2EEManagerAdapter == null) {
            synchronized (RTCE2EEManagerAdapter.class) {
                if (rtce2EEManagerAdapter == null) {
                    // Built lazily with the same double check as E2EEManager.getInstance, so there
                    // is one adapter per process.
                    rtce2EEManagerAdapter = new RTCE2EEManagerAdapter();
                }
            }
        }
        return rtce2EEManagerAdapter;
    }

    /**
     * Returns true when the business flag is off and returns the native result when a usable
     * answer is parsed. It returns false when the answer is missing or incomplete, or when
     * anything throws. Example: with the flag on and params lacking E2EEAnswer, it logs a warning
     * and returns false.
     */
    public boolean processE2EEAnswerParams(JSONObject params) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(params, this, changeQuickRedirect, "2", JSONObject.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean result = false;
        try {
            if (!E2EEManager.getInstance().isBizEnableE2EE()) {
                // Nothing to check when the business side has E2EE off
                result = true;
            } else {
                String message;
                // A null params and a params without an E2EEAnswer object get the same warning.
                if (params == null) {
                    message = "e2ee, no e2ee answer";
                } else {
                    JSONObject e2eeAnswer = params.getJSONObject(E2EEManager.KEY_E2EEAnswer);
                    if (e2eeAnswer == null) {
                        message = "e2ee, no e2ee answer";
                    } else {
                        JSONArray algorithmArray = e2eeAnswer.getJSONArray(E2EEManager.KEY_algorithm);
                        String roomIkm = e2eeAnswer.getString(E2EEManager.KEY_rikm);
                        JSONArray offsetArray = e2eeAnswer.getJSONArray(E2EEManager.KEY_offset);
                        // A missing algorithm array or an empty rikm rejects the answer. A missing
                        // offset array is allowed and yields an empty map.
                        if (algorithmArray == null || roomIkm == null || roomIkm.isEmpty()) {
                            message = "e2ee, e2ee answer, no algorithm or roomIkm is empty";
                        } else {
                            List<String> algorithms = new ArrayList<>();
                            // Null and empty names are dropped, so an array holding only blanks
                            // still reaches native code as an empty list.
                            for (int i = 0; i < algorithmArray.size(); i++) {
                                String algorithm = algorithmArray.getString(i);
                                if (algorithm != null && !algorithm.isEmpty()) {
                                    algorithms.add(algorithm);
                                }
                            }
                            Map<String, Map<String, Integer>> offsetMaps = new HashMap<>();
                            if (offsetArray != null) {
                                for (int i = 0; i < offsetArray.size(); i++) {
                                    JSONObject offset = offsetArray.getJSONObject(i);
                                    if (offset != null) {
                                        String type = offset.getString(E2EEManager.KEY_type);
                                        Integer k = offset.getInteger(E2EEManager.KEY_k);
                                        Integer d = offset.getInteger(E2EEManager.KEY_d);
                                        Integer u = offset.getInteger(E2EEManager.KEY_u);
                                        // An entry needs a non-empty type and at least one of k, d
                                        // and u, and only the values present are stored. Example:
                                        // {type:"x", k:3} becomes x -> {k:3}, while {type:"x"} is
                                        // skipped with a warning.
                                        if (type == null || type.isEmpty() || (k == null && d == null && u == null)) {
                                            Log.W(TAG, "e2ee, e2ee answer, offset is invalid, empty");
                                            continue;
                                        }
                                        Map<String, Integer> offsetMap = new HashMap<>();
                                        if (k != null) {
                                            offsetMap.put(E2EEManager.KEY_k, k);
                                        }
                                        if (d != null) {
                                            offsetMap.put(E2EEManager.KEY_d, d);
                                        }
                                        if (u != null) {
                                            offsetMap.put(E2EEManager.KEY_u, u);
                                        }
                                        // A repeated type replaces the earlier entry. For example,
                                        // [{type:"x",k:1},{type:"x",d:2}] leaves only x -> {d:2}.
                                        offsetMaps.put(type, offsetMap);
                                    }
                                }
                            }
                            Log.I(TAG, "e2ee, get e2ee answer");
                            // Returning here skips the warning below. If native code throws, the
                            // catch logs it and the method returns false.
                            return E2EEManager.getInstance().nativeNotifyE2EEAnswer(algorithms, roomIkm, offsetMaps);
                        }
                    }
                }
                // Every rejection path ends here with its own message, and result stays false.
                Log.W(TAG, message);
            }
        } catch (Throwable throwable) {
            Log.E(TAG, "e2ee, processE2EEAnswerParams error, " + throwable.toString());
        }
        return result;
    }

    /**
     * The flag is stored and nativeReset runs on every call, even when bizEnableE2EE is false. The
     * uid, custom ikm and offer are handled only when it is true.
     */
    public void processE2EEOfferParams(boolean bizEnableE2EE, String customIkm, String selfUid, JSONObject localNode) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Boolean.valueOf(bizEnableE2EE), customIkm, selfUid, localNode, Boolean.TYPE, String.class, String.class, JSONObject.class, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
            return;
        }
        try {
            E2EEManager.getInstance().setBizEnableE2EE(bizEnableE2EE);
            E2EEManager.getInstance().nativeReset();
            if (bizEnableE2EE) {
                // The uid and custom ikm are set after nativeReset and before the offer algorithms
                // are requested from native code.
                E2EEManager.getInstance().nativeSetSelfUid(selfUid);
                E2EEManager.getInstance().nativeSetCustomIkm(customIkm);
                List<String> offerAlgorithms = E2EEManager.getInstance().nativeGetE2EEOfferAlgorithms();
                // When native code reports no algorithms, no offer is written and the local node
                // is left as it was.
                if (offerAlgorithms != null && !offerAlgorithms.isEmpty()) {
                    JSONArray algorithmArray = new JSONArray();
                    for (String algorithm : offerAlgorithms) {
                        if (algorithm != null && !algorithm.isEmpty()) {
                            algorithmArray.add(algorithm);
                        }
                    }
                    if (localNode == null) {
                        localNode = new JSONObject();
                    }
                    // The offer has the shape {enable: true, algorithm: [...]} and is put under
                    // the E2EEOffer key, replacing any earlier offer on the node.
                    JSONObject offer = new JSONObject();
                    offer.put(E2EEManager.KEY_enable, true);
                    offer.put(E2EEManager.KEY_algorithm, offerAlgorithms);
                    localNode.put(E2EEManager.KEY_E2EEOffer, offer);
                }
            }
        } catch (Throwable throwable) {
            Log.E(TAG, "e2ee, processE2EEOfferParams error, " + throwable.toString());
        }
    }

    public void processE2EEStreamIdAndSdpMessage(P2PInfo p2pInfo) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(p2pInfo, this, changeQuickRedirect, "4", P2PInfo.class, Void.TYPE).isSupported) {
            try {
                // Only messages typed offer or answer are handled. Other types and null input
                // return without a log.
                if (p2pInfo != null && p2pInfo.type != null && ("answer".equals(p2pInfo.type) || "offer".equals(p2pInfo.type))) {
                    // Both streamId and sdp must be non-empty. The pair goes to native code only
                    // while isEnableE2EE is true, and a disabled state is silent.
                    if (p2pInfo.streamId == null || p2pInfo.streamId.isEmpty() || p2pInfo.sdp == null || p2pInfo.sdp.isEmpty()) {
                        Log.W(TAG, "e2ee, streamId or sdp is null");
                    } else if (E2EEManager.getInstance().isEnableE2EE()) {
                        E2EEManager.getInstance().nativeSetStreamIdAndSsrcSdp(p2pInfo.streamId, p2pInfo.sdp);
                    }
                }
            } catch (Throwable throwable) {
                Log.E(TAG, "e2ee, processE2EEStreamIdAndSdpMessage error, " + throwable.toString());
            }
        }
    }

    public void processE2EEStreamIdAndUid(String streamId, String subscribeUid, String feedId) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{streamId, subscribeUid, feedId, String.class, String.class, String.class, Void.TYPE}, this, changeQuickRedirect, "5").isSupported) {
            try {
                // All three strings must be non-empty, otherwise a warning is logged. When E2EE is
                // off, valid input is dropped without a log.
                if (streamId != null && !streamId.isEmpty() && feedId != null && !feedId.isEmpty() && subscribeUid != null && !subscribeUid.isEmpty()) {
                    if (E2EEManager.getInstance().isEnableE2EE()) {
                        // The stream id is linked first to the subscriber uid, then to the feed
                        // id.
                        E2EEManager.getInstance().nativeSetStreamIdAndUid(streamId, subscribeUid);
                        E2EEManager.getInstance().nativeSetStreamIdAndFeedIdBySubscribe(streamId, feedId);
                    }
                } else {
                    Log.W(TAG, "e2ee, subscribe streamId or uid or feedId is null");
                }
            } catch (Throwable throwable) {
                Log.E(TAG, "e2ee, processE2EEStreamIdAndUid error, " + throwable.toString());
            }
        }
    }

    public void processUpdateE2EEAlgorithms(JSONObject extra) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(extra, this, changeQuickRedirect, "6", JSONObject.class, Void.TYPE).isSupported) {
            try {
                // A null extra or E2EE not fully enabled ends the call with no log.
                if (extra != null && E2EEManager.getInstance().isEnableE2EE()) {
                    String message;
                    // The list comes from the "E2EEAlgorithm" key, not from the algorithm key used
                    // in the offer and answer.
                    if (!extra.containsKey("E2EEAlgorithm")) {
                        message = "e2ee, no E2EEAlgorithm in extra";
                    } else {
                        JSONArray algorithmArray = extra.getJSONArray("E2EEAlgorithm");
                        List<String> algorithms = new ArrayList<>();
                        if (algorithmArray != null) {
                            for (int i = 0; i < algorithmArray.size(); i++) {
                                String algorithm = algorithmArray.getString(i);
                                if (algorithm != null && !algorithm.isEmpty()) {
                                    algorithms.add(algorithm);
                                }
                            }
                        }
                        // The native boolean is not used. A present key whose array is null or
                        // holds only blanks leads to the warning instead.
                        if (!algorithms.isEmpty()) {
                            E2EEManager.getInstance().nativeNotifyUpdateE2EEAlgorithms(algorithms);
                            return;
                        }
                        message = "e2ee, update algorithm, but no the same";
                    }
                    Log.W(TAG, message);
                }
            } catch (Throwable throwable) {
                Log.E(TAG, "e2ee, processUpdateE2EEAlgorithms error, " + throwable.toString());
            }
        }
    }
}
