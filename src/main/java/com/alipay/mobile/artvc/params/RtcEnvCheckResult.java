/*
 * A data holder for the outcome of a call-environment check: a nullable verdict each for
 * microphone, camera and phone state, the recorder error text, and a Level enum of ERROR and
 * WARNING declared with them.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Outcome of a call-environment check. A part that was not checked stays null.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtcEnvCheckResult {
    public MicResult microphone;
    public CameraResult camera;
    public PhoneStateResult phoneState;
    /**
     * Recorder errors seen during the check are appended here.
     */
    public String microphoneErrMsg = "";

    /**
     * The constructor sets nothing, so all three verdicts start null and microphoneErrMsg starts
     * as an empty string.
     */
    public RtcEnvCheckResult() {
    }

    @Override
    public String toString() {
        // String concatenation prints each enum by its constant name and a null verdict as the
        // text null, so unchecked parts show as null.
        return "RtcEnvCheckResult{" +
                "microphone=" + microphone +
                ", camera=" + camera +
                ", phoneState=" + phoneState +
                ", microphoneErrMsg='" + microphoneErrMsg + '\'' +
                '}';
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum MicResult {
        OK,
        NOT_CHECK,
        INIT_ERROR,
        CONFLICT_WARNING,
        CONFLICT_ERROR,
        START_ERROR,
        NO_PERMISSION
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum CameraResult {
        OK,
        NO_PERMISSION
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum PhoneStateResult {
        ERROR_PHONE_CALL,
        NO_PERMISSION
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum Level {
        ERROR,
        WARNING
    }
}
