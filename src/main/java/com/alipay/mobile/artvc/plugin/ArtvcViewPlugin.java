/*
 * Base for pluggable video views built on ArtvcViewInner; a concrete subclass must supply a video
 * sink, a video capturer and an init step that takes a renderer events adapter.
 */
package com.alipay.mobile.artvc.plugin;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvc.video.VideoSinkAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCapturer;

/**
 * @description:视频渲染views
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class ArtvcViewPlugin extends ArtvcViewInner {

    public ArtvcViewPlugin(Context context) {
        super(context);
    }

    public ArtvcViewPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sink that receives the frames this view renders.
     */
    public abstract VideoSinkAdapter getViewRenderer();

    public abstract VideoCapturer getVideoCapturer();

    /**
     * Receives the adapter that gets this view's renderer events.
     */
    public abstract void init(RendererEventsAdapter rendererEventsAdapter);
}
