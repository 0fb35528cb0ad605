/*
 * Runs one sampling step of a StatisticsManager's first collection phase. Each run appends the
 * value from access$200 to the shared JSONArray. Once the array holds at least access$000 entries,
 * it sends the batch, with access$300 as extra info, as a message with what 1025 through the
 * handler from access$400, then clears the array and calls access$510. It then reposts after
 * sampleInterval1 seconds: the runnable from access$600 while access$500 stays positive, otherwise
 * the one from access$800. Both run and __run_stub end in __run_stub_private.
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

public class StatisticsManager$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning manager whose state this runnable reads and changes on every run. It is set once at
     * construction, taken from the ConstructorCode field when a redirect handles construction.
     */
    final StatisticsManager statisticsManager;

    public StatisticsManager$1(StatisticsManager statisticsManager) {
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
        Log.I("StatisticsManager", "stepOneRunnable " + StatisticsManager.access$000(this.statisticsManager));
        // Creates the batch array on demand, so the first run, or a run after it was reset to
        // null, can append.
        if (StatisticsManager.access$100(this.statisticsManager) == null) {
            StatisticsManager.access$102(this.statisticsManager, new JSONArray());
        }

        StatisticsManager.access$100(this.statisticsManager).add(StatisticsManager.access$200(this.statisticsManager));
        // The threshold is read on every run. Example: if access$000 returns 5, runs one to four
        // only append, and the fifth finds size 5, reports all five samples and clears.
        if (StatisticsManager.access$100(this.statisticsManager).size() >= StatisticsManager.access$000(this.statisticsManager)) {
            Message msg = new Message();
            msg.what = 1025;
            StatisticsManager.ReportInfo<Object> reportInfo = new StatisticsManager.ReportInfo();
            reportInfo.extraInfo = StatisticsManager.access$300(this.statisticsManager);
            reportInfo.report = StatisticsManager.access$100(this.statisticsManager).toJSONString();
            if (InfoManager.getInstance().getBool("debugShowRTCInfo")) {
                Log.I("StatisticsManager", "debugShowRTCInfo: " + reportInfo.report);
            }

            msg.obj = reportInfo;
            StatisticsManager.access$400(this.statisticsManager).sendMessage(msg);
            // Cleared only after toJSONString has captured the report, so the sent message keeps
            // the full batch.
            StatisticsManager.access$100(this.statisticsManager).clear();
            StatisticsManager.access$510(this.statisticsManager);
        }

        if (StatisticsManager.access$500(this.statisticsManager) > 0) {
            // Multiplying by 1000 turns sampleInterval1 seconds into the millisecond delay
            // postDelayed expects, so 2 becomes 2000 ms.
            StatisticsManager.access$400(this.statisticsManager).postDelayed(StatisticsManager.access$600(this.statisticsManager), StatisticsManager.access$700(this.statisticsManager).sampleInterval1 * 1000);
        } else {
            StatisticsManager.access$400(this.statisticsManager).postDelayed(StatisticsManager.access$800(this.statisticsManager), StatisticsManager.access$700(this.statisticsManager).sampleInterval1 * 1000);
        }

    }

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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == StatisticsManager$1.class) {
            // The exact-class check means a subclass instance always skips the proxy and runs
            // __run_stub_private directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(StatisticsManager$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
