/*
 * Holds one sampling round of stream statistics, which native code builds through the constructor
 * and RTCCSSignalCircleRemoteLogSPIProviderImpl.remoteLog turns into JSON. Each timestamp and
 * stutters pair belongs to one logParams key: the plain pair to "ssrcVideoRecv", the local audio
 * pair to "ssrcAudioSend" and the remote audio pair to "ssrcAudioRecv".
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.elsavia.CalledByNative;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCircleStatInfo {
  public static ChangeQuickRedirect instantRunRedirect;
  public long logTime;
  /**
   * Maps a section name to that section's string statistics; each key becomes one property of the
   * JSON item for this round.
   */
  public Map<String, Map<String, String>> logParams;
  public long lastRenderTimestamp;
  /**
   * Read only when logParams has an "ssrcVideoRecv" key, and then it must not be null, because its
   * maps are iterated.
   */
  public Map<String, String>[] stutters;
//本端音频lastRenderTimestamp
  public long localAudioLastRenderTimestamp;
  //本端音频stutters
  public Map<String, String> []localAudioStutters;
//远端音频lastRenderTimestamp
  public long remoteAudioLastRenderTimestamp;
  //远端音频stutters
  public  Map<String, String> []remoteAudioStutters;
  /**
   * References are stored as given, so the arrays and maps stay shared with the caller rather than
   * copied; a ConstructorCode from instantRunRedirect skips these assignments.
   */
  @CalledByNative
  public RTCCSCircleStatInfo(long logTime,
                             Map<String, Map<String,String> > logParams,
                             long lastRenderTimestamp,
                             Map<String, String> []stutters,
                             long localAudioLastRenderTimestamp,
                             Map<String, String> []localAudioStutters,
                             long remoteAudioLastRenderTimestamp,
                             Map<String, String> []remoteAudioStutters
  ) {
    if (instantRunRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0",
              new Object[]{logTime, logParams, lastRenderTimestamp, stutters,
                      localAudioLastRenderTimestamp,localAudioStutters,remoteAudioLastRenderTimestamp,
              remoteAudioStutters});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.logTime = logTime;
    this.logParams = logParams;
    this.lastRenderTimestamp = lastRenderTimestamp;
    this.stutters = stutters;
    this.localAudioLastRenderTimestamp = localAudioLastRenderTimestamp;
    this.localAudioStutters = localAudioStutters;
    this.remoteAudioLastRenderTimestamp = remoteAudioLastRenderTimestamp;
    this.remoteAudioStutters = remoteAudioStutters;
  }
}
