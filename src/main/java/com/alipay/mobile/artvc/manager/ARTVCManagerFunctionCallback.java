package com.alipay.mobile.artvc.manager;

import android.support.annotation.Nullable;

import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Functions the manager lends to the code below it (PeerConnectionHandlerOptions.functionCallback):
 * runOnFg runs a task once the app is in the foreground, on the given handler or the manager's.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class ARTVCManagerFunctionCallback {
    public abstract UserLeaveHintMonitor.APUserLeaveHintListener runOnFg(RunnableWithFgbg runnable, @Nullable HandlerWrapper handlerWrapper);
}
