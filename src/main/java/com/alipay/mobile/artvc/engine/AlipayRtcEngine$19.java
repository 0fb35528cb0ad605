/*
 * Relays extended ARTVC events to the owning AlipayRtcEngine through the HandlerWrapper returned
 * by access$900. Each override passes the redirect gate and logs, then requires access$1000 and
 * the handler to be non-null. It captures the arguments in a numbered AlipayRtcEngine$19$N
 * runnable, reports it to DexAOPEntry and posts it. If either is null the event is dropped.
 * Delivery itself happens in the runnables; AlipayRtcEngine$19$6, for example, calls
 * onDatachannelState on access$1000 when it runs.
 */
package com.alipay.mobile.artvc.engine;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCEventExtendListener;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$19 extends ARTVCEventExtendListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine engine;

    /**
     * With a redirect that yields a ConstructorCode, the engine comes from field value 0 and
     * afterSuper runs. Otherwise the argument is stored directly.
     */
    public AlipayRtcEngine$19(AlipayRtcEngine alipayRtcEngine) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcEngine});
            if (constructorCode != null) {
                this.engine = (AlipayRtcEngine) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.engine = alipayRtcEngine;
    }

    /**
     * Logs the request id, opcmd and JSON at info level, then posts all three to $19$2 in the same
     * order.
     */
    @Override
    public void onCustomRawResp(long requestId, int opcmd, JSONObject jsonObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{requestId, opcmd, jsonObject, long.class, int.class, JSONObject.class, void.class}, this, redirect, "1").isSupported) {
            Log.I("AlipayRtcEngine", "onCustomRawResp requestId=" + requestId + " opcmd=" + opcmd + " jsonObject=" + jsonObject);
            if (AlipayRtcEngine.access$1000(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$19$2 runnable = new AlipayRtcEngine$19$2(this, requestId, opcmd, jsonObject);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * The log decodes the message bytes as text with the platform default charset, even when
     * isBinary is true. The raw bytes and both flags go to $19$4 as received.
     */
    @Override
    public void onDatachannelMsg(FeedInfo info, byte[] msg, boolean isBinary, boolean isOrdered) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{info, msg, isBinary, isOrdered, FeedInfo.class, byte[].class, boolean.class, boolean.class, void.class}, this, redirect, "2").isSupported) {
            Log.D("AlipayRtcEngine", "onDatachannelMsg " + new String(msg).toString());
            if (AlipayRtcEngine.access$1000(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$19$4 runnable = new AlipayRtcEngine$19$4(this, info, msg, isBinary, isOrdered);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * The state int is posted in $19$6, which forwards it to onDatachannelState on the object from
     * access$1000.
     */
    @Override
    public void onDatachannelState(int state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(state), this, redirect, "3", int.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onDatachannelState " + state);
            if (AlipayRtcEngine.access$1000(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$19$6 runnable = new AlipayRtcEngine$19$6(this, state);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Logs the report event at info level and posts it to $19$3.
     */
    @Override
    public void onLocalReportEvent(ReportEventMsg event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(event, this, redirect, "4", ReportEventMsg.class, void.class).isSupported) {
            Log.I("AlipayRtcEngine", "onLocalReportEvent event=" + event);
            if (AlipayRtcEngine.access$1000(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$19$3 runnable = new AlipayRtcEngine$19$3(this, event);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * $19$1 receives width and height in the callback's order, followed by the view and feed.
     */
    @Override
    public void onVideoSizeChangedTo(int width, int height, ARTVCView view, FeedInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{width, height, view, info, int.class, int.class, ARTVCView.class, FeedInfo.class, void.class}, this, redirect, "5").isSupported) {
            Log.I("AlipayRtcEngine", "onVideoSizeChangedTo height=" + width + " width=" + height + " view=" + view + " feedInfo=" + info);
            if (AlipayRtcEngine.access$1000(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$19$1 runnable = new AlipayRtcEngine$19$1(this, width, height, view, info);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * This event carries no data, so $19$5 holds only this listener.
     */
    @Override
    public void onWeakNetDetected() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onWeakNetDetected ");
            if (AlipayRtcEngine.access$1000(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$19$5 runnable = new AlipayRtcEngine$19$5(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }
}
