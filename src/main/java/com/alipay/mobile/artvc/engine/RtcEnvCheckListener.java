package com.alipay.mobile.artvc.engine;

import android.support.annotation.NonNull;

import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description: 通话环境自查结果回调
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface RtcEnvCheckListener {

    /**
     * 通话自查结果回调
     */
    void onCheckResult(@NonNull RtcEnvCheckResult result);
    /**
     * 环境自查过程中出现的异常
     * @param errorCode 错误码
     */
    void onCheckException(String errorCode);
}
