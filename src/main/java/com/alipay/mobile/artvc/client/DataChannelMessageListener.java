/*
 * Forwards data-channel messages received on a published stream to the AlipayRtcClient it was
 * built with. On each onDataChannelRecv call it may log the message size, as the limiter allows.
 * It then hands the bytes to the object returned by AlipayRtcClient.access$7200, tagged with the
 * publish stream's feedInfo. A patch set in changeQuickRedirect can take over either the
 * constructor or this method.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.TimesLimiter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class DataChannelMessageListener extends OnMessageListener {

    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Client whose access$7200 result receives every message; fixed at construction.
     */
    final AlipayRtcClient client;
    /**
     * Stream whose feedInfo goes with each forwarded message; if it is null, the exception is
     * caught and logged and that message is dropped.
     */
    final StreamHandlerInfo publishStreamHandlerInfo;
    // Limits how often received messages are logged.
    TimesLimiter timesLimiter = new TimesLimiter(3000, 3);

    public DataChannelMessageListener(AlipayRtcClient client, StreamHandlerInfo publishStreamHandlerInfo){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, publishStreamHandlerInfo});
            // A non-null ConstructorCode supplies both final fields by index (0 is client, 1 is
            // publishStreamHandlerInfo), and the normal assignments below are skipped.
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.publishStreamHandlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.client = client;
        this.publishStreamHandlerInfo = publishStreamHandlerInfo;
    }

    @Override
    public void onDataChannelRecv(byte[] data, boolean binary) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch argument layout: values first (data, binary), then their types in the same
            // order, then the return type, so two arguments take five slots.
            Object[] os = new Object[5];
            os[0] = data;
            os[2] = byte[].class;
            os[1] = binary;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // data.length is read outside the try block, so data must not be null.
        if(timesLimiter.updateAndCheck()){
            Log.I("AlipayRtcClient", "onDataChannelRecv "+ data.length);
        }
        try{
            // A null result drops the message without a log line; the trailing true is passed for
            // every message.
            if(AlipayRtcClient.access$7200(client) != null){
                AlipayRtcClient.access$7200(client).onDatachannelMsg(publishStreamHandlerInfo.feedInfo, data, binary, true);
            }
        }
        catch (Exception e){
            Log.E("AlipayRtcClient", "onDataChannelRecv: "+ e);
        }
    }
}
