/*
 * Extends the library's VideoCapturer with the camera controls a capture plugin must provide.
 * Setup goes through init with renderer events, and release tears the plugin down. Between them
 * callers can attach a frame listener and a camera event handler, switch or pick the camera,
 * mirror the front view, and set focus mode, scaling, beauty and smoothing levels, and a local
 * background color or image.
 */
package com.alipay.mobile.artvc.video.capture;

import android.graphics.Bitmap;

import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCapturer;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public interface CameraCapturePlugin extends VideoCapturer {
	/**
	 * Only one listener can be detached at a time, because removeFrameListener takes no argument.
	 */
	public abstract void addFrameListener(VideoOnFrameListener videoOnFrameListener);

	public abstract void changeFocusMode(String focusMode);

	public abstract void init(RendererEventsAdapter rendererEventsAdapter);

	public abstract void release();

	public abstract void removeFrameListener();

	public abstract void setBeautyLevel(float level);

	public abstract void setCameraEventHandler(CameraEventsHandlerAdapter cameraEventsHandlerAdapter);

	public abstract void setEnableFrontMirror(boolean enable);

	public abstract void setFrontCamera(boolean frontCamera);

	public abstract void setLocalBackgroundColor(int color);

	public abstract void setLocalBackgroundImage(Bitmap bitmap);

	public abstract void setLocalSmoothing(float smoothing);

	public abstract void setScalingType(APScalingType scalingType);

	/**
	 * The given handler receives the result of the switch, as typed by the library's switch
	 * handler interface.
	 */
	public abstract void switchCamera(CameraSwitchHandler cameraSwitchHandler);
}
