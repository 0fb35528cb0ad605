package com.alipay.mobile.artvc.mrts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.roomserver.RoomServer;
import com.alipay.mobile.artvc.roomserver.RoomServerRpcGateway;
import com.alipay.mobile.artvc.shadows.NativeCalls;
import com.alipay.mobile.framework.service.common.RpcService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native engine's event report over MrtsRpcWrapper, answered by the room server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MrtsRpcRoomServerTest {
    private RoomServer server;
    private RoomServerRpcGateway gateway;

    @Before
    public void setUp() throws Exception {
        server = new RoomServer();
        server.start();
        gateway = new RoomServerRpcGateway(server);
        gateway.start();
        System.setProperty(RpcService.GATEWAY_PROPERTY, gateway.getAddress());
    }

    @After
    public void tearDown() {
        System.clearProperty(RpcService.GATEWAY_PROPERTY);
        gateway.stop();
        server.stop();
    }

    private static Object[] responseFor(long pointer) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Object[] call : NativeCalls.of("MrtsRpcWrapper.nativeOnRpcResponse")) {
                if (call[0].equals(pointer)) {
                    return call;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no response for " + pointer);
    }

    @Test
    public void eventReportIsAnsweredAndAnUnservedSignalIsReportedWithTheGatewayCode() throws Exception {
        assertTrue(MrtsRpcWrapper.sendAlipayRpc("alipay.artvcroom.mrtc.reportStat",
                "{\"opcmd\":1069,\"requestId\":31,\"sessionId\":\"s\",\"eventType\":817}", 31L));
        Object[] answered = responseFor(31L);
        assertEquals(0, answered[1]);
        JSONObject reply = JSON.parseObject((String) answered[2]);
        assertEquals(1070, reply.getIntValue("opcmd"));
        assertEquals(31L, reply.getLongValue("requestId"));

        assertTrue(MrtsRpcWrapper.sendAlipayRpc("alipay.mrtn.signal", "{\"sdp\":\"offer\"}", 32L));
        assertEquals(404, responseFor(32L)[1]);
    }
}
