/*
 * Routes typed report events to a pluggable ReportInterface, buffering them in arrival order while
 * no reporter is set. setReporter installs the sink, replays the buffer through reportData, then
 * empties it. Every access to the reporter and the two lists is synchronized on the instance.
 */
package com.alipay.mobile.artvc.report;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ReportManager {

    private static final String TAG = "MrtcReportManager";
    private ReportInterface reportInterface;

    // 缓存报告类型
    private ArrayList<Integer> cacheReportType = new ArrayList<>();

    // 缓存报告数据
    private ArrayList<Object> cacheReportData = new ArrayList<>();

    /**
     * Both lists are cleared together so that index i keeps pairing a type with its data.
     */
    private void clean() {
        cacheReportType.clear();
        cacheReportData.clear();
    }

    public ReportInterface getReport() {
        synchronized (this) {
            return reportInterface;
        }
    }

    public <T> void reportData(int reportType, T data) {
        synchronized (this) {
            // The log concatenation calls the data object's toString, which is what the params
            // classes override.
            Log.D(TAG, "reportData type="+reportType+",data="+data+" reportInterface="+reportInterface);
            if (reportInterface != null) {
                reportInterface.reportData(reportType, data);
            } else {
                // 缓存到这里来
                cacheReportData.add(data);
                cacheReportType.add(reportType);
            }
        }
    }

    /**
     * Passing null discards anything cached, because clean runs whether or not a replay happened.
     */
    public void setReporter(ReportInterface reporter) {
        synchronized (this) {
            Log.D(TAG, "setReporter reportInterface="+reporter);
            this.reportInterface = reporter;
            // 上报之前被缓存的数据
            if (reportInterface != null && cacheReportData.size() == cacheReportType.size()) {
                // The replay goes back through reportData, which now takes the forwarding branch
                // because reportInterface is non-null. The nested synchronized call succeeds
                // because Java monitors are reentrant. For example, cached types [4, 0] are
                // delivered as type 4, then type 0.
                for (int i = 0; i < cacheReportType.size(); i++) {
                    reportData(cacheReportType.get(i), cacheReportData.get(i));
                }
            }

            // 上报完成，就不需要显示被缓存了
            clean();
        }
    }
}
