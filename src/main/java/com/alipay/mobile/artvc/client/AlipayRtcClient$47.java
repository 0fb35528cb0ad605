/*
 * Fills two static int tables that turn enum constants into small case numbers. A switch over
 * Logging.Severity or PublishVideoSource can then index a table by the constant's ordinal and
 * branch on the number stored there. Severities map to 1 through 5 in the order VERBOSE, WARNING,
 * ERROR, INFO, NONE. Video sources map to 1 through 5 in the order CAMERA, CUSTOM, SCREEN, NULL,
 * DATACHANNEL.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.Logging;

// Ordinal lookup tables for switches over Logging.Severity and PublishVideoSource
@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AlipayRtcClient$47
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The table is sized from values().length, so every ordinal of the loaded enum has a slot. A
   * slot left at 0 matches no case number.
   */
  static final int[] $SwitchMap$org$elsavia$Logging$Severity = new int[Logging.Severity.values().length];
  static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource;
  
  static
  {
    try {
      // Each store sits in its own try block. If a constant is missing from the enum at run time,
      // NoSuchFieldError affects only that entry: the other entries are still filled and the
      // missing slot stays 0.
      $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_VERBOSE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_WARNING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_ERROR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_INFO.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_NONE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    // This table is allocated here, before any of the stores below.
    $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource = new int[PublishVideoSource.values().length];
    try {
      $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CAMERA.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CUSTOM.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_SCREEN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_NULL.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_DATACHANNEL.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
