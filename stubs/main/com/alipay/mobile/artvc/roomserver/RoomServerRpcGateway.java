// Stand-in for the host's RPC gateway (mPaaS), which can't be had: an HTTP endpoint on 127.0.0.1 that
// the RpcService stand-in posts to (set JVM property "host.rpcGateway" to getAddress()). It takes the
// request's MrtcContentPB (protobuf field 1, the JSON content the native engine built) and hands the
// content to the room server as a frame; the room server's answer goes back as the response content.
// Content the room server answers nothing to is an unknown operation: HTTP 404.
package com.alipay.mobile.artvc.roomserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;

public class RoomServerRpcGateway {
    private final RoomServer roomServer;
    private HttpServer http;

    public RoomServerRpcGateway(RoomServer roomServer) {
        this.roomServer = roomServer;
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/rpc", this::serve);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The http address to set as the RpcService stand-in's gateway. */
    public String getAddress() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/rpc";
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String content = decodeContent(exchange.getRequestBody());
            String answer = content == null ? null : answer(content);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = encodeContent(answer);
            exchange.getResponseHeaders().add("Content-Type", "application/protobuf");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** Hands the content to the room server over a one-shot link and returns its first answer. */
    private String answer(String content) {
        final String[] sent = new String[1];
        WebSocket link = (WebSocket) Proxy.newProxyInstance(WebSocket.class.getClassLoader(), new Class<?>[]{WebSocket.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "send":
                            if (sent[0] == null && args[0] instanceof String) {
                                sent[0] = (String) args[0];
                            }
                            return null;
                        case "isOpen":
                            return true;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "rpc-link";
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.FALSE : type.isPrimitive() && type != void.class ? 0 : null;
                    }
                });
        roomServer.handle(link, content);
        return sent[0];
    }

    // MrtcContentPB: one length-delimited field, tag 1, holding UTF-8 text.
    private static String decodeContent(InputStream body) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(body);
        for (int key = in.readTag(); key != 0; key = in.readTag()) {
            if (WireFormat.getTagFieldNumber(key) == 1
                    && WireFormat.getTagWireType(key) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                return in.readString();
            }
            in.skipField(key);
        }
        return null;
    }

    private static byte[] encodeContent(String content) throws IOException {
        byte[] body = new byte[CodedOutputStream.computeStringSize(1, content)];
        CodedOutputStream.newInstance(body).writeString(1, content);
        return body;
    }
}
