/*
 * Pairs an int result code with an error message, both set once by the constructor. toString
 * treats code 0 as success and any other value as fail. For example, new ResultType(0, "ok")
 * prints {dcResult:success:ok} and new ResultType(-1, null) prints {dcResult:fail:null}.
 */
package com.alipay.mobile.artvc.params;

import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ResultType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String errMsg;

    public ResultType(int c, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments are boxed into an Object array so that PatchProxy receives them in
            // declaration order.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(c), msg});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        code =c;
        errMsg = msg;
    }

    @NonNull
    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Only exactly 0 counts as success; negative and positive codes both print fail.
        return "{dcResult:" + ((code==0)?"success":"fail") + ":" + errMsg + "}";
    }
}
