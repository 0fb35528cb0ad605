package com.alipay.mobile.artvc.statistic.global;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.LinkedList;

/**
 * Process-wide milestones of the current room (roomReporter) and of the SDK instance
 * (instanceReporter). A finished room's record goes to a history queue, from which it is resent
 * as the leave-room stats event (704 "LEAVEROOM_STATS") until removed.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class StatsGlobalReportManager {
    private static final String TAG = "StatsGlobalReportManager";

    private static StatsGlobalReportManager instance = new StatsGlobalReportManager();
    private static final LinkedList<StatsGlobalReportManager> history = new LinkedList<>();

    public final SGRoomReporter roomReporter = new SGRoomReporter();
    public final SGInstanceReporter instanceReporter = new SGInstanceReporter();

    public static synchronized StatsGlobalReportManager getInstance() {
        return instance;
    }

    /**
     * A time that was never set (0 or less).
     */
    public static boolean isInvalid(long time) {
        return time <= 0;
    }

    /**
     * Ends the current room's record: it is queued for sending and a fresh record is started.
     * The instance milestones carry over.
     */
    public static synchronized void moveToHistory() {
        StatsGlobalReportManager finished = instance;
        instance = new StatsGlobalReportManager();
        instance.instanceReporter.onAlipayConfigT = finished.instanceReporter.onAlipayConfigT;
        history.addLast(finished);
        Log.D(TAG, "moveToHistory, size = " + history.size());
    }

    /**
     * The oldest queued record, or null.
     */
    public static synchronized StatsGlobalReportManager getFirstHistory() {
        return history.peekFirst();
    }

    public static synchronized void rmFirstHistory() {
        history.pollFirst();
    }

    /**
     * Puts this record's fields into json, or into a new object when json is null, and returns it.
     */
    public JSONObject toJSONObject(JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        roomReporter.toJSONObject(result);
        instanceReporter.toJSONObject(result);
        return result;
    }
}
