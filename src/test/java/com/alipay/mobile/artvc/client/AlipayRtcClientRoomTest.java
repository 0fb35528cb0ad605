/*
 * Drives AlipayRtcClient through the room flow against a local RoomServer, checking create and
 * join failures, heartbeat loss, room and invite timeouts, event reporting, resent leave-room
 * statistics and the environment check. Each test builds clients through newClient so tearDown can
 * destroy them before the server stops. Results come back through RecordingClientListener, which
 * the tests block on by callback name. Event reports are observed by swapping the client's signal
 * for a RecordingSignalSender that wraps the original, so messages still reach the server. Several
 * tests post work onto the client's own handler so that they touch its fields on the client's
 * thread.
 */
package com.alipay.mobile.artvc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.constants.ReportEventType;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.artvc.roomserver.RoomServer;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utilities.ContextUtility;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The room side of AlipayRtcClient against the room-server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlipayRtcClientRoomTest {
    /**
     * A fresh server is started for every test in setUp and stopped in tearDown.
     */
    private RoomServer server;
    /**
     * Every client made by newClient, kept so tearDown can destroy each one.
     */
    private final List<AlipayRtcClient> clients = new ArrayList<>();

    @Before
    public void setUp() {
        // The application context is registered before any client is built in the test.
        ContextUtility.setContext(RuntimeEnvironment.getApplication());
        server = new RoomServer();
        server.start();
    }

    @After
    public void tearDown() {
        // Clients are destroyed before the server stops, so their connections close while the
        // server is still up.
        for (AlipayRtcClient client : clients) {
            client.destroy();
        }
        server.stop();
    }

    /**
     * The same listener is registered for both plain and extended events, so one recorder sees
     * every callback.
     */
    private AlipayRtcClient newClient(String address, RecordingClientListener listener) {
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.serverAddr = address;
        AlipayRtcClient client = new AlipayRtcClient(options);
        client.setEventListener(listener);
        client.setEventExtendListener(listener);
        clients.add(client);
        return client;
    }

    private static CreateRoomParams createParams(String uid) {
        CreateRoomParams params = new CreateRoomParams();
        params.uid = uid;
        params.bizName = "biz";
        params.subBiz = "sub";
        params.signature = "sign";
        return params;
    }

    /**
     * The room id and rtoken are copied from a RoomInfo, so joining needs a room returned by
     * createRoom or a made-up one.
     */
    private static JoinRoomParams joinParams(String uid, RoomInfo room) {
        JoinRoomParams params = new JoinRoomParams();
        params.uid = uid;
        params.bizName = "biz";
        params.subBiz = "sub";
        params.signature = "sign";
        params.roomId = room.roomId;
        params.rtoken = room.rtoken;
        return params;
    }

    /**
     * Blocks until onRoomInfo arrives and checks that the server gave both a room id and an
     * rtoken.
     */
    private RoomInfo createRoom(AlipayRtcClient client, RecordingClientListener listener, String uid) throws Exception {
        client.createRoom(createParams(uid));
        RoomInfo room = (RoomInfo) listener.await("onRoomInfo").args[0];
        assertNotNull(room.roomId);
        assertNotNull(room.rtoken);
        return room;
    }

    @Test
    public void refusedCreateFailsWith115() throws Exception {
        RecordingClientListener la = new RecordingClientListener();
        AlipayRtcClient a = newClient(server.getAddress(), la);
        // With a null uid the create is expected to fail with -115, and the client never enters
        // the room.
        a.createRoom(createParams(null));
        assertEquals(-115, la.await("onError").args[0]);
        assertFalse(a.isInRoom);
    }

    @Test
    public void joiningAnUnknownRoomFailsWith116() throws Exception {
        RecordingClientListener lb = new RecordingClientListener();
        AlipayRtcClient b = newClient(server.getAddress(), lb);
        RoomInfo bogus = new RoomInfo();
        bogus.roomId = "no-such-room";
        bogus.rtoken = "x";
        b.joinRoom(joinParams("bob", bogus));
        // The failed join shows first as a non-zero onEnterRoom code, then as onError -116.
        assertTrue((Integer) lb.await("onEnterRoom").args[0] != 0);
        assertEquals(-116, lb.await("onError").args[0]);
        assertFalse(b.isInRoom);
    }

    @Test
    public void heartbeatFailureRaises114AndLeaves() throws Exception {
        RecordingClientListener la = new RecordingClientListener();
        AlipayRtcClient a = newClient(server.getAddress(), la);
        createRoom(a, la, "alice");
        // Run on the client's handler so the session id change and the heartbeat restart happen on
        // the client's thread; the next heartbeat then carries a session the server does not know.
        a.handler.post(() -> {
            a.currentSessionId = "expired-session";
            a.restartHeartbeat(a.roomHeartbeatTask);
        });
        assertEquals(-114, la.await("onError").args[0]);
        // Leaving follows the error asynchronously, so isInRoom is polled for up to 2 seconds
        // instead of being read once.
        long end = System.currentTimeMillis() + 2000;
        while (a.isInRoom && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(a.isInRoom);
    }

    @Test
    public void roomTimeoutRaises108WhenTheServerNeverAnswers() throws Exception {
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        // A server that records each message but never answers, bound to port 0 so the system
        // picks a free port.
        WebSocketServer silent = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onMessage(WebSocket conn, String message) { received.add(message); }
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { }
        };
        silent.setReuseAddr(true);
        silent.start();
        try {
            long end = System.currentTimeMillis() + 5000;
            // getPort stays 0 until the server has bound, so the test waits up to 5 seconds for
            // the real port.
            while (silent.getPort() == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            RecordingClientListener la = new RecordingClientListener();
            AlipayRtcClient a = newClient("ws://127.0.0.1:" + silent.getPort() + "/", la);
            CreateRoomParams params = createParams("alice");
            // A timeout of 1 keeps the wait for the room answer short.
            params.timeout = 1;
            a.createRoom(params);
            // Proves the request reached the server, so the -108 that follows comes from the
            // missing answer, not from a failed connection.
            assertNotNull(received.poll(5, TimeUnit.SECONDS));
            assertEquals(-108, la.await("onError").args[0]);
            assertFalse(a.isWaitingEnterRoom);
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            silent.stop(500);
        }
    }

    @Test
    public void anUnansweredInviteExpires() throws Exception {
        RecordingClientListener la = new RecordingClientListener();
        RecordingClientListener lb = new RecordingClientListener();
        AlipayRtcClient a = newClient(server.getAddress(), la);
        AlipayRtcClient b = newClient(server.getAddress(), lb);
        createRoom(a, la, "alice");
        createRoom(b, lb, "bob");
        InviteParams invite = new InviteParams();
        invite.inviteeUid = "bob";
        invite.timeout = 1;
        String inviteId = a.invite(invite);
        // The first onInviteResponse, with code 0, answers the invite itself; bob never replies to
        // it.
        assertEquals(0, la.await("onInviteResponse").args[1]);
        // The second response, within 5 seconds, carries the same invite id and code 5.
        RecordingClientListener.Event expired = la.await("onInviteResponse", 5000);
        assertEquals(inviteId, expired.args[0]);
        assertEquals(5, expired.args[1]);
        // The map is read under its own monitor because the client's thread changes it; it must be
        // empty once the invite has expired.
        synchronized (a.inviteExpireInfoMap) {
            assertTrue(a.inviteExpireInfoMap.isEmpty());
        }
    }

    /**
     * Skips reports of other types, such as those sent while entering the room, until one of the
     * wanted type arrives; each wait is bounded by 5 seconds.
     */
    private static EventReportReqInfo awaitEvent(RecordingSignalSender sender, int eventType) throws Exception {
        while (true) {
            EventReportReqInfo event = sender.await(EventReportReqInfo.class, 5000);
            if (event.eventType == eventType) {
                return event;
            }
        }
    }

    @Test
    public void eventReportsReachTheServerAndEarlyOnesAreSentUnderTheSession() throws Exception {
        RecordingClientListener la = new RecordingClientListener();
        AlipayRtcClient a = newClient(server.getAddress(), la);
        // Wraps the client's current sender, so messages still go out while the test records them.
        RecordingSignalSender sender = new RecordingSignalSender(a.signal);
        a.signal = sender;
        // Reported before any room exists, the event reaches the local listener and is parked in
        // unsentEvents, which then holds exactly one entry.
        a.reportEventToServerListener.reportEventToServer(301, "ACTIVITY_PAUSE");
        assertEquals(301, la.await("onLocalReportEvent").args[0]);
        synchronized (a.unsentEvents) {
            assertEquals(1, a.unsentEvents.size());
        }
        createRoom(a, la, "alice");

        Map<String, Object> extra = new HashMap<>();
        extra.put("volume", 50);
        // After entering the room the report is sent at once: success true arrives as 1 under the
        // current session, with the extra map as JSON containing "volume":50.
        a.reportEventToServerListener.reportEventToServer(ReportEventEnum.AUDIO_PLAY_VOLUME, true, extra);
        EventReportReqInfo volume = awaitEvent(sender, ReportEventEnum.AUDIO_PLAY_VOLUME.eventType);
        assertEquals(a.currentSessionId, volume.sessionId);
        assertEquals(1, volume.success);
        assertTrue(volume.eventExtra.contains("\"volume\":50"));

        // Resending the parked event now attaches the session id the client got after it was
        // reported.
        AlipayRtcClient.reReportEventToServer(a);
        EventReportReqInfo early = awaitEvent(sender, 301);
        assertEquals(a.currentSessionId, early.sessionId);
        assertEquals("ACTIVITY_PAUSE", early.eventDesc);
    }

    @Test
    public void aFailureCaughtOnTheClientsHandlerIsReportedToTheServer() throws Exception {
        RecordingClientListener la = new RecordingClientListener();
        AlipayRtcClient a = newClient(server.getAddress(), la);
        RecordingSignalSender sender = new RecordingSignalSender(a.signal);
        a.signal = sender;
        createRoom(a, la, "alice");
        // The exception thrown on the client's handler is caught there and sent as an event report
        // whose extra text contains the message "boom".
        a.handler.post(() -> {
            throw new IllegalStateException("boom");
        });
        EventReportReqInfo caught = awaitEvent(sender, ReportEventType.ON_HANDLER_WRAPPER_ONCATCH);
        assertEquals(ReportEventType.DESC_HANDLER_WRAPPER_ONCATCH, caught.eventDesc);
        assertTrue(caught.eventExtra.contains("boom"));
    }

    @Test
    public void leaveRoomStatisticsAreResentInTheNextRoom() throws Exception {
        // The global statistics history is shared across tests, so it is emptied before
        // moveToHistory, keeping earlier tests from affecting what is resent.
        while (StatsGlobalReportManager.getFirstHistory() != null) {
            StatsGlobalReportManager.rmFirstHistory();
        }
        StatsGlobalReportManager.moveToHistory();
        RecordingClientListener la = new RecordingClientListener();
        AlipayRtcClient a = newClient(server.getAddress(), la);
        RecordingSignalSender sender = new RecordingSignalSender(a.signal);
        a.signal = sender;
        // The main thread runs its tasks after the client enters the room but before it stores the session.
        Thread clientThread = a.handler.getHandler().getLooper().getThread();
        // Holding the pending-tasks monitor blocks the client's thread once it is in the room;
        // idling the main looper in that window runs the main-thread tasks before the session is
        // stored, as the comment above says.
        synchronized (AlipayRtcClient.getPendingTasks(a)) {
            a.createRoom(createParams("alice"));
            // Waits until the client is in the room and its thread is BLOCKED on the monitor this
            // test holds.
            while (!a.isInRoom || clientThread.getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // After the lock is released, the statistics come back as event 704 with desc
        // LEAVEROOM_STATS under the new session.
        EventReportReqInfo resent = awaitEvent(sender, 704);
        assertEquals("LEAVEROOM_STATS", resent.eventDesc);
        assertEquals(a.currentSessionId, resent.sessionId);
    }

    @Test
    public void environmentCheckReportsCameraPermission() throws Exception {
        RecordingClientListener la = new RecordingClientListener();
        AlipayRtcClient a = newClient(server.getAddress(), la);
        // Holds either a check result or an exception's error string, hence the casts when
        // polling.
        LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
        RtcEnvCheckListener listener = new RtcEnvCheckListener() {
            @Override public void onCheckResult(RtcEnvCheckResult result) { results.add(result); }
            @Override public void onCheckException(String errorCode) { results.add(errorCode); }
        };
        RtcEnvCheckParam param = new RtcEnvCheckParam();
        param.useCamera = true;
        a.checkRtcEnv(param, listener);
        // Without the camera permission the check reports NO_PERMISSION.
        RtcEnvCheckResult denied = (RtcEnvCheckResult) results.poll(5, TimeUnit.SECONDS);
        assertEquals(RtcEnvCheckResult.CameraResult.NO_PERMISSION, denied.camera);

        Application app = RuntimeEnvironment.getApplication();
        // After the permission is granted through Robolectric, the same check reports OK.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.checkRtcEnv(param, listener);
        RtcEnvCheckResult granted = (RtcEnvCheckResult) results.poll(5, TimeUnit.SECONDS);
        assertEquals(RtcEnvCheckResult.CameraResult.OK, granted.camera);

        createRoom(a, la, "alice");
        // Once in a room the check does not run and reports the error "cannot check in room".
        a.checkRtcEnv(param, listener);
        assertEquals("cannot check in room", results.poll(5, TimeUnit.SECONDS));
    }
}
