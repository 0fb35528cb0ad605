/*
 * Declares four abstract setters, for one config key, a list of keys, a new key and a
 * ConfigInterface listener. All behaviour is left to subclasses.
 */
package com.alipay.mobile.artvc.config;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class Config {
    public abstract void setConfigKey(String configKey);
    public abstract void setListener(ConfigInterface listener);
    public abstract void setConfigKeys(List<String> configKeys);
    public abstract void setNewConfigKey(String configKey);
}
