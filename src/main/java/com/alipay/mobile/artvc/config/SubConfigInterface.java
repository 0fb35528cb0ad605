package com.alipay.mobile.artvc.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface SubConfigInterface {
    /**
     * Key used to look up this sub-config's value; implementations return a fixed string.
     */
    public String getAlipayConfigKey();
    //config have been fetched from alipay.config
    //value is target config values
    public boolean parseConfig(String str);

    public boolean updateFromRoom();
}
