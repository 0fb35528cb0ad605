/*
 * Holds a video source and an audio source, set to camera and microphone by the constructor, and
 * gives the pair value semantics: copy, equals, hashCode and toString all work on just those two
 * fields. Every method first reads the static changeQuickRedirect; when it is non-null and
 * PatchProxy supplies a result, that result is returned in place of the method's own logic.
 */
package com.alipay.mobile.artvc.params;

import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

/**
 * 取消推流时的配置
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class UnpublishConfig {

  public static ChangeQuickRedirect changeQuickRedirect;

  /** 视频源 */
  public PublishVideoSource videoSource;
  /** 音频源 */
  public PublishAudioSource audioSource;

  public UnpublishConfig() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // If a ConstructorCode comes back, afterSuper runs and the defaults below are skipped,
      // leaving both sources null.
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
    this.audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
  }

  /**
   * Shallow copy: the new instance starts with the constructor defaults, which are then
   * overwritten, so a null source here is copied as null.
   */
  public UnpublishConfig copy() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", UnpublishConfig.class);
      if (result.isSupported) {
        return (UnpublishConfig) result.result;
      }
    }
    UnpublishConfig config = new UnpublishConfig();
    config.videoSource = this.videoSource;
    config.audioSource = this.audioSource;
    return config;
  }

  @Override
  public boolean equals(Object o) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "2", Object.class, boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    if (this == o) return true;
    // Exact class comparison means a subclass instance never equals an UnpublishConfig, even with
    // the same sources.
    if (o == null || getClass() != o.getClass()) return false;
    UnpublishConfig config = (UnpublishConfig) o;
    // Enum constants are singletons, so reference comparison suffices, and two null sources
    // compare equal.
    return videoSource == config.videoSource &&
        audioSource == config.audioSource;
  }

  @Override
  public int hashCode() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
      if (result.isSupported) {
        return (Integer) result.result;
      }
    }
    // Objects.hash accepts nulls and reads the same two fields as equals, so equal configs hash
    // alike.
    return Objects.hash(videoSource, audioSource);
  }

  @NonNull
  @Override
  public String toString() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    return "UnpublishConfig:{"
            + "videoSource=" + videoSource
            + ",audioSource=" + audioSource
            + "}";
  }
}
