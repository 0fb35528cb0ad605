/*
 * Exercises the signal-network provider against a local room server and an RPC gateway in front of
 * it. Each test calls the provider as the engine would, then waits for the callbacks the provider
 * makes toward the engine. NativeCalls records those callbacks under the method keys below, with
 * the caller's handle as the first argument, so each test matches on its own handle. setUp starts
 * the server before the gateway and points the RPC service at the gateway through a system
 * property; tearDown undoes those steps in reverse. One test also covers reading a config key that
 * has no value.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.roomserver.RoomServer;
import com.alipay.mobile.artvc.roomserver.RoomServerRpcGateway;
import com.alipay.mobile.artvc.shadows.NativeCalls;
import com.alipay.mobile.framework.service.common.RpcService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

/**
 * The signal-link, config and RPC handlers, called as the native engine calls them; what goes back to
 * the engine is what the native stand-in recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class RTCCSSignalNetSPIProviderImplTest {
    /**
     * NativeCalls records each callback under one of these keys. The status call carries handle
     * and status value, the message call handle and payload, and the RPC call handle, request id
     * and response body.
     */
    private static final String STATUS = "RTCCSSignalNetSPIProviderImpl.nativeOnConnectStatusChangedTo";
    private static final String MESSAGE = "RTCCSSignalNetSPIProviderImpl.nativeOnReceiveMessage";
    private static final String RPC = "RTCCSSignalNetSPIProviderImpl.nativeOnReceiveRpcResponse";

    private RoomServer server;
    private RoomServerRpcGateway gateway;
    /**
     * The provider is a shared instance, so recorded calls can remain from earlier tests; clearing
     * them in setUp keeps the matches below to this test's calls.
     */
    private final RTCCSSignalNetSPIProviderImpl provider = RTCCSSignalNetSPIProviderImpl.sharedInstance();

    @Before
    public void setUp() throws Exception {
        server = new RoomServer();
        server.start();
        gateway = new RoomServerRpcGateway(server);
        gateway.start();
        // Sends the provider's RPCs to the local gateway's address.
        System.setProperty(RpcService.GATEWAY_PROPERTY, gateway.getAddress());
        NativeCalls.clear("RTCCSSignalNetSPIProviderImpl");
    }

    @After
    public void tearDown() {
        System.clearProperty(RpcService.GATEWAY_PROPERTY);
        gateway.stop();
        server.stop();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, and returns the first recorded
     * call the predicate accepts; the failure message gives how many calls were recorded for the
     * method.
     */
    private static Object[] awaitNative(String method, Predicate<Object[]> match) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Object[] call : NativeCalls.of(method)) {
                if (match.test(call)) {
                    return call;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + method + " matching, calls: " + NativeCalls.of(method).size());
    }

    @Test
    public void signalLinkCarriesTheEngineMessagesToTheRoomServerAndBack() throws Exception {
        RTCCSEngineDefine.RTCCSNetConfig config = provider.genNetConfig("biz", "sub", server.getAddress(), false);
        // 0x51L is the handle the provider passes back as the first argument of every callback for
        // this connection.
        RTCCSSignalNetSPIProviderImpl.WebsocketSignalNet net = provider.connect(config, 0x51L);
        // Each wait only checks that a matching status was recorded, not the order in which
        // Connecting and Connected arrived.
        awaitNative(STATUS, call -> call[0].equals(0x51L) && call[1].equals(RTCCSEngineDefine.RTCCSNetConnectStatus.Connecting.value));
        awaitNative(STATUS, call -> call[0].equals(0x51L) && call[1].equals(RTCCSEngineDefine.RTCCSNetConnectStatus.Connected.value));

        // The room server's reply must carry opcmd 1002, echo requestId 9 and name a room, as the
        // assertions below check.
        provider.sendMessage(net, "{\"opcmd\":1001,\"requestId\":9,\"uid\":\"alice\",\"bizName\":\"biz\",\"subBiz\":\"sub\"}");
        Object[] received = awaitNative(MESSAGE, call -> call[0].equals(0x51L));
        JSONObject reply = JSON.parseObject((String) received[1]);
        assertEquals(1002, reply.getIntValue("opcmd"));
        assertEquals(9L, reply.getLongValue("requestId"));
        assertNotNull(reply.getString("roomId"));

        // The context is read while the link is still connected, before disconnect below.
        RTCCSEngineDefine.RTCCSNetContext context = provider.GetNetContext(net);
        assertFalse(context.isOverQuic);
        assertFalse(context.isDegraded);

        provider.disconnect(net);
        awaitNative(STATUS, call -> call[0].equals(0x51L) && call[1].equals(RTCCSEngineDefine.RTCCSNetConnectStatus.Disconnected.value));
    }

    @Test
    public void eventReportRpcIsAnsweredByTheRoomServer() throws Exception {
        String content = "{\"opcmd\":1069,\"requestId\":\"r-1\",\"sessionId\":\"xic_stat\",\"eventType\":817,\"uid\":\"alice\"}";
        // The response comes back under handle 0x61L, with the request id as its second argument
        // and the server's JSON body as its third.
        provider.sendAlipayRpc("alipay.artvcroom.mrtc.reportStat", "r-1", content, 0x61L);
        Object[] response = awaitNative(RPC, call -> call[0].equals(0x61L));
        assertEquals("r-1", response[1]);
        JSONObject answer = JSON.parseObject((String) response[2]);
        assertEquals(1070, answer.getIntValue("opcmd"));
        assertEquals(0, answer.getIntValue("code"));
    }

    @Test
    public void rpcTheRoomServerDoesNotServeGoesBackAsAFailure() throws Exception {
        // The room server does not serve this method, so the failure reaches the engine as a body
        // with code -1004.
        provider.sendAlipayRpc("alipay.artvcroom.mrtc.initPubSubWebRTC", "r-2", "{\"sdp\":\"offer\"}", 0x62L);
        Object[] response = awaitNative(RPC, call -> call[0].equals(0x62L));
        assertEquals(-1004, JSON.parseObject((String) response[2]).getIntValue("code"));
    }

    @Test
    public void aMissingConfigValueReachesTheEngineEmpty() {
        // A key with no configured value comes back as an empty string rather than null.
        assertEquals("", provider.alipayConfigForKey("mrtc_missing_key"));
    }
}
