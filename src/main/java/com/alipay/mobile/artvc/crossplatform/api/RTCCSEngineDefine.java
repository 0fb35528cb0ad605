/*
 * Declares the enums, plain data holders and callback interfaces that carry values between Java
 * and the native engine. None of it holds state or does work beyond converting enum constants to
 * and from ints. Each numeric enum keeps its int code in a field fixed per constant.
 * RTCCSVideoSource, RTCCSAudioSource and RTCCSNetConnectStatus turn an int back into a constant by
 * a linear search with a fallback constant instead of an exception, and RTCCSEngineType does it by
 * a single comparison. The classes are mutable bags of public fields with no validation, and
 * results come back through the single-method completion interfaces and the many-method
 * EngineCallback.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.DataChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Types shared by the Java side and the native cross-platform engine. The native side reaches the
 * nested classes, their fields and the callback methods by their names, so none of them may be
 * renamed.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngineDefine {

    /**
     * value() gives the int form of a constant, and parseInt turns such an int back. Int-typed
     * source fields such as RTCCSFeed.videoSource and RTCCSRoomPublishOptions.videoSource can be
     * mapped through these two methods.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RTCCSVideoSource {
        RTCCSVideoSourceNone(0),
        RTCCSVideoSourceCamera(1),
        RTCCSVideoSourceScreen(2),
        RTCCSVideoSourceCustom(3);

        /**
         * The code is fixed per constant, so reordering the constants keeps each code stable,
         * which ordinal() would not.
         */
        private final int value;

        RTCCSVideoSource(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Unknown values give RTCCSVideoSourceNone.
         */
        public static RTCCSVideoSource parseInt(int value) {
            // Scans a fresh copy of the values() array on each call. Example: parseInt(2) stops at
            // the third constant and returns RTCCSVideoSourceScreen.
            for (RTCCSVideoSource source : values()) {
                if (source.value == value) {
                    return source;
                }
            }
            // Falling back instead of throwing means a code of 7 reads the same as a real 0, so a
            // caller cannot tell bad input from no source.
            return RTCCSVideoSourceNone;
        }
    }

    /**
     * The codes differ from RTCCSVideoSource: Custom is 2 here but 3 there, so an int from one
     * enum must never be parsed with the other.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RTCCSAudioSource {
        RTCCSAudioSourceNone(0),
        RTCCSAudioSourceDefault(1),
        RTCCSAudioSourceCustom(2);

        private final int value;

        RTCCSAudioSource(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Unknown values give RTCCSAudioSourceNone.
         */
        public static RTCCSAudioSource parseInt(int value) {
            // Example: parseInt(1) matches RTCCSAudioSourceDefault on the second pass, while
            // parseInt(-1) matches nothing and reaches the fallback below.
            for (RTCCSAudioSource source : values()) {
                if (source.value == value) {
                    return source;
                }
            }
            return RTCCSAudioSourceNone;
        }
    }

    /**
     * The values follow the env switch numbering that RTCCSUtils.getDefaultServerType maps.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RTCCSServerEnv {
        /**
         * The codes run 0 to 4 in declaration order. This enum has no int-to-constant lookup, so
         * decoding an env int means matching it against value() of each constant.
         */
        RTCCSServerEnv_Online(0),
        RTCCSServerEnv_PreOnline(1),
        RTCCSServerEnv_Dev(2),
        RTCCSServerEnv_Test(3),
        RTCCSServerEnv_Sandbox(4);

        private final int value;

        RTCCSServerEnv(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * The values are the room types of CreateRoomParams.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RTCCSEngineType {
        /**
         * Both codes are taken from CreateRoomParams constants, so value() returns whatever
         * CreateRoomParams defines and changes if those constants change.
         */
        RTCCSEngineTypeRTC(CreateRoomParams.TYPE_RTC),
        RTCCSEngineTypeLive(CreateRoomParams.TYPE_LIVE);

        private final int value;

        RTCCSEngineType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Any room type other than live is an RTC room.
         */
        public static RTCCSEngineType toEngineType(int type) {
            // Example: passing CreateRoomParams.TYPE_LIVE gives RTCCSEngineTypeLive, while
            // TYPE_RTC or any other int gives RTCCSEngineTypeRTC, so the result is never null.
            return type == CreateRoomParams.TYPE_LIVE ? RTCCSEngineTypeLive : RTCCSEngineTypeRTC;
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RTCCSPeerConnectionStatus {
        /**
         * The codes run 0 to 5 in declaration order.
         * EngineCallback.event_onPeerClientConnStatusChanged receives status as a raw int, and
         * this enum has no decoder, so compare that int with value(), for example 2 for Connected.
         */
        New(0),
        Connecting(1),
        Connected(2),
        Disconnected(3),
        Failed(4),
        Closed(5);

        private final int value;

        RTCCSPeerConnectionStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RTCCSErrorCode {
        /**
         * Only two codes are named here. Callbacks pass code as a plain int, so any value other
         * than 0 and -120 has no constant in this enum.
         */
        RTCCSErrorCodeSuccess(0),
        RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed(-120);

        private final int value;

        RTCCSErrorCode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * The values equal those of RTCCSWebScoketProcessor.NetConnectStatus, which is mapped here by
     * value.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RTCCSNetConnectStatus {
        Unavailable(0),
        Disconnected(1),
        Connected(2),
        Connecting(3);

        /**
         * Unlike the other enums, the code is exposed as a public final field read directly, not
         * through a value() method.
         */
        public final int value;

        RTCCSNetConnectStatus(int value) {
            this.value = value;
        }

        /**
         * Unknown values give Unavailable.
         */
        public static RTCCSNetConnectStatus parseInt(int value) {
            // Example: parseInt(3) returns Connecting on the fourth pass, while parseInt(4)
            // matches nothing and returns the fallback.
            for (RTCCSNetConnectStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return Unavailable;
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RTCCSVideoResolution {
        /**
         * The codes 0 to 3 rise with resolution. RTCCloudRenderVqcInitPreference holds these
         * constants, and its Jni twin holds the same choices as the matching ints.
         */
        RTCCSVideoResolution360P(0),
        RTCCSVideoResolution540P(1),
        RTCCSVideoResolution720P(2),
        RTCCSVideoResolution1080P(3);

        private final int value;

        RTCCSVideoResolution(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Describes one stream. videoSource and audioSource are raw ints, which
     * RTCCSVideoSource.parseInt and RTCCSAudioSource.parseInt can turn into constants.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSFeed {
        public String uid;
        public String feedId;
        public String tag;
        public int videoSource;
        public int audioSource;
        public int userType;
        public boolean dataEnable;
        public boolean isLocal;

        @Override
        public String toString() {
            // Plain string concatenation, so null fields print as the word null and nothing is
            // escaped or quoted. The output suits logs, not parsing.
            return "RTCCSFeed{uid=" + uid + ", feedId=" + feedId + ", tag=" + tag + ", videoSource=" + videoSource
                    + ", audioSource=" + audioSource + ", userType=" + userType + ", dataEnable=" + dataEnable
                    + ", isLocal=" + isLocal + "}";
        }
    }

    /**
     * EnterRoomCallback.onEnterRoomComplete and EngineCallback.event_onCloudRenderStartComplete
     * both deliver this holder alongside a code and message.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSRoomInfo {
        public String roomId;
        public String rtoken;
        public String recordId;
    }

    /**
     * Delivered in bulk by EngineCallback.event_onParticipantsEntered. Both feed lists are plain
     * references with no initializer, so either reads null until it is filled.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSParticipantInfo {
        public String uid;
        public int userType;
        public List<RTCCSFeed> publishFeeds;
        public List<RTCCSFeed> subscribeFeeds;
    }

    /**
     * messageId and timestamp are longs with no unit or ordering rule fixed by this class.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSIMMessage {
        public String message;
        public String uid;
        public long messageId;
        public long timestamp;
    }

    /**
     * eventExtra is typed Object, so a receiver must check its runtime type before casting it.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSClientEventContext {
        public int eventType;
        public String eventDesc;
        public Object eventExtra;
    }

    /**
     * env is a plain int with no range check. RTCCSServerEnv lists the codes 0 to 4 through
     * value().
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSNetEnv {
        public int env;
        public String serverUrl;
        public boolean isOverQuic;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSNetConfig {
        public String bizName;
        public String subbiz;
        public String serverUrl;
        public boolean isOverQuic;
    }

    /**
     * These timing fields are longs with no unit fixed here. Java zero-fills fields, so any field
     * left unset reads as 0.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSNetContext {
        public long fstWssSucBT;
        public long fstWssSucT;
        public long wssConnTime;
        public boolean isOverQuic;
        public boolean isDegraded;
        public boolean useSignalingCompress;
    }

    /**
     * engineType is an int, so RTCCSEngineType.value() supplies it. enableE2EE and e2EEIkm are set
     * independently, and nothing here ties one to the other.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSRoomEnterOptions {
        public int engineType;
        public int timeout;
        public String signature;
        public String roomId;
        public String rtoken;
        public String e2EEIkm;
        public String extraInfo;
        public boolean enableE2EE;
    }

    /**
     * videoProfile defaults to null. RTCCSVideoProfile has only a four-argument constructor, so
     * building one needs all its numbers at once.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSRoomPublishOptions {
        public int timeout;
        public int videoSource;
        public int audioSource;
        public String tag;
        public String captureId;
        public boolean dataEnable;
        public RTCCSVideoProfile videoProfile;
    }

    /**
     * On a new instance all three receive flags start false and timeout starts at 0, so each
     * wanted flag has to be set explicitly.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSRoomSubscribeOptions {
        public boolean receiveAudio;
        public boolean receiveVideo;
        public boolean receiveData;
        public int timeout;
    }

    /**
     * Four numbers read by native code. RTCCSUtils passes width, height, fps and bitrate; the
     * native publish hook passes its min/max width and height in the same slots.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSVideoProfile {
        public int width;
        public int height;
        public int fps;
        public int bitrate;

        /**
         * Example: new RTCCSVideoProfile(1280, 720, 15, 1200) stores the arguments in order.
         * Nothing is bounds-checked, so zero or negative values pass through unchanged.
         */
        public RTCCSVideoProfile(int width, int height, int fps, int bitrate) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.bitrate = bitrate;
        }
    }

    /**
     * The int twin of RTCCloudRenderVqcInitPreference, with resolutions held as codes. For
     * example, 2 stands for RTCCSVideoResolution720P.value().
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCloudRenderVqcInitPreferenceJni {
        public int expectedResolution;
        public int minResolution;
        public int expectedFps;
        public int minFps;
    }

    /**
     * Converting this to the Jni twin means calling value() on both resolution fields, which
     * throws NullPointerException if either is left null.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCloudRenderVqcInitPreference {
        public RTCCSVideoResolution expectedResolution;
        public RTCCSVideoResolution minResolution;
        public int expectedFps;
        public int minFps;
    }

    /**
     * No native method takes the engine callback on its own, so it travels in the init options.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSEngineOptions {
        public String bizName;
        public String subBiz;
        public String uid;
        public EngineCallback callback;
    }

    /**
     * The native copy of CloudRenderOptions.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSCloudRenderOptions {
        public String tid;
        public String pushAddress;
        public String pullAddress;
        public String uid;
        public long pluginAddrId;
        public boolean enableAudio;
        public boolean enableStereo;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSSwitchTrackFeedPair {
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSInviteParams {
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSReplyParams {
    }

    /**
     * An opaque view handle that native code holds for a feed.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface RTCCSViewInterface {
    }

    /**
     * All methods return void except the two without the event_ prefix. Those two are queries
     * whose results the caller reads: a view handle for a feed and a string for a uid.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface EngineCallback {
        void event_onDataChannelReady(String label);

        void event_onDataChannelMessageReceived(DataChannel.Buffer messages);

        void event_onRemoteEventReceived(int msgType, String msg, String configuration);

        void event_onImMessageReceived(RTCCSIMMessage message);

        void event_onCloudRenderStartComplete(int code, String msg, RTCCSRoomInfo roomInfo);

        void event_onNewRemoteFeedPublish(RTCCSFeed feed);

        void event_onNewLocalFeedSubscribe(String userID, RTCCSFeed feed);

        void event_onLocalFeedCancelSubscribe(String userID, RTCCSFeed feed);

        void event_onRemoteFeedCancelPublish(RTCCSFeed feed);

        void event_onAutoPublishComplete(int code, String msg, RTCCSFeed feed);

        /**
         * The parameter is declared as ArrayList rather than List, so an implementation must use
         * the same concrete type to override it.
         */
        void event_onParticipantsEntered(ArrayList<RTCCSParticipantInfo> participantInfos);

        void event_onParticipantExit(String userID, int code);

        /**
         * status is a raw int rather than an RTCCSPeerConnectionStatus constant, and both feed
         * lists also use the concrete ArrayList type.
         */
        void event_onPeerClientConnStatusChanged(String userId, int status, ArrayList<RTCCSFeed> publishFeeds,
                                                 ArrayList<RTCCSFeed> subFeeds, boolean isLocalConnection);

        void event_onRealTimeStatGenerate(RealTimeStatisticReport report, RTCCSFeed feed);

        void event_onAutoSwitchTracksComplete(int code, String msg, ArrayList<RTCCSFeed> feeds);

        void event_onAutoSubscribeComplete(int code, String msg, RTCCSFeed feed);

        void event_onLocalFeedGenerated(RTCCSFeed feed);

        void event_onSignalNetworkUnavailable();

        void event_onInterruptError(int errorCode, String errorMsg);

        void event_onLocalStatEventGenerated(RTCCSClientEventContext ctx);

        void event_onAutoQuitRoom(int code);

        /**
         * The return type is the empty RTCCSViewInterface marker, so any object implementing it
         * can be handed back.
         */
        RTCCSViewInterface onRenderViewCreate(RTCCSFeed feed);

        String onUserConfigGet(String uid);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface EnterRoomCallback {
        void onEnterRoomComplete(int code, String msg, RTCCSRoomInfo roomInfo);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface PublishCallback {
        void onPublishComplete(int code, String msg, RTCCSFeed feed);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface SubscribeCallback {
        /**
         * Unlike PublishCallback, which reports an RTCCSFeed, the subscribe result arrives as a
         * FeedInfo from the params package.
         */
        void onSubscribeComplete(int code, String msg, FeedInfo feedInfo);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface LeaveRoomCallback {
        /**
         * This interface and those below share the onComplete(int, String) shape but are distinct
         * types, so an instance of one cannot be passed where another is wanted.
         */
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface CancelPublishCallback {
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface CancelSubscribeCallback {
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface CommonCompleteCallback {
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface IMMessageSendCallback {
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface InviteCallback {
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface ReplyCallback {
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface SwitchTrackFeedsCallback {
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface InitCloudRenderVqcPreferenceCallback {
        void onComplete(int code, String msg);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface SnapshotCallback {
        void onSnapShotComplete(int code, String msg, Bitmap bitmap);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface TestPingRttCallback {
        /**
         * This is the only callback here with no result code; the outcome is described by ip and
         * rtt alone.
         */
        void onComplete(String ip, int rtt);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface TimeDelayPingCallback {
        /**
         * Adds the measured delay, timeInMS, to the usual pair of code and message.
         */
        void onComplete(int code, String msg, int timeInMS);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface RTCSignalNetCallback {
        void onReceiveMessage(String message);

        /**
         * The status arrives already as an RTCCSNetConnectStatus constant. A raw int can be mapped
         * to one by value through RTCCSNetConnectStatus.parseInt.
         */
        void onConnectStatusChangedTo(RTCCSNetConnectStatus status);
    }
}
