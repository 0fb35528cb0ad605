/*
 * Turns artvc report payloads into behavior-log records. reportData dispatches on an integer type
 * to one of five private builders. Each builder takes a fresh record from getBehavor, fills in a
 * user-case id, a seed id, fixed params and extension fields, and hands the record to doBehavor.
 * doBehavor sends the record to the behavior logger only while the static needReport flag is true,
 * and logs it as JSON either way. For call-establish and WSS link reports, the two switches in
 * RTCCSRemoteLoggerAdapter decide independently whether a string map goes to the cross-platform
 * remote logger and whether a record is built. The flag and the lazily loaded per-case level
 * config are static and shared by every instance.
 */
package com.alipay.mobile.artvc.alipayReport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSRemoteLoggerAdapter;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.report.params.MRTCCallEstablishStatusInfo;
import com.alipay.mobile.artvc.report.params.MRTCCommonEvent;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.report.params.SubscribeReportInfo;
import com.alipay.mobile.artvc.report.params.WssBuildLinkReportInfo;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayReporter implements ReportInterface {
    /**
     * While this is null, every method runs its own body. When it is set, each call is first
     * offered to PatchProxy under its own string id, from "1" to "11".
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set as param1 on every record built in this class.
     */
    private static final String EMPTY_RESULT = "0";
    /**
     * Not final. getBehavor copies it into the app id of each new record.
     */
    private static String BIZ_PRO = "ARTVC";
    private static final String EMPTY_VALUE = "";
    private static final String TAG = "AlipayReporter";
    /**
     * Gates only the behavior-logger send in doBehavor; the JSON line is still written when it is
     * false. It is static and changed only through setNeedReport.
     */
    private static boolean needReport = true;
    /**
     * Parsed from the MRTC_event_report_log_level config and looked up by case id, with integer
     * values. It stays null when no application context or config service is found.
     */
    private static JSONObject eventReportConfig;
    /**
     * Set to true before the lookup runs, so the config is fetched at most once for the class,
     * even if nothing was found. Later changes to the config are not picked up.
     */
    private static boolean initedEventReportConfig = false;

    public AlipayReporter() {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private void doBehavor(final Behavor behavor) {
        // The body runs when no redirect is installed or when the proxy declines the call. Every
        // void method below uses the same guard.
        if (quickRedirect == null || !PatchProxy.proxy(behavor, this, quickRedirect, "2", Behavor.class, Void.TYPE).isSupported) {
            if (needReport) {
                LoggerFactory.getBehavorLogger().event("event", behavor);
            }
            // This runs even when needReport is false.
            Log.I(TAG, JSON.toJSONString(behavor));
        }
    }

    private Behavor getBehavor() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, quickRedirect, "3", Behavor.class);
            if (proxyResult.isSupported) {
                return (Behavor) proxyResult.result;
            }
        }
        // Each call builds a new record, so reports never share fields. App id, behaviour pro and
        // a default logger level of 2 are preset here. reportMRTCEvent may later change the level.
        Behavor mBehavor = new Behavor();
        mBehavor.setAppID(BIZ_PRO);
        mBehavor.setBehaviourPro("APMultiMedia");
        mBehavor.setLoggerLevel(2);
        return mBehavor;
    }

    private void logError(int type) {
        if (quickRedirect == null || !PatchProxy.proxy(Integer.valueOf(type), this, quickRedirect, "4", Integer.TYPE, Void.TYPE).isSupported) {
            // Reached only from reportData, when the type is 0 to 4 but the payload is not of the
            // expected class.
            Log.E(TAG, "log Error with type = " + type);
        }
    }

    private void reportMRTCCallEstablishStatusInfo(MRTCCallEstablishStatusInfo info) {
        if (quickRedirect == null || !PatchProxy.proxy(info, this, quickRedirect, "6", MRTCCallEstablishStatusInfo.class, Void.TYPE).isSupported) {
            Log.D(TAG, "reportMRTCCallEstablishStatusInfo " + info);
            // The two switches are checked independently. With both true the status goes out
            // twice: once as a map under code -102 and once as a behavior record. With both false
            // nothing is sent, though the debug line above is still written.
            if (RTCCSRemoteLoggerAdapter.useCrossPlatformRemoteLogger()) {
                Map<String, String> dataMap = new HashMap<>();
                // Prefixing "" turns each field into a string, so a null bizName is stored as the
                // text "null" instead of throwing.
                dataMap.put("bizName", "" + info.bizName);
                dataMap.put("subbiz", "" + info.subbiz);
                dataMap.put("result", "" + info.status);
                dataMap.put("hasInitiateSubscribe", "" + info.hasInitiateSubscribe);
                RTCCSRemoteLoggerAdapter.remoteLog(-102, dataMap);
            }
            if (RTCCSRemoteLoggerAdapter.useNativePlatformRemoteLogger()) {
                Behavor mCallEstablishBehavor = getBehavor();
                mCallEstablishBehavor.setUserCaseID("UC-MRTC-C04");
                mCallEstablishBehavor.setSeedID("MRTCCallEstablishStatus");
                mCallEstablishBehavor.setParam1(EMPTY_RESULT);
                mCallEstablishBehavor.setParam2("");
                mCallEstablishBehavor.setParam3("");
                mCallEstablishBehavor.addExtParam("bizName", "" + info.bizName);
                mCallEstablishBehavor.addExtParam("subbiz", "" + info.subbiz);
                mCallEstablishBehavor.addExtParam("result", "" + info.status);
                mCallEstablishBehavor.addExtParam("hasInitiateSubscribe", "" + info.hasInitiateSubscribe);
                doBehavor(mCallEstablishBehavor);
            }
        }
    }

    private void reportMRTCEvent(MRTCCommonEvent mrtcCommonEvent) {
        if (quickRedirect == null || !PatchProxy.proxy(mrtcCommonEvent, this, quickRedirect, "7", MRTCCommonEvent.class, Void.TYPE).isSupported) {
            Behavor op = getBehavor();
            // The config is loaded lazily on the first event. A missing context or service leaves
            // eventReportConfig null for good, because the flag is already set.
            if (!initedEventReportConfig) {
                initedEventReportConfig = true;
                MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
                if (microApplicationContext != null) {
                    ConfigService configService = (ConfigService) microApplicationContext.findServiceByInterface(ConfigService.class.getName());
                    if (configService != null) {
                        eventReportConfig = JSON.parseObject(configService.getConfig("MRTC_event_report_log_level"));
                    }
                }
            }
            // Without a config, or when the case id is not a key in it, the event keeps its own
            // logLevel.
            if (eventReportConfig == null || !eventReportConfig.containsKey(mrtcCommonEvent.caseId)) {
                op.setLoggerLevel(mrtcCommonEvent.logLevel);
            } else {
                // Only configured values 1, 2 and 3 are applied. Any other value, such as 0 or 5,
                // matches no case, so the record keeps getBehavor's default level 2 instead of the
                // event's logLevel.
                switch (eventReportConfig.getIntValue(mrtcCommonEvent.caseId)) {
                    case 1:
                        op.setLoggerLevel(1);
                        break;
                    case 2:
                        op.setLoggerLevel(2);
                        break;
                    case 3:
                        op.setLoggerLevel(3);
                        break;
                }
            }
            // caseId serves both as the key into the config and as the record's user case id.
            op.setUserCaseID(mrtcCommonEvent.caseId);
            op.setSeedID(mrtcCommonEvent.seedId);
            op.setParam1(EMPTY_RESULT);
            op.setParam2("");
            op.setParam3("");
            // reportContent is added as it is, without the "" conversion used by the other
            // builders.
            op.addExtParam("reportContent", mrtcCommonEvent.reportContent);
            doBehavor(op);
        }
    }

    private void reportPublishInfo(PublishReportInfo info) {
        if (quickRedirect == null || !PatchProxy.proxy(info, this, quickRedirect, "8", PublishReportInfo.class, Void.TYPE).isSupported) {
            Behavor publishBehavor = getBehavor();
            publishBehavor.setUserCaseID("UC-ARTVC-C01");
            publishBehavor.setSeedID("PublishSummary");
            publishBehavor.setParam1(EMPTY_RESULT);
            publishBehavor.setParam2("");
            publishBehavor.setParam3("");
            // uid, roomId, bizName, subBiz and resolution are added without conversion. Every
            // other field goes through "" +, so an fps of 30 is stored as "30". Keys with r_
            // describe the room and keys with p_ describe the publish attempt.
            publishBehavor.addExtParam("uid", info.uid);
            publishBehavor.addExtParam("r_roomId", info.roomId);
            publishBehavor.addExtParam("r_bizName", info.bizName);
            publishBehavor.addExtParam("r_subBiz", info.subBiz);
            publishBehavor.addExtParam("r_type", "" + info.roomType);
            publishBehavor.addExtParam("r_role", "" + info.roomRole);
            publishBehavor.addExtParam("r_engine", "" + info.roomEngine);
            publishBehavor.addExtParam("r_result", "" + info.roomResult);
            publishBehavor.addExtParam("videoEnable", "" + info.videoEnable);
            publishBehavor.addExtParam("audioEnable", "" + info.audioEnable);
            publishBehavor.addExtParam("resolution", info.resolution);
            publishBehavor.addExtParam("fps", "" + info.fps);
            publishBehavor.addExtParam("maxBitrate", "" + info.bitrate);
            publishBehavor.addExtParam("p_signal_result", "" + info.signalResult);
            publishBehavor.addExtParam("p_pc_result", "" + info.peerConnectionResult);
            publishBehavor.addExtParam("p_feed_id", "" + info.feedId);
            publishBehavor.addExtParam("r_begin_timestamp", "" + info.beginTimeStamp);
            publishBehavor.addExtParam("r_response", "" + info.createOrJoinResponse);
            publishBehavor.addExtParam("publish", "" + info.publish);
            publishBehavor.addExtParam("p_response", "" + info.publishResponse);
            publishBehavor.addExtParam("p_send_offer", "" + info.sendOffer);
            publishBehavor.addExtParam("p_send_candidate", "" + info.sendCandidate);
            publishBehavor.addExtParam("p_recv_answer", "" + info.recvAnswer);
            publishBehavor.addExtParam("p_recv_candidate", "" + info.recvCandidate);
            publishBehavor.addExtParam("p_send_removecandidate", "" + info.sendRemoveCandidate);
            publishBehavor.addExtParam("p_pc_complete", "" + info.pcConnectComplete);
            publishBehavor.addExtParam("p_close", "" + info.pcClosed);
            publishBehavor.addExtParam("p_close_code", "" + info.pcClosedCode);
            // The audio record retry count is sent only in publish reports; subscribe reports have
            // no such key.
            publishBehavor.addExtParam("use_blox", "" + info.useBloxRender);
            publishBehavor.addExtParam("audio_record_retry_times", "" + info.audioRecordRetryTimes);
            doBehavor(publishBehavor);
        }
    }

    private void reportSubscribeInfo(SubscribeReportInfo info) {
        if (quickRedirect == null || !PatchProxy.proxy(info, this, quickRedirect, "9", SubscribeReportInfo.class, Void.TYPE).isSupported) {
            Behavor subscribeBehavor = getBehavor();
            // The fields mirror the publish report, but keys use the s_ prefix and add the
            // received feed and the first frame flag.
            subscribeBehavor.setUserCaseID("UC-ARTVC-C02");
            subscribeBehavor.setSeedID("SubscribeSummary");
            subscribeBehavor.setParam1(EMPTY_RESULT);
            subscribeBehavor.setParam2("");
            subscribeBehavor.setParam3("");
            subscribeBehavor.addExtParam("uid", info.uid);
            subscribeBehavor.addExtParam("r_roomId", info.roomId);
            subscribeBehavor.addExtParam("r_bizName", info.bizName);
            subscribeBehavor.addExtParam("r_subBiz", info.subBiz);
            subscribeBehavor.addExtParam("r_type", "" + info.roomType);
            subscribeBehavor.addExtParam("r_role", "" + info.roomRole);
            subscribeBehavor.addExtParam("r_engine", "" + info.roomEngine);
            subscribeBehavor.addExtParam("r_result", "" + info.roomResult);
            subscribeBehavor.addExtParam("receiveAudio", "" + info.recvAudio);
            subscribeBehavor.addExtParam("receiveVideo", "" + info.recvVideo);
            subscribeBehavor.addExtParam("s_signal_result", "" + info.signalResult);
            subscribeBehavor.addExtParam("s_pc_result", "" + info.peerConnectionResult);
            subscribeBehavor.addExtParam("s_feed_id", "" + info.feedId);
            subscribeBehavor.addExtParam("r_begin_timestamp", "" + info.beginTimeStamp);
            subscribeBehavor.addExtParam("r_response", "" + info.createOrJoinResponse);
            subscribeBehavor.addExtParam("r_recv_feed", "" + info.recvFeed);
            subscribeBehavor.addExtParam("subscribe", "" + info.subscribe);
            subscribeBehavor.addExtParam("s_response", "" + info.subscribeResponse);
            subscribeBehavor.addExtParam("s_recv_offer", "" + info.recvOffer);
            subscribeBehavor.addExtParam("s_recv_candidate", "" + info.recvCandidate);
            subscribeBehavor.addExtParam("s_send_answer", "" + info.sendAnswer);
            subscribeBehavor.addExtParam("s_send_candidate", "" + info.sendCandidate);
            subscribeBehavor.addExtParam("s_send_removecandidate", "" + info.sendRemoveCandidate);
            subscribeBehavor.addExtParam("s_pc_complete", "" + info.pcConnectComplete);
            subscribeBehavor.addExtParam("s_first_frame", "" + info.firstFrame);
            subscribeBehavor.addExtParam("s_close", "" + info.pcClosed);
            subscribeBehavor.addExtParam("s_close_code", "" + info.pcClosedCode);
            subscribeBehavor.addExtParam("use_blox", "" + info.useBloxRender);
            doBehavor(subscribeBehavor);
        }
    }

    private void reportWssBuildLinkInfo(WssBuildLinkReportInfo info) {
        if (quickRedirect == null || !PatchProxy.proxy(info, this, quickRedirect, "10", WssBuildLinkReportInfo.class, Void.TYPE).isSupported) {
            // This path uses code -101, while call-establish reports use -102. The map leaves out
            // mrtc_uid, which only the behavior record below carries.
            if (RTCCSRemoteLoggerAdapter.useCrossPlatformRemoteLogger()) {
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("wss_link_result", "" + info.wssLinkResult);
                // The message and link time are put in as they are, while result and type are
                // converted with "" +.
                dataMap.put("wss_link_result_msg", info.wssLinkResultMsg);
                dataMap.put("wss_link_type", "" + info.wssLinkType);
                dataMap.put("wss_link_time", info.wssLinkTime);
                RTCCSRemoteLoggerAdapter.remoteLog(-101, dataMap);
            }
            if (RTCCSRemoteLoggerAdapter.useNativePlatformRemoteLogger()) {
                Behavor buildLinkBehavor = getBehavor();
                buildLinkBehavor.setUserCaseID("UC-MRTC-C03");
                buildLinkBehavor.setSeedID("WSSBuildLink");
                buildLinkBehavor.setParam1(EMPTY_RESULT);
                buildLinkBehavor.setParam2("");
                buildLinkBehavor.setParam3("");
                buildLinkBehavor.addExtParam("wss_link_result", "" + info.wssLinkResult);
                buildLinkBehavor.addExtParam("wss_link_result_msg", info.wssLinkResultMsg);
                buildLinkBehavor.addExtParam("wss_link_type", "" + info.wssLinkType);
                buildLinkBehavor.addExtParam("wss_link_time", info.wssLinkTime);
                buildLinkBehavor.addExtParam("mrtc_uid", info.mrtcUid);
                doBehavor(buildLinkBehavor);
            }
        }
    }

    @Deprecated
    public static void setNeedReport(boolean report) {
        // The method is static, so the proxy gets null as its target, and the new value applies to
        // every instance at once.
        if (quickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(report), null, quickRedirect, "11", Boolean.TYPE, Void.TYPE).isSupported) {
            needReport = report;
        }
    }

    @Override // com.alipay.mobile.artvc.report.ReportInterface
    public <T> void reportData(int type, T data) {
        // The array holds the type and the data, then their parameter classes, then the Void.TYPE
        // return type.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(type), data, Integer.TYPE, Object.class, Void.TYPE}, this, quickRedirect, "5").isSupported) {
            // Type 2 writes a debug line after reporting. Types 0, 1, 3 and 4 return straight after
            // dispatch.
            if (type == 0) {
                if (data instanceof PublishReportInfo) {
                    reportPublishInfo((PublishReportInfo) data);
                    return;
                }
            } else if (type == 1) {
                if (data instanceof SubscribeReportInfo) {
                    reportSubscribeInfo((SubscribeReportInfo) data);
                    return;
                }
            } else if (type == 2) {
                if (data instanceof WssBuildLinkReportInfo) {
                    reportWssBuildLinkInfo((WssBuildLinkReportInfo) data);
                    // This debug line is written even when both remote-logger switches are off and
                    // nothing was sent.
                    Log.D(TAG, "reportData_wss=" + data);
                    return;
                }
            } else if (type == 3) {
                if (data instanceof MRTCCallEstablishStatusInfo) {
                    reportMRTCCallEstablishStatusInfo((MRTCCallEstablishStatusInfo) data);
                    return;
                }
            } else {
                // Any type outside 0 to 4, such as 7 or -1, returns here quietly and never reaches
                // logError.
                if (type != 4) {
                    return;
                }
                if (data instanceof MRTCCommonEvent) {
                    reportMRTCEvent((MRTCCommonEvent) data);
                    return;
                }
            }
            // Reached only for types 0 to 4 whose payload is not the expected class, including
            // null data.
            logError(type);
        }
    }
}
