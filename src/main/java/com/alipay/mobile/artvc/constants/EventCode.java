/*
 * Integer event codes 100 to 105 for phone call state and for audio capture or playback problems;
 * the last two carry the Beta annotation.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EventCode {
    public static final int PHONECALL_EVENT = 100;
    public static final int AUDIO_CAPTURE_FAILED = 101;
    public static final int AUDIO_PLAYBACK_FAILED = 102;
    /**
     * Pairs with PHONECALL_EVENT (100) as the call-ended signal; ringing has its own code, 104.
     */
    public static final int PHONECALL_EVENT_OFF = 103;

    @Beta
    public static final int PHONECALL_EVENT_RINGING = 104;

    @Beta
    public static final int AUDIO_ZERO_DATA_CAPUTRED = 105;
}
