/*
 * Defines the contract for WebSocket channel implementations: open a connection, send text or
 * binary messages and get a boolean result for each, and close the connection.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * websocket接入协议的统一接口类
 *
 **/
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public interface IWebSocketChannelInterface {

    public void connect();

    public boolean sendMessage(String message);

    public boolean sendByteMessage(byte[] message);

    public void disconnect();

}
