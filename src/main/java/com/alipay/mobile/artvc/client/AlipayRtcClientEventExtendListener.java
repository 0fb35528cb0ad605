package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * AlipayRtcClient 扩展回调接口
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface AlipayRtcClientEventExtendListener {
    /**
     * 视频大小变化通知
     *
     * @param width   width
     * @param height  height
     * @param view    视频画面
     * @param feedInfo 流信息
     */
    void onVideoSizeChangedTo(int width, int height, ARTVCView view, FeedInfo feedInfo);

    /**
     * 透传回调
     * @param requestType 信号
     * @param bodyType  对方发过的信号类型
     * @param body 内容
     */
    void onCustomRawResp(long requestType, int bodyType, JSONObject body);

    /**
     * 内部上报事件通知
     *
     * @param reportEventMsg 上报事件消息
     */
    void onLocalReportEvent(ReportEventMsg reportEventMsg);

    /**
     * 弱网检测回调
     */
    void onWeakNetDetected();

    /**
     * datachannel 信息通知
     *
     * @param feedInfo 流信息
     * @param data 数据
     * @param isBinary 是否为二进制数据
     * @param isPublish 是否来自推流端
     */
    void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean isBinary, boolean isPublish);
    /**
     * datachannel 状态通知
     * @param state 状态
     */
    void onDatachannelState(int state);
}
