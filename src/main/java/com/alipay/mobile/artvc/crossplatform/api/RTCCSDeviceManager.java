/*
 * Manages device-side state for the cross-platform call engine: local and remote mute, the
 * floating call window, network and CPU monitors, foreground/background handling and runtime
 * permission requests. Listener objects held in fields route monitor events back here. Numbered
 * helper classes carry work onto the engine handler thread or the main thread. Local mute calls
 * record the publish state of the camera and microphone, so the leave/return task can restore the
 * user's choice. destroy sets the destroyed flag that posted tasks check before acting, then runs
 * clean.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.artvc.utils.floating.compatible.FloatingPermission;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.elsavia.audio.WebRtcAudioRecord;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager extends RTCCSEngineDelegate {
	private static final String TAG = "[Crossplatform] RTCCSDeviceManager";
	// hot-patch redirect; when set, calls are dispatched through PatchProxy
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Created by the task that initLeaveHintMonitor posts, and null until then.
	 * onUserLeaveOrReturn(int) and afterCheckFloatingPermission ignore events while it is null.
	 */
	public UserLeaveHintMonitor userLeaveHintMonitor = null;
	/**
	 * Created lazily by initFloatingManager, only when the floating window is switched on. clean
	 * drops it.
	 */
	public FloatingManager floatingManager = null;
	/**
	 * Set by setFloatingWindowOnclickListener. It is passed to the floating manager on pause and
	 * consulted for automatic open and close.
	 */
	FloatingWindowEventListener floatingWindowEventListener = null;
	/**
	 * Started and stopped on the main thread by initNetMonitor and releaseNetMonitor, directly or
	 * through their posted tasks.
	 */
	NetMonitor netMonitor;
	CpuMonitor cpuMonitor;
	/**
	 * Publish state per source: true means the source is sending, because each update stores
	 * !mute. Only the camera and microphone entries are ever written.
	 */
	Map<PublishVideoSource, Boolean> publishVideoStatus = new HashMap<PublishVideoSource, Boolean>();
	Map<PublishAudioSource, Boolean> publishAudioStatus = new HashMap<PublishAudioSource, Boolean>();
	/**
	 * Pending permission callbacks keyed by request code. An entry is removed when its result
	 * arrives, and a second request with the same code replaces the first.
	 */
	private Map<Integer, RTCCSEngineDefine.CommonCompleteCallback> permissionCallbackMap = new HashMap<Integer, RTCCSEngineDefine.CommonCompleteCallback>();
	/**
	 * Result code meaning another permission request is in progress. The retry wrapper compares
	 * against this value.
	 */
	int OTHER_PERMISSION_REQUESTING = -1;
	/**
	 * Result codes sent to permission callbacks: 1 for a denied permission without its own code,
	 * and 0 for a grant.
	 */
	private int DENY_PERMISSION = 1;
	private int GET_PERMISSION = 0;
	/**
	 * Stays at -1 until the first network change. isNetworkUnavailable treats only 0 as
	 * unavailable, so it reports false until then.
	 */
	int currentNetworkType = -1;
	/**
	 * Set once by destroy and never cleared. Posted tasks and the media leave listener check it.
	 */
	boolean destroyed = false;

	public RTCCSDeviceManager(RTCCSEngine csEngine) {
		super(csEngine);
	}

	/**
	 * Returns destroyed, unless a patch supplies the value.
	 */
	static boolean access$000(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "1", RTCCSDeviceManager.class,
					boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		return manager.destroyed;
	}

	/**
	 * Mutes or unmutes a video source without touching publishVideoStatus.
	 */
	static void access$100(RTCCSDeviceManager manager, PublishVideoSource source, boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[7];
			os[0] = manager;
			os[3] = RTCCSDeviceManager.class;
			os[1] = source;
			os[4] = PublishVideoSource.class;
			os[2] = mute;
			os[5] = boolean.class;
			os[6] = void.class;
			if (PatchProxy.proxy(os, null, redirect, "2").isSupported) {
				return;
			}
		}
		manager.muteLocalVideo(source, mute);
	}

	/**
	 * Returns the stored NetMonitor, which is null before init and after release.
	 */
	static NetMonitor access$1000(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "3", RTCCSDeviceManager.class,
					NetMonitor.class);
			if (result.isSupported) {
				return (NetMonitor) result.result;
			}
		}
		return manager.netMonitor;
	}

	/**
	 * Stores the monitor and returns it, as an assignment expression would.
	 */
	static NetMonitor access$1002(RTCCSDeviceManager manager, NetMonitor netMonitor) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = manager;
			os[2] = RTCCSDeviceManager.class;
			os[1] = netMonitor;
			os[3] = NetMonitor.class;
			os[4] = NetMonitor.class;
			PatchProxyResult result = PatchProxy.proxy(os, null, redirect, "4");
			if (result.isSupported) {
				return (NetMonitor) result.result;
			}
		}
		manager.netMonitor = netMonitor;
		return netMonitor;
	}

	/**
	 * Returns netChangeListener, the listener every NetMonitor is built with.
	 */
	static NetMonitor.APNetChangeListener access$1100(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "5", RTCCSDeviceManager.class,
					NetMonitor.APNetChangeListener.class);
			if (result.isSupported) {
				return (NetMonitor.APNetChangeListener) result.result;
			}
		}
		return manager.netChangeListener;
	}

	static CpuMonitor access$1202(RTCCSDeviceManager manager, CpuMonitor cpuMonitor) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = manager;
			os[2] = RTCCSDeviceManager.class;
			os[1] = cpuMonitor;
			os[3] = CpuMonitor.class;
			os[4] = CpuMonitor.class;
			PatchProxyResult result = PatchProxy.proxy(os, null, redirect, "6");
			if (result.isSupported) {
				return (CpuMonitor) result.result;
			}
		}
		manager.cpuMonitor = cpuMonitor;
		return cpuMonitor;
	}

	/**
	 * Returns OTHER_PERMISSION_REQUESTING for the retry wrapper in RTCCSDeviceManager$8.
	 */
	static int access$1300(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "7", RTCCSDeviceManager.class,
					int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		return manager.OTHER_PERMISSION_REQUESTING;
	}

	/**
	 * Mutes or unmutes the microphone without updating publishAudioStatus.
	 */
	static void access$200(RTCCSDeviceManager manager, PublishAudioSource source, boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[7];
			os[0] = manager;
			os[3] = RTCCSDeviceManager.class;
			os[1] = source;
			os[4] = PublishAudioSource.class;
			os[2] = mute;
			os[5] = boolean.class;
			os[6] = void.class;
			if (PatchProxy.proxy(os, null, redirect, "8").isSupported) {
				return;
			}
		}
		manager.muteLocalAudio(source, mute);
	}

	@SuppressWarnings("unchecked")
	static Map<PublishVideoSource, Boolean> access$300(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "9", RTCCSDeviceManager.class,
					Map.class);
			if (result.isSupported) {
				return (Map<PublishVideoSource, Boolean>) result.result;
			}
		}
		return manager.publishVideoStatus;
	}

	@SuppressWarnings("unchecked")
	static Map<PublishAudioSource, Boolean> access$400(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "10", RTCCSDeviceManager.class,
					Map.class);
			if (result.isSupported) {
				return (Map<PublishAudioSource, Boolean>) result.result;
			}
		}
		return manager.publishAudioStatus;
	}

	static FloatingWindowEventListener access$500(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "11", RTCCSDeviceManager.class,
					FloatingWindowEventListener.class);
			if (result.isSupported) {
				return (FloatingWindowEventListener) result.result;
			}
		}
		return manager.floatingWindowEventListener;
	}

	static void access$600(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(manager, null, redirect, "12", RTCCSDeviceManager.class, void.class).isSupported) {
			return;
		}
		manager.afterCheckFloatingPermission();
	}

	/**
	 * Returns the media leave listener. access$800 below returns the floating-window one.
	 */
	static UserLeaveHintMonitor.APUserLeaveHintListener access$700(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "13", RTCCSDeviceManager.class,
					UserLeaveHintMonitor.APUserLeaveHintListener.class);
			if (result.isSupported) {
				return (UserLeaveHintMonitor.APUserLeaveHintListener) result.result;
			}
		}
		return manager.userLeaveHintListener;
	}

	static UserLeaveHintMonitor.APUserLeaveHintListener access$800(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(manager, null, redirect, "14", RTCCSDeviceManager.class,
					UserLeaveHintMonitor.APUserLeaveHintListener.class);
			if (result.isSupported) {
				return (UserLeaveHintMonitor.APUserLeaveHintListener) result.result;
			}
		}
		return manager.userLeaveHintFloatingManagerListener;
	}

	/**
	 * Stores and returns the mapped network type for the network listener.
	 */
	static int access$902(RTCCSDeviceManager manager, int currentNetworkType) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = manager;
			os[2] = RTCCSDeviceManager.class;
			os[1] = currentNetworkType;
			os[3] = int.class;
			os[4] = int.class;
			PatchProxyResult result = PatchProxy.proxy(os, null, redirect, "15");
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		manager.currentNetworkType = currentNetworkType;
		return currentNetworkType;
	}

	/**
	 * Replays a background state that arrived before the floating manager was ready. If the
	 * monitor says the app is not in the foreground, it sends USER_LEAVE to the floating-window
	 * listener, as if the app had just left. Without a monitor nothing happens.
	 */
	final void afterCheckFloatingPermission() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
			return;
		}

		Log.D(TAG, "beforeCreateJoinRoom");
		if (null != userLeaveHintMonitor) {
			if (!userLeaveHintMonitor.isForeground()) {
				userLeaveHintFloatingManagerListener.onUserLeaveOrReturn(UserLeaveConditionEnum.USER_LEAVE);
			}
		}
	}


	/**
	 * Reads the default floating state from config per business and sub-business. It creates the
	 * floating manager only when none exists and FloatingManager.isOpen accepts that default;
	 * later calls keep the existing instance.
	 */
	private void initFloatingManager() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "22", void.class).isSupported) {
			return;
		}
		synchronized (this) {

			Log.I(TAG, "initFloatingWindowManager.");
			boolean dftFloatingState = ConfigManager.getInstance().getFloatingWindowConfig().getParams(csEngine.getBizName(),
				csEngine.getSubBiz()).floatingWindow;
			// 如果已经打开了，就要开始
			if (null == floatingManager && FloatingManager.isOpen(dftFloatingState)) {
				Log.I(TAG, "init floating window");
				floatingManager = new FloatingManager(ContextUtility.getContext(), false);
			} else {
				Log.I(TAG, "FloatingManager do not init");
			}



		}
	}
	/**
	 * Field initialisers run during construction, right after super, so both leave listeners and
	 * netChangeListener exist before any public method runs. Each one holds this manager.
	 */
	UserLeaveHintMonitor.APUserLeaveHintListener userLeaveHintListener = new RTCCSDeviceManager$1(this);

	/**
	 * app 的 fg 监听
	 */
	UserLeaveHintMonitor.APUserLeaveHintListener userLeaveHintFloatingManagerListener = new RTCCSDeviceManager$2(this);

	/**
	 * Records the microphone's publish state under the manager lock, with true meaning it is
	 * sending. A failure from the map is logged, not thrown.
	 */
	private void updateMediaStatus(PublishAudioSource audioSource, boolean status) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = audioSource;
			os[2] = PublishAudioSource.class;
			os[1] = status;
			os[3] = boolean.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "45").isSupported) {
				return;
			}
		}
		synchronized (this) {
			Log.I(TAG, "updateMediaStatus, audioSource = " + audioSource + ", status = " + status);
			try {
				publishAudioStatus.put(audioSource, status);
			} catch (Throwable e) {
				Log.E(TAG, "updateMediaStatus failed, " + e.getMessage());
			}
		}
	}

	/**
	 * Video counterpart that fills publishVideoStatus for the camera under the same lock.
	 */
	private void updateMediaStatus(PublishVideoSource videoSource, boolean status) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = videoSource;
			os[2] = PublishVideoSource.class;
			os[1] = status;
			os[3] = boolean.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "46").isSupported) {
				return;
			}
		}
		synchronized (this) {
			Log.I(TAG, "updateMediaStatus, videoSource = " + videoSource + ", status = " + status);
			try {
				publishVideoStatus.put(videoSource, status);
			} catch (Throwable e) {
				Log.E(TAG, "updateMediaStatus failed, " + e.getMessage());
			}
		}
	}

	/**
	 * The callback is reached on both paths: directly when no floating manager is created, or
	 * through the RTCCSDeviceManager$3 wrapper when createOrJoinRoom ends its check. In both cases
	 * afterCheckFloatingPermission runs first.
	 */
	public void checkAndCreateFloatingManager(FloatingManager.OnFloatingPermissionCheckListener callback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(callback, this, redirect, "17",
				FloatingManager.OnFloatingPermissionCheckListener.class, void.class).isSupported) {
			return;
		}
		initFloatingManager();
		if (null == floatingManager) {
			afterCheckFloatingPermission();
			callback.onCheckEnd();
		} else {
			floatingManager.createOrJoinRoom(new RTCCSDeviceManager$3(this, callback), ContextUtility.getContext());
		}
	}

	/**
	 * Drops the floating listener and manager, releases the network monitor (possibly later, on
	 * the main thread), and resets the leave monitor's foreground flag to true. The leave monitor
	 * itself and the CPU monitor are kept.
	 */
	public void clean() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
			return;
		}
		floatingWindowEventListener = null;
		Log.I(TAG, "cleanARtcManager");
		releaseNetMonitor();

		floatingManager = null;
		if (null != userLeaveHintMonitor) {
			userLeaveHintMonitor.resetForegroud(true);
		}

	}

	/**
	 * Uses the floating manager's resume path, the same call made when the user returns.
	 * Exceptions are logged as warnings and not passed to the caller.
	 */
	public void closeFloatingWindow() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
			return;
		}
		try {
			if (null != floatingManager) {
				floatingManager.onAppResume();
			}
		} catch (Exception e) {
			Log.W(TAG, e.getMessage());
		}
	}

	@Override
	public void destroy() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "20", void.class).isSupported) {
			return;
		}

		// The flag is set under the lock before clean runs, so tasks that check it afterwards do
		// nothing.
		synchronized (this) {

			destroyed = true;
		}
		clean();
	}

	/**
	 * Does nothing when the floating window was never created or has been cleaned up.
	 */
	public void floatManagerLeaveRoom() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "21", void.class).isSupported) {
			return;
		}
		synchronized (this) {

			if (floatingManager != null) {
				floatingManager.leaveRoom();
			}
		}
	}

	public void initLeaveHintMonitor() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
			return;
		}

		// The monitor is built on the engine handler thread, so userLeaveHintMonitor is still null
		// right after this returns.
		HandlerWrapper handler = csEngine.getHandler();
		RTCCSDeviceManager$4 runnable = new RTCCSDeviceManager$4(this);
		DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
		handler.post(runnable);
	}

	public void initNetMonitor() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
			return;
		}
		Log.I(TAG, "initNetMonitor");
		// NetMonitor is created and started only on the main thread. From any other thread the
		// work is posted as RTCCSDeviceManager$6 and happens later.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			Log.I(TAG, "initNetMonitor inner");
			Context context = ContextUtility.getContext();
			if (context != null) {
				netMonitor = new NetMonitor(context, netChangeListener);

				netMonitor.startMonitor();
				// cpuMonitor stays null where CpuMonitor is unsupported.
				if (CpuMonitor.isSupported()) {
					cpuMonitor = new CpuMonitor(context);
				}
			}
		} else {
			HandlerWrapper mainThreadHandler = csEngine.getMainThreadHandler();
			RTCCSDeviceManager$6 runnable = new RTCCSDeviceManager$6(this);
			DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
			mainThreadHandler.post(runnable);
		}
	}

	NetMonitor.APNetChangeListener netChangeListener = new RTCCSDeviceManager$5(this);

	/**
	 * True only after a network change that mapped to 0. It is false at start, while the type is
	 * -1.
	 */
	public boolean isNetworkUnavailable() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "25", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		return currentNetworkType == 0;
	}

	public boolean isPoolNetwork() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "26", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		// Compares the shared QoS service level with 4 and does not look at currentNetworkType.
		return AlipayQosService.getInstance().getQosLevel() == 4;
	}

	public void muteAllLocalAudio(boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Boolean.valueOf(mute), this, redirect, "27", boolean.class, void.class).isSupported) {
			return;
		}
		// In cloud render mode nothing is muted and the status map is left unchanged.
		if (csEngine.isCloudRenderMode()) {
			return;
		}
		WebRtcAudioRecord.setMicrophoneMute(mute);
		// Stores !mute, so true means the microphone is sending. The leave/return task reads this
		// value.
		updateMediaStatus(PublishAudioSource.AUDIO_SOURCE_MIC, !mute);
	}

	public void muteAllRemoteAudios(boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Boolean.valueOf(mute), this, redirect, "28", boolean.class, void.class).isSupported) {
			return;
		}
		// Passes straight to the native layer. No local state is kept for remote audio.
		csEngine.getNativeAPI().muteAllRemoteAudios(mute);
	}

	public void muteAllRemoteVideos(boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Boolean.valueOf(mute), this, redirect, "29", boolean.class, void.class).isSupported) {
			return;
		}
		// Before remote video resumes, the view manager is told to ignore stutter once.
		if (!mute) {
			csEngine.getViewManager().ignoreStutterOnce();
		}
		csEngine.getNativeAPI().muteAllRemoteVideos(mute);
	}

	/**
	 * Sets the microphone mute through WebRtcAudioRecord and records no status. The background
	 * policy uses it, so the user's own choice survives.
	 */
	private void muteLocalAudio(PublishAudioSource audioSource, boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = audioSource;
			os[2] = PublishAudioSource.class;
			os[1] = mute;
			os[3] = boolean.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "30").isSupported) {
				return;
			}
		}
		if (csEngine.isCloudRenderMode()) {
			return;
		}
		WebRtcAudioRecord.setMicrophoneMute(mute);

	}

	public void muteLocalAudio(LocalAudioInfo audioInfo, boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = audioInfo;
			os[2] = LocalAudioInfo.class;
			os[1] = mute;
			os[3] = boolean.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "31").isSupported) {
				return;
			}
		}
		if (csEngine.isCloudRenderMode()) {
			return;
		}
		// Only the microphone's state is recorded. Other audio sources are muted but not tracked.
		muteLocalAudio(audioInfo.audioSource, mute);
		if (audioInfo.audioSource == PublishAudioSource.AUDIO_SOURCE_MIC) {
			updateMediaStatus(audioInfo.audioSource, !mute);
		}
	}

	/**
	 * Converts the source to the native enum and mutes it, without recording status.
	 */
	private void muteLocalVideo(PublishVideoSource videoSource, boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = videoSource;
			os[2] = PublishVideoSource.class;
			os[1] = mute;
			os[3] = boolean.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "32").isSupported) {
				return;
			}
		}
		if (csEngine.isCloudRenderMode()) {
			return;
		}
		csEngine.getNativeAPI().muteLocalVideo(RTCCSUtils.convertToCSVideoSource(videoSource), mute);
	}

	public void muteLocalVideo(LocalVideoInfo videoInfo, boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = videoInfo;
			os[2] = LocalVideoInfo.class;
			os[1] = mute;
			os[3] = boolean.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "33").isSupported) {
				return;
			}
		}
		if (csEngine.isCloudRenderMode()) {
			return;
		}
		muteLocalVideo(videoInfo.videoSource, mute);

		// Only the camera is tracked, matching the source the leave/return task restores.
		if (videoInfo.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
			updateMediaStatus(videoInfo.videoSource, !mute);
		}
	}

	public void muteLocalVideo(boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Boolean.valueOf(mute), this, redirect, "34", boolean.class, void.class).isSupported) {
			return;
		}
		if (csEngine.isCloudRenderMode()) {
			return;
		}
		// Mutes through the native call that takes no source, and records the result as the
		// camera's state.
		csEngine.getNativeAPI().muteLocalVideo(mute);
		updateMediaStatus(PublishVideoSource.VIDEO_SOURCE_CAMERA, !mute);
	}

	public void muteRemoteAudio(String userId, boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = userId;
			os[2] = String.class;
			os[1] = mute;
			os[3] = boolean.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "35").isSupported) {
				return;
			}
		}
		csEngine.getNativeAPI().muteRemoteAudio(userId, mute);
	}

	public void muteRemoteVideo(String userId, boolean mute) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = userId;
			os[2] = String.class;
			os[1] = mute;
			os[3] = boolean.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "36").isSupported) {
				return;
			}
		}
		// Same one-time stutter allowance, scoped to this user, before their video resumes.
		if (!mute) {
			csEngine.getViewManager().ignoreStutterOnce(userId);
		}
		csEngine.getNativeAPI().muteRemoteVideo(userId, mute);
	}

	public void onLeaveRoom() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "37", void.class).isSupported) {
			return;
		}
		// Leaves the floating-window room first, then releases the network monitor. The leave
		// monitor stays.
		floatManagerLeaveRoom();

		releaseNetMonitor();
	}

	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[7];
			os[0] = requestCode;
			os[3] = int.class;
			os[1] = permissions;
			os[4] = String[].class;
			os[2] = grantResults;
			os[5] = int[].class;
			os[6] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "38").isSupported) {
				return;
			}
		}
		Log.D(TAG, "onRequestPermissionsResult: " + requestCode);
		// The callback is looked up and removed first, so each request is answered through its
		// stored callback only once.
		RTCCSEngineDefine.CommonCompleteCallback callback = permissionCallbackMap.get(requestCode);
		permissionCallbackMap.remove(requestCode);

		// An empty permissions array is reported as OTHER_PERMISSION_REQUESTING. With the wrapper
		// stored by requesetPermission, this triggers a new request for the same permission.
		if ((null != permissions) && (permissions.length == 0)) {
			Log.W(TAG, "onRequestPermissionsResult suspended!");
			callback.onComplete(OTHER_PERMISSION_REQUESTING, "other permission has requsting, please wait");
			return;
		}

		// requesetPermission asks for one permission at a time, so the loop normally sees a single
		// entry. The camera branch ends the loop after answering; the other branches report and
		// continue.
		for (int i = 0; i < permissions.length; i++) {
			String permission = permissions[i];
			if (permission.equals(Manifest.permission.CAMERA)) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					// -104 marks a missing camera permission. -105 below is used for both a
					// missing microphone and a missing phone-state permission.
					callback.onComplete(-104, "no camera permission");
				} else {
					callback.onComplete(GET_PERMISSION, null);
				}
				break;
			} else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					callback.onComplete(GET_PERMISSION, null);
				} else {
					callback.onComplete(-105, "no mic permission");
				}
			} else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					callback.onComplete(GET_PERMISSION, null);
				} else {
					callback.onComplete(-105, "no mic permission");
				}
			} else {

				// Any other permission is judged by the first grant result and reported as
				// DENY_PERMISSION or GET_PERMISSION.
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					callback.onComplete(DENY_PERMISSION, "no mic permission");
				} else {
					callback.onComplete(GET_PERMISSION, null);
				}
			}
		}

	}

	/**
	 * Converts the int to UserLeaveConditionEnum and feeds the leave monitor. Unknown values are
	 * logged and dropped, and calls made before the monitor exists are ignored.
	 */
	public void onUserLeaveOrReturn(int type) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Integer.valueOf(type), this, redirect, "39", int.class, void.class).isSupported) {
			return;
		}
		if (null != userLeaveHintMonitor) {
			UserLeaveConditionEnum convertedType = UserLeaveConditionEnum.valueOfInt(type);
			if (null == convertedType) {
				Log.W(TAG, "onUserLeaveOrReturn invalid argument:" + type);
			} else {
				userLeaveHintMonitor.onUserLeaveOrRetrun(convertedType);
			}
		}
	}

	public void openFloatingWindow() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "40", void.class).isSupported) {
			return;
		}
		// initFloatingManager may leave floatingManager null when the feature is off. The
		// resulting exception is caught and logged as a warning.
		initFloatingManager();
		try {
			floatingManager.onAppPause(floatingWindowEventListener);
		} catch (Exception e) {
			Log.W(TAG, e.getMessage());
		}
	}

	public void releaseNetMonitor() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "41", void.class).isSupported) {
			return;
		}

		Log.I(TAG, "releaseNetMonitor");
		// Like initNetMonitor, this stops the monitor inline on the main thread and otherwise
		// posts RTCCSDeviceManager$7.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			Log.I(TAG, "releaseNetMonitor inner");
			if ((null != netMonitor)) {
				netMonitor.stopMonitor();
				netMonitor = null;
			}
		} else {
			HandlerWrapper mainThreadHandler = csEngine.getMainThreadHandler();
			RTCCSDeviceManager$7 runnable = new RTCCSDeviceManager$7(this);
			DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
			mainThreadHandler.post(runnable);
		}
	}

	public void remoteLogFloatingWindowPermission() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "42", void.class).isSupported) {
			return;
		}

		// cond is "no_context" when there is no context, otherwise the permission check result as
		// a string.
		String cond = "no_context";
		Context context = ContextUtility.getContext();
		if (null != context) {
			cond = "" + FloatingPermission.checkFloatingWindowPermission(context);
		}
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("cond", cond);
		csEngine.getNativeAPI().reportEvent(ReportEventEnum.FW_PERMSSION.eventType, extra);
	}

	@TargetApi(Build.VERSION_CODES.M)
	public void requesetPermission(final String permission, final int requestCode, RTCCSEngineDefine.CommonCompleteCallback callback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[7];
			os[0] = permission;
			os[3] = String.class;
			os[1] = requestCode;
			os[4] = int.class;
			os[2] = callback;
			os[5] = RTCCSEngineDefine.CommonCompleteCallback.class;
			os[6] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "43").isSupported) {
				return;
			}
		}
		Log.I(TAG, "requesetPermission, " + permission + ", code = " + requestCode);
		Context context = ContextUtility.getContext();
		// Permission requests need an Activity. Any other context fails at once with -1009 and
		// nothing is stored.
		if (context instanceof Activity) {
			// The RTCCSDeviceManager$8 wrapper is stored so onRequestPermissionsResult can find it
			// by requestCode and retry when another request is pending.
			permissionCallbackMap.put(requestCode, new RTCCSDeviceManager$8(this, permission, requestCode, callback));
			DexAOPEntry.android_app_Activity_requestPermissions_proxy((Activity) context, new String[] { permission }, requestCode);
		} else {
			String message = "Request permission failed, with context is not activity, context = " + context;
			Log.E(TAG, message);
			callback.onComplete(-1009, message);
		}

	}

	public void setFloatingWindowOnclickListener(FloatingWindowEventListener listener) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(listener, this, redirect, "44",
				FloatingWindowEventListener.class, void.class).isSupported) {
			return;
		}
		// Passing null clears the listener, which clean also does.
		this.floatingWindowEventListener = listener;
	}

}
