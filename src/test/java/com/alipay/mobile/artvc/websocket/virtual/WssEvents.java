/*
 * WssEvents turns each WssCallbackInterface callback into a short string with a prefix such as
 * "connected", "text:", "binary:", "close:", "error:" or "socketError:", and puts it in one queue
 * in arrival order. Tests read that queue with poll for the next event or with next to skip to a
 * kind of event.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Test helper: records a channel's callbacks in order. */
final class WssEvents implements WssCallbackInterface {
    final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

    /** The next event, or "nothing" after 5 s. */
    String poll() throws InterruptedException {
        String event = queue.poll(5, TimeUnit.SECONDS);
        // Returning "nothing" instead of null lets assertEquals report a missing event as a normal
        // mismatch.
        return event == null ? "nothing" : event;
    }

    /** The next event of that kind (by prefix), skipping others, or null after the wait. */
    String next(String prefix, long millis) throws InterruptedException {
        // The deadline is fixed once, so every event skipped uses up the same total wait; each
        // poll waits only for the time left, and never less than 0.
        long end = System.currentTimeMillis() + millis;
        String event;
        while ((event = queue.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
            if (event.startsWith(prefix)) {
                return event;
            }
        }
        return null;
    }

    @Override
    public void onError(int errorCode, String errMsg, WssCondition condition) {
        // For example, code -1004 with condition ERROR_CAN_RETRY is recorded as
        // "error:-1004:ERROR_CAN_RETRY:" followed by the message.
        queue.add("error:" + errorCode + ":" + condition + ":" + errMsg);
    }

    @Override
    public void onSocketClose(WssCloseReasonType reason, String msg) {
        queue.add("close:" + reason);
    }

    @Override
    public void onSocketConnected() {
        queue.add("connected");
    }

    @Override
    public void onSocketError(String error) {
        queue.add("socketError:" + error);
    }

    @Override
    public void onSocketMessage(String message) {
        queue.add("text:" + message);
    }

    @Override
    public void onSocketMessage(ByteBuffer buffer) {
        // Only the byte count is kept, which is what the binary test checks.
        queue.add("binary:" + buffer.remaining());
    }
}
