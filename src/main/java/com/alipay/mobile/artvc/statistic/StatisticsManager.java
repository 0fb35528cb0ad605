/*
 * Collects WebRTC StatsReport values for one stream into per-stream fields, turns cumulative
 * counters into loss rates and bitrates, and writes them into JSON quality reports. The parse
 * methods take single values or whole SSRC reports and overwrite the latest snapshot. Sample lists
 * and stutter collections keep growing until getCallStatistic or generateLogCommonParams drains
 * them. Scheduling runs on the shared HandlerWrapper: setConfig derives the step counts,
 * startReport resets the snapshot and posts the step-one runnable, and stopReport removes both
 * runnables. Call timing and remote logs go out as handler Messages carrying a ReportInfo. When
 * the cross-platform event reporter is enabled, raw report arrays and the timer configuration are
 * also forwarded to it, and isPublishStream decides whether sender or receiver sections are
 * written.
 */
package com.alipay.mobile.artvc.statistic;

import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.PeerConnectionClient;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSCircleEventStatReportAdapter;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalCircleRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.ProtocolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.elsavia.StatsReport;
import org.elsavia.audio.AudioStatistics;
import org.elsavia.audio.WebRtcAudioRecord;

/**
 * T is the type of extraInfo, which is never inspected here and is copied as-is into each
 * ReportInfo sent through transferHandler. isPublishStream decides which half of the collected
 * fields ends up in getCallStatistic.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class StatisticsManager<T>{

    private static final String TAG="StatisticsManager";
    /**
     * Holds the same text that parseSelectChannelValues matches as a literal when it captures
     * localCandidateType.
     */
    final static public  String ROUTE_KEY_STR="googLocalCandidateType";
    final static public  String SELECT_CD_ID_KEY_STR="selectedCandidatePairId";
    /**
     * Static, so every manager instance shares this one value. The latest call to
     * parseValueWithSelectCandidatePairId that sees the matching key overwrites it.
     */
    public static String selectedCandidatePairId = "";
    public static String route = "";
    public final static String LOCAL_ADD_KEY_STR = "googLocalAddress";
    public final static String REMOTE_ADD_KEY_STR = "googRemoteAddress";
    public final static String ACTIVE_CONNNECTION_KEY_STR = "googActiveConnection";
    public final static String SENDT_RTT_KEY_STR = "googRtt";
    public final static String SEND_BANDWIDTH_KEY_STR = "googAvailableSendBandwidth";
    public final static String VIDEOBWE_TYPE_KEY_STR = "VideoBwe";
    public final static String ACTUAL_ENC_BITERATE_KEY_STR = "googActualEncBitrate";
    public final static String CHANNEL_AUDIO_KEY_STR = "Channel-audio-";
    public final static String CANDIDATE_PAIR_KEY_STR = "googCandidatePair";
    public final static String SSRC_KEY_STR = "ssrc";
    public final static String SRTP_CIPHER_KEY_STR = "srtpCipher";
    public final static String SRTP_SEND_MASTER_KEY_STR = "srtpSendMasterKey";
    public final static String SRTP_SEND_SALT_KEY_STR = "srtpSendSaltKey";
    public final static String SRTP_RECV_MASTER_KEY_STR = "srtpRecvMasterKey";
    public final static String SRTP_RECV_SALT_KEY_STR = "srtpRecvSaltKey";
    public final static String KEY_STATS_CPU_USAGE = "CPU";
    public final static String KEY_STATS_VIDEO_ENCODE_BITRATE = "actualEncBitrate";
    public final static String KEY_STATS_AUDIO_CURRENT_DEALY = "audioCurrentDelayMs";
    public final static String KEY_STATS_VIDEO_RECV_BITRATE = "videoRecvBitrate";
    public final static String KEY_STATS_VIDEO_SEND_BITRATE = "videoSendBitrate";
    public final static String KEY_STATS_VIDEO_INPUT_FPS = "encodeInputFps";
    public final static String KEY_SRTP_CIPHER = "srtpCipher";
    public final static String KEY_SRTP_SEND = "sendMasterSalt";
    public final static String KEY_SRTP_RECV = "recvMasterSalt";
    public final static String KEY_STATS_VIDEO_AVGQP = "avgQP";
    public final static String KEY_CODEC_SEND_AUDIO = "audioSendCodec";
    public final static String KEY_CODEC_SEND_VIDEO = "videoSendCodec";
    public final static String KEY_CODEC_RECV_AUDIO = "audioRecvCodec";
    public final static String KEY_CODEC_RECV_VIDEO = "videoRecvCodec";
    public final static String KEY_SSRC_SEND_AUDIO = "audioSendSrrc";
    public final static String KEY_SSRC_SEND_VIDEO = "videoSendSrrc";
    public final static String KEY_SSRC_RECV_AUDIO = "audioRecvSrrc";
    public final static String KEY_SSRC_RECV_VIDEO = "videoRecvSrrc";
    /**
     * Matched in both the receive and the send SSRC branches. The codec implementation name is
     * stored separately for each direction.
     */
    public final static String VIDEO_CODEC_IMPL_NAME="codecImplementationName";
    public final static String VIDEO_CODEC_HARDWARE_ACCELERATED_NAME="codecHardwareAccelerated";

    /**
     * The SRTP fields are filled by parseValueWithSelectCandidatePairId only while they are still
     * empty, so the first non-empty value seen is kept. resetData does not touch them, so they
     * last for the life of the instance.
     */
    public String srtpCipher;
    public String srtpSendMaster ;
    public String srtpSendSalt ;
    public String srtpRecvMaster ;
    public String srtpRecvSalt ;
    /**
     * Identifies this stream in every call to csStatReporter (start, parse and stop). It is
     * public, and nothing in this class assigns it, so it stays null until a caller sets it.
     */
    public String streamId=null;
    // 全程生命周期，不要每次report reset, 从start开始就一直需要
    public Boolean enableVideo = null;

    /**
     * One BitrateStatics per direction and media kind. Each one is fed the cumulative byte counter
     * of a single series together with the report timestamp, and its result becomes the matching
     * *BytesRate field.
     */
    private BitrateStatics mAudioRecvBitrate = new BitrateStatics();
    private BitrateStatics mAudioSentBitrate = new BitrateStatics();
    private BitrateStatics mVideoRecvBitrate = new BitrateStatics();
    private BitrateStatics mVideoSentBitrate = new BitrateStatics();
    private BitrateStatics mTotalRecvBitrate = new BitrateStatics();
    private BitrateStatics mTotalSentBitrate = new BitrateStatics();

    /**
     * A single QpSumStatics instance serves both the receive-video and the send-video branches of
     * parseValueWithSSRC.
     */
    private QpSumStatics mQpSumStatics = new QpSumStatics();
    /**
     * May be null. recordCpuUsage then stores empty text, and parseValueWithSSRCArray passes -1 to
     * the cross-platform reporter.
     */
    private CpuMonitor mCpuMonitor;

    /**
     * Wall-clock milliseconds written by startEstablishConnecting, EndEstablishConnecting and
     * conferenceDisconnectiong. Only resetTimeCostData clears these fields; resetData does not.
     */
    private long connectStart = 0L;
    private long connectEnd = 0L;
    private String connectEndType = null;
    private long conferenceEnd = 0L;
    private String conferenceEndType = null;

    // 音频接收相关参数
    private long audioRecvPackets = 0L;
    private long audioRecvBytes = 0L;
    private int audioRecvBytesRate = 0;
    /**
     * This holds the cumulative loss count from the previous receive-audio report, and
     * audioRecvPackets holds the matching packet count. parseValueWithSSRC subtracts both from the
     * new totals to get the loss rate for the interval, then overwrites them.
     */
    private long audioRecvPacketsLost = 0L;
    private String audioRecvSSRC=null;
    private String audioRecvCodecName = null;
    private String audioRecvCurrentDelay = null;
    private String audioRecvJitterBufferMs = null;
    /**
     * Assigned inside the receive loop whenever any receive SSRC report carries googRtt, whether
     * the media is audio or video. resetData does not clear it.
     */
    private int audioRecvGoogRtt = 0;

    //音轨卡顿信息
    public ArrayList<Long> audioTrackCatonTimestamp = new ArrayList<>();
    /**
     * Parallel to audioTrackCatonTimestamp: entry i is the duration of stall i. Both lists are
     * public and filled from outside this class. getCallStatistic writes them only when their
     * sizes match.
     */
    public ArrayList<Long> audioTrackCatonDurationMs = new ArrayList<>();
    /**
     * Written out as lastAudioTimestamp in receive reports and as remoteAudioLastRenderTimestamp
     * in the common log parameters.
     */
    public long lastAudioTrackFrameMs = 0;

    //音频采集卡顿信息
    public ArrayList<Long> audioRecordCatonTimestamp = new ArrayList<>();
    /**
     * These four lists are index-aligned, one entry per capture stall. getCallStatistic compares
     * only the timestamp and duration sizes; conflict and fgbg are read at the same index.
     */
    public ArrayList<Long> audioRecordCatonDurationMs = new ArrayList<>();
    public ArrayList<Long> audioRecordCatonConflict = new ArrayList<>();
    public ArrayList<Long> audioRecordCatonFgbg = new ArrayList<>();
    /**
     * Written out as lastAudioTimestamp in sender reports and as localAudioLastRenderTimestamp in
     * the common log parameters.
     */
    public long lastAudioRecordFrameMs = 0;

    /**
     * The echo-related fields are parsed from send SSRC reports and written into the sender audio
     * section as text through string concatenation. resetData never clears them.
     */
    private float googResidualEchoLikelihood = 0;

    private float googResidualEchoLikelihoodRecentMax = 0;
    private float googEchoCancellationReturnLoss = 0;
    private float googEchoCancellationReturnLossEnhancement = 0;
    /**
     * Starts as empty text, so the sender section always carries this key even before any report
     * supplies the value.
     */
    private String googAudioProcessingConfig = "";

    // 计算获得
    private float audioRecvLostRate = 0;

    // 音量
    private float audioRecvtotalAudioEnergy = 0;

    // 分贝
    private float audioRecvVoiceDecibel = 0;

    // 声音复杂度
    private float audioRecvgoogSpeechExpandRate = 0;

    // 声音品质
    private float audioRecvgoogPreemptiveExpandRate = 0;

    // 加速度
    private float audioRecvgoogAccelerateRate = 0;
    /**
     * The receive-audio jitter-buffer rates and counters from here on are assigned directly inside
     * the parse loop. They keep their last values across resetData.
     */
    private float audioRecvgoogExpandRate = 0;

    // 推荐抖动缓存
    private int audioRecvgoogPreferredJitterBufferMs = 0;


    private int audioRecvgoogDecodingPLC = 0;
    private int audioRecvgoogDecodingNormal = 0;
    private int audioRecvgoogDecodingMuted = 0;
    private int audioRecvgoogDecodingCNG = 0;
    private int audioRecvgoogDecodingPLCCNG = 0;
    /**
     * Copied straight from receive SSRC reports as they are parsed, with no differencing against
     * earlier reports.
     */
    private float googSecondaryDecodedRate;
    private float googSecondaryDiscardedRate;
    private int googInterruptionCounter;
    private int googInterruptionDurationMs;
    // 音频发送相关参数
    private long audioSendPackets = 0L;
    private long audioSendBytes = 0L;
    private int audioSendBytesRate = 0;
    private String audioSendSSRC = null;
    private String audioSendCodecName = null;
    private String audioSendRtt = null;
    /**
     * Cumulative loss count from the previous send-audio report, kept for the same differencing as
     * on the receive side.
     */
    private long audioSendPacketsLost = 0L;
    // 计算获得
    private float audioSendLostRate = 0;
    /**
     * Holds either the energy reported by the send SSRC report or a negative marker when the
     * microphone is muted or capture looks blocked, as set in the send-audio branch.
     */
    private float audioSendtotalAudioEnergy = 0;

    // 视频接收相关参数
    private long videoRecvPackets = 0L;
    private long videoRecvBytes = 0L;
    private int videoRecvBytesRate = 0;
    /**
     * The receive-video values below that are strings hold raw report text. They are converted to
     * int only when getCallStatistic builds the JSON, where null becomes 0.
     */
    private long videoRecvPacketsLost = 0L;
    private String videoRecvSSRC = null;
    private String videoRecvCodecName = null;
    private String videoRecvCodecImplName=null;
    private String videoRecvCodecHardwareAccelerated=null;
    private String videoRecvResolution = null;
    private String videoRecvFPS = null;
    private String videoRecvCurrentDelayMs = null;
    private String videoRecvJitterBufferMs = null;
    private String videoRecvRenderDelayMs = null;
    private String videoRecvDecodeMs = null;
    private String videoRecvFrameRateDecode = null;
    private String videoRecvFrameRateOutput = null;
    private String videoRecvNacksSent = null;
    private String videoRecvFirsSent = null;
    private String videoRecvPlisSent = null;
    // 计算获得
    private float videoRecvLostRate = 0;
    private float videoRecvQP = 0;
    private String videoRecvTimingFrameInfo=null;

    /**
     * Filled from mQpSumStatics on each receive-video report and written out as qp.
     */
    private float videoRecvAVGQP=0;

    // 视频发送相关参数
    private long videoSendPackets = 0L;
    /**
     * Last cumulative send-video byte count. The rate itself comes from mVideoSentBitrate.
     */
    private long vidoeSendBytes = 0L;
    private int videoSendBytesRate = 0;
    private String videoSendCodecImplName = null;
    private String videoSendCodecHardareAccelerated=null;
    private String videoSendAvgEncodeMs = null;
    private String videoSendRtt = null;
    private String videoSendResolution = null;
    private String videoSendFPS = null;
    private String videoSendInputFPS = null;
    private String videoSendSSRC = null;
    private String videoSendCodecName = null;
    /**
     * Average QP for sent video, taken from mQpSumStatics using the qpSum and framesEncoded values
     * of the same report.
     */
    private float videoSendAVGQP = 0;
    private long videoSendPacketsLost = 0L;
    // 计算获得
    private float videoSendLostRate = 0;
    // RTCP相关统计
    private String videoSendBandwidthLimitedResolution = null;
    /**
     * Resolution-limit reasons, adaptation changes, and NACK/FIR/PLI counts are taken only from
     * send-video reports.
     */
    private String videoSendCpuLimitedResolution = null;
    private int videoSendAdaptationChanges = 0;
    private int videoSendhugeFramesSent = 0;
    private int videoSendNacksReceived = 0;
    private int videoSendFirsReceived = 0;
    private int videoSendPlisReceived = 0;

    // 传输相关参数
    private String localIP = null;
    /**
     * localIP and remoteIP are captured only while empty, so the first address parsed after
     * resetData is kept for the reporting period.
     */
    private String remoteIP = null;
    private String localCandidateType = null;
    private String remoteCandidateType = null;
    private String readable = null;
    private String writable = null;
    /**
     * Whole-connection send and receive rates, computed from the bytesReceived and bytesSent
     * values of the selected channel.
     */
    private int totalRecvBytesRate = 0;
    private int totalSendBytesRate = 0;
    private int sendRtt = 0;
    private String availableSendBandwidth = null;
    /**
     * The raw BWE bitrate strings are parsed to int only when getCallStatistic writes the VideoBwe
     * section.
     */
    private String actualEncBitrate = null;
    private String targetEncBirate = null;
    private String retransmitBitrate = null;
    private String transmitBitrate = null;
    private String cpuUsage = null;

    /**
     * Integer BWE values keep their last parsed value. resetData does not clear them.
     */
    private int bucketDelay = 0;
    private int bwePacketLostRateQ8 = 0;
    private int targetSendBandwidth = 0;
    private int recvRembBps = 0;
    private int bweAlgorithmDelayMs = 0;
    private int bweRoundTripTimeMs = 0;

    /**
     * One entry is appended per matching value parsed by parseVideoBweInfo. The publish branch of
     * getCallStatistic copies these lists into arrays and then empties them, so each report holds
     * only the samples gathered since the previous report.
     */
    private ArrayList<Integer> availableSendBandwidthList = new ArrayList<>();
    private ArrayList<Integer> targetEncBirateList = new ArrayList<>();
    private ArrayList<Float> bwePacketLostRateList = new ArrayList<>();
    private ArrayList<Integer> bweRoundTripTimeMsList = new ArrayList<>();
    private ArrayList<Integer> recvRembBpsList = new ArrayList<>();

    /**
     * Makes startReport take effect only once until stopReport clears it again.
     */
    private boolean isStarted = false;

    HandlerWrapper transferHandler = null;
    /**
     * Created only by initRunnables, so they stay null when only cross-platform reporting is used.
     * Every method that posts or removes them checks for null first.
     */
    HandlerWrapper.HandlerWrapperRunnable stepOneRunnable;
    HandlerWrapper.HandlerWrapperRunnable stepTwoRunnable;

    private PeerConnectionClient.PeerConnectionParameters peerParams = null;

    /**
     * Null until setConfig is called. While it is null, startReport does nothing.
     */
    QualityReport reportConfig = null;
    /**
     * Derived in setConfig by truncating division. See divideExactly for the zero-interval rule.
     */
    int stepOneCount = 0;
    int stepOneSampleCount = 0;
    int stepTwoSampleCount = 0;
    /**
     * Read and replaced only through the access$100 and access$102 accessors in this class.
     */
    JSONArray jsonArray = null;
    // 用来携带一些额外信息，仅透传给report,转换为json格式
    T extraInfo = null;
    /**
     * Fixed at construction. It selects the sender or the receiver sections of getCallStatistic.
     */
    private boolean isPublishStream = false;


    /**
     * Payload of each handler Message: the caller's extraInfo plus the report already turned into
     * a JSON string.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class ReportInfo<T> {
        public T extraInfo;
        public String report;
    }

    // 评估是否带宽不足逻辑
    private int lastAvailableBandwidth = 0;
    /**
     * 204800 is 200 * 1024 and 307200 is 300 * 1024. Both are compared against the parsed
     * googAvailableSendBandwidth value in isBandwidthLow and isBandwidthEnough.
     */
    private int BANDWIDTH_LOW = 204800;
    private int BANDWIDTH_ENOUGH = 307200;
    private int currentBandwidth = 800 * 1024;
    private int step = 20 * 1024;

    //用于多视频流，重要
    public int vHeight = 0;
    /**
     * Last frame size parsed from any SSRC report, receive or send. Both branches overwrite it,
     * and the resolution string for the current report is built from whatever values it holds at
     * that point.
     */
    public int vWidth = 0;

    /**
     * Updated only with non-zero sizes, so a later send report that carries 0 keeps the last real
     * sent resolution for getRealTimeStatisticReport.
     */
    public int vWidthSend = 0;
    public int vHeightSend = 0;
    /**
     * Keyed by stall timestamp, so a second stall reported with the same timestamp replaces the
     * earlier duration. The map is emptied once written out.
     */
    private Map<Long, Long> videoStutterInfoMap = new HashMap<>();
    private long lastVideoRenderTimestamp = 0;

    //发送端Arq统计
    private int senderArqEnabled = 0;
    /**
     * Sender ARQ and FEC sums are copied straight from send reports, with no differencing and no
     * reset.
     */
    private long senderArqRecvSum = 0;
    private long senderArqBeforeSum = 0;
    private long senderArqAfterSum = 0;
    private long senderArqPacerSum = 0;

    //接收端Arq统计
    private int receiverArqEnable = 0;
    /**
     * Receiver ARQ values are assigned directly from receive reports and keep their last values
     * across reporting periods.
     */
    private long receiverReceivedSeqSum = 0;
    private long receiverArqOutOfOrderSum = 0;
    private long receiverArqOutOfOrderNoNackSum = 0;
    private long receiverArqOutOfOrderRecoveredSum = 0;
    private long receiverArqOutOfOrderRecoveredNoNackSum = 0;
    private long receiverArqOutOfOrderAverageDelayMs = 0;
    private long receiverArqOutOfOrderMaxDelayMs = 0;

    //发送端拥塞控制统计
    private int googAdaptationChangesCpu = 0;
    /**
     * Send-side congestion values are staged in locals and committed only when the send report is
     * for video.
     */
    private int googAdaptationChangesQuality = 0;
    private int googCpuLimitedPercent = 0;
    private int googQualityLimitedPercent = 0;
    private int googEncodeUsagePercent = 0;

    //接收端FEC统计
    private long receiverFecPacketsSum;
    /**
     * Receiver FEC sums come straight from receive reports as running totals.
     */
    private long receiverFecRecoverSuccessPacketsSum;
    private long receiverFecRecoverFailedPacketsSum;

    //发送端ARQ FEC统计
    private double senderFecArrivalRate;
    /**
     * Sender FEC values come straight from send reports. The arrival rate is parsed as a float and
     * stored widened to double.
     */
    private long senderFecMediaPacketsSum;
    private long senderFecPacketsSum;

    //异常事件上报
    private RTCCSCircleEventStatReportAdapter csStatReporter;


    /**
     * Stores the shared handler and parameters, then enables one or both reporting paths. The
     * cross-platform reporter is created when useCrossPlatformCircleEventReport is true. The local
     * step runnables are built unless onlyUseCrossPlatformCircleEventReport is true. Both paths
     * can be active at the same time.
     */
    public StatisticsManager(@NonNull HandlerWrapper transferHandler,
                             PeerConnectionClient.PeerConnectionParameters peerParams,
                             T extraInfo, CpuMonitor cpuMonitor, boolean isPublishStream) {
        this.transferHandler = transferHandler;
        this.peerParams = peerParams;
        this.mCpuMonitor = cpuMonitor;
        this.extraInfo = extraInfo;
        this.isPublishStream = isPublishStream;

        //初始化异常事件上报类
        if(RTCCSCircleEventStatReportAdapter.useCrossPlatformCircleEventReport()){
            csStatReporter = new RTCCSCircleEventStatReportAdapter();
        }

        if(!RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()) {
            initRunnables();
        }
    }

    /**
     * Ratio of two counter deltas. A zero divisor returns the dividend itself instead of dividing:
     * divide(5, 0) gives 5.0, while divide(3, 100) gives 0.03.
     */
    private float divide(long dividend, long divisor) {
        if (0 == divisor)
        {
            return (float) dividend;
        }
        return (float) dividend / (float)divisor;
    }

    /**
     * Truncating long division with the same zero rule. divideExactly(65000, 10000) gives 6, and a
     * zero divisor returns the dividend unchanged.
     */
    private long divideExactly(long dividend, long divisor) {
        if (0 == divisor)
        {
            return dividend;
        }
        return dividend / divisor;
    }

    // 用于生成最终的上报结果
    final JSONObject getCallStatistic() {

        // Builds the full report for the current period. Apart from the candidate-pair, base,
        // config, time and audio sections, only the sender or only the receiver sections are
        // written, depending on isPublishStream. Sample lists and stutter collections are drained
        // as they are serialized, so the caller must send each result it gets.
        Log.I(TAG, "getCallStatistic");
        JSONObject json = new JSONObject();

        // Written for both roles, using whatever the selected-channel parser captured since the
        // last resetData.
        JSONObject json_cp = new JSONObject();
        json_cp.put(SENDT_RTT_KEY_STR, sendRtt);
        json_cp.put("googLocalCandidateType", localCandidateType);
        json_cp.put("googRemoteCandidateType", remoteCandidateType);
        json_cp.put(LOCAL_ADD_KEY_STR, localIP);
        json_cp.put(REMOTE_ADD_KEY_STR, remoteIP);
        json_cp.put("googReadable", readable);
        json_cp.put("googWritable", writable);
        json.put(CANDIDATE_PAIR_KEY_STR, json_cp);

        // Sender-only sections: BWE, sent video and sent audio.
        if (isPublishStream) {
            //// sender only statics
            JSONObject json_bwe = new JSONObject();
            // Raw numeric strings are parsed here, and a missing value (null) becomes 0.
            json_bwe.put("googAvailableSendBandwidth", availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0);
            json_bwe.put("googTargetSendBandwidth", targetSendBandwidth);
            json_bwe.put("recvRembBps", recvRembBps);
            json_bwe.put("googBweAlgorithmDelay", bweAlgorithmDelayMs);
            json_bwe.put("googBweRoundTripTime", bweRoundTripTimeMs);
            json_bwe.put("googTargetEncBitrate", targetEncBirate != null ? Integer.parseInt(targetEncBirate) : 0);
            json_bwe.put(ACTUAL_ENC_BITERATE_KEY_STR, actualEncBitrate != null ? Integer.parseInt(actualEncBitrate) : 0);
            json_bwe.put("googRetransmitBitrate", retransmitBitrate != null ? Integer.parseInt(retransmitBitrate) : 0);
            json_bwe.put("googTransmitBitrate", transmitBitrate != null ? Integer.parseInt(transmitBitrate) : 0);
            json_bwe.put("googBucketDelay", bucketDelay);
            // The loss rate arrives as a Q8 fixed-point integer: 64 / 256 gives 0.25, and 256
            // gives 1.0.
            json_bwe.put("googBwePacketLostRate", bwePacketLostRateQ8 * 1.0 / 256);

            // Each list is copied into a JSON array and then cleared, so the next report starts a
            // fresh sample series.
            JSONArray json_availableSendBandwidths = new JSONArray();
            json_availableSendBandwidths.addAll(availableSendBandwidthList);
            availableSendBandwidthList.clear();

            JSONArray json_targetEncBitrates = new JSONArray();
            json_targetEncBitrates.addAll(targetEncBirateList);
            targetEncBirateList.clear();

            JSONArray json_bwePacketLostRates = new JSONArray();
            json_bwePacketLostRates.addAll(bwePacketLostRateList);
            bwePacketLostRateList.clear();

            JSONArray json_bweRoundTripTimes = new JSONArray();
            json_bweRoundTripTimes.addAll(bweRoundTripTimeMsList);
            bweRoundTripTimeMsList.clear();

            JSONArray json_recvRembBpss = new JSONArray();
            json_recvRembBpss.addAll(recvRembBpsList);
            recvRembBpsList.clear();

            json_bwe.put("googAvailableSendBandwidths", json_availableSendBandwidths);
            json_bwe.put("googTargetEncBitrates", json_targetEncBitrates);
            json_bwe.put("googBwePacketLostRates", json_bwePacketLostRates);
            json_bwe.put("googBweRoundTripTimes", json_bweRoundTripTimes);
            json_bwe.put("recvRembBpss", json_recvRembBpss);

            json.put(VIDEOBWE_TYPE_KEY_STR, json_bwe);

            // Loss rate and bps come from the interval differences computed in parseValueWithSSRC.
            // The ARQ, FEC and adaptation values are the latest running totals.
            JSONObject json_video_ssrc = new JSONObject();
            json_video_ssrc.put("googCodecName", videoSendCodecName);
            json_video_ssrc.put("googAvgEncodeMs", videoSendAvgEncodeMs != null ? Integer.parseInt(videoSendAvgEncodeMs) : 0);
            json_video_ssrc.put("googFrameRateInput", videoSendInputFPS != null ? Integer.parseInt(videoSendInputFPS) : 0);
            json_video_ssrc.put("googFrameRateSent", videoSendFPS != null ? Integer.parseInt(videoSendFPS) : 0);
            json_video_ssrc.put(SENDT_RTT_KEY_STR, videoSendRtt != null ? Integer.parseInt(videoSendRtt) : 0);
            json_video_ssrc.put("resolution", videoSendResolution);
            json_video_ssrc.put("lostRate", videoSendLostRate);
            json_video_ssrc.put("bpsSend", videoSendBytesRate);
            json_video_ssrc.put("packetsLost", videoSendPacketsLost);
            json_video_ssrc.put("googBandwidthLimitedResolution", videoSendBandwidthLimitedResolution);
            json_video_ssrc.put("googCpuLimitedResolution", videoSendCpuLimitedResolution);
            json_video_ssrc.put("googAdaptationChanges", videoSendAdaptationChanges);
            json_video_ssrc.put("hugeFramesSent", videoSendhugeFramesSent);
            json_video_ssrc.put("qp", videoSendAVGQP);
            json_video_ssrc.put("googNacksReceived", videoSendNacksReceived);
            json_video_ssrc.put("googFirsReceived", videoSendFirsReceived);
            json_video_ssrc.put("googPlisReceived", videoSendPlisReceived);
            json_video_ssrc.put("googVideoSenderNackOptimizationEnable", senderArqEnabled);
            json_video_ssrc.put("googVideoSenderRecvTotalSum", senderArqRecvSum);
            json_video_ssrc.put("googVideoSenderRecvFilterBeforeFecSum", senderArqBeforeSum);
            json_video_ssrc.put("googVideoSenderRecvFilterAfterFecSum", senderArqAfterSum);
            json_video_ssrc.put("googVideoSenderRecvSendToPacerSum", senderArqPacerSum);
            json_video_ssrc.put("googVideoSenderFecArrivalRate", senderFecArrivalRate);
            json_video_ssrc.put("googVideoSenderFecMediaPacketsSum", senderFecMediaPacketsSum);
            json_video_ssrc.put("googVideoSenderFecPacketsSum", senderFecPacketsSum);
            json_video_ssrc.put("googAdaptationChangesCpu", googAdaptationChangesCpu);
            json_video_ssrc.put("googAdaptationChangesQuality", googAdaptationChangesQuality);
            json_video_ssrc.put("googCpuLimitedPercent", googCpuLimitedPercent);
            json_video_ssrc.put("googQualityLimitedPercent", googQualityLimitedPercent);
            json_video_ssrc.put("googEncodeUsagePercent", googEncodeUsagePercent);
            json_video_ssrc.put("codecImplementationName", videoSendCodecImplName);
            json_video_ssrc.put("codecHardwareAccelerated", videoSendCodecHardareAccelerated);
            json.put("ssrcVideoSend", json_video_ssrc);

            // Echo values are added as text. totalAudioEnergy may be the negative mute or blocked
            // marker set while parsing.
            JSONObject json_audio_ssrc = new JSONObject();
            json_audio_ssrc.put(SENDT_RTT_KEY_STR, audioSendRtt != null ? Integer.parseInt(audioSendRtt) : 0);
            json_audio_ssrc.put("googCodecName", audioSendCodecName);
            json_audio_ssrc.put("bpsSend", audioSendBytesRate);
            json_audio_ssrc.put("lostRate", audioSendLostRate);
            json_audio_ssrc.put("packetsLost", audioSendPacketsLost);
            json_audio_ssrc.put("totalAudioEnergy", audioSendtotalAudioEnergy);
            json_audio_ssrc.put("googResidualEchoLikelihood", googResidualEchoLikelihood + "");
            json_audio_ssrc.put("googResidualEchoLikelihoodRecentMax", googResidualEchoLikelihoodRecentMax + "");
            json_audio_ssrc.put("googAudioProcessingConfig", googAudioProcessingConfig + "");
            json_audio_ssrc.put("googEchoCancellationReturnLossEnhancement", googEchoCancellationReturnLossEnhancement + "");
            json_audio_ssrc.put("googEchoCancellationReturnLoss", googEchoCancellationReturnLoss + "");

            //添加卡顿信息
            if (audioRecordCatonTimestamp.size() == audioRecordCatonDurationMs.size() && audioRecordCatonTimestamp.size() > 0) {
                // Written only when the timestamp and duration lists have equal, non-zero size.
                // conflict and fgbg are read at the same index; if reading an entry throws, such
                // as when one of those lists is shorter, the error is logged and that entry is
                // left out.
                JSONArray audioStutterArray = new JSONArray();
                Log.D("StatisticsManager", "audioRecordCaton add");
                for (int i = 0; i < audioRecordCatonTimestamp.size(); i++) {
                    JSONObject stutter = new JSONObject();
                    try {
                        stutter.put("timestamp", audioRecordCatonTimestamp.get(i));
                        stutter.put("durationMs", audioRecordCatonDurationMs.get(i));
                        stutter.put("conflict", audioRecordCatonConflict.get(i));
                        stutter.put("fgbg", audioRecordCatonFgbg.get(i));
                        audioStutterArray.add(stutter);
                    } catch (Exception e) {
                        Log.E("StatisticsManager", String.valueOf(e));
                    }
                }
                json_audio_ssrc.put("stutters", audioStutterArray);
            } else if (audioRecordCatonTimestamp.size() != audioRecordCatonDurationMs.size()) {
                Log.W("StatisticsManager", "audioRecordCaton size not equal");
            } else {
                Log.D("StatisticsManager", "audioRecordCaton size=" + audioRecordCatonTimestamp.size());
            }
            // Cleared whichever branch ran, so stalls that could not be written out are dropped
            // along with the written ones.
            audioRecordCatonTimestamp.clear();
            audioRecordCatonDurationMs.clear();
            audioRecordCatonConflict.clear();
            audioRecordCatonFgbg.clear();

            // Sent even when no stalls were recorded, so the receiver of the report can see how
            // recent the last captured audio frame was.
            json_audio_ssrc.put("lastAudioTimestamp", lastAudioRecordFrameMs);
            json.put("ssrcAudioSend", json_audio_ssrc);

        } else {

            // Receiver-only sections: received video and received audio.
            JSONObject json_video_ssrc = new JSONObject();
            json_video_ssrc.put("googCurrentDelayMs", videoRecvCurrentDelayMs != null ? Integer.parseInt(videoRecvCurrentDelayMs) : 0);
            json_video_ssrc.put("googJitterBufferMs", videoRecvJitterBufferMs != null ? Integer.parseInt(videoRecvJitterBufferMs) : 0);
            json_video_ssrc.put("googRenderDelayMs", videoRecvRenderDelayMs != null ? Integer.parseInt(videoRecvRenderDelayMs) : 0);
            json_video_ssrc.put("googDecodeMs", videoRecvDecodeMs != null ? Integer.parseInt(videoRecvDecodeMs) : 0);
            json_video_ssrc.put("googCodecName", videoRecvCodecName);
            json_video_ssrc.put("codecImplementationName", videoRecvCodecImplName);
            json_video_ssrc.put("codecHardwareAccelerated", videoRecvCodecHardwareAccelerated);
            json_video_ssrc.put("googFrameRateDecoded", videoRecvFrameRateDecode != null ? Integer.parseInt(videoRecvFrameRateDecode) : 0);
            json_video_ssrc.put("googFrameRateOutput", videoRecvFrameRateOutput != null ? Integer.parseInt(videoRecvFrameRateOutput) : 0);
            json_video_ssrc.put("googFrameRateReceived", videoRecvFPS != null ? Integer.parseInt(videoRecvFPS) : 0);
            json_video_ssrc.put("googNacksSent", videoRecvNacksSent != null ? Integer.parseInt(videoRecvNacksSent) : 0);
            json_video_ssrc.put("googFirsSent", videoRecvFirsSent != null ? Integer.parseInt(videoRecvFirsSent) : 0);
            json_video_ssrc.put("googPlisSent", videoRecvPlisSent != null ? Integer.parseInt(videoRecvPlisSent) : 0);
            json_video_ssrc.put("resolution", videoRecvResolution);
            json_video_ssrc.put("bpsRecv", videoRecvBytesRate);
            json_video_ssrc.put("lostRate", videoRecvLostRate);
            json_video_ssrc.put("packetsLost", videoRecvPacketsLost);
            json_video_ssrc.put("googTimingFrameInfo", videoRecvTimingFrameInfo);
            json_video_ssrc.put("qp", videoRecvAVGQP);
            json_video_ssrc.put("googVideoRecvNackOptimizationEnable", receiverArqEnable);
            json_video_ssrc.put("googVideoNackSendReceivedSeqSum", receiverReceivedSeqSum);
            json_video_ssrc.put("googVideoNackSendOutOfOrderSeqSum", receiverArqOutOfOrderSum);
            json_video_ssrc.put("googVideoNackSendOutOfOrderNoNackSeqSum", receiverArqOutOfOrderNoNackSum);
            json_video_ssrc.put("googVideoNackSendOutOfOrderRecoveredSeqSum", receiverArqOutOfOrderRecoveredSum);
            json_video_ssrc.put("googVideoNackSendOutOfOrderRecoveredNoNackSeqSum", receiverArqOutOfOrderRecoveredNoNackSum);
            json_video_ssrc.put("googVideoNackSendOutOfOrderAverageDelayMs", receiverArqOutOfOrderAverageDelayMs);
            json_video_ssrc.put("googVideoNackSendOutOfOrderMaxDelayMs", receiverArqOutOfOrderMaxDelayMs);
            json_video_ssrc.put("googVideoRecvFecPacketsSum", receiverFecPacketsSum);
            json_video_ssrc.put("googVideoRecvFecRecoverSuccessPacketsSum", receiverFecRecoverSuccessPacketsSum);
            json_video_ssrc.put("googVideoRecvFecRecoverFailedPacketsSum", receiverFecRecoverFailedPacketsSum);
            //添加卡顿信息
            if (videoStutterInfoMap.size() > 0) {
                // Entries come out in HashMap order, not sorted by timestamp. The map is emptied
                // once copied.
                JSONArray videoStutterArray = new JSONArray();
                for (Map.Entry<Long, Long> entry : videoStutterInfoMap.entrySet()) {
                    JSONObject stutter = new JSONObject();
                    stutter.put("timestamp", entry.getKey());
                    stutter.put("durationMs", entry.getValue());
                    videoStutterArray.add(stutter);
                }
                videoStutterInfoMap.clear();
                json_video_ssrc.put("stutters", videoStutterArray);
            }
            // Always included, even when no stalls were recorded.
            json_video_ssrc.put("lastRenderTimestamp", lastVideoRenderTimestamp);
            json.put("ssrcVideoRecv", json_video_ssrc);

            // Rates, decibel and decoding counters are the latest receive-audio values from
            // parseValueWithSSRC.
            JSONObject json_audio_ssrc = new JSONObject();
            json_audio_ssrc.put("googCodecName", audioRecvCodecName);
            json_audio_ssrc.put("googCurrentDelayMs", audioRecvCurrentDelay != null ? Integer.parseInt(audioRecvCurrentDelay) : 0);
            json_audio_ssrc.put("googJitterBufferMs", audioRecvJitterBufferMs != null ? Integer.parseInt(audioRecvJitterBufferMs) : 0);
            json_audio_ssrc.put(SENDT_RTT_KEY_STR, audioRecvGoogRtt);
            json_audio_ssrc.put("bpsRecv", audioRecvBytesRate);
            json_audio_ssrc.put("lostRate", audioRecvLostRate);
            json_audio_ssrc.put("packetsLost", audioRecvPacketsLost);
            json_audio_ssrc.put("totalAudioEnergy", audioRecvtotalAudioEnergy);
            json_audio_ssrc.put("VoiceDecibel", audioRecvVoiceDecibel);
            json_audio_ssrc.put("googSpeechExpandRate", audioRecvgoogSpeechExpandRate);
            json_audio_ssrc.put("googPreemptiveExpandRate", audioRecvgoogPreemptiveExpandRate);
            json_audio_ssrc.put("googAccelerateRate", audioRecvgoogAccelerateRate);
            json_audio_ssrc.put("googExpandRate", audioRecvgoogExpandRate);
            json_audio_ssrc.put("googPreferredJitterBufferMs", audioRecvgoogPreferredJitterBufferMs);

            json_audio_ssrc.put("googDecodingPLC", audioRecvgoogDecodingPLC);
            json_audio_ssrc.put("googDecodingNormal", audioRecvgoogDecodingNormal);
            json_audio_ssrc.put("googDecodingMuted", audioRecvgoogDecodingMuted);
            json_audio_ssrc.put("googDecodingCNG", audioRecvgoogDecodingCNG);
            json_audio_ssrc.put("googDecodingPLCCNG", audioRecvgoogDecodingPLCCNG);
            json_audio_ssrc.put("googSecondaryDecodedRate", googSecondaryDecodedRate);
            json_audio_ssrc.put("googSecondaryDiscardedRate", googSecondaryDiscardedRate);
            json_audio_ssrc.put("googInterruptionCounter", googInterruptionCounter);
            json_audio_ssrc.put("googInterruptionDurationMs", googInterruptionDurationMs);



            //添加音轨卡顿信息
            if (audioTrackCatonTimestamp.size() == audioTrackCatonDurationMs.size() && audioTrackCatonTimestamp.size() > 0) {
                // Unlike the sender branch, the track lists are cleared only inside this block. If
                // their sizes differ they are kept, and generateLogCommonParams can still read
                // them.
                JSONArray audioStutterArray = new JSONArray();
                for (int i = 0; i < audioTrackCatonTimestamp.size(); i++) {
                    JSONObject stutter = new JSONObject();
                    stutter.put("timestamp", audioTrackCatonTimestamp.get(i));
                    stutter.put("durationMs", audioTrackCatonDurationMs.get(i));
                    audioStutterArray.add(stutter);
                }
                audioTrackCatonTimestamp.clear();
                audioTrackCatonDurationMs.clear();
                json_audio_ssrc.put("stutters", audioStutterArray);
            } else {
                Log.W("StatisticsManager", "audioRecordCaton size not equal");
            }
            json_audio_ssrc.put("lastAudioTimestamp", lastAudioTrackFrameMs);
            json.put("ssrcAudioRecv", json_audio_ssrc);
        }

        // Fixed client identity fields plus the protocol's sdkV value.
        JSONObject json_base = new JSONObject();
        json_base.put("sdkVersion","2.0.0");
        json_base.put("clientType","android");
        json_base.put("sdkV", ProtocolUtils.getSdkV());

        json.put("base", json_base);


        JSONObject json_configParams = new JSONObject();
        // peerParams must be non-null here. bps is the configured maximum bitrate times its
        // factor, so 1000 with a factor of 2 gives 2000.
        json_configParams.put("resolution", peerParams.videoWidth + "x" +  peerParams.videoHeight);
        json_configParams.put("frameRate", peerParams.videoFps);
        json_configParams.put("bps", peerParams.videoMaxBitrate * peerParams.videoMaxBitrateFactor);

        json.put("configParams", json_configParams);


        // Integer seconds: 12345678 ms becomes 12345.
        long secondsSinceEpochUtc = (long) (System.currentTimeMillis() / 1000);
        json.put("time", secondsSinceEpochUtc);

        JSONObject audio_params = new JSONObject();
        // Global audio sampling values read from AudioStaticsParams statics, not from this
        // instance.
        audio_params.put("pointDurationMs", AudioStaticsParams.getPointDurationMs());
        audio_params.put("micDecibelArray", AudioStaticsParams.getMicDecibelArray());
        json.put("audio", audio_params);
        return json;
    }

    /**
     * Wraps the two step runnables with transferHandler so they can be posted and removed through
     * it. Runs only from the constructor, and only when local reporting is active.
     */
    private void initRunnables() {
        Log.D(TAG, "initRunnables");
        stepOneRunnable = transferHandler.createRunnableWrapper(new StatisticsManager$1(this));
        stepTwoRunnable = transferHandler.createRunnableWrapper(new StatisticsManager$2(this));
    }

    /**
     * Static accessor returning the step-one sample count of m. The accessors that follow read or
     * write m's private state in the same way.
     */
    static int access$000(StatisticsManager m) {
        return m.stepOneSampleCount;
    }

    static JSONArray access$100(StatisticsManager m) {
        return m.jsonArray;
    }

    /**
     * Replaces m.jsonArray and returns the same array, so the assignment can be used as an
     * expression.
     */
    static JSONArray access$102(StatisticsManager m, JSONArray array) {
        m.jsonArray = array;
        return array;
    }

    /**
     * Building the statistic through this accessor also drains m's sample lists and stutter
     * collections.
     */
    static JSONObject access$200(StatisticsManager m) {
        return m.getCallStatistic();
    }

    static Object access$300(StatisticsManager m) {
        return m.extraInfo;
    }

    static HandlerWrapper access$400(StatisticsManager m) {
        return m.transferHandler;
    }

    static int access$500(StatisticsManager m) {
        return m.stepOneCount;
    }

    /**
     * Post-decrement: returns the count before lowering it. For a count of 3 it returns 3 and
     * leaves 2.
     */
    static int access$510(StatisticsManager m) {
        return m.stepOneCount--;
    }

    static HandlerWrapper.HandlerWrapperRunnable access$600(StatisticsManager m) {
        return m.stepOneRunnable;
    }

    static QualityReport access$700(StatisticsManager m) {
        return m.reportConfig;
    }

    static HandlerWrapper.HandlerWrapperRunnable access$800(StatisticsManager m) {
        return m.stepTwoRunnable;
    }

    static int access$900(StatisticsManager m) {
        return m.stepTwoSampleCount;
    }

    /**
     * 上报Watrch/Cast整体性能数据
     * <p>
     * 1. 整体性能参数，包括
     * -> Watch / Cast整体时间 totalCostTime
     * -> Watch / Cast建立时间 connectCostTime
     */
    private void reportVideoCallOverallStatistics() {
        // Chooses which timestamps describe the call from connectEndType, then sends one JSON
        // report tagged 1024 through transferHandler. It is called once when connecting fails, and
        // again from conferenceDisconnectiong.
        Log.I(TAG, "reportVideoCallOverallStatistics");

        JSONObject report = new JSONObject();
        String endType = null;
        // A connected call reports connect cost separately from talk time. With start 1000,
        // connectEnd 3000 and conferenceEnd 63000, connectCostTime is 2000 and totalCostTime is
        // 60000.
        if (connectEndType != null && connectEndType.equalsIgnoreCase("connected")) {
            report.put("startTime", connectStart);
            report.put("endTime", conferenceEnd);
            // 整理结束时间 减去 连接成功的时间 才是真实通话时间
            report.put("totalCostTime", (conferenceEnd - connectEnd));
            // 连接时间
            report.put("connectCostTime", (connectEnd - connectStart));
            endType = conferenceEndType;
        } else {
            report.put("startTime", connectStart);
            report.put("endTime", connectEnd);
            report.put("totalCostTime", 0);
            // 连接时间
            report.put("connectCostTime", (connectEnd - connectStart));
            endType = connectEndType;
        }
        report.put("endType", endType);

        // what 1024 marks the overall-call report. remoteLog uses 1025 for log arrays.
        Message message = new Message();
        ReportInfo<T> reportInfo = new ReportInfo<T>();
        reportInfo.extraInfo = extraInfo;
        reportInfo.report = report.toJSONString();

        message.what = 1024;
        message.obj = reportInfo;
        transferHandler.sendMessage(message);
    }

    private void resetData() {
        // Clears the per-period snapshot: counters, codecs, SSRCs, rates and the transport fields.
        // It leaves the SRTP fields, BWE integers and lists, ARQ/FEC totals, echo values, stutter
        // data and timing untouched.
        Log.I(TAG, "resetData");

        // 声音接收相关属性
        audioRecvPackets = 0L;
        audioRecvBytes = 0L;
        audioRecvBytesRate = 0;
        audioRecvPacketsLost = 0L;
        audioRecvSSRC=null;
        audioRecvCodecName = null;
        audioRecvCurrentDelay = null;
        audioRecvJitterBufferMs = null;
        audioRecvLostRate = 0;

        // 声音发送相关属性
        audioSendPackets = 0L;
        audioSendBytes = 0L;
        audioSendBytesRate = 0;
        audioSendSSRC=null;
        audioSendCodecName = null;
        audioSendRtt = null;
        audioSendPacketsLost = 0L;
        audioSendLostRate = 0;

        // 视频接收相关属性
        videoRecvPackets = 0L;
        videoRecvBytes = 0L;
        videoRecvBytesRate = 0;
        videoRecvPacketsLost = 0L;
        videoRecvSSRC=null;
        videoRecvCodecName = null;
        videoRecvResolution = null;
        videoRecvFPS = null;
        videoRecvCurrentDelayMs = null;
        videoRecvJitterBufferMs = null;
        videoRecvRenderDelayMs = null;
        videoRecvDecodeMs = null;
        videoRecvFrameRateDecode = null;
        videoRecvFrameRateOutput = null;
        videoRecvNacksSent = null;
        videoRecvFirsSent = null;
        videoRecvPlisSent = null;
        videoRecvLostRate = 0;

        // 视频发送相关属性
        videoSendPackets = 0L;
        vidoeSendBytes = 0L;
        videoSendBytesRate = 0;
        videoSendCodecImplName = null;
        videoSendAvgEncodeMs = null;
        videoSendRtt = null;
        videoSendResolution = null;
        videoSendFPS = null;
        videoSendInputFPS = null;
        videoSendSSRC=null;
        videoSendCodecName = null;
        videoSendAVGQP = 0;
        videoSendPacketsLost = 0L;
        videoSendLostRate = 0;

        // 传输相关参数
        localIP = null;
        remoteIP = null;
        localCandidateType = null;
        remoteCandidateType = null;
        readable = null;
        writable = null;
        totalRecvBytesRate = 0;
        totalSendBytesRate = 0;
        sendRtt = 0;
        availableSendBandwidth = null;
        actualEncBitrate = null;
        targetEncBirate = null;
        retransmitBitrate = null;
        transmitBitrate = null;
        cpuUsage = null;
    }

    // 重置整个时间计时参数
    private void resetTimeCostData() {
        // Clears only the connect and conference timing fields, so that a new connect attempt
        // measures from scratch.
        connectStart = 0L;
        connectEnd = 0L;
        connectEndType = null;
        conferenceEnd = 0L;
        conferenceEndType = null;
    }

    /**
     * Does nothing when the runnables were never built, which is the cross-platform-only mode.
     */
    private void startReportTask() {
        Log.I(TAG, "startReportTask");
        if (stepOneRunnable != null) {
            transferHandler.post(stepOneRunnable);
        }
    }

    /**
     * Records when and how connecting finished. Any end type other than "connected" (compared
     * without regard to case) sends the overall report at once. A "connected" end waits for
     * conferenceDisconnectiong, and a null end type sends nothing.
     */
    public void EndEstablishConnecting(String endType) {
        Log.D(TAG, "EndEstablishConnecting: " + endType);
        this.connectEndType = endType;
        connectEnd = System.currentTimeMillis();

        if (connectEndType != null && !connectEndType.equalsIgnoreCase("connected")) {
            reportVideoCallOverallStatistics();
        }
    }

    /**
     * Records the conference end and always sends the overall report, using whichever branch
     * connectEndType selects.
     */
    public void conferenceDisconnectiong(String endType) {
        Log.D(TAG, "conferenceDisconnectiong" + endType);
        this.conferenceEndType = endType;
        conferenceEnd = System.currentTimeMillis();
        reportVideoCallOverallStatistics();
    }

    /**
     * Copies the stall data and configuration into the cross-platform log parameters, turning
     * every number into text. The collections are cleared here only in cross-platform-only mode;
     * otherwise getCallStatistic still drains them later.
     */
    public void generateLogCommonParams(RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams params){

        //统计接收端卡顿信息
        Map[] audioTrackStutters = new Map[audioTrackCatonTimestamp.size()];
        // Durations are read at the timestamp index, so this relies on the two track lists having
        // the same length.
        for (int i = 0; i < audioTrackCatonTimestamp.size(); i++) {
            Map<String,String> stuttersMap = new HashMap<>();
            stuttersMap.put("timestamp",String.valueOf(audioTrackCatonTimestamp.get(i)));
            stuttersMap.put("durationMs",String.valueOf(audioTrackCatonDurationMs.get(i)));
            audioTrackStutters[i] = stuttersMap;
        }
        params.remoteAudioStutters = audioTrackStutters;
        params.remoteAudioLastRenderTimestamp = lastAudioTrackFrameMs;
        //远端卡顿统计信息上报后清空
        if(RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()){
            // In mixed mode the lists survive, so getCallStatistic can still report the same
            // stalls.
            audioTrackCatonTimestamp.clear();
            audioTrackCatonDurationMs.clear();
        }

        //统计发送端卡顿信息
        Map[] audioRecordStutters = new Map[audioRecordCatonTimestamp.size()];
        // If a read fails part-way, the error is logged and the map holding only the fields read
        // so far is still stored by the assignment after the catch.
        for (int i = 0; i < audioRecordCatonTimestamp.size(); i++) {
            Map<String,String> stuttersMap = new HashMap<>();
            try {
                stuttersMap.put("timestamp", String.valueOf(audioRecordCatonTimestamp.get(i)));
                stuttersMap.put("durationMs", String.valueOf(audioRecordCatonDurationMs.get(i)));
                stuttersMap.put("conflict", String.valueOf(audioRecordCatonConflict.get(i)));
                stuttersMap.put("fgbg", String.valueOf(audioRecordCatonFgbg.get(i)));
                audioRecordStutters[i] = stuttersMap;
            } catch (Exception e) {
                Log.E("StatisticsManager", String.valueOf(e));
            }
            audioRecordStutters[i] = stuttersMap;
        }
        //本地卡顿统计信息上报后清空
        if(RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()){
            audioRecordCatonTimestamp.clear();
            audioRecordCatonDurationMs.clear();
            audioRecordCatonConflict.clear();
            audioRecordCatonFgbg.clear();
        }

        params.localAudioStutters = audioRecordStutters;
        params.localAudioLastRenderTimestamp = lastAudioRecordFrameMs;

        // Array size equals the map size, and videoStutterIndex fills it in entry-iteration order.
        Map[] videoStutters = new Map[videoStutterInfoMap.size()];
        int videoStutterIndex = 0;
        for (Map.Entry<Long, Long> entry : videoStutterInfoMap.entrySet()) {
            Map<String,String> stuttersMap = new HashMap<>();
            stuttersMap.put("timestamp",String.valueOf(entry.getKey()));
            stuttersMap.put("durationMs",String.valueOf(entry.getValue()));
            videoStutters[videoStutterIndex] = stuttersMap;
            videoStutterIndex++;
        }
        //视频卡顿统计信息上报后清空
        if(RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()){
            videoStutterInfoMap.clear();
        }
        params.stutters = videoStutters;
        params.lastRenderTimestamp = lastVideoRenderTimestamp;

        // Same resolution, frame rate and bps derivation as the configParams section of
        // getCallStatistic.
        Map<String,String> configParams = new HashMap<>();
        configParams.put("resolution",peerParams.videoWidth + "x" +  peerParams.videoHeight);
        configParams.put("frameRate",String.valueOf(peerParams.videoFps));
        configParams.put("bps",String.valueOf(peerParams.videoMaxBitrate * peerParams.videoMaxBitrateFactor));
        params.configParams = configParams;
    }


    /**
     * Latest googAvailableSendBandwidth value as an int, or 0 before one is parsed or after
     * resetData.
     */
    public int getCurrentAvailableWidth() {

        Log.I(TAG, "getCurrentAvailableWidth");
        return availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0;
    }

    /**
     * Fills the caller's report object in place and returns it. Most values are turned into text
     * by concatenation with an empty string, while sent resolution and received decibel stay
     * numeric.
     */
    public RealTimeStatisticReport getRealTimeStatisticReport(RealTimeStatisticReport report) {
        Log.I(TAG, "getRealTimeStatisticReport");
        Log.I("stats|ActualEncBitrate", actualEncBitrate);
        report.totalSendBitrate = "" + totalSendBytesRate;
        report.totalRecvBitrate = "" + totalRecvBytesRate;
        report.rtt = "" + sendRtt;
        report.videoSendBitrate = "" + videoSendBytesRate;
        report.videoSendFps = "" + videoSendFPS;
        report.videoRecvBitrate = "" + videoRecvBytesRate;
        report.videoRecvFps = "" + videoRecvFPS;
        report.audioSendBitrate = "" + audioSendBytesRate;
        report.audioRecvBitrate = "" + audioRecvBytesRate;
        // Both loss rates shown to the caller are the send-side interval rates.
        report.videoLossRate = "" + videoSendLostRate;
        report.audioLossRate = "" + audioSendLostRate;
        report.cpu = "" + cpuUsage;
        report.videoSendResolutionHeight = vHeightSend;
        report.videoSendResolutionWidth = vWidthSend;

        report.recvAudioDecibel = audioRecvVoiceDecibel;
        return report;
    }

    // 带宽是否从不足恢复为充足
    public boolean isBandwidthEnough() {
        // Reports a recovery: the previous reading was non-zero and below 307200, and the current
        // one is above it. It always stores the current reading as the new baseline.
        Log.I(TAG, "isBandwidthEnough");
        int currentBandwidth = availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0;
        Log.I(TAG, "currentBandwidth = " + currentBandwidth + ", availableSendBandwidth = " + lastAvailableBandwidth);
        boolean bandwidthEnough=false;

        // Example: previous 250000 and current 320000 gives true. The next call sees a previous
        // reading of 320000 at or above the threshold and returns false until the bandwidth drops
        // again.
        if(lastAvailableBandwidth==0 || lastAvailableBandwidth>=BANDWIDTH_ENOUGH){
            bandwidthEnough=false;
        } else{
            if(currentBandwidth>BANDWIDTH_ENOUGH){
                bandwidthEnough=true;
            }
        }

        lastAvailableBandwidth = currentBandwidth;
        return bandwidthEnough;
    }

    // 带宽不足上报接口，提供上面数据
    public boolean isBandwidthLow() {
        // Reports a drop: the previous reading was non-zero and above 204800, and the current one
        // is below it. It updates the shared baseline only when it returns true, so otherwise the
        // baseline moves only through isBandwidthEnough.
        Log.I(TAG, "isBandwidthLow");
        int currentBandwidth = availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0;
        Log.I(TAG, "currentBandwidth = " + currentBandwidth + ", availableSendBandwidth = " + lastAvailableBandwidth);
        boolean bandwidthLow=false;

        // Example: previous 250000 and current 150000 gives true and stores 150000. Previous 0
        // never triggers.
        if(lastAvailableBandwidth!=0 && lastAvailableBandwidth>BANDWIDTH_LOW && currentBandwidth<BANDWIDTH_LOW){
            lastAvailableBandwidth = currentBandwidth;
            bandwidthLow=true;
        }

        return bandwidthLow;
    }

    /**
     * Handles one value of the selected-channel report. Each recognised name updates a single
     * transport field; nothing happens when statisticsEnabled is false.
     */
    public void parseSelectChannelValues(boolean statisticsEnabled, StatsReport.Value value, double timestamp) {
        if (statisticsEnabled) {
            if (TextUtils.isEmpty(localIP) && LOCAL_ADD_KEY_STR.equalsIgnoreCase(value.name)) {
                localIP = value.value;
            } else if (TextUtils.isEmpty(remoteIP) && REMOTE_ADD_KEY_STR.equalsIgnoreCase(value.name)) {
                remoteIP = value.value;
            } else if ("bytesReceived".equalsIgnoreCase(value.name)) {
                // Cumulative byte count plus the report timestamp go to mTotalRecvBitrate, whose
                // result becomes the whole-connection receive rate.
                long bytesReceived = Long.parseLong(value.value);
                totalRecvBytesRate = mTotalRecvBitrate.calcBitrate(bytesReceived, timestamp);
            } else if ("bytesSent".equalsIgnoreCase(value.name)) {
                long bytesSent = Long.parseLong(value.value);
                totalSendBytesRate = mTotalSentBitrate.calcBitrate(bytesSent, timestamp);
            } else if ("googLocalCandidateType".equalsIgnoreCase(value.name)) {
                localCandidateType = value.value;
            } else if ("googRemoteCandidateType".equalsIgnoreCase(value.name)) {
                remoteCandidateType = value.value;
            } else if ("googReadable".equalsIgnoreCase(value.name)) {
                readable = value.value;
            } else if ("googWritable".equalsIgnoreCase(value.name)) {
                writable = value.value;
            } else if (SENDT_RTT_KEY_STR.equalsIgnoreCase(value.name)) {
                // Unlike the other numeric parses in this method, a non-numeric RTT is only logged
                // and sendRtt keeps its previous value.
                try {
                    sendRtt = Integer.parseInt(value.value);
                } catch (Exception e) {
                    Log.D(TAG, "parseSelectChannelValues exp value=" + value.value);
                }
            }
        }
    }

    /**
     * Reads one SSRC report, handling receive reports before send reports based on the report id.
     * Values are first staged in locals, then committed to the audio or video fields according to
     * mediaType. A report without mediaType commits only the values that the loop writes straight
     * into fields.
     */
    public void parseValueWithSSRC(StatsReport report) {
        // Only reports whose type is "ssrc", compared without regard to case, are handled. Other
        // reports are ignored.
        if (report.type != null && report.type.equalsIgnoreCase(SSRC_KEY_STR)) {
            float sendTotalAudioEnergy = 0;
            // An id that contains both "recv" and "send" is handled as a receive report.
            if (report.id.contains("recv")) {
                int mediaType = -1;
                // A -1 marks a counter absent from this report. It still goes into the loss-rate
                // differencing if mediaType was present.
                long bytesReceived = -1L;
                long packetsReceived = -1L;
                long packetsLost = -1L;
                String frameRateReceived = null;
                String codecName = null;
                String codecImplName = null;
                String codecHardwareAccelerated=null;
                String ssrc = null;
                String currentDelayMs = null;
                String jitterBufferMs = null;
                String renderDelayMs = null;
                String decodeMs = null;
                String frameRateDecoded = null;
                String frameRateOutput = null;
                String nacksSent = null;
                String firsSent = null;
                String plisSent = null;
                String timingFrameInfo= null;
                int framesDecoded = 0;
                // 语音引擎新增字段
                float totalAudioEnergy = 0;
                float voiceDecibel = -44444;  //ADD_SECONDARY_STATISTICS 正常的值不会这么小

                for (StatsReport.Value value : report.values) {
                    // "audio" maps to 0; any other mediaType value, video or not, maps to 1.
                    if ("mediaType".equalsIgnoreCase(value.name)) {
                        if ("audio".equalsIgnoreCase(value.value)) {
                            mediaType = 0;
                        } else {
                            mediaType = 1;
                        }
                    } else if ("bytesReceived".equalsIgnoreCase(value.name)) {
                        bytesReceived = Long.parseLong(value.value);
                    } else if ("packetsReceived".equalsIgnoreCase(value.name)) {
                        packetsReceived = Long.parseLong(value.value);
                    } else if ("packetsLost".equalsIgnoreCase(value.name)) {
                        packetsLost = Long.parseLong(value.value);
                    } else if ("googFrameHeightReceived".equalsIgnoreCase(value.name)) {
                        // Writes the shared vHeight/vWidth fields that the send branch also
                        // writes. The resolution string below uses them.
                        vHeight = Integer.parseInt(value.value);
                    } else if ("googFrameWidthReceived".equalsIgnoreCase(value.name)) {
                        vWidth = Integer.parseInt(value.value);
                    } else if ("googFrameRateReceived".equalsIgnoreCase(value.name)) {
                        frameRateReceived = value.value;
                    } else if ("googCodecName".equalsIgnoreCase(value.name)) {
                        codecName = value.value;
                    } else if (VIDEO_CODEC_IMPL_NAME.equalsIgnoreCase(value.name)) {
                        codecImplName = value.value;
                    } else if(VIDEO_CODEC_HARDWARE_ACCELERATED_NAME.equalsIgnoreCase(value.name)){
                        codecHardwareAccelerated = value.value;
                    }


                    else if (SSRC_KEY_STR.equalsIgnoreCase(value.name)) {
                        ssrc = value.value;
                    } else if ("googCurrentDelayMs".equalsIgnoreCase(value.name)) {
                        currentDelayMs = value.value;
                    } else if ("googJitterBufferMs".equalsIgnoreCase(value.name)) {
                        jitterBufferMs = value.value;
                    } else if ("googRenderDelayMs".equalsIgnoreCase(value.name)) {
                        renderDelayMs = value.value;
                    } else if ("googDecodeMs".equalsIgnoreCase(value.name)) {
                        decodeMs = value.value;
                    } else if ("googFrameRateDecoded".equalsIgnoreCase(value.name)) {
                        frameRateDecoded = value.value;
                    } else if ("googFrameRateOutput".equalsIgnoreCase(value.name)) {
                        frameRateOutput = value.value;
                    } else if ("googNacksSent".equalsIgnoreCase(value.name)) {
                        nacksSent = value.value;
                    } else if("googFirsSent".equalsIgnoreCase(value.name)){
                        firsSent=value.value;
                    }else if("googPlisSent".equalsIgnoreCase(value.name)){
                        plisSent=value.value;
                    }else if("framesDecoded".equalsIgnoreCase(value.name)){
                        framesDecoded=Integer.parseInt(value.value);
                    }else if("googTimingFrameInfo".equalsIgnoreCase(value.name)){
                        timingFrameInfo=value.value;
                    }


                    else if ("totalAudioEnergy".equalsIgnoreCase(value.name)) {
                        totalAudioEnergy = Float.parseFloat(value.value);
                    } else if ("voiceDecibel".equalsIgnoreCase(value.name)) {
                        voiceDecibel = Float.parseFloat(value.value);
                    } else if (SENDT_RTT_KEY_STR.equalsIgnoreCase(value.name)) {
                        // Written to the field during the loop, so a googRtt in a receive-video
                        // report also sets the value shown in the received-audio section.
                        audioRecvGoogRtt = Integer.parseInt(value.value);
                    }

                    //for bi
                    else if ("googSpeechExpandRate".equalsIgnoreCase(value.name)) {
                        // The following receive-side rates and counters go straight into fields
                        // regardless of mediaType.
                        audioRecvgoogSpeechExpandRate = Float.parseFloat(value.value);
                    } else if ("googPreemptiveExpandRate".equalsIgnoreCase(value.name)) {
                        audioRecvgoogPreemptiveExpandRate = Float.parseFloat(value.value);
                    } else if ("googAccelerateRate".equalsIgnoreCase(value.name)) {
                        audioRecvgoogAccelerateRate = Float.parseFloat(value.value);
                    } else if ("googExpandRate".equalsIgnoreCase(value.name)) {
                        audioRecvgoogExpandRate = Float.parseFloat(value.value);
                    } else if ("googPreferredJitterBufferMs".equalsIgnoreCase(value.name)) {
                        audioRecvgoogPreferredJitterBufferMs = Integer.parseInt(value.value);
                    }


                    else if ("googDecodingPLC".equalsIgnoreCase(value.name)) {
                        audioRecvgoogDecodingPLC = Integer.parseInt(value.value);
                    } else if ("googDecodingNormal".equalsIgnoreCase(value.name)) {
                        audioRecvgoogDecodingNormal = Integer.parseInt(value.value);
                    } else if ("googDecodingMuted".equalsIgnoreCase(value.name)) {
                        audioRecvgoogDecodingMuted = Integer.parseInt(value.value);
                    } else if ("googDecodingCNG".equalsIgnoreCase(value.name)) {
                        audioRecvgoogDecodingCNG = Integer.parseInt(value.value);
                    } else if ("googDecodingPLCCNG".equalsIgnoreCase(value.name)) {
                        audioRecvgoogDecodingPLCCNG = Integer.parseInt(value.value);
                    }

                    else if("googVideoRecvNackOptimizationEnable".equalsIgnoreCase(value.name)){
                        // Receiver ARQ and FEC totals are copied as-is; they are running sums, not
                        // interval differences.
                        receiverArqEnable = Integer.parseInt(value.value);
                    }

                    else if("googVideoNackSendReceivedSeqSum".equalsIgnoreCase(value.name)){
                        receiverReceivedSeqSum = Long.parseLong(value.value);
                    }

                    else if("googVideoNackSendOutOfOrderSeqSum".equalsIgnoreCase(value.name)){
                        receiverArqOutOfOrderSum = Long.parseLong(value.value);
                    }

                    else if("googVideoNackSendOutOfOrderNoNackSeqSum".equalsIgnoreCase(value.name)){
                        receiverArqOutOfOrderNoNackSum = Long.parseLong(value.value);
                    }

                    else if("googVideoNackSendOutOfOrderRecoveredSeqSum".equalsIgnoreCase(value.name)){
                        receiverArqOutOfOrderRecoveredSum = Long.parseLong(value.value);
                    }

                    else if("googVideoNackSendOutOfOrderRecoveredNoNackSeqSum".equalsIgnoreCase(value.name)){
                        receiverArqOutOfOrderRecoveredNoNackSum = Long.parseLong(value.value);
                    }

                    else if("googVideoNackSendOutOfOrderAverageDelayMs".equalsIgnoreCase(value.name)){
                        receiverArqOutOfOrderAverageDelayMs = Long.parseLong(value.value);
                    }

                    else if("googVideoNackSendOutOfOrderMaxDelayMs".equalsIgnoreCase(value.name)){
                        receiverArqOutOfOrderMaxDelayMs = Long.parseLong(value.value);
                    }
                    else if("googVideoRecvFecPacketsSum".equalsIgnoreCase(value.name)){
                        receiverFecPacketsSum = Long.parseLong(value.value);
                    }

                    else if("googVideoRecvFecRecoverSuccessPacketsSum".equalsIgnoreCase(value.name)){
                        receiverFecRecoverSuccessPacketsSum = Long.parseLong(value.value);
                    }

                    else if("googVideoRecvFecRecoverFailedPacketsSum".equalsIgnoreCase(value.name)){
                        receiverFecRecoverFailedPacketsSum = Long.parseLong(value.value);
                    }

                    else if ("googSecondaryDecodedRate".equalsIgnoreCase(value.name)) {
                        googSecondaryDecodedRate = Float.parseFloat(value.value);
                    }

                    else if ("googSecondaryDiscardedRate".equalsIgnoreCase(value.name)) {
                        googSecondaryDiscardedRate = Float.parseFloat(value.value);
                    }

                    else if ("googInterruptionCounter".equalsIgnoreCase(value.name)) {
                        googInterruptionCounter = Integer.parseInt(value.value);
                    }

                    else if ("googInterruptionDurationMs".equalsIgnoreCase(value.name)) {
                        googInterruptionDurationMs = Integer.parseInt(value.value);
                    }
                }

                // 接收音频
                if (mediaType == 0) {
                    // Loss over the interval since the last report: lost 10 becoming 13 while
                    // received goes from 1000 to 1100 gives 3 / 100 = 0.03. On the first report
                    // the stored counters are 0, so the cumulative totals are used.
                    audioRecvLostRate = divide((packetsLost - audioRecvPacketsLost), (packetsReceived - audioRecvPackets));
                    audioRecvPackets = packetsReceived;
                    audioRecvBytes = bytesReceived;
                    audioRecvPacketsLost = packetsLost;
                    // The new cumulative byte count and report timestamp go to the receive-audio
                    // bitrate tracker.
                    audioRecvBytesRate = mAudioRecvBitrate.calcBitrate(bytesReceived, report.timestamp);
                    audioRecvSSRC = ssrc;
                    audioRecvCodecName = codecName;
                    audioRecvCurrentDelay = currentDelayMs;
                    audioRecvJitterBufferMs = jitterBufferMs;

                    audioRecvtotalAudioEnergy = totalAudioEnergy;
                    audioRecvVoiceDecibel = voiceDecibel;
                }
                // 接收视频
                else if (mediaType == 1) {
                    // Codec and decode time are logged under tags that include the SSRC, so each
                    // stream's values stay apart in the logs.
                    if (!ToolSet.isStrEmpty(codecName)) {
                        Log.I("stats|RecvVideoCodec:" + ssrc, codecName);
                    }

                    if(!ToolSet.isStrEmpty(decodeMs)) {
                        Log.I("stats|" + "recvDecodeMs" + ":" + ssrc, decodeMs);
                    }

                    // Same interval differencing as for audio, using the stored receive-video
                    // counters.
                    videoRecvLostRate = divide((packetsLost - videoRecvPacketsLost), (packetsReceived - videoRecvPackets));
                    videoRecvPackets = packetsReceived;
                    videoRecvPacketsLost = packetsLost;
                    videoRecvBytes = bytesReceived;
                    videoRecvBytesRate = mVideoRecvBitrate.calcBitrate(bytesReceived, report.timestamp);
                    videoRecvSSRC = ssrc;
                    videoRecvCodecName = codecName;
                    videoRecvCodecImplName = codecImplName;
                    videoRecvCodecHardwareAccelerated = codecHardwareAccelerated;
                    videoRecvCurrentDelayMs = currentDelayMs;
                    videoRecvJitterBufferMs = jitterBufferMs;
                    videoRecvRenderDelayMs = renderDelayMs;
                    videoRecvDecodeMs = decodeMs;
                    videoRecvFrameRateDecode = frameRateDecoded;
                    videoRecvFrameRateOutput = frameRateOutput;
                    videoRecvNacksSent = nacksSent;
                    videoRecvFirsSent=firsSent;
                    videoRecvPlisSent=plisSent;
                    // framesDecoded is passed together with a QP sum of 0, because this branch
                    // parses no qpSum.
                    videoRecvAVGQP=mQpSumStatics.calAvgQpSum(framesDecoded,0);
                    videoRecvTimingFrameInfo=timingFrameInfo;
                    // Built from the shared vWidth/vHeight, for example 640 and 360 give
                    // "640x360".
                    videoRecvResolution = vWidth + "x" + vHeight;
                    videoRecvFPS = frameRateReceived;
                }
            } else if (report.id.contains("send")) {
                // Staged send-side values. Counters start at -1 and the limit and congestion
                // values start at 0 until this report supplies them.
                int mediaType = -1;
                long bytesSent = -1L;
                long packetsSent = -1L;
                long packetsLost = -1L;
                int adaptationChanges = 0;
                int hugeFramesSent = 0;
                String frameRateSent = null;
                String frameRateInput = null;
                String codecName = null;
                String codecImplName = null;
                String videoSendCodecHardwareAccelerated = null;
                String avgEncodeMs = null;
                String rtt = null;
                String bandwidthLimitedResolution = null;
                String cpuLimitedResolution = null;
                String ssrc = null;
                int googQpSum = 0;
                int googFramesEncoded = 0;
                int nacksReceived = 0;
                int firsReceived = 0;
                int plisReceived = 0;

                int adaptationChangesCpu = 0;
                int adaptationChangesQuality = 0;

                int cpuLimitedPercent = 0;
                int qualityLimitedPercent = 0;
                int video_encode_usage_percent = 0;

                for (StatsReport.Value value : report.values) {
                    if ("mediaType".equalsIgnoreCase(value.name)) {
                        if ("audio".equalsIgnoreCase(value.value)) {
                            mediaType = 0;
                        } else {
                            mediaType = 1;
                        }
                    } else if ("bytesSent".equalsIgnoreCase(value.name)) {
                        bytesSent = Long.parseLong(value.value);
                    } else if ("packetsSent".equalsIgnoreCase(value.name)) {
                        packetsSent = Long.parseLong(value.value);
                    } else if ("googFrameHeightSent".equalsIgnoreCase(value.name)) {
                        // The shared size is always overwritten, but the sent size only when it is
                        // non-zero.
                        vHeight = Integer.parseInt(value.value);
                        if (vHeight != 0) {
                            vHeightSend = vHeight;
                        }
                    } else if ("googFrameWidthSent".equalsIgnoreCase(value.name)) {
                        vWidth = Integer.parseInt(value.value);
                        if (vWidth != 0) {
                            vWidthSend = vWidth;
                        }
                    } else if ("googCodecName".equalsIgnoreCase(value.name)) {
                        codecName = value.value;
                    } else if ("googFrameRateSent".equalsIgnoreCase(value.name)) {
                        frameRateSent = value.value;
                    } else if ("googFrameRateInput".equalsIgnoreCase(value.name)) {
                        frameRateInput = value.value;
                    } else if ("packetsLost".equalsIgnoreCase(value.name)) {
                        packetsLost = Long.parseLong(value.value);
                    } else if (SSRC_KEY_STR.equalsIgnoreCase(value.name)) {
                        ssrc = value.value;
                    } else if (VIDEO_CODEC_IMPL_NAME.equalsIgnoreCase(value.name)) {
                        codecImplName = value.value;
                    } else if(VIDEO_CODEC_HARDWARE_ACCELERATED_NAME.equalsIgnoreCase(value.name)){
                        videoSendCodecHardwareAccelerated = value.value;
                    }
                    else if("qpSum".equalsIgnoreCase(value.name)){
                        // The QP sum and encoded frame count from this report together feed the
                        // average QP.
                        googQpSum=Integer.parseInt(value.value);
                    }else if("framesEncoded".equalsIgnoreCase(value.name)){
                        googFramesEncoded=Integer.parseInt(value.value);
                    }else if("googAvgEncodeMs".equalsIgnoreCase(value.name)){
                        avgEncodeMs=value.value;
                    }else if("googRtt".equalsIgnoreCase(value.name)){
                        rtt=value.value;
                    }

                    else if ("googBandwidthLimitedResolution".equalsIgnoreCase(value.name)) {
                        bandwidthLimitedResolution = value.value;
                    } else if ("googCpuLimitedResolution".equalsIgnoreCase(value.name)) {
                        cpuLimitedResolution = value.value;
                    } else if ("googAdaptationChanges".equalsIgnoreCase(value.name)) {
                        adaptationChanges = Integer.parseInt(value.value);
                    } else if ("hugeFramesSent".equalsIgnoreCase(value.name)) {
                        hugeFramesSent = Integer.parseInt(value.value);
                    }
                    else if("googNacksReceived".equalsIgnoreCase(value.name)){
                        nacksReceived=Integer.parseInt(value.value);
                    }
                    else if("googFirsReceived".equalsIgnoreCase(value.name)){
                        firsReceived=Integer.parseInt(value.value);
                    }
                    else if("googPlisReceived".equalsIgnoreCase(value.name)){
                        plisReceived=Integer.parseInt(value.value);
                    }

                    else if ("totalAudioEnergy".equalsIgnoreCase(value.name)) {
                        // Kept in a local so that the mute and blocked check in the audio branch
                        // can replace it with a marker.
                        sendTotalAudioEnergy = Float.parseFloat(value.value);
                    }else if("googVideoSenderNackOptimizationEnable".equalsIgnoreCase(value.name)){
                        // Sender ARQ and FEC totals are written straight to fields, whatever
                        // mediaType the report has.
                        senderArqEnabled = Integer.parseInt(value.value);
                    }else if("googVideoSenderRecvTotalSum".equalsIgnoreCase(value.name)){
                        senderArqRecvSum = Long.parseLong(value.value);
                    }else if("googVideoSenderRecvFilterBeforeFecSum".equalsIgnoreCase(value.name)){
                        senderArqBeforeSum = Long.parseLong(value.value);
                    }else if("googVideoSenderRecvFilterAfterFecSum".equalsIgnoreCase(value.name)){
                        senderArqAfterSum = Long.parseLong(value.value);
                    }else if("googVideoSenderRecvSendToPacerSum".equalsIgnoreCase(value.name)){
                        senderArqPacerSum = Long.parseLong(value.value);
                    }else if("googVideoSenderFecArrivalRate".equalsIgnoreCase(value.name)){
                        senderFecArrivalRate = Float.parseFloat(value.value);
                    }
                    else if("googVideoSenderFecMediaPacketsSum".equalsIgnoreCase(value.name)){
                        senderFecMediaPacketsSum = Long.parseLong(value.value);
                    }
                    else if("googVideoSenderFecPacketsSum".equalsIgnoreCase(value.name)){
                        senderFecPacketsSum = Long.parseLong(value.value);
                    }
                    else if("googAdaptationChangesCpu".equalsIgnoreCase(value.name)){
                        adaptationChangesCpu = Integer.parseInt(value.value);
                    }
                    else if("googAdaptationChangesQuality".equalsIgnoreCase(value.name)){
                        adaptationChangesQuality = Integer.parseInt(value.value);
                    }
                    else if("googCpuLimitedPercent".equalsIgnoreCase(value.name)){
                        cpuLimitedPercent = Integer.parseInt(value.value);
                    }
                    else if("googQualityLimitedPercent".equalsIgnoreCase(value.name)){
                        qualityLimitedPercent = Integer.parseInt(value.value);
                    }
                    else if("googEncodeUsagePercent".equalsIgnoreCase(value.name)){
                        video_encode_usage_percent = Integer.parseInt(value.value);
                    }

                    else if("googResidualEchoLikelihood".equalsIgnoreCase(value.name)){
                        // Echo values are written straight to fields and are later written out as
                        // text in the sender audio section.
                        googResidualEchoLikelihood = Float.parseFloat(value.value);
                    }

                    else if("googResidualEchoLikelihoodRecentMax".equalsIgnoreCase(value.name)){
                        googResidualEchoLikelihoodRecentMax = Float.parseFloat(value.value);
                    }

                    else if("googAudioProcessingConfig".equalsIgnoreCase(value.name)){
                        googAudioProcessingConfig = value.value;
                    }

                    else if("googEchoCancellationReturnLoss".equalsIgnoreCase(value.name)){
                        googEchoCancellationReturnLoss = Float.parseFloat(value.value);
                    }

                    else if("googEchoCancellationReturnLossEnhancement".equalsIgnoreCase(value.name)){
                        googEchoCancellationReturnLossEnhancement = Float.parseFloat(value.value);
                    }
                }

                // 发送音频
                if (mediaType == 0) {
                    // Send-side loss over the interval, computed against the packet and loss
                    // counts stored from the previous send-audio report.
                    audioSendLostRate = divide((packetsLost - audioSendPacketsLost), (packetsSent - audioSendPackets));
                    audioSendPackets = packetsSent;
                    audioSendBytes = bytesSent;
                    audioSendPacketsLost = packetsLost;
                    audioSendBytesRate = mAudioSentBitrate.calcBitrate(bytesSent, report.timestamp);
                    audioSendSSRC = ssrc;
                    audioSendCodecName = codecName;
                    audioSendRtt = rtt;
                    // Builds a bit mask: 0x01 when WebRtcAudioRecord reports the microphone muted,
                    // 0x02 when capture looks blocked.
                    boolean isVoiceCorrupted = WebRtcAudioRecord.isMicrophoneMute();
                    int isVoiceCorruptedCode = 0;
                    if (isVoiceCorrupted) {
                        Log.D(TAG,"isMicrophoneMute is true");
                        isVoiceCorruptedCode = isVoiceCorruptedCode | 0x01;
                    }
                    // While recording runs, an isBlocked flag that is still true from the previous
                    // pass counts one more blocked interval. The flag is then set again, and any
                    // positive blockedTimes adds bit 0x02.
                    if (AudioStatistics.recordRunning) {
                        if (AudioStatistics.isBlocked) {
                            AudioStatistics.blockedTimes++;
                        }
                        AudioStatistics.isBlocked = true;
                        if(AudioStatistics.blockedTimes > 0){
                            isVoiceCorruptedCode = isVoiceCorruptedCode | 0x02;
                            Log.W("debug", "阻塞埋点上报:音频采集发生了阻塞");
                        }
                    }
                    // 麦克风静音或采集阻塞时用负值标记音量
                    if (isVoiceCorruptedCode > 0) {
                        // The marker scales the mask: mute alone gives -0.01, blocked alone -0.02,
                        // and both -0.03.
                        audioSendtotalAudioEnergy = isVoiceCorruptedCode * -0.01f;
                    } else {
                        audioSendtotalAudioEnergy = sendTotalAudioEnergy;
                    }
                }
                // 发送视频
                else if (mediaType == 1) {
                    if (!ToolSet.isStrEmpty(codecName)) {
                        Log.I("stats|SendVideoCodec:" + ssrc, codecName);
                    }
                    if(!ToolSet.isStrEmpty(avgEncodeMs)) {
                        Log.I("stats|" + "avgEncodeMs" + ":" + ssrc, avgEncodeMs);
                    }
                    // Same interval differencing against the previous send-video counters.
                    videoSendLostRate = divide((packetsLost - videoSendPacketsLost), (packetsSent - videoSendPackets));
                    videoSendPackets = packetsSent;
                    vidoeSendBytes = bytesSent;
                    videoSendCodecImplName = codecImplName;
                    videoSendCodecHardareAccelerated = videoSendCodecHardwareAccelerated;
                    videoSendPacketsLost = packetsLost;
                    videoSendBytesRate = mVideoSentBitrate.calcBitrate(bytesSent, report.timestamp);
                    // The resolution string comes from the shared size fields, so a zero dimension
                    // in this report shows as 0 in the string.
                    videoSendResolution = vWidth + "x" + vHeight;
                    videoSendFPS = frameRateSent;

                    // Guards the sent size again so that zero dimensions never replace a known
                    // value.
                    if(vHeight>0){
                        vHeightSend=vHeight;
                    }

                    if(vWidth>0){
                        vWidthSend=vWidth;
                    }

                    // Frame-rate logging is enabled only when InfoManager holds Boolean true under
                    // "debug_fps". Any other type or value is ignored.
                    Object debugFps = InfoManager.getInstance().get("debug_fps");
                    if(debugFps instanceof Boolean){
                        if((Boolean)debugFps==true){
                            Log.W("debug","fps="+frameRateSent+" "+vWidth+"x"+vHeight);
                        }
                    }

                    videoSendInputFPS = frameRateInput;
                    videoSendSSRC = ssrc;
                    videoSendCodecName = codecName;
                    // The encoded frame count and QP sum from this report feed the shared
                    // QpSumStatics.
                    videoSendAVGQP=mQpSumStatics.calAvgQpSum(googFramesEncoded,googQpSum);
                    videoSendAvgEncodeMs=avgEncodeMs;
                    videoSendRtt=rtt;
                    videoSendBandwidthLimitedResolution = bandwidthLimitedResolution;
                    videoSendCpuLimitedResolution = cpuLimitedResolution;
                    videoSendAdaptationChanges = adaptationChanges;
                    videoSendhugeFramesSent = hugeFramesSent;
                    videoSendNacksReceived=nacksReceived;
                    videoSendFirsReceived=firsReceived;
                    videoSendPlisReceived=plisReceived;

                    // Congestion and encoder usage values are committed only here, so send-audio
                    // reports leave them unchanged.
                    googAdaptationChangesCpu = adaptationChangesCpu;
                    googAdaptationChangesQuality = adaptationChangesQuality;

                    googCpuLimitedPercent = cpuLimitedPercent;
                    googQualityLimitedPercent = qualityLimitedPercent;
                    googEncodeUsagePercent = video_encode_usage_percent;
                }
            }
        }
    }

    /**
     * Forwards every report, of any type, to the cross-platform reporter as plain maps, along with
     * the current CPU usage. It does nothing when that reporter was not created.
     */
    public void parseValueWithSSRCArray(StatsReport[] reports) {
        if(csStatReporter != null) {
            // One stat entry per report, in the same order as the input array.
            RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData[] rtcDatas = new RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData[reports.length];
            for (int i = 0; i < rtcDatas.length; i++) {
                StatsReport report = reports[i];
                RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData csData = new RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData();
                csData.reportId = report.id;
                csData.reportType = report.type;
                csData.timestamp = report.timestamp;
                Map<String, String> statMap = new HashMap<>();
                // Values are copied by name. A name repeated within one report keeps its last
                // value.
                for (StatsReport.Value value : report.values) {
                    statMap.put(value.name, value.value);
                }
                csData.statData = statMap;
                rtcDatas[i] = csData;
            }
            // -1 stands for unknown CPU usage when no monitor was supplied.
            long cpuUsage = -1;
            if(mCpuMonitor != null){
                cpuUsage = mCpuMonitor.getCpuUsageCurrent();
            }
            csStatReporter.parsePeerConnectionReports(streamId, rtcDatas, cpuUsage);
        }
    }


    /**
     * Captures the selected candidate pair id and the SRTP cipher and key strings from the
     * transport report. Nothing happens when statisticsEnabled is false.
     */
    public void parseValueWithSelectCandidatePairId(boolean statisticsEnabled, StatsReport.Value statsValue) {
        if (statisticsEnabled) {
            // Overwritten on every match and stored in the static field that all instances share.
            if (SELECT_CD_ID_KEY_STR.equalsIgnoreCase(statsValue.name)) {
                selectedCandidatePairId = statsValue.value;
            } else if (TextUtils.isEmpty(srtpCipher) && SRTP_CIPHER_KEY_STR.equalsIgnoreCase(statsValue.name)) {
                srtpCipher = statsValue.value;
            } else if (TextUtils.isEmpty(srtpSendMaster) && SRTP_SEND_MASTER_KEY_STR.equalsIgnoreCase(statsValue.name)) {
                srtpSendMaster = statsValue.value;
            } else if (TextUtils.isEmpty(srtpSendSalt) && SRTP_SEND_SALT_KEY_STR.equalsIgnoreCase(statsValue.name)) {
                srtpSendSalt = statsValue.value;
            } else if (TextUtils.isEmpty(srtpRecvMaster) && SRTP_RECV_MASTER_KEY_STR.equalsIgnoreCase(statsValue.name)) {
                srtpRecvMaster = statsValue.value;
            } else if (TextUtils.isEmpty(srtpRecvSalt) && SRTP_RECV_SALT_KEY_STR.equalsIgnoreCase(statsValue.name)) {
                srtpRecvSalt = statsValue.value;
            }
        }
    }

    /**
     * Stores the latest raw BWE values and appends numeric samples to the per-report lists.
     * Nothing happens when statisticsEnabled is false.
     */
    public void parseVideoBweInfo(boolean statisticsEnabled, StatsReport.Value statsValue) {
        if (statisticsEnabled) {
            if (SEND_BANDWIDTH_KEY_STR.equalsIgnoreCase(statsValue.name)) {
                availableSendBandwidth = statsValue.value;

                // A null value is stored but not appended, so the list keeps only real samples.
                if (availableSendBandwidth == null) return;
                availableSendBandwidthList.add(Integer.parseInt(availableSendBandwidth));

            } else if (ACTUAL_ENC_BITERATE_KEY_STR.equalsIgnoreCase(statsValue.name)) {
                actualEncBitrate = statsValue.value;
            }

            else if ("googTargetEncBitrate".equalsIgnoreCase(statsValue.name))  {
                targetEncBirate = statsValue.value;

                if (targetEncBirate == null) return;
                targetEncBirateList.add(Integer.parseInt(targetEncBirate));

            } else if ("googRetransmitBitrate".equalsIgnoreCase(statsValue.name))  {
                retransmitBitrate = statsValue.value;
            } else if ("googTransmitBitrate".equalsIgnoreCase(statsValue.name))  {
                transmitBitrate = statsValue.value;
            } else if ("googBucketDelay".equalsIgnoreCase(statsValue.name)) {
                bucketDelay = Integer.parseInt(statsValue.value);
            } else if ("googBwePacketLostRate".equalsIgnoreCase(statsValue.name)) {
                // A null value leaves both the Q8 field and the list unchanged.
                if (statsValue.value == null) return;

                bwePacketLostRateQ8 = Integer.parseInt(statsValue.value);
                // The list stores the converted fraction, for example Q8 128 becomes 0.5.
                bwePacketLostRateList.add((float)(bwePacketLostRateQ8 * 1.0 / 256));

            } else if ("googTargetSendBandwidth".equalsIgnoreCase(statsValue.name)) {
                targetSendBandwidth = Integer.parseInt(statsValue.value);
            } else if ("googRecvRembBps".equalsIgnoreCase(statsValue.name))  {
                // Every REMB value is both kept as the latest value and appended as a sample.
                recvRembBps = Integer.parseInt(statsValue.value);
                recvRembBpsList.add(recvRembBps);

            } else if ("googBweAlgorithmDelay".equalsIgnoreCase(statsValue.name)) {
                bweAlgorithmDelayMs = Integer.parseInt(statsValue.value);
            } else if ("googBweRoundTripTime".equalsIgnoreCase(statsValue.name)) {
                if (statsValue.value == null) return;

                bweRoundTripTimeMs = Integer.parseInt(statsValue.value);
                bweRoundTripTimeMsList.add(bweRoundTripTimeMs);
            }
        }

    }

    /**
     * Stores CPU usage as text for getRealTimeStatisticReport, or empty text when no monitor
     * exists.
     */
    public void recordCpuUsage(){
        Log.I(TAG, "recordCpuUsage");
        cpuUsage = mCpuMonitor == null ? "" : String.valueOf(mCpuMonitor.getCpuUsageCurrent());
    }

    /**
     * Sends the given array as a JSON string, tagged 1025, through transferHandler together with
     * extraInfo.
     */
    public void remoteLog(JSONArray jsonArray) {
        Message message = new Message();
        ReportInfo<T> reportInfo = new ReportInfo<T>();
        reportInfo.extraInfo = extraInfo;
        reportInfo.report = jsonArray.toJSONString();

        message.what = 1025;
        message.obj = reportInfo;
        transferHandler.sendMessage(message);
    }

    /**
     * Stores the schedule, must be given a non-null report, and configures whichever reporting
     * paths are active. It must run before startReport, which does nothing while reportConfig is
     * null.
     */
    public void setConfig(QualityReport report) {
        Log.I(TAG, "setConfig, " + report);
        reportConfig = report;

        if (csStatReporter != null) {
            RTCCSCircleEventStatReportAdapter.RTCCSStatTimerGeneratorConfig config = new RTCCSCircleEventStatReportAdapter.RTCCSStatTimerGeneratorConfig();
            config.enableReport = true;
            // The first timer spans step one: the gap between the two step start times.
            config.firstTimerLength =  reportConfig.step2StartTime - reportConfig.step1StartTime;
            config.rpcInterval1 = reportConfig.interval1;
            config.rpcInterval2 = reportConfig.interval2;
            config.sampleInterval1 = reportConfig.sampleInterval1;
            config.sampleInterval2 = reportConfig.sampleInterval2;
            config.totalTimerLength = reportConfig.totalTimerLength;

            csStatReporter.nativeStartCircleEventReportWithConfiguration(streamId, isPublishStream, config);
        }

        if(!RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()) {
            // Example: a 60000 gap with interval1 10000 gives 6 step-one rounds, and interval1
            // 10000 with sampleInterval1 2000 gives 5 samples per round. A zero interval returns
            // the gap itself.
            stepOneCount = (int) divideExactly((reportConfig.step2StartTime - reportConfig.step1StartTime), reportConfig.interval1);
            stepOneSampleCount = (int) divideExactly(reportConfig.interval1, reportConfig.sampleInterval1);
            stepTwoSampleCount = (int) divideExactly(reportConfig.interval2, reportConfig.sampleInterval2);
        }
    }

    /**
     * Starts timing a new connect attempt, after clearing any earlier timing.
     */
    public void startEstablishConnecting() {
        Log.D(TAG, "startEstablishConnecting");

        // The reset must come first, so that connectEnd and the end types from a previous attempt
        // cannot mix into the new report.
        resetTimeCostData();
        connectStart = System.currentTimeMillis();
    }

    /**
     * Begins periodic local reporting once per start/stop cycle. It clears the snapshot first so
     * that the first period starts empty.
     */
    public void startReport() {
        Log.I(TAG, "startReport");
        // A second call while started, or a call before setConfig, changes nothing.
        if (!isStarted && reportConfig != null) {
            resetData();
            isStarted = true;

            startReportTask();
        }
    }

    /**
     * Clears isStarted so that startReport works again, stops the cross-platform reporter for
     * streamId, and removes both pending runnables.
     */
    public void stopReport() {
        // Locked on this, the same lock uploadStatisticOnDemand takes, so the two never
        // interleave.
        synchronized (this) {
            Log.I(TAG, "stopReport");
            isStarted = false;

            if (csStatReporter != null) {
                csStatReporter.nativeStopCircleEventReport(streamId);
            }

            // Both runnables are created together in initRunnables, so checking stepOneRunnable
            // covers stepTwoRunnable as well.
            if (stepOneRunnable != null) {
                transferHandler.removeCallbacks(stepOneRunnable);
                transferHandler.removeCallbacks(stepTwoRunnable);
            }
        }
    }

    /**
     * Written out as lastRenderTimestamp in the receive video section and in the common log
     * parameters.
     */
    public void updateVideoRenderTimestamp(long timestamp){
        lastVideoRenderTimestamp = timestamp;
    }

    /**
     * Records one video stall. A repeated timestamp replaces the earlier duration.
     */
    public void updateVideoStutterInfo(long timestamp,long duration){
        videoStutterInfoMap.put(timestamp,duration);
    }

    /**
     * Stops the cross-platform reporter for this stream and posts the step-two runnable once,
     * holding the same lock as stopReport.
     */
    public void uploadStatisticOnDemand() {
        synchronized (this) {

            if (csStatReporter != null) {
                csStatReporter.nativeStopCircleEventReport(streamId);
            }

            // In cross-platform-only mode the runnable is null, so only the stop call takes
            // effect.
            if (stepTwoRunnable != null) {
                transferHandler.post(stepTwoRunnable);
            }
        }
    }
}
