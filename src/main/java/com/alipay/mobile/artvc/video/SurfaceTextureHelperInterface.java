/*
 * Declares what a surface-texture helper must offer: its texture and handler, texture size and
 * frame rotation settings, frame delivery to a VideoSink between startListening and stopListening,
 * and disposal. Only signatures are declared, so each behavior comes from the implementing class.
 */
package com.alipay.mobile.artvc.video;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoSink;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public interface SurfaceTextureHelperInterface {
	public abstract void dispose();

	public abstract Handler getHandler();

	public abstract SurfaceTexture getSurfaceTexture();

	public abstract boolean isTextureInUse();

	public abstract void setFrameRotation(int rotation);

	public abstract void setTextureSize(int width, int height);

	public abstract void startListening(VideoSink videoSink);

	public abstract void stopListening();
}
