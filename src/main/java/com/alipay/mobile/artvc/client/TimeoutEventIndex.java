/*
 * Hands out and takes back int ids from four fixed pools (publish, subscribe, invite, reply), each
 * filled in the static initialiser with a contiguous range. The get methods take the head of their
 * pool through getIndex and return -1 when it is empty. The recycle methods put an id back at the
 * tail through recycleIndex, and skip ids that are already present. All pool access happens under
 * the class monitor; the public wrappers take that lock again, which Java monitors allow because
 * they are reentrant. Everything is static, and the constructor only runs the patch hook.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.LinkedList;
import java.util.Queue;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class TimeoutEventIndex {
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "TimeoutEventIndex";

    /**
     * Each range is inclusive, so every pool holds 154 ids (153 - 0 + 1). The ranges start 256
     * apart and leave gaps such as 154..255, so an id shows which pool it came from; for example
     * 300 falls in 256..409, the subscribe pool.
     */
    public static final int TIMEOUT_PUBLISH_START = 0;
    public static final int TIMEOUT_PUBLISH_END = 153;
    public static final int TIMEOUT_SUBSCRIBE_START = 256;
    public static final int TIMEOUT_SUBSCRIBE_END = 409;
    public static final int TIMEOUT_INVITE_START = 512;
    public static final int TIMEOUT_INVITE_END = 665;
    public static final int TIMEOUT_REPLY_START = 768;
    public static final int TIMEOUT_REPLY_END = 921;

    // 可用的index值，每次分配出去一个
    private static final Queue<Integer> publishIndexSet = new LinkedList<>();
    private static final Queue<Integer> subscribeIndexSet = new LinkedList<>();
    private static final Queue<Integer> inviteIndexSet = new LinkedList<>();
    private static final Queue<Integer> replyIndexSet = new LinkedList<>();

    // 不是timeout
    public static final int MSG_REPORT_TIME_COST_INFO = 1024;
    public static final int MSG_REPORT_STATISTIC_INFO = 1025;
    public static final int MSG_TIMEOUT_ROOM = 1026;

    static {
        for(int i = TIMEOUT_PUBLISH_START; i <= TIMEOUT_PUBLISH_END; i++) {
            publishIndexSet.add(i);
        }

        for(int i = TIMEOUT_SUBSCRIBE_START; i <= TIMEOUT_SUBSCRIBE_END; i++) {
            subscribeIndexSet.add(i);
        }

        for(int i = TIMEOUT_INVITE_START; i <= TIMEOUT_INVITE_END; i++) {
            inviteIndexSet.add(i);
        }

        for(int i = TIMEOUT_REPLY_START; i <= TIMEOUT_REPLY_END; i++) {
            replyIndexSet.add(i);
        }
    }

    public TimeoutEventIndex() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * An empty pool yields -1, which lies outside every range; the 155th get from one pool with
     * nothing recycled returns -1, so callers must check for it before using the value.
     */
    private static int getIndex(Queue<Integer> indexSet) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(indexSet, null, redirect, "2", Queue.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        int ret = -1;
        synchronized (TimeoutEventIndex.class) {
            Integer index = indexSet.poll();
            if (index != null) {
                ret = index;
            }
        }
        return ret;
    }

    /**
     * Each of the four getters wraps getIndex for one pool; the outer lock re-enters the same
     * class monitor that getIndex takes.
     */
    public static int getInviteTimeoutIndex() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        int index;
        synchronized (TimeoutEventIndex.class) {
            index = getIndex(inviteIndexSet);
        }
        return index;
    }

    public static int getPublishTimeoutIndex() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        int index;
        synchronized (TimeoutEventIndex.class) {
            index = getIndex(publishIndexSet);
        }
        return index;
    }

    public static int getReplyTimeoutIndex() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        int index;
        synchronized (TimeoutEventIndex.class) {
            index = getIndex(replyIndexSet);
        }
        return index;
    }

    public static int getSubscribeTimeoutIndex() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }

        int index;
        synchronized (TimeoutEventIndex.class) {
            index = getIndex(subscribeIndexSet);
        }
        return index;
    }

    /**
     * The index is not range-checked, so callers must return an id to the pool it came from;
     * otherwise it would join the wrong pool.
     */
    private static void recycleIndex(Queue<Integer> indexSet, int index) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{indexSet, index, Queue.class, int.class, void.class},
                null, redirect, "7").isSupported) {
            return;
        }
        synchronized (TimeoutEventIndex.class) {
            // contains scans up to 154 entries, and it stops a second recycle of the same id from
            // queuing it twice, which would let two callers hold it at once; the error is logged
            // only if offer refuses the value.
            if (!indexSet.contains(index) && !indexSet.offer(index)) {
                Log.E(TAG, "recycleIndex failed, indexSet = " + indexSet + ", index = " + index);
            }
        }
    }

    /**
     * Each of the four recycle methods wraps recycleIndex for one pool, under the same reentrant
     * class lock.
     */
    public static void recycleInviteTimeoutIndex(int index) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(index), null, redirect, "8", int.class, void.class).isSupported) {
            return;
        }

        synchronized (TimeoutEventIndex.class) {
            recycleIndex(inviteIndexSet, index);
        }
    }

    public static void recyclePublishTimeoutIndex(int index) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(index), null, redirect, "9", int.class, void.class).isSupported) {
            return;
        }
        synchronized (TimeoutEventIndex.class) {
            recycleIndex(publishIndexSet, index);
        }
    }

    public static void recycleReplyTimeoutIndex(int index) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(index), null, redirect, "10", int.class, void.class).isSupported) {
            return;
        }
        synchronized (TimeoutEventIndex.class) {
            recycleIndex(replyIndexSet, index);
        }
    }

    /**
     * Returns a subscribe id from getSubscribeTimeoutIndex to its pool so later getters can reuse
     * it.
     */
    public static void recycleSubscribeTimeoutIndex(int index) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(index), null, redirect, "11", int.class, void.class).isSupported) {
            return;
        }
        synchronized (TimeoutEventIndex.class) {
            recycleIndex(subscribeIndexSet, index);
        }
    }
}
