// Stand-in for the SDK's room (signaling) server, which can't be had: a small websocket server
// (Java-WebSocket) on 127.0.0.1 that speaks the protocol websocket/ProtocolUtils and
// WebSocketProcessor write and read. Frames are flat JSON with opcmd and requestId at the top; a
// reply echoes its request's requestId with opcmd + 1; a push carries a fresh requestId and the
// recipient's sessionId. It keeps rooms, sessions, streams, devices and room codes, and acts as
// the media server would in the offer/answer exchange (no media flows).
package com.alipay.mobile.artvc.roomserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RoomServer {
    static final int CREATE_ROOM = 1001;
    static final int JOIN_ROOM = 1003;
    static final int LEAVE_ROOM = 1005;
    static final int PUBLISH = 1007;
    static final int SUBSCRIBE = 1009;
    static final int TRANSFER_P2P_INFO = 1011;
    static final int UNPUBLISH = 1013;
    static final int UNSUBSCRIBE = 1015;
    static final int HEARTBEAT = 1017;
    static final int QUALITY_STATISTIC = 1021;
    static final int TIME_STATISTIC = 1023;
    static final int INVITE = 1025;
    static final int REPLY_OF_INVITE = 1027;
    static final int SEND_MESSAGE = 1029;
    static final int EVENT_REPORT = 1069;
    static final int DEVICE_REGISTER = 1201;
    static final int DEVICE_HEARTBEAT = 1203;
    static final int GET_ONLINE_DEVICES = 1205;
    static final int GET_ROOM_CODE = 1207;
    static final int GET_ROOM_INFO = 1209;
    static final int ACK = 1300;

    static final int NEW_PARTICIPANT_NOTIFY = 1222;
    static final int PARTICIPANT_LEAVE_NOTIFY = 1224;
    static final int PARTICIPANTS_NOTIFY = 1226;
    static final int NEW_PUBLISHER_NOTIFY = 1228;
    static final int NEW_SUBSCRIBER_NOTIFY = 1230;
    static final int P2P_INFO_NOTIFY = 1232;
    static final int CANCEL_PUBLISH_NOTIFY = 1234;
    static final int CANCEL_SUBSCRIBE_NOTIFY = 1236;
    static final int INVITE_NOTIFY = 1238;
    static final int REPLY_OF_INVITE_NOTIFY = 1240;
    static final int MSG_NOTIFY = 1242;
    static final int USER_EVENT_REPORT_NOTIFY = 1258;

    /** Error codes of this stand-in's replies. */
    static final int CODE_OK = 0;
    static final int CODE_BAD_REQUEST = 400;
    static final int CODE_FORBIDDEN = 403;
    static final int CODE_NOT_FOUND = 404;

    static final int ROOM_CODE_EXPIRED_SEC = 300;
    static final int DEVICE_HEARTBEAT_INTERVAL_SEC = 30;

    private final SecureRandom random = new SecureRandom();
    private final Endpoint endpoint;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    /** Push ids count up from 1, far below the client's request ids, which start at the wall clock. */
    private long pushId = 0;
    private int streamCounter = 0;

    private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    private final Map<String, Stream> streams = new LinkedHashMap<String, Stream>();
    /** The last connection each uid spoke from: invites reach the invitee there. */
    private final Map<String, WebSocket> uidConnections = new LinkedHashMap<String, WebSocket>();
    /** bizName/subBiz/uid → device token. */
    private final Map<String, String> deviceTokens = new LinkedHashMap<String, String>();
    /** room code → room id. */
    private final Map<String, String> roomCodes = new LinkedHashMap<String, String>();

    static class Room {
        final String roomId;
        final String rtoken;
        final String rikm;
        final Map<String, Session> members = new LinkedHashMap<String, Session>();
        JSONArray codecs;
        JSONArray e2eeAlgorithms;

        Room(String roomId, String rtoken, String rikm) {
            this.roomId = roomId;
            this.rtoken = rtoken;
            this.rikm = rikm;
        }
    }

    static class Session {
        final String sessionId;
        final String uid;
        final WebSocket conn;
        final Room room;
        final int userType = 0;
        String extra;

        Session(String sessionId, String uid, WebSocket conn, Room room) {
            this.sessionId = sessionId;
            this.uid = uid;
            this.conn = conn;
            this.room = room;
        }
    }

    /** A published stream, or a subscriber's stream of a published one (feed != null). */
    static class Stream {
        final String streamId;
        final Session owner;
        final Stream feed;
        String tag;
        String mediaSource;
        /** publisher's offer, or the offer the server made to a subscriber */
        String offer;
        String answer;

        Stream(String streamId, Session owner, Stream feed) {
            this.streamId = streamId;
            this.owner = owner;
            this.feed = feed;
        }
    }

    public RoomServer() {
        this(0);
    }

    public RoomServer(int port) {
        endpoint = new Endpoint(new InetSocketAddress("127.0.0.1", port));
        endpoint.setReuseAddr(true);
    }

    /** Starts listening and returns once the port is bound. */
    public void start() {
        endpoint.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("room server did not start");
            }
            if (startError != null) {
                throw new IllegalStateException("room server did not start", startError);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        try {
            endpoint.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The ws:// address to give the SDK (AlipayRtcOptions.serverAddr or meta-data artvc_ws_addr). */
    public String getAddress() {
        return "ws://127.0.0.1:" + endpoint.getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        RoomServer server = new RoomServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("room server listening on " + server.getAddress());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    private class Endpoint extends WebSocketServer {
        Endpoint(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            connectionClosed(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            handle(conn, message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                startError = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    // ---- dispatch ----

    synchronized void handle(WebSocket conn, String text) {
        JSONObject req;
        try {
            req = JSON.parseObject(text);
        } catch (Exception e) {
            return;
        }
        if (req == null || !req.containsKey("opcmd")) {
            return;
        }
        int opcmd = req.getIntValue("opcmd");
        String uid = req.getString("uid");
        if (uid != null) {
            uidConnections.put(uid, conn);
        }
        switch (opcmd) {
            case ACK:
                return;
            case CREATE_ROOM:
                createRoom(conn, req);
                return;
            case JOIN_ROOM:
                joinRoom(conn, req);
                return;
            case LEAVE_ROOM:
                leaveRoom(conn, req);
                return;
            case HEARTBEAT:
                heartbeat(conn, req);
                return;
            case PUBLISH:
                publish(conn, req);
                return;
            case SUBSCRIBE:
                subscribe(conn, req);
                return;
            case TRANSFER_P2P_INFO:
                transferP2PInfo(conn, req);
                return;
            case UNPUBLISH:
                unpublish(conn, req);
                return;
            case UNSUBSCRIBE:
                unsubscribe(conn, req);
                return;
            case QUALITY_STATISTIC:
            case TIME_STATISTIC:
                statisticReport(conn, req);
                return;
            case EVENT_REPORT:
                eventReport(conn, req);
                return;
            case INVITE:
                invite(conn, req);
                return;
            case REPLY_OF_INVITE:
                replyOfInvite(conn, req);
                return;
            case SEND_MESSAGE:
                sendImMessage(conn, req);
                return;
            case DEVICE_REGISTER:
                deviceRegister(conn, req);
                return;
            case DEVICE_HEARTBEAT:
                deviceHeartbeat(conn, req);
                return;
            case GET_ONLINE_DEVICES:
                onlineDevices(conn, req);
                return;
            case GET_ROOM_CODE:
                roomCode(conn, req);
                return;
            case GET_ROOM_INFO:
                roomInfo(conn, req);
                return;
            default:
                JSONObject reply = reply(req, CODE_NOT_FOUND, "unknown opcmd " + opcmd);
                send(conn, reply);
        }
    }

    // ---- rooms ----

    private void createRoom(WebSocket conn, JSONObject req) {
        String uid = req.getString("uid");
        if (isEmpty(uid)) {
            send(conn, reply(req, CODE_BAD_REQUEST, "uid missing"));
            return;
        }
        String roomId;
        do {
            roomId = digits(9);
        } while (rooms.containsKey(roomId));
        Room room = new Room(roomId, hex(16), hex(32));
        rooms.put(roomId, room);
        Session session = enter(conn, room, uid, req.getJSONObject("extra"));
        JSONObject reply = reply(req, CODE_OK, "");
        reply.put("roomId", roomId);
        reply.put("sessionId", session.sessionId);
        reply.put("rtoken", room.rtoken);
        reply.put("config", new JSONObject());
        reply.put("extraInfo", roomExtra(room));
        send(conn, reply);
    }

    private void joinRoom(WebSocket conn, JSONObject req) {
        String uid = req.getString("uid");
        Room room = rooms.get(req.getString("roomId"));
        if (isEmpty(uid)) {
            send(conn, reply(req, CODE_BAD_REQUEST, "uid missing"));
            return;
        }
        if (room == null) {
            send(conn, reply(req, CODE_NOT_FOUND, "room not found"));
            return;
        }
        if (!room.rtoken.equals(req.getString("rtoken"))) {
            send(conn, reply(req, CODE_FORBIDDEN, "invalid rtoken"));
            return;
        }
        List<Session> others = new ArrayList<Session>(room.members.values());
        Session session = enter(conn, room, uid, req.getJSONObject("extraInfo"));
        JSONObject extra = roomExtra(room);
        session.extra = extra.toJSONString();
        JSONObject reply = reply(req, CODE_OK, "");
        reply.put("sessionId", session.sessionId);
        reply.put("config", new JSONObject());
        reply.put("extraInfo", extra);
        send(conn, reply);

        JSONArray participants = new JSONArray();
        for (Session other : others) {
            participants.add(participantSnapshot(other));
        }
        JSONObject snapshot = new JSONObject();
        snapshot.put("participants", participants);
        push(session, PARTICIPANTS_NOTIFY, snapshot);

        for (Session other : others) {
            JSONObject notify = new JSONObject();
            notify.put("participant", uid);
            notify.put("userType", session.userType);
            notify.put("extra", session.extra);
            push(other, NEW_PARTICIPANT_NOTIFY, notify);
        }
    }

    private Session enter(WebSocket conn, Room room, String uid, JSONObject extra) {
        String sessionId;
        do {
            sessionId = hex(16);
        } while (sessions.containsKey(sessionId));
        Session session = new Session(sessionId, uid, conn, room);
        sessions.put(sessionId, session);
        room.members.put(sessionId, session);
        if (extra != null) {
            JSONArray offer = extra.getJSONArray("vCodecOffer");
            if (offer != null) {
                room.codecs = room.codecs == null ? offer : intersectCodecs(room.codecs, offer);
            }
            JSONObject e2eeOffer = extra.getJSONObject("E2EEOffer");
            if (e2eeOffer != null && e2eeOffer.getJSONArray("algorithm") != null) {
                JSONArray algorithms = e2eeOffer.getJSONArray("algorithm");
                room.e2eeAlgorithms = room.e2eeAlgorithms == null ? algorithms : intersect(room.e2eeAlgorithms, algorithms);
            }
        }
        session.extra = roomExtra(room).toJSONString();
        return session;
    }

    /** The codecs every member offered, and the e2ee answer when members offered it. */
    private JSONObject roomExtra(Room room) {
        JSONObject extra = new JSONObject();
        extra.put("vCodecAnswer", room.codecs == null ? new JSONArray() : room.codecs);
        if (room.e2eeAlgorithms != null) {
            JSONObject answer = new JSONObject();
            answer.put("algorithm", room.e2eeAlgorithms);
            answer.put("rikm", room.rikm);
            answer.put("offset", new JSONArray());
            extra.put("E2EEAnswer", answer);
        }
        return extra;
    }

    private static JSONArray intersectCodecs(JSONArray have, JSONArray offer) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < have.size(); i++) {
            JSONObject codec = have.getJSONObject(i);
            for (int j = 0; j < offer.size(); j++) {
                if (String.valueOf(codec.getString("codec")).equals(offer.getJSONObject(j).getString("codec"))) {
                    result.add(codec);
                    break;
                }
            }
        }
        return result;
    }

    private static JSONArray intersect(JSONArray have, JSONArray offer) {
        JSONArray result = new JSONArray();
        for (Object item : have) {
            if (offer.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private JSONObject participantSnapshot(Session member) {
        JSONObject item = new JSONObject();
        item.put("uid", member.uid);
        item.put("userType", member.userType);
        JSONArray publish = new JSONArray();
        JSONArray subscribe = new JSONArray();
        for (Stream stream : streams.values()) {
            if (stream.owner != member) {
                continue;
            }
            JSONObject feed = new JSONObject();
            if (stream.feed == null) {
                feed.put("feedId", stream.streamId);
                feed.put("tag", stream.tag);
                feed.put("mediaSource", stream.mediaSource);
                publish.add(feed);
            } else {
                feed.put("feedUid", stream.feed.owner.uid);
                feed.put("feedId", stream.feed.streamId);
                feed.put("tag", stream.feed.tag);
                feed.put("mediaSource", stream.feed.mediaSource);
                subscribe.add(feed);
            }
        }
        item.put("publish", publish);
        item.put("subscribe", subscribe);
        return item;
    }

    private void leaveRoom(WebSocket conn, JSONObject req) {
        Session session = sessions.get(req.getString("sessionId"));
        if (session == null) {
            send(conn, reply(req, CODE_NOT_FOUND, "session not found"));
            return;
        }
        send(conn, reply(req, CODE_OK, ""));
        leave(session, 0);
    }

    private void leave(Session session, int exitType) {
        for (Stream stream : new ArrayList<Stream>(streams.values())) {
            if (stream.owner == session) {
                if (stream.feed == null) {
                    cancelPublish(stream);
                } else {
                    streams.remove(stream.streamId);
                }
            }
        }
        sessions.remove(session.sessionId);
        Room room = session.room;
        room.members.remove(session.sessionId);
        for (Session other : room.members.values()) {
            JSONObject notify = new JSONObject();
            notify.put("participant", session.uid);
            notify.put("exitType", exitType);
            notify.put("userType", session.userType);
            push(other, PARTICIPANT_LEAVE_NOTIFY, notify);
        }
        if (room.members.isEmpty()) {
            rooms.remove(room.roomId);
            roomCodes.values().remove(room.roomId);
        }
    }

    /** A lost connection leaves every room it was in. */
    synchronized void connectionClosed(WebSocket conn) {
        for (Session session : new ArrayList<Session>(sessions.values())) {
            if (session.conn == conn) {
                leave(session, 1);
            }
        }
        uidConnections.values().removeIf(c -> c == conn);
    }

    private void heartbeat(WebSocket conn, JSONObject req) {
        if (sessions.containsKey(req.getString("sessionId"))) {
            send(conn, reply(req, CODE_OK, ""));
        } else {
            send(conn, reply(req, CODE_NOT_FOUND, "session not found"));
        }
    }

    // ---- streams ----

    private String newStreamId() {
        streamCounter++;
        return "stream-" + streamCounter + "-" + hex(4);
    }

    private void publish(WebSocket conn, JSONObject req) {
        Session session = sessions.get(req.getString("sessionId"));
        if (session == null) {
            JSONObject refused = reply(req, CODE_NOT_FOUND, "session not found");
            refused.put("tag", req.getString("tag"));
            refused.put("mediaSource", req.getString("mediaSource"));
            send(conn, refused);
            return;
        }
        Stream stream = new Stream(newStreamId(), session, null);
        stream.tag = req.getString("tag");
        stream.mediaSource = req.getString("mediaSource");
        streams.put(stream.streamId, stream);
        JSONObject reply = reply(req, CODE_OK, "");
        reply.put("streamId", stream.streamId);
        reply.put("tag", stream.tag);
        reply.put("mediaSource", stream.mediaSource);
        reply.put("uploadUrl", "");
        reply.put("iceServers", new JSONArray());
        JSONObject config = new JSONObject();
        config.put("forceRelay", false);
        reply.put("config", config);
        send(conn, reply);
        for (Session other : session.room.members.values()) {
            if (other != session) {
                JSONObject notify = new JSONObject();
                notify.put("feed", feedOf(stream, true));
                push(other, NEW_PUBLISHER_NOTIFY, notify);
            }
        }
    }

    private JSONObject feedOf(Stream published, boolean full) {
        JSONObject feed = new JSONObject();
        feed.put("uid", published.owner.uid);
        feed.put("feedId", published.streamId);
        if (full) {
            feed.put("tag", published.tag);
            feed.put("mediaSource", published.mediaSource);
        }
        feed.put("userType", published.owner.userType);
        return feed;
    }

    private void subscribe(WebSocket conn, JSONObject req) {
        Session session = sessions.get(req.getString("sessionId"));
        Stream feed = streams.get(req.getString("feedId"));
        if (session == null) {
            send(conn, reply(req, CODE_NOT_FOUND, "session not found"));
            return;
        }
        if (feed == null || feed.feed != null || feed.owner.room != session.room) {
            send(conn, reply(req, CODE_NOT_FOUND, "feed not found"));
            return;
        }
        Stream stream = new Stream(newStreamId(), session, feed);
        streams.put(stream.streamId, stream);
        JSONObject reply = reply(req, CODE_OK, "");
        reply.put("feedId", feed.streamId);
        reply.put("streamId", stream.streamId);
        reply.put("config", new JSONObject());
        reply.put("iceServers", new JSONArray());
        send(conn, reply);

        JSONObject notify = new JSONObject();
        notify.put("subscriber", session.uid);
        notify.put("userType", session.userType);
        notify.put("feed", feedOf(feed, false));
        push(feed.owner, NEW_SUBSCRIBER_NOTIFY, notify);
        offerToSubscriber(stream);
    }

    /** Once the publisher's offer is known, the subscriber's stream is offered an SDP built from it. */
    private void offerToSubscriber(Stream subscription) {
        if (subscription.offer != null || subscription.feed.offer == null) {
            return;
        }
        subscription.offer = Sdp.offerForSubscriber(subscription.feed.offer, hex(4), hex(12));
        JSONObject notify = new JSONObject();
        notify.put("streamId", subscription.streamId);
        notify.put("type", "offer");
        notify.put("sdp", subscription.offer);
        notify.put("candidates", new JSONArray());
        push(subscription.owner, P2P_INFO_NOTIFY, notify);
    }

    private void transferP2PInfo(WebSocket conn, JSONObject req) {
        Session session = sessions.get(req.getString("sessionId"));
        Stream stream = streams.get(req.getString("streamId"));
        if (session == null || stream == null || stream.owner != session) {
            send(conn, streamReply(req, CODE_NOT_FOUND, "stream not found", req.getString("streamId")));
            return;
        }
        String type = req.getString("type");
        String sdp = req.getString("sdp");
        if ("offer".equals(type) && stream.feed == null && sdp != null) {
            stream.offer = sdp;
            stream.answer = Sdp.answerForPublisher(sdp, hex(4), hex(12));
            send(conn, streamReply(req, CODE_OK, "", stream.streamId));
            JSONObject notify = new JSONObject();
            notify.put("streamId", stream.streamId);
            notify.put("type", "answer");
            notify.put("sdp", stream.answer);
            notify.put("candidates", new JSONArray());
            push(session, P2P_INFO_NOTIFY, notify);
            for (Stream subscription : new ArrayList<Stream>(streams.values())) {
                if (subscription.feed == stream) {
                    offerToSubscriber(subscription);
                }
            }
        } else if ("answer".equals(type) && stream.feed != null && stream.offer != null && sdp != null) {
            stream.answer = sdp;
            send(conn, streamReply(req, CODE_OK, "", stream.streamId));
        } else if ("candidate".equals(type) || "remove-candidates".equals(type)) {
            send(conn, streamReply(req, CODE_OK, "", stream.streamId));
        } else {
            send(conn, streamReply(req, CODE_BAD_REQUEST, "unexpected " + type, stream.streamId));
        }
    }

    private void unpublish(WebSocket conn, JSONObject req) {
        Session session = sessions.get(req.getString("sessionId"));
        Stream stream = streams.get(req.getString("streamId"));
        if (session == null || stream == null || stream.owner != session || stream.feed != null) {
            send(conn, streamReply(req, CODE_NOT_FOUND, "stream not found", req.getString("streamId")));
            return;
        }
        send(conn, streamReply(req, CODE_OK, "", stream.streamId));
        cancelPublish(stream);
    }

    private void cancelPublish(Stream published) {
        streams.remove(published.streamId);
        for (Stream subscription : new ArrayList<Stream>(streams.values())) {
            if (subscription.feed == published) {
                streams.remove(subscription.streamId);
            }
        }
        for (Session other : published.owner.room.members.values()) {
            if (other != published.owner) {
                JSONObject notify = new JSONObject();
                notify.put("feed", feedOf(published, false));
                push(other, CANCEL_PUBLISH_NOTIFY, notify);
            }
        }
    }

    private void unsubscribe(WebSocket conn, JSONObject req) {
        Session session = sessions.get(req.getString("sessionId"));
        Stream stream = streams.get(req.getString("streamId"));
        if (session == null || stream == null || stream.owner != session || stream.feed == null) {
            send(conn, streamReply(req, CODE_NOT_FOUND, "stream not found", req.getString("streamId")));
            return;
        }
        streams.remove(stream.streamId);
        send(conn, streamReply(req, CODE_OK, "", stream.streamId));
        if (sessions.containsKey(stream.feed.owner.sessionId)) {
            JSONObject notify = new JSONObject();
            notify.put("unsubscriber", session.uid);
            notify.put("userType", session.userType);
            notify.put("feed", feedOf(stream.feed, false));
            push(stream.feed.owner, CANCEL_SUBSCRIBE_NOTIFY, notify);
        }
    }

    // ---- reports ----

    private void statisticReport(WebSocket conn, JSONObject req) {
        int code = sessions.containsKey(req.getString("sessionId")) ? CODE_OK : CODE_NOT_FOUND;
        send(conn, streamReply(req, code, code == CODE_OK ? "" : "session not found", req.getString("streamId")));
    }

    /** Acknowledged, and relayed to the room's other members. */
    private void eventReport(WebSocket conn, JSONObject req) {
        send(conn, reply(req, CODE_OK, ""));
        Session session = sessions.get(req.getString("sessionId"));
        if (session == null) {
            return;
        }
        for (Session member : session.room.members.values()) {
            if (member != session) {
                JSONObject notify = new JSONObject();
                notify.put("uid", session.uid);
                notify.put("eventType", req.getIntValue("eventType"));
                notify.put("eventDesc", req.getString("eventDesc"));
                notify.put("eventExtra", req.getString("eventExtra"));
                push(member, USER_EVENT_REPORT_NOTIFY, notify);
            }
        }
    }

    // ---- invites and messages ----

    private void invite(WebSocket conn, JSONObject req) {
        Session session = sessions.get(req.getString("sessionId"));
        if (session == null) {
            send(conn, reply(req, CODE_NOT_FOUND, "session not found"));
            return;
        }
        WebSocket invitee = uidConnections.get(req.getString("inviteeUid"));
        JSONObject reply;
        if (invitee == null || !invitee.isOpen()) {
            reply = reply(req, CODE_NOT_FOUND, "invitee offline");
        } else {
            JSONObject notify = new JSONObject();
            notify.put("opcmd", INVITE_NOTIFY);
            notify.put("requestId", ++pushId);
            notify.put("roomId", session.room.roomId);
            notify.put("rtoken", session.room.rtoken);
            notify.put("inviterUid", session.uid);
            notify.put("inviteId", req.getString("inviteTaskId"));
            notify.put("extraInfo", req.get("extraInfo") == null ? null : JSON.toJSONString(req.get("extraInfo")));
            send(invitee, notify);
            reply = reply(req, CODE_OK, "");
        }
        reply.put("inviteId", req.getString("inviteTaskId"));
        send(conn, reply);
    }

    private void replyOfInvite(WebSocket conn, JSONObject req) {
        Room room = rooms.get(req.getString("roomId"));
        Session inviter = null;
        if (room != null) {
            for (Session member : room.members.values()) {
                if (member.uid.equals(req.getString("inviterUid"))) {
                    inviter = member;
                }
            }
        }
        JSONObject reply;
        if (inviter == null) {
            reply = reply(req, CODE_NOT_FOUND, "inviter not in room");
        } else {
            JSONObject notify = new JSONObject();
            notify.put("roomId", room.roomId);
            notify.put("invitee", req.getString("uid"));
            notify.put("reply", req.getIntValue("reply"));
            notify.put("inviteId", req.getString("inviteTaskId"));
            JSONObject inviteInfo = new JSONObject();
            inviteInfo.put("audioEnable", req.getBooleanValue("audioEnable") ? 1 : 0);
            inviteInfo.put("videoEnable", req.getBooleanValue("videoEnable") ? 1 : 0);
            notify.put("inviteInfo", inviteInfo);
            push(inviter, REPLY_OF_INVITE_NOTIFY, notify);
            reply = reply(req, CODE_OK, "");
        }
        reply.put("inviteId", req.getString("inviteTaskId"));
        send(conn, reply);
    }

    private void sendImMessage(WebSocket conn, JSONObject req) {
        Session session = sessions.get(req.getString("sessionId"));
        if (session == null) {
            send(conn, reply(req, CODE_NOT_FOUND, "session not found"));
            return;
        }
        JSONArray users = req.getJSONArray("users");
        for (Session member : session.room.members.values()) {
            if (member != session && users != null && users.contains(member.uid)) {
                JSONObject notify = new JSONObject();
                notify.put("uid", session.uid);
                notify.put("msg", req.getString("msg"));
                notify.put("msgId", req.getLongValue("msgId"));
                notify.put("timestamp", req.getLongValue("timestamp"));
                push(member, MSG_NOTIFY, notify);
            }
        }
        send(conn, reply(req, CODE_OK, ""));
    }

    // ---- devices and room codes ----

    private static String deviceKey(JSONObject req) {
        return req.getString("bizName") + "/" + req.getString("subBiz") + "/" + req.getString("uid");
    }

    private boolean deviceTokenValid(JSONObject req) {
        String token = deviceTokens.get(deviceKey(req));
        return token != null && token.equals(req.getString("token"));
    }

    private void deviceRegister(WebSocket conn, JSONObject req) {
        if (isEmpty(req.getString("uid"))) {
            send(conn, reply(req, CODE_BAD_REQUEST, "uid missing"));
            return;
        }
        String token = hex(16);
        deviceTokens.put(deviceKey(req), token);
        JSONObject reply = reply(req, CODE_OK, "");
        reply.put("token", token);
        reply.put("heartbeatInterval", DEVICE_HEARTBEAT_INTERVAL_SEC);
        send(conn, reply);
    }

    private void deviceHeartbeat(WebSocket conn, JSONObject req) {
        send(conn, deviceTokenValid(req) ? reply(req, CODE_OK, "") : reply(req, CODE_FORBIDDEN, "invalid token"));
    }

    private void onlineDevices(WebSocket conn, JSONObject req) {
        if (!deviceTokenValid(req)) {
            send(conn, reply(req, CODE_FORBIDDEN, "invalid token"));
            return;
        }
        String prefix = req.getString("bizName") + "/" + req.getString("subBiz") + "/";
        JSONArray devices = new JSONArray();
        for (String key : deviceTokens.keySet()) {
            String uid = key.substring(prefix.length());
            if (key.startsWith(prefix) && uidConnections.containsKey(uid) && uidConnections.get(uid).isOpen()) {
                devices.add(uid);
            }
        }
        JSONObject reply = reply(req, CODE_OK, "");
        reply.put("devices", devices);
        send(conn, reply);
    }

    private void roomCode(WebSocket conn, JSONObject req) {
        Room room = rooms.get(req.getString("roomId"));
        if (!deviceTokenValid(req)) {
            send(conn, reply(req, CODE_FORBIDDEN, "invalid token"));
            return;
        }
        if (room == null) {
            send(conn, reply(req, CODE_NOT_FOUND, "room not found"));
            return;
        }
        String code;
        do {
            code = digits(6);
        } while (roomCodes.containsKey(code));
        roomCodes.values().remove(room.roomId);
        roomCodes.put(code, room.roomId);
        JSONObject reply = reply(req, CODE_OK, "");
        reply.put("roomCode", code);
        reply.put("expired", ROOM_CODE_EXPIRED_SEC);
        send(conn, reply);
    }

    private void roomInfo(WebSocket conn, JSONObject req) {
        if (!deviceTokenValid(req)) {
            send(conn, reply(req, CODE_FORBIDDEN, "invalid token"));
            return;
        }
        Room room = rooms.get(roomCodes.get(req.getString("roomCode")));
        if (room == null) {
            send(conn, reply(req, CODE_NOT_FOUND, "room code not found"));
            return;
        }
        JSONObject reply = reply(req, CODE_OK, "");
        reply.put("roomId", room.roomId);
        reply.put("rtoken", room.rtoken);
        send(conn, reply);
    }

    // ---- frames ----

    private static JSONObject reply(JSONObject req, int code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("opcmd", req.getIntValue("opcmd") + 1);
        reply.put("requestId", req.get("requestId"));
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static JSONObject streamReply(JSONObject req, int code, String msg, String streamId) {
        JSONObject reply = reply(req, code, msg);
        reply.put("streamId", streamId);
        return reply;
    }

    private void push(Session recipient, int opcmd, JSONObject body) {
        body.put("opcmd", opcmd);
        body.put("requestId", ++pushId);
        body.put("sessionId", recipient.sessionId);
        send(recipient.conn, body);
    }

    private static void send(WebSocket conn, JSONObject frame) {
        if (conn.isOpen()) {
            conn.send(frame.toJSONString());
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        while (sb.length() < n) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
