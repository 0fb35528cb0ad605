package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type or field as not yet stable. It has no run-time meaning.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
@Documented
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Beta {
}
