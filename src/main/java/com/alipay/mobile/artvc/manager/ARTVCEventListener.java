package com.alipay.mobile.artvc.manager;

import com.alipay.mobile.artvc.client.AlipayRtcClientEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.Set;

/**
 * Events of the Java path as ARTVCManager reports them: every room and media event of the client,
 * plus the audio playout mode with the supported modes and the network type from the manager's own
 * monitors.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class ARTVCEventListener implements AlipayRtcClientEventListener {
    public abstract void onCurrentAudioPlayoutMode(int mode, Set<Integer> supportModeSet);

    public abstract void onCurrentNetworkType(int networkType);
}
