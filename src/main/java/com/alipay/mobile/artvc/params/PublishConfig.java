/*
 * Describes how to publish local media: video and audio source, a video profile, custom size,
 * frame rate and bitrate limits, a timeout and optional custom audio options. The tag that
 * identifies the publication is filled in lazily from the video source unless a caller sets one.
 * copy gives a field-by-field duplicate, so a caller can change one config without touching
 * another.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Defaults are camera video, the default profile, microphone audio and a timeout of 60; the custom
 * video values start at 0, which callers must set when they use them.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PublishConfig {

    // 视频来源
    public PublishVideoSource videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;

    // 视频配置
    public VideoProfile videoProfile = VideoProfile.PROFILE_DEFAULT;

    // 音频来源
    public PublishAudioSource audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;

    // 视频自定义配置宽
    public int videoCustomWidth;

    // 视频自定义配置高
    public int videoCustomHeight;

    // 视频自定义配置fps
    public int videoCustomFps;

    // 视频自定义配置最大码率
    public int videoCustomMaxBitrate;

    // 视频自定义配置最小码率
    public int videoCustomMinBitrate;

    // 超时时间
    public int timeout = 60;

    // 可变化的标记，为空时取视频来源
    private String mutableTag = null;

    // 外部输入音频属性配置
    public CustomAudioOptions customAudioOptions = null;

    /**
     * Shallow copy: customAudioOptions is shared by reference, so changing its contents through
     * the copy also changes them for the original.
     */
    public PublishConfig copy() {
        PublishConfig publishInfo = new PublishConfig();
        publishInfo.videoSource = this.videoSource;
        publishInfo.videoProfile = this.videoProfile;
        publishInfo.audioSource = this.audioSource;
        publishInfo.videoCustomWidth = this.videoCustomWidth;
        publishInfo.videoCustomHeight = this.videoCustomHeight;
        publishInfo.videoCustomFps = this.videoCustomFps;
        publishInfo.videoCustomMaxBitrate = this.videoCustomMaxBitrate;
        publishInfo.videoCustomMinBitrate = this.videoCustomMinBitrate;
        publishInfo.timeout = this.timeout;
        publishInfo.mutableTag = this.mutableTag;
        publishInfo.customAudioOptions = this.customAudioOptions;
        return publishInfo;
    }

    /**
     * Reads and may write: when ToolSet.isStrEmpty reports the tag empty, the string form of
     * videoSource is stored and returned, or "null" if videoSource is null. From then on the
     * stored tag stays fixed, even if videoSource later changes.
     */
    public String getTag() {
        if (ToolSet.isStrEmpty(mutableTag)) {
            mutableTag = videoSource + "";
        }
        return mutableTag;
    }

    /**
     * A tag that ToolSet.isStrEmpty treats as empty makes the next getTag fall back to the video
     * source again.
     */
    public void setTag(String tag) {
        this.mutableTag = tag;
    }

    /**
     * Prints mutableTag directly, so until getTag has run it can show null instead of the derived
     * tag.
     */
    @Override
    public String toString() {
        return "PublishConfig{" +
                "videoSource=" + videoSource +
                ", videoProfile=" + videoProfile +
                ", audioSource=" + audioSource +
                ", videoCustomWidth=" + videoCustomWidth +
                ", videoCustomHeight=" + videoCustomHeight +
                ", videoCustomFps=" + videoCustomFps +
                ", videoCustomMaxBitrate=" + videoCustomMaxBitrate +
                ", videoCustomMinBitrate=" + videoCustomMinBitrate +
                ", timeout=" + timeout +
                ", mutableTag=" + mutableTag +
                ", customAudioOptions=" + customAudioOptions +
                '}';
    }
}
