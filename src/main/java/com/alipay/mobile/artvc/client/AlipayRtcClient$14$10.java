/*
 * Receives data-channel messages and state changes for one subscribed stream and relays them to
 * the client's extended event listener, which it reads through AlipayRtcClient.access$7200 on the
 * client reached via the enclosing instance. Messages go out with the stream's FeedInfo taken from
 * handlerInfo and with isPublish set to false. State changes pass on only the integer status and
 * drop the label. Each method first offers the call to the patch redirect and returns early if the
 * patch reports that it handled it.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.TimesLimiter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$14$10 extends OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient$14 outer;
    final StreamHandlerInfo handlerInfo;

    public AlipayRtcClient$14$10(AlipayRtcClient$14 outerInstance, StreamHandlerInfo streamHandlerInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values itself
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outerInstance, streamHandlerInfo});
            if (code != null) {
                this.outer = (AlipayRtcClient$14) code.getFieldValue(0);
                this.handlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outerInstance;
        this.handlerInfo = streamHandlerInfo;
    }

    /**
     * Each instance has its own limiter, so the receive log is throttled separately for each
     * stream. Field initializers run before the constructor body, so the limiter is set on both
     * constructor paths, including the patched one that returns early.
     */
    TimesLimiter timesLimiter = new TimesLimiter(3000, 3);

    @Override
    public void onDataChannelRecv(byte[] data, boolean binary) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{data, binary, byte[].class, boolean.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }

        // Logs the byte count only when updateAndCheck returns true, so a busy channel does not
        // write one log line per message.
        if (timesLimiter.updateAndCheck()) {
            Log.I("AlipayRtcClient", "onDataChannelRecv " + data.length);
        }
        // An exception thrown by the listener is caught and logged here, so it does not propagate
        // back into the code that delivers channel messages.
        try {
            if (AlipayRtcClient.access$7200(outer.this$0) != null) {
                // false: message arrived on a subscribed stream, not the published one
                AlipayRtcClient.access$7200(outer.this$0).onDatachannelMsg(handlerInfo.feedInfo, data, binary, false);
            }
        } catch (Exception e) {
            Log.E("AlipayRtcClient", "onDataChannelRecv: " + e);
        }
    }

    @Override
    public void onDatachannelState(String label, int status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{label, status, String.class, int.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }

        // The label is not forwarded; the listener sees only the numeric status.
        if (AlipayRtcClient.access$7200(outer.this$0) != null) {
            AlipayRtcClient.access$7200(outer.this$0).onDatachannelState(status);
        }
    }
}
