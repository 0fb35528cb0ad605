/*
 * Starts a local HTTP gateway, points the host's RpcService at it through a system property, and
 * checks what MrtsRpcWrapper hands back to the engine. The gateway decodes each request body as a
 * protobuf string and replies with that text prefixed, except for reportStat, which fails with
 * 503. The test then polls the recorded native callbacks by request pointer.
 */
package com.alipay.mobile.artvc.mrts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.artvc.shadows.NativeCalls;
import com.alipay.mobile.framework.service.common.RpcService;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The native engine's RPC requests through the host's RpcService to a gateway on 127.0.0.1 (named by the
 * host setting "host.rpcGateway"); each answer goes back to the engine with the request's pointer.
 */
@RunWith(RobolectricTestRunner.class)
public class MrtsRpcWrapperTest {
    private HttpServer gateway;
    /**
     * The gateway handler runs on the server's threads while the test reads this list, hence a
     * concurrent list.
     */
    private final List<String> operations = new CopyOnWriteArrayList<>();

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the system pick a free port; the chosen one is read back when the property
        // is set.
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/gw", exchange -> {
            String operation = exchange.getRequestHeaders().getFirst("Operation-Type");
            operations.add(operation);
            String content = decodeContent(exchange.getRequestBody());
            if (operation.endsWith("reportStat")) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            byte[] body = encodeContent("reply to " + content);
            exchange.getResponseHeaders().add("Room", "r1");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        gateway.start();
        System.setProperty(RpcService.GATEWAY_PROPERTY, "http://127.0.0.1:" + gateway.getAddress().getPort() + "/gw");
    }

    @After
    public void stopGateway() {
        // Cleared after each test so the gateway address does not carry into later tests.
        System.clearProperty(RpcService.GATEWAY_PROPERTY);
        gateway.stop(0);
    }

    @Test
    public void answersFailuresAndUnknownOperationsGoBackToTheEngine() throws Exception {
        assertTrue(MrtsRpcWrapper.sendAlipayRpc("alipay.mrtn.signal", "{\"op\":1}", 11L));
        // Each recorded call holds the pointer, then the result code, then the content, then a
        // JSON text that includes the response headers.
        Object[] ok = responseFor(11L);
        assertEquals(0, ok[1]);
        assertEquals("reply to {\"op\":1}", ok[2]);
        assertTrue((String) ok[3], ((String) ok[3]).contains("\"Room\":\"r1\""));

        // A gateway failure passes its code on; an operation the wrapper does not know is -11 with no call.
        assertTrue(MrtsRpcWrapper.sendAlipayRpc("alipay.artvcroom.mrtc.reportStat", "{}", 12L));
        assertEquals(503, responseFor(12L)[1]);
        assertTrue(MrtsRpcWrapper.sendAlipayRpc("alipay.artvcroom.mrtc.exit", "{}", 13L));
        assertEquals(-11, responseFor(13L)[1]);
        // Only signal and reportStat reached the gateway; the unknown exit operation got -11
        // without any request.
        assertEquals(2, operations.size());
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, before failing.
     */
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

    // Field 1 (string) of a protobuf message.
    private static byte[] encodeContent(String content) throws IOException {
        // computeStringSize counts the tag byte, the length byte and the text, so for "reply to x"
        // the array is 1 + 1 + 10 = 12 bytes and fits exactly.
        byte[] body = new byte[CodedOutputStream.computeStringSize(1, content)];
        CodedOutputStream.newInstance(body).writeString(1, content);
        return body;
    }

    private static String decodeContent(InputStream in) throws IOException {
        CodedInputStream coded = CodedInputStream.newInstance(in);
        // readTag returns 0 at end of input, so an empty body decodes to ""; otherwise the first
        // field is read as a string without checking its number.
        return coded.readTag() == 0 ? "" : coded.readString();
    }
}
