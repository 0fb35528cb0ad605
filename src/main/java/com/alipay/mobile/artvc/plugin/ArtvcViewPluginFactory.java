/*
 * Supplies ArtvcViewPlugin instances; each request says whether the view is local and which
 * renderer events adapter it gets.
 */
package com.alipay.mobile.artvc.plugin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @description插件创建端
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface ArtvcViewPluginFactory {

    /**
     * Must never return null.
     */
    @NonNull
    ArtvcViewPlugin createView(Context context, boolean isLocal, RendererEventsAdapter eventsAdapter);
}
