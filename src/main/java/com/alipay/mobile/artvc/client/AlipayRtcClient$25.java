/*
 * Runs the client's auto-subscribe step for a list of feeds. When the client has auto-subscribe
 * enabled, each FeedInfo in the list is subscribed with its own copy of the client's
 * auto-subscribe config. run() either routes through DexAOPEntry or calls __run_stub_private,
 * where all the work happens.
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
public class AlipayRtcClient$25 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When set and PatchProxy.proxy reports isSupported, each method returns before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    final List feedIdList;

    public AlipayRtcClient$25(AlipayRtcClient alipayRtcClient, List list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
        // This line is logged on every run, even when nothing gets subscribed.
        Log.I("AlipayRtcClient", "autoSubscribe. inner");
        // Both conditions must hold, so an empty list or disabled auto-subscribe means no
        // subscribe call. Because && short-circuits, a null list throws NullPointerException only
        // when auto-subscribe is enabled.
        if (this.client.isAutoSubscribe() && this.feedIdList.size() > 0) {
            // The list is raw, so an element that is not a FeedInfo throws ClassCastException when
            // the loop reaches it.
            for (FeedInfo feedInfo : (List<FeedInfo>) this.feedIdList) {
                // The config is copied per feed, so info is set on the copy rather than on the
                // object getAutoSubscribeConfig returns, and each subscribe call gets its own
                // config.
                SubscribeConfig copy = AlipayRtcClient.getAutoSubscribeConfig(this.client).copy();
                copy.info = feedInfo;
                Log.I("AlipayRtcClient", "autoSubscribe config = " + copy);
                this.client.subscribe(copy);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$25.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$25.class, this);
        } else {
            __run_stub_private();
        }
    }
}
