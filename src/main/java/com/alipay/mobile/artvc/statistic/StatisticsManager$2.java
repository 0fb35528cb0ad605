/*
 * Runs one sampling step of a StatisticsManager's second collection phase, using the same
 * JSONArray batch, handler and report format as the first phase. Each run appends the access$200
 * value and logs the batch size. When the size reaches access$900, it sends the batch as a message
 * with what 1025 and access$300 as extra info, then clears it. Unlike the first phase it keeps no
 * countdown and always reposts the runnable from access$800 after sampleInterval2 seconds, so this
 * class never ends the cycle itself.
 */
package com.alipay.mobile.artvc.statistic;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")

public class StatisticsManager$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning manager, set once at construction or from the ConstructorCode field when a redirect
     * handles construction.
     */
    final StatisticsManager statisticsManager;

    public StatisticsManager$2(StatisticsManager statisticsManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{statisticsManager});
            if (code != null) {
                this.statisticsManager = (StatisticsManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.statisticsManager = statisticsManager;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.I("StatisticsManager", "stepTwoRunnable " + StatisticsManager.access$900(this.statisticsManager));
        if (StatisticsManager.access$100(this.statisticsManager) == null) {
            StatisticsManager.access$102(this.statisticsManager, new JSONArray());
        }

        StatisticsManager.access$100(this.statisticsManager).add(StatisticsManager.access$200(this.statisticsManager));
        Log.I("StatisticsManager", "audioRecordCaton jsonArray.size=" + StatisticsManager.access$100(this.statisticsManager).size());
        // Example: if access$900 returns 3, runs one and two only append, and run three sends all
        // three samples and starts a fresh batch.
        if (StatisticsManager.access$100(this.statisticsManager).size() >= StatisticsManager.access$900(this.statisticsManager)) {
            Message msg = new Message();
            msg.what = 1025;
            StatisticsManager.ReportInfo<Object> reportInfo = new StatisticsManager.ReportInfo();
            reportInfo.extraInfo = StatisticsManager.access$300(this.statisticsManager);
            reportInfo.report = StatisticsManager.access$100(this.statisticsManager).toJSONString();
            if (InfoManager.getInstance().getBool("debugShowRTCInfo")) {
                Log.I("StatisticsManager", "debugShowRTCInfo: " + reportInfo.report);
            }

            // The report string is taken before clear, so clearing the array does not empty the
            // sent message.
            msg.obj = reportInfo;
            StatisticsManager.access$400(this.statisticsManager).sendMessage(msg);
            StatisticsManager.access$100(this.statisticsManager).clear();
        }

        // Posted whether or not a report was sent. The interval in seconds times 1000 gives the
        // millisecond delay.
        StatisticsManager.access$400(this.statisticsManager).postDelayed(StatisticsManager.access$800(this.statisticsManager), StatisticsManager.access$700(this.statisticsManager).sampleInterval2 * 1000);
    }

    /**
     * Skips the AOP flag check and goes straight to the private body after its own redirect check.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == StatisticsManager$2.class) {
            // The exact-class check keeps subclass instances off the proxy path.
            DexAOPEntry.java_lang_Runnable_run_proxy(StatisticsManager$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
