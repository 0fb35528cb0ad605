/*
 * Turns a VideoProfile into concrete encoder settings (width, height, frame rate and bitrate) held
 * in public fields. Fixed-resolution profiles come in 15 and 30 fps variants whose bitrate doubles
 * at 30 fps; the two screen profiles instead take the real display size from getDisplayMetrics,
 * scaled to fit within 1280x720. setMaxBitrateFromResolution can later overwrite only videoBitrate
 * from an explicit size and frame rate.
 */
package com.alipay.mobile.artvc.params;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 视频格式 <p>Description: 视频接口 </p>
 *
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class VideoFormat {

  private static final String TAG = "VideoFormat";

  /** 基准码率 */
  private static final int BPS_DEFAULT      = 500;
  /**
   * Base bitrates per resolution tier at 15 fps; BPS_480P equals BPS_DEFAULT.
   */
  private static final int BPS_90P          = 100;
  private static final int BPS_180P         = 200;
  private static final int BPS_360P         = 400;
  private static final int BPS_480P         = 500;
  private static final int BPS_540P         = 800;
  private static final int BPS_720P         = 1750;
  private static final int BPS_1080P        = 2500;

  /** 编码码率调整系数，用于帧率不是15的场合 */
  private static final double BPS_FACTOR    = 2.0;

  public static ChangeQuickRedirect changeQuickRedirect;

  /** 视频分辨率 宽 */
  public int videoWidth;

  /** 视频分辨率 高 */
  public int videoHeight;

  /** 帧率 */
  public int fps;

  /** 码率 */
  public int videoBitrate;

  /**
   * 根据码率等级生成实际匹配的码率
   * @param profile 码率等级
   * */
  public VideoFormat(VideoProfile profile) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The profile is forwarded as the sole argument; if a ConstructorCode returns, none of the
      // fields below are set and all stay 0.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{profile});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // set default
    videoWidth = 640;
    videoHeight = 360;
    fps = 15;
    videoBitrate = BPS_360P;
    // Set video resolution & frame rate & bit rate
    switch (profile) {
      case PROFILE_DEFAULT:
        videoWidth = 640;
        videoHeight = 360;
        fps = 15;
        videoBitrate = BPS_360P;
        break;

      case PROFILE_90_160P_15:
      case PROFILE_90_160P_30:
        videoWidth = 160;
        videoHeight = 90;
        fps = (profile == VideoProfile.PROFILE_90_160P_15) ? 15 : 30;
        // fps / 15 is integer division giving 1 at 15 fps and 2 at 30 fps, so 160x90 at 30 fps
        // gets 100 * 2 = 200.
        videoBitrate = BPS_90P * (fps / 15);
        break;

      case PROFILE_180_320P_15:
      case PROFILE_180_320P_30:
        videoWidth = 320;
        videoHeight = 180;
        fps = (profile == VideoProfile.PROFILE_180_320P_15) ? 15 : 30;
        videoBitrate = BPS_180P * (fps / 15);
        break;

      case PROFILE_360_640P_15:
      case PROFILE_360_640P_30:
        videoWidth = 640;
        videoHeight = 360;
        fps = (profile == VideoProfile.PROFILE_360_640P_15) ? 15 : 30;
        videoBitrate = BPS_360P * (fps / 15);
        break;

      case PROFILE_480_640P_15:
      case PROFILE_480_640P_30:
        videoWidth = 640;
        videoHeight = 480;
        fps = (profile == VideoProfile.PROFILE_480_640P_15) ? 15 : 30;
        videoBitrate = BPS_480P * (fps / 15);
        break;

      case PROFILE_540_960P_15:
      case PROFILE_540_960P_30:
        videoWidth = 960;
        videoHeight = 540;
        fps = (profile == VideoProfile.PROFILE_540_960P_15) ? 15 : 30;
        videoBitrate = BPS_540P * (fps / 15);
        break;

      case PROFILE_720_1280P_15:
      case PROFILE_720_1280P_30:
        videoWidth = 1280;
        videoHeight = 720;
        fps = (profile == VideoProfile.PROFILE_720_1280P_15) ? 15 : 30;
        videoBitrate = BPS_720P * (fps / 15);
        break;

      case PROFILE_1080_1920P_15:
      case PROFILE_1080_1920P_30:
        videoWidth = 1920;
        videoHeight = 1080;
        fps = (profile == VideoProfile.PROFILE_1080_1920P_15) ? 15 : 30;
        videoBitrate = BPS_1080P * (fps / 15);
        break;

      case PROFILE_SCREEN_15:
      case PROFILE_SCREEN_30:
        // Uses the scaled display size in its current orientation, with a bitrate of 800 + 400 =
        // 1200 at 15 fps or 2400 at 30 fps; if getDisplayMetrics failed, the size is whatever the
        // returned DisplayMetrics held.
        DisplayMetrics dm = getDisplayMetrics();
        videoWidth  = dm.widthPixels;
        videoHeight = dm.heightPixels;
        fps = (profile == VideoProfile.PROFILE_SCREEN_15) ? 15 : 30;
        videoBitrate = (BPS_540P + BPS_360P) * (fps / 15);
        break;

      default:
        break;
    }

  }

  /**
   * getRealMetrics, called below, needs API level 17, which this annotation records.
   */
  @TargetApi(17)
  public static DisplayMetrics getDisplayMetrics() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", DisplayMetrics.class);
      if (result.isSupported) {
        return (DisplayMetrics) result.result;
      }
    }
    DisplayMetrics dm = new DisplayMetrics();
    try {
      WindowManager wm = (WindowManager) ContextUtility.getContext().getSystemService(Context.WINDOW_SERVICE);
      wm.getDefaultDisplay().getRealMetrics(dm);

      int shortEdge = Math.min(dm.widthPixels, dm.heightPixels);
      int longEdge = Math.max(dm.widthPixels, dm.heightPixels);

      /*
          160*90
          240*135
          320*180
          480*270
          640*360
          800*450
          960*540
          1280*720
       */
      final int target_short_edge = 720;
      final int target_long_edge = 1280;

      // scale so that the result fits into 1280x720, keeping the aspect ratio
      int scale_short_edge = (shortEdge * target_long_edge / longEdge);
      if (scale_short_edge > target_short_edge) {
        longEdge = (longEdge * target_short_edge / shortEdge);
        shortEdge = target_short_edge;
      } else {
        shortEdge = scale_short_edge;
        longEdge = target_long_edge;
      }
      // Restores the original orientation; a square display takes the else branch and keeps equal
      // edges, e.g. 720x720.
      if (dm.widthPixels > dm.heightPixels) {
        dm.widthPixels = longEdge;
        dm.heightPixels = shortEdge;
      } else {
        dm.widthPixels = shortEdge;
        dm.heightPixels = longEdge;
      }

      Log.I(TAG, "getDisplayMetrics w=" + dm.widthPixels + ",h=" + dm.heightPixels);
    } catch (Exception e) {
      // An exception, such as from a null context or window manager or a zero long edge in the
      // division, is only logged, and dm is returned as filled so far: unfilled, or holding the
      // real unscaled size.
      Log.E(TAG, "getDisplayMetrics failed, " + e.getMessage());
    }
    return dm;
  }

  /**
   * set max bitrate if can find in list or set default(500kb) if can't find in list
   *
   * */
  public void setMaxBitrateFromResolution(int width, int height, int frameRate) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // arguments, followed by their types and the return type
      Object[] args = new Object[7];
      args[0] = width;
      args[1] = height;
      args[2] = frameRate;
      args[3] = int.class;
      args[4] = int.class;
      args[5] = int.class;
      args[6] = void.class;
      // A supported hook result ends the call with videoBitrate untouched.
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    // Sizes match in either orientation; a frame rate of exactly 15 keeps the base value and any
    // other rate doubles it, so 1280x720 gives 1750 at 15 fps and 3500 at 24 or 30 fps. Unlisted
    // sizes such as 160x90 get BPS_DEFAULT at any rate.
    int maxBitrate = BPS_DEFAULT;
    if ((width == 360 && height == 640) || (width == 640 && height == 360)) {
      maxBitrate = frameRate == 15 ? BPS_360P : (int) (BPS_360P * BPS_FACTOR);
    } else if ((width == 540 && height == 960) || (width == 960 && height == 540)) {
      maxBitrate = frameRate == 15 ? BPS_540P : (int) (BPS_540P * BPS_FACTOR);
    } else if ((width == 720 && height == 1280) || (width == 1280 && height == 720)) {
      maxBitrate = frameRate == 15 ? BPS_720P : (int) (BPS_720P * BPS_FACTOR);
    } else if ((width == 1080 && height == 1920) || (width == 1920 && height == 1080)) {
      maxBitrate = frameRate == 15 ? BPS_1080P : (int) (BPS_1080P * BPS_FACTOR);
    } else if ((width == 480 && height == 640) || (width == 640 && height == 480)) {
      maxBitrate = frameRate == 15 ? BPS_480P : (int) (BPS_480P * BPS_FACTOR);
    } else {
      maxBitrate = BPS_DEFAULT;
    }
    // Only videoBitrate changes; the width, height and fps fields keep their values even if they
    // differ from the arguments.
    videoBitrate = maxBitrate;
  }
}
