/*
 * Callback contract for previews of custom published video: first frame, the ARTVCView showing it,
 * and stop, each tagged with its PublishVideoSource. There are no default methods, so an
 * implementer must supply all three.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface AlipayRtcEngineCustomPublishListener {
    void onCustomPublishPreviewFirstFrame(PublishVideoSource publishVideoSource);

    void onCustomPublishPreviewInfo(PublishVideoSource publishVideoSource, ARTVCView artvcView);

    void onCustomPublishPreviewStop(PublishVideoSource publishVideoSource);
}
