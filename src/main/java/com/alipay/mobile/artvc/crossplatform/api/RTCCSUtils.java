/*
 * Translates between the app-facing RTC parameter types (room params, publish and subscribe
 * configs, feed and participant info) and the RTCCSEngineDefine types of the cross-platform
 * engine, using only stateless static methods. Server selection flows through
 * getNetEnvFromRtcOptions or getNetEnvFromServerAddr. Both resolve a known address through
 * convertServerUrlToType to a numeric env, and otherwise pass the raw URL, marking it as QUIC when
 * asked or when it matches the QUIC online address. Publish options are built from the
 * video-source, audio-source and video-profile converters. Engine feeds and participants are
 * mapped back through convertToFeedInfo and convertToVideoSource.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.VideoFormat;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.EnvSwitcher;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSUtils {
    // Later matches take precedence over earlier ones.
    public static RTCCSEngineDefine.RTCCSServerEnv convertServerUrlToType(String url) {
        // Stays null when no known address matches. A null url also yields null, because the
        // comparisons call equals on the constants.
        RTCCSEngineDefine.RTCCSServerEnv type = null;
        if (ServerAddressUtility.SERVER_ONLINE.equals(url)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Online;
        }
        if (ServerAddressUtility.SERVER_PRE.equals(url)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_PreOnline;
        }
        if (ServerAddressUtility.SERVER_DEV.equals(url)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Dev;
        }
        if (ServerAddressUtility.SERVER_TEST.equals(url)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Test;
        }
        if (ServerAddressUtility.SERVER_SANDBOX.equals(url)) {
            type = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Sandbox;
        }
        return type;
    }
    public static PublishAudioSource convertToAudioSource(RTCCSEngineDefine.RTCCSAudioSource source) {
        // Maps Default to MIC and Custom to CUSTOM. Any other value, including null, falls through
        // to AUDIO_SOURCE_NULL. This is the inverse of convertToCSAudioSource.
        PublishAudioSource audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        if (source == RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault) {
            audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
        } else {
            if (source == RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceCustom) {
                audioSource = PublishAudioSource.AUDIO_SOURCE_CUSTOM;
            }
        }
        return audioSource;
    }
    public static RTCCSEngineDefine.RTCCSAudioSource convertToCSAudioSource(PublishAudioSource source) {
        // Maps MIC to Default and CUSTOM to Custom. Any other value, such as a data-channel or
        // null source, gives RTCCSAudioSourceNone.
        RTCCSEngineDefine.RTCCSAudioSource audioSource = RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone;
        if (source == PublishAudioSource.AUDIO_SOURCE_MIC) {
            audioSource = RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault;
        } else {
            if (source == PublishAudioSource.AUDIO_SOURCE_CUSTOM) {
                audioSource = RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceCustom;
            }
        }
        return audioSource;
    }
    public static RTCCSEngineDefine.RTCCSVideoProfile convertToCSVideoProfile(VideoProfile videoProfile, int videoBitrate) {
        VideoFormat cf = new VideoFormat(videoProfile);
        // A positive bitrate overrides the preset's bitrate. Zero or a negative value keeps the
        // bitrate that VideoFormat derived from the profile.
        if (videoBitrate > 0) {
            cf.videoBitrate = videoBitrate;
        } else {
            cf.videoBitrate = cf.videoBitrate;
        }
        return new RTCCSEngineDefine.RTCCSVideoProfile(cf.videoWidth, cf.videoHeight, cf.fps, cf.videoBitrate);
    }
    public static RTCCSEngineDefine.RTCCSVideoProfile convertToCSVideoProfile(VideoProfile videoProfile, int videoWidth, int videoHeight, int fps, int maxBitrate, int minBitrate) {
        VideoFormat cf = null;
        // Only PROFILE_CUSTOM takes the caller's width, height and fps. Every other profile
        // ignores those arguments and uses the preset's values.
        if (videoProfile == VideoProfile.PROFILE_CUSTOM) {
            cf = new VideoFormat(VideoProfile.PROFILE_CUSTOM);
            cf.videoWidth = videoWidth;
            cf.videoHeight = videoHeight;
            cf.fps = fps;
            // With no positive max bitrate, the bitrate is derived from the custom resolution and
            // frame rate, so a custom profile never reaches the engine without a bitrate chosen
            // here.
            if (maxBitrate > 0) {
                cf.videoBitrate = maxBitrate;
            } else {
                cf.setMaxBitrateFromResolution(videoWidth, videoHeight, fps);
            }
        } else {
            cf = new VideoFormat(videoProfile);
        }
        return new RTCCSEngineDefine.RTCCSVideoProfile(cf.videoWidth, cf.videoHeight, cf.fps, cf.videoBitrate);
    }
    public static RTCCSEngineDefine.RTCCSVideoSource convertToCSVideoSource(PublishVideoSource publishVideoSource) {
        // A PublishVideoSource with no engine counterpart, such as VIDEO_SOURCE_DATACHANNEL or
        // null, maps to RTCCSVideoSourceNone.
        RTCCSEngineDefine.RTCCSVideoSource videoSource = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceNone;
        if (publishVideoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
            videoSource = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera;
        } else {
            if (publishVideoSource == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
                videoSource = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen;
            } else {
                if (publishVideoSource == PublishVideoSource.VIDEO_SOURCE_CUSTOM) {
                    videoSource = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom;
                }
            }
        }
        return videoSource;
    }
    public static FeedInfo convertToFeedInfo(RTCCSEngineDefine.RTCCSFeed csFeed) {
        // Returns null for a null feed. convertToParticipantInfo can therefore add null entries
        // when a feed array holds nulls.
        FeedInfo feedInfo = null;
        if (csFeed != null) {
            feedInfo = new FeedInfo();
            feedInfo.uid = csFeed.uid;
            feedInfo.feedId = csFeed.feedId;
            // The engine stores the video source as an int, so it is parsed back to the enum
            // first. The dataEnable flag wins over that source inside convertToVideoSource.
            feedInfo.mediaSource = convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource.parseInt(csFeed.videoSource), csFeed.dataEnable);
            feedInfo.userType = csFeed.userType;
            feedInfo.setTag(csFeed.tag);
        }
        return feedInfo;
    }
    public static Msg4Receive convertToIMMessage(RTCCSEngineDefine.RTCCSIMMessage msg) {
        // Copies the four message fields one to one. A null msg throws a NullPointerException.
        Msg4Receive msg4Receive = new Msg4Receive();
        msg4Receive.msg = msg.message;
        msg4Receive.msgId = msg.messageId;
        msg4Receive.timestamp = msg.timestamp;
        msg4Receive.user = msg.uid;
        return msg4Receive;
    }
    public static ParticipantInfo convertToParticipantInfo(RTCCSEngineDefine.RTCCSParticipantInfo participantInfo) {
        ParticipantInfo mParticipantInfo = new ParticipantInfo();
        mParticipantInfo.uid = participantInfo.uid;
        mParticipantInfo.userType = participantInfo.userType;
        // Either feed array may be null, which leaves the matching list as ParticipantInfo created
        // it. Published feeds go into feedList and subscribed feeds into subscribeIdList.
        if (participantInfo.publishFeeds != null) {
            for (RTCCSEngineDefine.RTCCSFeed feed : participantInfo.publishFeeds) {
                mParticipantInfo.feedList.add(convertToFeedInfo(feed));
            }
        }
        if (participantInfo.subscribeFeeds != null) {
            for (RTCCSEngineDefine.RTCCSFeed subscribeFeed : participantInfo.subscribeFeeds) {
                mParticipantInfo.subscribeIdList.add(convertToFeedInfo(subscribeFeed));
            }
        }
        return mParticipantInfo;
    }
    public static ParticipantLeaveInfo convertToParticipantLeaveInfo(String uid, int exitType) {
        ParticipantLeaveInfo participantLeaveInfo = new ParticipantLeaveInfo();
        participantLeaveInfo.uid = uid;
        participantLeaveInfo.exitType = exitType;
        return participantLeaveInfo;
    }
    public static PublishVideoSource convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource csVideoSource, boolean enableDataChannel) {
        PublishVideoSource videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        // The data-channel flag is checked first. For example, a Camera source with
        // enableDataChannel true yields VIDEO_SOURCE_DATACHANNEL, not VIDEO_SOURCE_CAMERA.
        if (enableDataChannel) {
            videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        } else {
            if (csVideoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera) {
                videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
            } else {
                if (csVideoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen) {
                    videoSource = PublishVideoSource.VIDEO_SOURCE_SCREEN;
                } else {
                    if (csVideoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom) {
                        videoSource = PublishVideoSource.VIDEO_SOURCE_CUSTOM;
                    }
                }
            }
        }
        return videoSource;
    }
    public static RTCCSEngineDefine.RTCCSServerEnv getDefaultServerType() {
        // Online is the fallback. An env value outside 0 to 4 leaves the server type at Online.
        RTCCSEngineDefine.RTCCSServerEnv serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Online;
        switch (new EnvSwitcher(ContextUtility.getContext()).getEnv()) {
            case 0: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Online;
                break;
            }
            case 1: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_PreOnline;
                break;
            }
            case 2: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Dev;
                break;
            }
            case 3: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Test;
                break;
            }
            case 4: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Sandbox;
                break;
            }
        }
        return serverType;
    }
    public static RTCCSEngineDefine.RTCCSNetEnv getNetEnvFromRtcOptions(AlipayRtcOptions options) {
        RTCCSEngineDefine.RTCCSNetEnv csNetEnv = new RTCCSEngineDefine.RTCCSNetEnv();
        int env = 0;
        // With no options or no address, the env comes from the device's EnvSwitcher setting
        // through getDefaultServerType, and no server URL is set.
        if (options != null && options.serverAddr != null) {
            // When the options mark the address as QUIC, it is used as given, without looking it
            // up among the known addresses.
            if (options.isQuicAddr != false) {
                csNetEnv.serverUrl = options.serverAddr;
                csNetEnv.isOverQuic = true;
            } else {
                // A known address is sent only as its numeric env, and serverUrl stays unset. Any
                // other address is sent as a raw URL.
                RTCCSEngineDefine.RTCCSServerEnv serverType = convertServerUrlToType(options.serverAddr);
                if (serverType == null) {
                    // Both branches pass the raw address. Only the QUIC online address also turns
                    // on isOverQuic, so the QUIC transport is chosen even when the caller did not
                    // mark it.
                    if (isQuicOnlineAddress(options.serverAddr) == false) {
                        csNetEnv.serverUrl = options.serverAddr;
                    } else {
                        csNetEnv.serverUrl = options.serverAddr;
                        csNetEnv.isOverQuic = true;
                    }
                } else {
                    env = serverType.value();
                    csNetEnv.env = env;
                }
            }
        } else {
            env = getDefaultServerType().value();
            csNetEnv.env = env;
        }
        return csNetEnv;
    }
    public static RTCCSEngineDefine.RTCCSNetEnv getNetEnvFromServerAddr(String serverAddr, boolean isQuic) {
        RTCCSEngineDefine.RTCCSNetEnv csNetEnv = new RTCCSEngineDefine.RTCCSNetEnv();
        // Follows the same rules as the non-null branch of getNetEnvFromRtcOptions, with the
        // isQuic argument in place of options.isQuicAddr.
        if (isQuic == false) {
            RTCCSEngineDefine.RTCCSServerEnv serverType = convertServerUrlToType(serverAddr);
            if (serverType != null) {
                csNetEnv.env = serverType.value();
            } else {
                if (isQuicOnlineAddress(serverAddr) == false) {
                    csNetEnv.serverUrl = serverAddr;
                } else {
                    csNetEnv.serverUrl = serverAddr;
                    csNetEnv.isOverQuic = true;
                }
            }
        } else {
            csNetEnv.serverUrl = serverAddr;
            csNetEnv.isOverQuic = true;
        }
        return csNetEnv;
    }
    public static RTCCSEngineDefine.RTCCSNetEnv getNetEnvFromServerType(ServerType server) {
        RTCCSEngineDefine.RTCCSNetEnv csNetEnv = new RTCCSEngineDefine.RTCCSNetEnv();
        // Set explicitly so that only the QuicOnline case enables QUIC. A null server throws a
        // NullPointerException at the switch.
        csNetEnv.isOverQuic = false;
        RTCCSEngineDefine.RTCCSServerEnv serverType = null;
        switch (server) {
            case ARTVCRoomServerType_Online: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Online;
                break;
            }
            case ARTVCRoomServerType_PreOnline: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_PreOnline;
                break;
            }
            case ARTVCRoomServerType_Dev: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Dev;
                break;
            }
            case ARTVCRoomServerType_Test: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Test;
                break;
            }
            case ARTVCRoomServerType_Sandbox: {
                serverType = RTCCSEngineDefine.RTCCSServerEnv.RTCCSServerEnv_Sandbox;
                break;
            }
            // Gray and QUIC online have no numeric env. They are sent as fixed URLs, and
            // serverType stays null so env is left unset below.
            case ARTVCRoomServerType_GrayOnline: {
                csNetEnv.serverUrl = "wss://gray-room.example/ws";
                break;
            }
            case ARTVCRoomServerType_QuicOnline: {
                csNetEnv.serverUrl = "wss://quic-online.example/ws";
                csNetEnv.isOverQuic = true;
                break;
            }
        }
        // Only the five env-backed cases reach this assignment.
        if (serverType != null) {
            csNetEnv.env = serverType.value();
        }
        return csNetEnv;
    }
    /**
     * A create without extra info leaves extraInfo at its default. The engine type is stored as
     * its numeric value.
     */
    public static RTCCSEngineDefine.RTCCSRoomEnterOptions getOptionsFromCreateParams(CreateRoomParams param) {
        RTCCSEngineDefine.RTCCSRoomEnterOptions mOptions = new RTCCSEngineDefine.RTCCSRoomEnterOptions();
        // The app-level type is converted to the engine enum and then to its int before being
        // stored.
        RTCCSEngineDefine.RTCCSEngineType engineType = RTCCSEngineDefine.RTCCSEngineType.toEngineType(param.type);
        mOptions.engineType = engineType.value();
        mOptions.signature = param.signature;
        mOptions.enableE2EE = param.enableE2EE;
        mOptions.e2EEIkm = param.e2EEIkm;
        if (param.extraInfo != null) {
            mOptions.extraInfo = param.extraInfo.toJSONString();
        }
        mOptions.timeout = param.timeout;
        return mOptions;
    }
    public static RTCCSEngineDefine.RTCCSRoomEnterOptions getOptionsFromJoinParams(JoinRoomParams param) {
        RTCCSEngineDefine.RTCCSRoomEnterOptions mOptions = new RTCCSEngineDefine.RTCCSRoomEnterOptions();
        // Unlike a create, a join carries roomId and rtoken to name the existing room, and sets no
        // engine type.
        mOptions.signature = param.signature;
        mOptions.roomId = param.roomId;
        mOptions.rtoken = param.rtoken;
        mOptions.enableE2EE = param.enableE2EE;
        mOptions.e2EEIkm = param.e2EEIkm;
        if (param.extraInfo != null) {
            mOptions.extraInfo = param.extraInfo.toJSONString();
        }
        mOptions.timeout = param.timeout;
        return mOptions;
    }
    /**
     * Exact string comparison, so a null or differently written address returns false.
     */
    public static Boolean isGrayOnlineAddress(String serverAddr) {
        return "wss://gray-room.example/ws".equals(serverAddr);
    }
    public static Boolean isQuicOnlineAddress(String serverAddr) {
        return "wss://quic-online.example/ws".equals(serverAddr);
    }
    public static RTCCSEngineDefine.RTCCSRoomPublishOptions parseCSPublishOptions(PublishConfig config) {
        RTCCSEngineDefine.RTCCSRoomPublishOptions options = new RTCCSEngineDefine.RTCCSRoomPublishOptions();
        options.timeout = config.timeout;
        options.tag = config.getTag();
        options.captureId = "";
        // A data-channel publish is expressed only through dataEnable. convertToCSVideoSource then
        // turns VIDEO_SOURCE_DATACHANNEL into RTCCSVideoSourceNone, so such a publish sends
        // dataEnable true with a None video source.
        options.dataEnable = (config.videoSource == PublishVideoSource.VIDEO_SOURCE_DATACHANNEL);
        options.videoSource = RTCCSUtils.convertToCSVideoSource(config.videoSource).value();
        options.audioSource = RTCCSUtils.convertToCSAudioSource(config.audioSource).value();
        // The custom dimensions, fps and bitrates are passed on every publish, but
        // convertToCSVideoProfile reads them only for PROFILE_CUSTOM.
        options.videoProfile = RTCCSUtils.convertToCSVideoProfile(config.videoProfile, config.videoCustomWidth, config.videoCustomHeight, config.videoCustomFps, config.videoCustomMaxBitrate, config.videoCustomMinBitrate);
        return options;
    }
    public static RTCCSEngineDefine.RTCCSRoomSubscribeOptions parseSubscribeOptions(SubscribeConfig config) {
        RTCCSEngineDefine.RTCCSRoomSubscribeOptions options = new RTCCSEngineDefine.RTCCSRoomSubscribeOptions();
        // Reads the nested options object, so config.options must be non-null. Its recvDatachannel
        // flag becomes receiveData.
        options.receiveAudio = config.options.recvAudio;
        options.timeout = config.options.timeout;
        options.receiveData = config.options.recvDatachannel;
        options.receiveVideo = config.options.recvVideo;
        return options;
    }
}
