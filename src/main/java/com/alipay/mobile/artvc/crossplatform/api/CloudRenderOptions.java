/*
 * Carries the settings for starting a cloud render session. It adds push and pull addresses, a
 * plugin address id, audio flags and a start callback to the inherited RTC options. Callers fill
 * the public fields directly, after either the no-argument constructor or the four-argument one
 * that takes the identity values. The nested interfaces define the callbacks for a ping check, a
 * stop and a start.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * CloudRenderOptions：云渲染属性
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CloudRenderOptions extends AlipayRtcOptions {
    public CloudRenderOptions(){

    }

    /**
     * bizName and subBiz are inherited from AlipayRtcOptions, while uid and tid are declared
     * below. Their null initializers run before this body, so the values passed in here are the
     * ones kept.
     */
    public CloudRenderOptions(String bizName, String subBiz, String uid, String tid){
        this.bizName = bizName;
        this.subBiz = subBiz;
        this.uid = uid;
        this.tid = tid;
    }

    public String tid = null;

    public String pushAddress = null;

    public String pullAddress = null;

    public String uid = null;

    public long pluginAddrId = 0;

    public boolean enableAudio = false;

    public boolean enableStereo = false;

    /**
     * ping监测结束回调
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface CloudRenderTimePingCallback {
        void onComplete(int error, String errorMsg, int timeInMS);
    }

    /**
     * 结束engine后回调
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface CloudRenderStopCallback {
        void event_onCloudRenderStopComplete();
    }

    /**
     * 启动engine后回调
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface CloudRenderStartCallback {
        void event_onCloudRenderStartComplete(int error, String errorMsg, RoomInfo roomInfo);
    }

    //监听事件
    public CloudRenderStartCallback startCallback;
}
