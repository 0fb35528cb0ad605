/*
 * Sink interface that Log forwards messages to, with one method per level plus an error form that
 * carries a Throwable. Each method returns an int, which Log hands back when this is the main
 * sink.
 */
package com.alipay.mobile.artvc.log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description: 接入项目日志回调
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface Logger {
    int d(String TAG, String msg);
    int e(String TAG, String msg);
    int e(String TAG, String msg, Throwable tr);
    int i(String TAG, String msg);
    int v(String TAG, String msg);
    int w(String TAG, String msg);
}
