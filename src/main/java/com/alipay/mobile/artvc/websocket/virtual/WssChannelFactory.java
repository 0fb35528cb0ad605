/*
 * Chooses a WebSocket channel implementation from two flags, builds it with the caller's observer
 * and URL, and starts its connection before returning it.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import android.support.annotation.Nullable;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public class WssChannelFactory {

    static final String TAG = "WssChannelFactory";

    @Nullable
    IWebSocketChannelInterface createAndConnect(WssCallbackInterface observer, String serverUrl,  boolean supportSocketcraftWss, boolean supportWss) {
        Log.D(TAG, "createAndConnectWssImpl observer="+observer);
        IWebSocketChannelInterface wssChannel = null;
        // A null or empty URL is reported as a non-retryable -1005 error, but only when an
        // observer is present. Null is then returned and no channel is created.
        if (serverUrl == null || serverUrl.length() == 0) {
            Log.I(TAG, "mServerAddr invalid = " + serverUrl);
            if (observer != null) {
                observer.onError(-1005, "the server addr is null", WssCallbackInterface.WssCondition.ERROR_NO_RETRY);
            }
            return null;
        }

        Log.I("stats|wss", String.valueOf(supportWss));

        // When supportWss is set, one of two Socketcraft channels is used, chosen by
        // supportSocketcraftWss. Otherwise the Autobahn channel is used and supportSocketcraftWss
        // has no effect.
        if(supportWss) {
            if(supportSocketcraftWss) {
                wssChannel = new WssChannelRtnSocketcraft(new WssLogcatInterface() {

                }, observer, serverUrl);
            }else{
                wssChannel = new WssChannelSocketcraft(new WssLogcatInterface() {

                }, observer, serverUrl);
            }
        }else{
            wssChannel = new WssChannelAutobahn(observer, serverUrl);
        }

        Log.D(TAG, "createAndConnect useAlipayWss=" + String.valueOf(supportWss));

        wssChannel.connect();

        return wssChannel;
    }

}
