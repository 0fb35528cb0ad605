/*
 * Callback contract for instant messages: one method for a received Msg4Receive and one reporting
 * a send with an int, a String and a long.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface AlipayRtcEngineIMListener {
    void onMsgReceive(Msg4Receive msg4Receive);

    void onMsgSend(int i, String str, long value);
}
