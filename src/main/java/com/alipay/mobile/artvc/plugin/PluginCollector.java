/*
 * Holds the optional view plugin factory, which stays null until a caller assigns one.
 */
package com.alipay.mobile.artvc.plugin;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @description:管理插件
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PluginCollector {

    /**
     * Public and null by default, so readers must check for null before use.
     */
    public ArtvcViewPluginFactory artvcViewPluginFactory;

    public PluginCollector() {
        this.artvcViewPluginFactory = null;
    }
}
