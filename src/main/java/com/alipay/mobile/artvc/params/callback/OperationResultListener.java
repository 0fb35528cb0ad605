package com.alipay.mobile.artvc.params.callback;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 操作结果回调
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface OperationResultListener {
    /**
     * 成功
     * @param data
     */
    void OnSuccess(String data, JSONObject ext);

    /**
     * 失败
     * @param code
     * @param message
     */
    void OnFailed(int code, String message, JSONObject ext);
}
