package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Names the deployment (for example "mpaas" or "alipay") a method or field belongs to. It has no run-time meaning.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
@Documented
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Region {
    String value();
}
