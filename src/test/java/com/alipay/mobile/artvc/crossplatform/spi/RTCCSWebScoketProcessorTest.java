package com.alipay.mobile.artvc.crossplatform.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.roomserver.RoomServer;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The native engine's websocket link against the room server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RTCCSWebScoketProcessorTest {

    private RoomServer server;
    private HandlerThread thread;
    private RTCCSWebScoketProcessor processor;
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        server = new RoomServer();
        server.start();
        thread = new HandlerThread("rtccs-signal");
        thread.start();
    }

    @After
    public void tearDown() {
        if (processor != null) {
            processor.disconnect();
        }
        thread.quitSafely();
        server.stop();
    }

    private Object next() throws InterruptedException {
        Object event = events.poll(5, TimeUnit.SECONDS);
        assertNotNull("event expected", event);
        return event;
    }

    @Test
    public void connectsAndPassesMessagesBothWays() throws Exception {
        processor = new RTCCSWebScoketProcessor(server.getAddress(), false, new HandlerWrapper(new Handler(thread.getLooper()), null));
        processor.setReportManager(new ReportManager());
        processor.setNetCallback(new RTCCSWebScoketProcessor.WSSNetCallback() {
            @Override
            public void onReceiveMessage(String message) {
                events.add(message);
            }

            @Override
            public void onConnectStatusChangedTo(RTCCSWebScoketProcessor.NetConnectStatus status) {
                events.add(status);
            }
        });
        processor.connect();
        assertEquals(RTCCSWebScoketProcessor.NetConnectStatus.Connecting, next());
        assertEquals(RTCCSWebScoketProcessor.NetConnectStatus.Connected, next());
        assertFalse(processor.GetNetContext().isOverQuic);

        processor.sendMessage("{\"opcmd\":1001,\"requestId\":5,\"uid\":\"alice\",\"bizName\":\"biz\",\"subBiz\":\"sub\"}");
        JSONObject reply = JSON.parseObject((String) next());
        assertEquals(1002, reply.getIntValue("opcmd"));
        assertEquals(5L, reply.getLongValue("requestId"));
        assertEquals(0, reply.getIntValue("code"));
        assertNotNull(reply.getString("roomId"));

        processor.disconnect();
        assertEquals(RTCCSWebScoketProcessor.NetConnectStatus.Disconnected, next());
    }
}
