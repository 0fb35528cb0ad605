// Stand-in for the host app's network control: UDP counts as available when this process can open
// a UDP socket.
package com.alipay.mobile.common.unifynetcontrol.api;

import java.io.IOException;
import java.net.DatagramSocket;

public class UnifyNetControlService {
    private static final UnifyNetControlService INSTANCE = new UnifyNetControlService();

    public static UnifyNetControlService getInstance() {
        return INSTANCE;
    }

    public boolean isUDPAvailable() {
        try (DatagramSocket socket = new DatagramSocket()) {
            return socket.getLocalPort() > 0;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
