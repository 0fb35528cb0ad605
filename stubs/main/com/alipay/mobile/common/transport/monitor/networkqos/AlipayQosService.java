// Stand-in for the host app's network quality service. The level (1 best .. 4 poor) comes from the
// active network as Android reports it: no connected network is 4; otherwise the link's downstream
// bandwidth decides (an unknown bandwidth is not taken as poor).
package com.alipay.mobile.common.transport.monitor.networkqos;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public class AlipayQosService {
    private static final AlipayQosService INSTANCE = new AlipayQosService();

    public static AlipayQosService getInstance() {
        return INSTANCE;
    }

    public int getQosLevel() {
        Application application = ActivityThread.currentApplication();
        ConnectivityManager cm = application == null ? null
                : (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 4;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        int kbps = caps == null ? 0 : caps.getLinkDownstreamBandwidthKbps();
        if (kbps <= 0 || kbps >= 2000) {
            return 1;
        }
        if (kbps >= 500) {
            return 2;
        }
        if (kbps >= 100) {
            return 3;
        }
        return 4;
    }
}
