/*
 * Receives data-channel messages and state changes for the locally published stream and relays
 * them to the client's extended event listener, which it reads through
 * AlipayRtcClient.access$7200. Messages carry the publish stream's FeedInfo and isPublish set to
 * true, which is the only difference in behaviour from the subscribed-stream listener. State
 * changes forward only the status and drop the label. Each method first offers the call to the
 * patch redirect and stops there if the patch handles it.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.TimesLimiter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$35 extends OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    final StreamHandlerInfo publishStreamHandlerInfo;

    public AlipayRtcClient$35(AlipayRtcClient alipayRtcClient, StreamHandlerInfo streamHandlerInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values itself
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, streamHandlerInfo});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.publishStreamHandlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
        this.publishStreamHandlerInfo = streamHandlerInfo;
    }

    /**
     * This limiter belongs to the publish-stream listener alone, so its log throttling is
     * independent of every subscribed-stream listener.
     */
    TimesLimiter timesLimiter = new TimesLimiter(3000, 3);

    @Override
    public void onDataChannelRecv(byte[] data, boolean binary) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{data, binary, byte[].class, boolean.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }

        // Logging is gated by the limiter, while delivery below always happens.
        if (timesLimiter.updateAndCheck()) {
            Log.I("AlipayRtcClient", "onDataChannelRecv " + data.length);
        }
        // Listener failures are caught and logged, so one bad callback does not break the message
        // delivery path.
        try {
            if (AlipayRtcClient.access$7200(client) != null) {
                // true: message arrived on the published stream
                AlipayRtcClient.access$7200(client).onDatachannelMsg(publishStreamHandlerInfo.feedInfo, data, binary, true);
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

        if (AlipayRtcClient.access$7200(client) != null) {
            AlipayRtcClient.access$7200(client).onDatachannelState(status);
        }
    }
}
