/*
 * Runs on the engine handler thread to apply the background media policy when the app leaves or
 * returns to the foreground. RTCCSDeviceManager$1 posts it after its own checks. run repeats those
 * checks on the engine, the destroyed flag and room membership, because any of them can change
 * before the post executes. On leave it reports an event and, outside cloud render mode, mutes the
 * camera and microphone as the business config asks. On return it restores each source from the
 * manager's status maps, so a source the user had muted stays muted.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Entry point that honours the patch redirect but skips the DexAOP proxy check that run
	 * performs.
	 */
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	/**
	 * The listener that posted this task. Its deviceManager field is the shared manager whose
	 * engine and status maps are read here.
	 */
	final RTCCSDeviceManager$1 listener;
	/**
	 * Values other than USER_LEAVE and USER_RETURN only log and do nothing.
	 */
	final UserLeaveConditionEnum type;

	public RTCCSDeviceManager$1$1(RTCCSDeviceManager$1 listener, UserLeaveConditionEnum userLeaveConditionEnum) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener, userLeaveConditionEnum});
			if (code != null) {
				this.listener = (RTCCSDeviceManager$1) code.getFieldValue(0);
				this.type = (UserLeaveConditionEnum) code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.listener = listener;
		this.type = userLeaveConditionEnum;
	}

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// A missing engine or a destroyed manager means the task ran after teardown, so nothing is
		// touched.
		if (((RTCCSDeviceManager) this.listener.deviceManager).csEngine != null && !RTCCSDeviceManager.access$000(this.listener.deviceManager)) {
			boolean isInRoom = ((RTCCSDeviceManager) this.listener.deviceManager).csEngine.isInRoom();
			Log.I("[Crossplatform] RTCCSDeviceManager", "onUserLeaveOrReturn inner, " + this.type + ", isInRoom = " + isInRoom);
			if (isInRoom) {
				if (this.type == UserLeaveConditionEnum.USER_LEAVE) {
					((RTCCSDeviceManager) this.listener.deviceManager).csEngine.reportEvent(301, null);
					if (!((RTCCSDeviceManager) this.listener.deviceManager).csEngine.isCloudRenderMode()) {
						// The config is looked up per business and sub-business on each event, so
						// the flags follow the current engine settings.
						ConfigManager.BackgroundConfig config = ((RTCCSDeviceManager) this.listener.deviceManager).csEngine.getConfigManager().getConfig(((RTCCSDeviceManager) this.listener.deviceManager).csEngine.getBizName(), ((RTCCSDeviceManager) this.listener.deviceManager).csEngine.getSubBiz());
						if (config.stopCameraSendInBackground) {
							// Passing true mutes the camera without touching publishVideoStatus,
							// which keeps the user's own choice for the return path.
							RTCCSDeviceManager.access$100(this.listener.deviceManager, PublishVideoSource.VIDEO_SOURCE_CAMERA, true);
						}
						if (config.stopAudioSendInBackground) {
							RTCCSDeviceManager.access$200(this.listener.deviceManager, PublishAudioSource.AUDIO_SOURCE_MIC, true);
						}
					}
				} else if (this.type == UserLeaveConditionEnum.USER_RETURN) {
					((RTCCSDeviceManager) this.listener.deviceManager).csEngine.reportEvent(302, null);
					if (!((RTCCSDeviceManager) this.listener.deviceManager).csEngine.isCloudRenderMode()) {
						ConfigManager.BackgroundConfig config = ((RTCCSDeviceManager) this.listener.deviceManager).csEngine.getConfigManager().getConfig(((RTCCSDeviceManager) this.listener.deviceManager).csEngine.getBizName(), ((RTCCSDeviceManager) this.listener.deviceManager).csEngine.getSubBiz());
						if (config.stopCameraSendInBackground) {
							boolean status = true;
							// Scans for the camera entry, and status stays true (published) when
							// there is none. Example: if the user muted the camera earlier, the
							// entry is false and muteLocalVideo gets mute = true, so it stays off.
							// With no entry it gets false and the camera resumes.
							Iterator<Map.Entry<PublishVideoSource, Boolean>> iter = RTCCSDeviceManager.access$300(this.listener.deviceManager).entrySet().iterator();
							while (true) {
								if (!iter.hasNext()) {
									break;
								}
								Map.Entry<PublishVideoSource, Boolean> entry = iter.next();
								if (entry.getKey() == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
									status = entry.getValue().booleanValue();
									break;
								}
							}
							RTCCSDeviceManager.access$100(this.listener.deviceManager, PublishVideoSource.VIDEO_SOURCE_CAMERA, !status);
						}
						if (config.stopAudioSendInBackground) {
							boolean status = true;
							// Same lookup for the microphone: a stored false keeps the mic muted
							// on return, while a stored true or a missing entry unmutes it.
							Iterator<Map.Entry<PublishAudioSource, Boolean>> iter = RTCCSDeviceManager.access$400(this.listener.deviceManager).entrySet().iterator();
							while (true) {
								if (!iter.hasNext()) {
									break;
								}
								Map.Entry<PublishAudioSource, Boolean> entry = iter.next();
								if (entry.getKey() == PublishAudioSource.AUDIO_SOURCE_MIC) {
									status = entry.getValue().booleanValue();
									break;
								}
							}
							RTCCSDeviceManager.access$200(this.listener.deviceManager, PublishAudioSource.AUDIO_SOURCE_MIC, !status);
						}
					}
				}
			}
		}
	}

	@Override
	public void run() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// When DexAOP flag bit 2 is set and this exact class runs, execution goes through the
		// DexAOP proxy instead of directly. Subclasses bypass the proxy.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSDeviceManager$1$1.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSDeviceManager$1$1.class, this);
			return;
		}
		__run_stub_private();
	}
}
