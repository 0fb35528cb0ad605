/*
 * Subscribes the client to every feed in a given list, each with a new SubscribeConfig on which
 * the code sets only the feed info. Unlike the auto-subscribe task above, it neither checks
 * whether auto-subscribe is enabled nor uses the client's auto-subscribe config. run() either
 * routes through DexAOPEntry or calls __run_stub_private, which holds the work.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$26 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When set and PatchProxy.proxy reports isSupported, each method returns before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    final List feedIdList;

    public AlipayRtcClient$26(AlipayRtcClient alipayRtcClient, List list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies both fields by index, and afterSuper is then
            // called on the new object.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, list});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.feedIdList = (List) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
        this.feedIdList = list;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        Log.I("AlipayRtcClient", "autoSubscribeForSpecialUsers. inner");
        // An empty list makes no subscribe call; a null list throws NullPointerException.
        if (this.feedIdList.size() > 0) {
            // The list is raw, so an element that is not a FeedInfo throws ClassCastException when
            // reached.
            for (FeedInfo feedInfo : (List<FeedInfo>) this.feedIdList) {
                // A new config per feed means no two subscribe calls share one object.
                SubscribeConfig subscribeConfig = new SubscribeConfig();
                subscribeConfig.info = feedInfo;
                this.client.subscribe(subscribeConfig);
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
        }
        // Bit 2 of sFlag routes the call through DexAOPEntry, but only for this exact class.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$26.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$26.class, this);
        } else {
            __run_stub_private();
        }
    }
}
