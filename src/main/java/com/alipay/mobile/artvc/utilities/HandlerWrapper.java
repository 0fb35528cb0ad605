package com.alipay.mobile.artvc.utilities;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.constants.ReportEventType;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a Handler so that whatever a posted Runnable throws is caught on the handler's thread and
 * handed to a catch listener instead of killing the thread. With "book stack info" on (the
 * default), each wrapped Runnable also keeps a Throwable made where it was wrapped, so the report
 * shows who posted the failing work.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class HandlerWrapper {
    private static final String TAG = "HandlerWrapper";

    private final Handler handler;
    private final OnHandlerWrapperCatchListener catchListener;
    private volatile boolean enableBookStackInfo = true;
    private volatile String handlerName;

    /**
     * A null listener gives the default one (HandlerWrapper$1): print the stack, then report it to
     * the server.
     */
    public HandlerWrapper(Handler handler, OnHandlerWrapperCatchListener catchListener) {
        this.handler = handler;
        this.catchListener = catchListener != null ? catchListener : new HandlerWrapper$1(this);
    }

    static OnHandlerWrapperCatchListener access$200(HandlerWrapper wrapper) {
        return wrapper.catchListener;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setEnableBookStackInfo(boolean enable) {
        this.enableBookStackInfo = enable;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Wraps r once; the result can be posted, reposted and removed like any Runnable.
     */
    public HandlerWrapperRunnable createRunnableWrapper(Runnable r) {
        Throwable stack = enableBookStackInfo ? new Throwable("posted to " + handlerName) : null;
        return new HandlerWrapper$2(this, r, stack);
    }

    /**
     * A Runnable that is already wrapped is posted as it is; a plain one is wrapped anew and posted
     * with itself as the token, so removeCallbacks finds it again.
     */
    public boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        if (r instanceof HandlerWrapperRunnable) {
            return handler.postDelayed(r, delayMillis);
        }
        return handler.postAtTime(createRunnableWrapper(r), r, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * Removes the pending posts of r, whether it was posted wrapped or plain.
     */
    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
        handler.removeCallbacksAndMessages(r);
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    /**
     * A soft assert: reports msg to the catch listener as a HandlerWrapperAssertException, with the
     * caller's stack (carrying msg) as the second throwable. Nothing is thrown.
     */
    public void onCatch(String msg) {
        Log.E(TAG, "onCatch, handler = " + handlerName + ", msg = " + msg);
        catchListener.OnCatch(new HandlerWrapperAssertException(), new Throwable(msg), this);
    }

    /**
     * What a HandlerWrapper posts: the wrapped Runnable runs inside a try/catch (HandlerWrapper$2).
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public abstract class HandlerWrapperRunnable implements Runnable {
        /**
         * HandlerWrapper$2 passes null here; the argument only tells this constructor apart.
         */
        HandlerWrapperRunnable(HandlerWrapper$1 unused) {
        }
    }

    /**
     * Receives what a HandlerWrapper caught: the throwable, the stack recorded when the work was
     * wrapped (or null) and the wrapper itself.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static abstract class OnHandlerWrapperCatchListener {
        public abstract void OnCatch(@NonNull Throwable t, @Nullable Throwable postStack, @NonNull HandlerWrapper wrapper);

        public void printStack(Throwable t, Throwable postStack, HandlerWrapper wrapper) {
            Log.E(TAG, "OnCatch, handler = " + (wrapper == null ? null : wrapper.handlerName)
                    + ", thread = " + Thread.currentThread().getName() + ", " + ToolSet.getStackTraceString(t));
            if (postStack != null) {
                Log.E(TAG, "OnCatch, post stack: " + ToolSet.getStackTraceString(postStack));
            }
        }

        /**
         * Sent as event 370 "HandlerWrapperOnCatch" through the ReportEventToServerListener
         * registered in ListenerManager; dropped when none is registered.
         */
        public void reportExceptionToServer(Throwable t, Throwable postStack) {
            ReportEventToServerListener listener = (ReportEventToServerListener) ListenerManager
                    .getListenerByName(ReportEventToServerListener.class.getName());
            if (listener == null) {
                Log.W(TAG, "reportExceptionToServer, no listener");
                return;
            }
            Map<String, String> attach = new HashMap<>();
            attach.put("exception", ToolSet.getStackTraceString(t));
            attach.put("postStack", ToolSet.getStackTraceString(postStack));
            listener.reportEventToServer(ReportEventType.ON_HANDLER_WRAPPER_ONCATCH,
                    ReportEventType.DESC_HANDLER_WRAPPER_ONCATCH, attach);
        }
    }
}
