/*
 * Gives every room-server opcmd a named constant and collects them into one static set when the
 * class loads, so isOpcmdExist can tell a known code from any other with one hash lookup. The set
 * is filled only in the static block and never changed afterwards, and class initialization
 * completes before any caller can read it.
 */
package com.alipay.mobile.artvc.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The opcmds of the room-server protocol: requests, their replies (request + 1), the pushes and
 * the push ack. A received frame whose opcmd is none of these is a reply to a custom request.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class OpcmdsUtil {
    /**
     * Request codes are all odd, so request + 1 is always even and, checked against the lists
     * here, never equals another request or a push.
     */
    public static final int CREATE_ROOM = 1001;
    public static final int JOIN_ROOM = 1003;
    public static final int LEAVE_ROOM = 1005;
    public static final int PUBLISH = 1007;
    public static final int SUBSCRIBE = 1009;
    public static final int TRANSFER_P2P_INFO = 1011;
    public static final int UNPUBLISH = 1013;
    public static final int UNSUBSCRIBE = 1015;
    public static final int HEARTBEAT = 1017;
    public static final int QUALITY_STATISTIC = 1021;
    public static final int TIME_STATISTIC = 1023;
    public static final int INVITE = 1025;
    public static final int REPLY_OF_INVITE = 1027;
    public static final int SEND_MESSAGE = 1029;
    public static final int EVENT_REPORT = 1069;
    public static final int DEVICE_REGISTER = 1201;
    public static final int DEVICE_HEARTBEAT = 1203;
    public static final int GET_ONLINE_DEVICES = 1205;
    public static final int GET_ROOM_CODE = 1207;
    public static final int GET_ROOM_INFO = 1209;

    /**
     * Push codes are even and start at 1222, above the highest reply (1210, from GET_ROOM_INFO);
     * they enter the set as they are, with no +1 entry.
     */
    public static final int NEW_PARTICIPANT_NOTIFY = 1222;
    public static final int PARTICIPANT_LEAVE_NOTIFY = 1224;
    public static final int PARTICIPANTS_NOTIFY = 1226;
    public static final int NEW_PUBLISHER_NOTIFY = 1228;
    public static final int NEW_SUBSCRIBER_NOTIFY = 1230;
    public static final int P2P_INFO_NOTIFY = 1232;
    public static final int CANCEL_PUBLISH_NOTIFY = 1234;
    public static final int CANCEL_SUBSCRIBE_NOTIFY = 1236;
    public static final int INVITE_NOTIFY = 1238;
    public static final int REPLY_OF_INVITE_NOTIFY = 1240;
    public static final int MSG_NOTIFY = 1242;
    public static final int RECORD_FINISH_NOTIFY = 1244;
    public static final int USER_EVENT_REPORT_NOTIFY = 1258;

    /** The client's acknowledgement of a push; the server does not answer it. */
    public static final int ACK = 1300;

    /**
     * Holds 54 codes: 20 requests, their 20 replies and 14 pushes including ACK.
     */
    private static final Set<Integer> OPCMDS = new HashSet<Integer>();

    static {
        int[] requests = {CREATE_ROOM, JOIN_ROOM, LEAVE_ROOM, PUBLISH, SUBSCRIBE, TRANSFER_P2P_INFO, UNPUBLISH,
                UNSUBSCRIBE, HEARTBEAT, QUALITY_STATISTIC, TIME_STATISTIC, INVITE, REPLY_OF_INVITE, SEND_MESSAGE,
                EVENT_REPORT, DEVICE_REGISTER, DEVICE_HEARTBEAT, GET_ONLINE_DEVICES, GET_ROOM_CODE, GET_ROOM_INFO};
        for (int request : requests) {
            OPCMDS.add(request);
            // Adds the reply code; for example JOIN_ROOM 1003 puts both 1003 and 1004 in the set.
            // A code added twice would simply be ignored by the HashSet.
            OPCMDS.add(request + 1);
        }
        int[] pushes = {NEW_PARTICIPANT_NOTIFY, PARTICIPANT_LEAVE_NOTIFY, PARTICIPANTS_NOTIFY, NEW_PUBLISHER_NOTIFY,
                NEW_SUBSCRIBER_NOTIFY, P2P_INFO_NOTIFY, CANCEL_PUBLISH_NOTIFY, CANCEL_SUBSCRIBE_NOTIFY, INVITE_NOTIFY,
                REPLY_OF_INVITE_NOTIFY, MSG_NOTIFY, RECORD_FINISH_NOTIFY, USER_EVENT_REPORT_NOTIFY, ACK};
        for (int push : pushes) {
            OPCMDS.add(push);
        }
    }

    /**
     * The int is boxed to an Integer for the lookup; 1300 gives true, while 1301 gives false
     * because pushes get no reply entry.
     */
    public static boolean isOpcmdExist(int opcmd) {
        return OPCMDS.contains(opcmd);
    }
}
