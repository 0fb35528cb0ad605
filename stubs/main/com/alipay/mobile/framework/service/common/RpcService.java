// Stand-in for the host app's RPC service. getRpcProxy gives a facade whose every method POSTs its
// request message (protobuf encoding of its @ProtoField string fields) to the RPC gateway that the
// host settings name (JVM system property "host.rpcGateway", an http URL), with the method's
// @OperationType in the "Operation-Type" header, and decodes the answer into the method's return
// type. A failure throws RpcException (the HTTP status, or 2 for no gateway or a network error).
// getRpcInvokeContext gives the proxy's context, which holds the last response's headers.
package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import com.squareup.wire.ProtoField;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RpcService {
    public static final String GATEWAY_PROPERTY = "host.rpcGateway";
    private static final int NETWORK_ERROR = 2;

    public <T> T getRpcProxy(Class<T> facade) {
        RpcInvokeContext context = new RpcInvokeContext();
        Object proxy = Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade, HasContext.class},
                new Handler(context));
        return facade.cast(proxy);
    }

    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return proxy instanceof HasContext ? ((HasContext) proxy).rpcInvokeContext() : null;
    }

    private interface HasContext {
        RpcInvokeContext rpcInvokeContext();
    }

    private static final class Handler implements InvocationHandler {
        private final RpcInvokeContext context;

        Handler(RpcInvokeContext context) {
            this.context = context;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == HasContext.class) {
                return context;
            }
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "RpcProxy@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            OperationType operationType = method.getAnnotation(OperationType.class);
            if (operationType == null) {
                throw new RpcException(NETWORK_ERROR, "no operation type on " + method.getName());
            }
            String gateway = System.getProperty(GATEWAY_PROPERTY);
            if (gateway == null || gateway.isEmpty()) {
                throw new RpcException(NETWORK_ERROR, "no RPC gateway configured");
            }
            byte[] body = encode(args == null || args.length == 0 ? null : args[0]);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(gateway).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Operation-Type", operationType.value());
                connection.setRequestProperty("Content-Type", "application/protobuf");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                    if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                        headers.put(entry.getKey(), entry.getValue().get(0));
                    }
                }
                context.setResponseHeaders(headers);
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new RpcException(status, connection.getResponseMessage());
                }
                try (InputStream in = connection.getInputStream()) {
                    return decode(method.getReturnType(), in);
                }
            } catch (IOException e) {
                throw new RpcException(NETWORK_ERROR, "network error: " + e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static byte[] encode(Object message) throws IllegalAccessException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (message == null) {
            return out.toByteArray();
        }
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        for (Field field : message.getClass().getFields()) {
            ProtoField protoField = field.getAnnotation(ProtoField.class);
            Object value = field.get(message);
            if (protoField == null || value == null) {
                continue;
            }
            // Each field is written as a length-delimited string from its toString(), whatever
            // type its ProtoField declares, unlike Wire, which encodes each field by its declared
            // type.
            coded.writeString(protoField.tag(), value.toString());
        }
        coded.flush();
        return out.toByteArray();
    }

    // A malformed response throws InvalidProtocolBufferException, an IOException: a network error.
    private static Object decode(Class<?> type, InputStream data) throws ReflectiveOperationException, IOException {
        if (type == void.class) {
            return null;
        }
        Object message = type.getDeclaredConstructor().newInstance();
        Map<Integer, Field> fields = new HashMap<>();
        for (Field field : type.getFields()) {
            ProtoField protoField = field.getAnnotation(ProtoField.class);
            if (protoField != null) {
                fields.put(protoField.tag(), field);
            }
        }
        CodedInputStream in = CodedInputStream.newInstance(data);
        for (int key = in.readTag(); key != 0; key = in.readTag()) {
            Field field = fields.get(WireFormat.getTagFieldNumber(key));
            if (field != null && WireFormat.getTagWireType(key) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                field.set(message, in.readString());
            } else {
                in.skipField(key);
            }
        }
        return message;
    }
}
