/*
 * Merges two completion callbacks that can arrive in either order into one onFinish call on the
 * wrapped listener. The times field works as a bit set, where 1 marks onReplyFinish and 2 marks
 * onReleaseFinish; each callback sets its bit once, and onFinish fires when the value reaches 3.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 停止发布完成事件监听类，功能如下：
 * 由于反馈和配置的返回顺序不确定，内部会在onReleaseFinish和onReplyFinish都回调后，一次性通过onFinish返回给调用者
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm" , ExportJarName = "unknown" , Level = "product" , Product = ":mobile-artvcs-arm")
public class UnpublishFinishAutoListener {
    /**
     *  内部变量，用于判断onReleaseFinish和onReplyFinish是否都回调
     */
    private int times;

    /**
     * 外部传递过了的listener
     */
    private UnpublishFinishListener unpublishFinishListener;

    /**
     * 构造函数
     * @param listener 返回内部消息的listener
     */
    public UnpublishFinishAutoListener(UnpublishFinishListener listener){
        times =0;
        this.unpublishFinishListener = listener;
    }

    /**
     * 观察者回调，用于修改onReleaseFinish状态和触发时间
     */
    public void onReleaseFinish() {
        // A repeated release callback is logged and ignored without changing state, so onFinish
        // can fire at most once.
        if ((times & 2) != 0) {
            Log.E("debug", "UnpublishFinishAutoListener onReleaseFinish多次调用");
            return;
        }
        times |= 2;
        // Example: reply first gives 1, then release gives 3 and notifies; with a null listener
        // the state is only recorded.
        if ((times == 3) && (unpublishFinishListener != null)) {
            unpublishFinishListener.onFinish();
        }
    }

    /**
     * 观察者回调，用于修改onReplyFinish状态和触发时间
     */
    public void onReplyFinish() {
        if ((times & 1) != 0) {
            Log.E("debug", "UnpublishFinishAutoListener onReplyFinish+config多次调用");
            return;
        }
        times |= 1;
        if ((times == 3) && (unpublishFinishListener != null)) {
            unpublishFinishListener.onFinish();
        }
    }
}
