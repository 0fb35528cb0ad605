// Stand-in for the host's audio-processing plugin API: what the plugin reports.
package com.alipay.mobile.artvcs.dynamic.api;

public interface MindalgoEventListener {
    void onInfo(String tag, String msg);

    void onWarn(String tag, String msg);

    void onError(String tag, String msg);

    void onDebug(String tag, String msg);
}
