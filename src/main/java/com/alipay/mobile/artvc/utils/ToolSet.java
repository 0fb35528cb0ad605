/*
 * Static helpers for a media-publishing module: they map a source string to a PublishVideoSource,
 * rescale 16-bit PCM volume, check handler threads, report call state, and probe for optional
 * classes and the Bluetooth-connect permission. The shared static state is the biz and sub-biz
 * pair with the debugMod flag, written by setBiz or setCloudRenderBiz, plus the video-dump switch.
 * setBiz decides debugMod, and debugMod decides whether assertTrue throws or only logs, so a
 * failed assertion depends on which biz pair was set last. Every method first checks
 * changeQuickRedirect; when it is set and PatchProxy reports the call supported, PatchProxy's
 * result replaces the body.
 */
package com.alipay.mobile.artvc.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All members are static, so the class is used without an instance; the constructor only serves
 * the PatchProxy hook.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ToolSet {
    /**
     * Log tag for every message written here, including the stack traces from assertTrue.
     */
    public static final String TAG = "ToolSet";

    /**
     * When non-null, each method hands its arguments, their types and the return type to
     * PatchProxy, and returns the proxy's result whenever isSupported is true, skipping its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fully qualified names that are probed only through isClassPresent, so none of these classes
     * has to be on the classpath for this class to load.
     */
    public static final String bundleContextClassName = "com.alipay.mobile.framework.BundleContext";
    public static final String launcherApplicationAgentClassName = "com.alipay.mobile.framework.LauncherApplicationAgent";
    public static final String fgbgClassName = "com.alipay.mobile.common.fgbg.ProcessFgBgWatcher";
    public static final String mindalgoClassName = "com.alipay.mobile.mindalgo.plugin.MindAudioProcPlugin";
    public static final String loggerFactoryClassName = "com.alipay.mobile.common.logging.api.LoggerFactory";
    public static final String socketcraftClassName = "com.alipay.android.phone.mobilesdk.socketcraft.api.DefaultWebSocketClient";

    /**
     * Read by assertTrue and isDebugMod; setBiz sets it to true only for the pair "demo"/"default"
     * and to false for any other pair.
     */
    public static boolean debugMod = false;

    /**
     * If PatchProxy returns a ConstructorCode, its afterSuper runs on the new instance and the
     * constructor returns early.
     */
    public ToolSet() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns null for a null or unmatched string, logging a warning for null and an error for no
     * match.
     */
    public static PublishVideoSource StringToVideoSource(String mediaSource) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(mediaSource, null, changeQuickRedirect, "2", String.class, PublishVideoSource.class);
            if (proxyResult.isSupported) {
                return (PublishVideoSource) proxyResult.result;
            }
        }
        PublishVideoSource ret = null;
        if (mediaSource == null) {
            Log.W(TAG, "invalid mediaSource=" + mediaSource);
        } else {
            // Each branch compares against the enum constant joined to an empty string, so a match
            // needs the exact text of the constant's toString(), with case respected.
            if (mediaSource.equals("" + PublishVideoSource.VIDEO_SOURCE_CAMERA)) {
                ret = PublishVideoSource.VIDEO_SOURCE_CAMERA;
            } else if (mediaSource.equals("" + PublishVideoSource.VIDEO_SOURCE_CUSTOM)) {
                ret = PublishVideoSource.VIDEO_SOURCE_CUSTOM;
            } else if (mediaSource.equals("" + PublishVideoSource.VIDEO_SOURCE_SCREEN)) {
                ret = PublishVideoSource.VIDEO_SOURCE_SCREEN;
            } else if (mediaSource.equals("" + PublishVideoSource.VIDEO_SOURCE_NULL)) {
                ret = PublishVideoSource.VIDEO_SOURCE_NULL;
            } else if (mediaSource.equals("" + PublishVideoSource.VIDEO_SOURCE_DATACHANNEL)) {
                ret = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
            } else {
                Log.E(TAG, "invalid mediaSource=" + mediaSource);
            }
        }
        return ret;
    }

    /**
     * Rescales byteCount bytes of 16-bit little-endian PCM by a volume percentage, writing into
     * destBuffer. It returns false and writes nothing when either buffer has fewer than byteCount
     * bytes after its offset, or when byteCount is odd. Source and destination may be the same
     * array at the same offset, because each sample is read before it is written.
     */
    public static boolean adjust16BitPcmVolume(byte sourceBuffer[], byte destBuffer[], int sourceOffset,
                                               int destOffset, int byteCount, int newVolume) {
        if (changeQuickRedirect != null) {
            // arguments first, then their types, then the return type
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceBuffer, destBuffer, sourceOffset, destOffset, byteCount, newVolume,
                    byte[].class, byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, null, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean ret = false;
        // The even-count check guarantees that sourceIndex + 1 never passes endIndex, so every
        // read takes a whole sample.
        if ((sourceBuffer.length - sourceOffset) >= byteCount &&
                (destBuffer.length - destOffset) >= byteCount &&
                ((byteCount & 0x01) == 0)) {
            ret = true;
            // sourceBuffer and destBuffer are 16-bit little endian PCM
            if (newVolume != 100) {
                // At 100 the method returns true without touching destBuffer, so a caller with
                // separate buffers must copy the data itself.
                if (newVolume == 0) {
                    // Silence clears only the byteCount bytes at destOffset.
                    Arrays.fill(destBuffer, destOffset, destOffset + byteCount, (byte) 0);
                } else {
                    // compute volume adjust scale
                    double scale = Math.pow(10.0, (double) (newVolume - 100) / 100.0);
                    // The scale is 10 raised to (newVolume - 100) / 100: 50 gives about 0.316, 150
                    // about 3.16 and 200 gives 10, so values above 100 amplify.
                    int endIndex = sourceOffset + byteCount;
                    int val;
                    int sourceIndex = sourceOffset;
                    int destIndex = destOffset;
                    // Worked sample: the bytes 0x10, 0xFF combine to 16 + (-1 << 8) = -240, and at
                    // volume 50 this gives -240 * 0.316 ≈ -75.8, which the int cast truncates to
                    // -75.
                    while (sourceIndex < endIndex) {
                        // Reduce two bytes to one 16-bit sample
                        val = (int) (((sourceBuffer[sourceIndex] & 0xff) + (((int) sourceBuffer[sourceIndex + 1]) << 8)) * scale);
                        // clamp to the 16-bit range
                        if (val > 32767) {
                            // With volume 200, a sample of 5000 becomes 50000 and is clipped here
                            // rather than left to wrap into a negative value.
                            val = 32767;
                        } else if (val < -32768) {
                            val = -32768;
                        }
                        // Separate the 16-bit sample to two bytes
                        destBuffer[destIndex] = (byte) (val & 0xff);
                        // Masking with 0xff00 keeps the sign in the high byte: -75 is 0xFFFFFFB5,
                        // so the two bytes written are 0xB5 and 0xFF.
                        destBuffer[destIndex + 1] = (byte) ((val & 0xff00) >> 8);
                        // Both indexes advance by one sample, so the offsets of source and
                        // destination keep the same gap.
                        sourceIndex += 2;
                        destIndex += 2;
                    }
                }

            }
        }
        // True means the bounds and even-count checks passed, not that any sample changed.
        return ret;
    }


    /**
     * A failed condition throws AssertionError when debugMod is true; otherwise it logs the
     * message and the call stack and returns normally.
     */
    public static void assertTrue(boolean condition, String errLog) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{condition, errLog, Boolean.TYPE, String.class, Void.TYPE}, null, changeQuickRedirect, "4");
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (!condition) {
            if (debugMod) {
                throw new AssertionError("[error]assert fail:" + errLog);
            } else {
                Log.E(TAG, "assertTrue fail:" + errLog);
                // A new Throwable captures the stack of the caller, so the log shows where the
                // assertion failed without throwing anything.
                Log.E(TAG, getStackTraceString(new Throwable()));
            }
        }
    }

    /**
     * Goes through assertTrue, so being on the wrong thread throws only in debug mode and is
     * otherwise just logged.
     */
    public static void checkOnHandlerThread(HandlerWrapper handlerWrapper) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(handlerWrapper, null, changeQuickRedirect, "5", HandlerWrapper.class, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Compares the current thread with the thread that owns the Looper of the wrapped Handler,
        // the same test isOnHandlerThread returns as a boolean.
        assertTrue(Thread.currentThread() == handlerWrapper.getHandler().getLooper().getThread(),
                "[Error]isOnWorkThread false");
    }

    /**
     * Returns the value stored by the most recent setBiz or setCloudRenderBiz, or null if neither
     * has run.
     */
    public static String getBizName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "6", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return bizName;
    }

    /**
     * Reads the voice-call stream; -1 is returned when no AudioManager is given, which no real
     * maximum can equal.
     */
    public static int getMaxVolume(AudioManager audioManager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(audioManager, null, changeQuickRedirect, "7", AudioManager.class, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) : -1;
    }

    /**
     * Builds a label for the phone's call state and adds the suffix "_contextNull" when no
     * application context is available, for example "CALL_STATE_IDLE_contextNull".
     */
    public static String getPhoneStateStr() {
        String ret;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "8", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        android.content.Context context = ContextUtility.getContext();
        String contextFlag = "";
        if (context == null) {
            contextFlag = "_contextNull";
        }
        // InterruptMonitor is called even when context is null; the suffix only records that case
        // in the returned text.
        int phoneState = InterruptMonitor.getPhoneState(context);
        Log.D(TAG, "phoneState=" + phoneState + contextFlag);


        // The three TelephonyManager call states have their own labels; any other value becomes
        // "CALL_STATE_UNKNOWN".
        switch (phoneState) {
            case TelephonyManager.CALL_STATE_IDLE:
                ret = "CALL_STATE_IDLE";
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                ret = "CALL_STATE_RINGING";
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                ret = "CALL_STATE_OFFHOOK";
                break;
            default:
                ret = "CALL_STATE_UNKNOWN";
                break;
        }
        ret += contextFlag;
        return ret;
    }

    /**
     * Renders a throwable's full printed stack trace as text, returning an empty string for null.
     */
    public static String getStackTraceString(Throwable tr) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tr, null, changeQuickRedirect, "9", Throwable.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String returnStr = "";
        if (tr == null) {
            return returnStr;
        }
        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        // printStackTrace writes into the StringWriter through the PrintWriter, and the flush
        // makes sure all of it is in the writer before toString.
        tr.printStackTrace(pw);
        pw.flush();

        returnStr = sw.toString(); // stack trace as a string
        return returnStr;
    }

    /**
     * Returns the sub-biz value stored with getBizName's value by the same setter call, or null if
     * none has run.
     */
    public static String getSubBiz() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "10", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return subBiz;
    }

    /**
     * Current voice-call stream volume, with the same -1 result for a missing AudioManager as
     * getMaxVolume.
     */
    public static int getVolume(AudioManager audioManager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(audioManager, null, changeQuickRedirect, "11", AudioManager.class, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) : -1;
    }

    /**
     * Checks the permission for this process's own pid and uid through the DexAOPEntry wrapper of
     * Context.checkPermission; only PERMISSION_GRANTED counts as true.
     */
    private static boolean hasPermission(Context context, String permission) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, permission, Context.class, String.class, Boolean.TYPE}, null, changeQuickRedirect, "12");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return DexAOPEntry.android_content_Context_checkPermission_proxy(context, permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when both framework classes can be loaded; the short-circuit skips the second
     * lookup when the first is absent.
     */
    public static boolean isAlipayFrameworkClassExists() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "13", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.I(TAG, "isAlipayFrameworkClassExists in ===");
        boolean isAlipayContexExists = isClassPresent(bundleContextClassName) && isClassPresent(launcherApplicationAgentClassName);
        Log.I(TAG, "isAlipayFrameworkClassExists=" + isAlipayContexExists);
        return isAlipayContexExists;
    }

    /**
     * True only when three things hold: the device runs API 31 (Android 12) or later, an
     * application context exists, and the app's targetSdkVersion is also at least 31.
     */
    public static boolean isAndroidGE12() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "14", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.I(TAG, "Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        boolean isAndroid12 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        android.content.Context context = ContextUtility.getContext();
        // context is checked before getApplicationInfo is called, so a missing context gives false
        // instead of an exception.
        boolean isGE12 = context != null && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S && isAndroid12;
        return isGE12;
    }

    /**
     * Every source other than AUDIO_SOURCE_NULL counts as enabled, null included.
     */
    public static boolean isAudioEnabled(PublishAudioSource audioSource) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(audioSource, null, changeQuickRedirect, "15", PublishAudioSource.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return audioSource != PublishAudioSource.AUDIO_SOURCE_NULL;
    }

    /**
     * Returns false without any check unless isAndroidGE12 is true, so on older devices or older
     * target SDKs this reports no permission.
     */
    public static boolean isBtConnectPermissionExist() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "16", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.I(TAG, "isBtConnectPermissionExist");
        boolean result = false;
        if (isAndroidGE12()) {
            // Any Throwable from the context lookup or the permission query is logged and leaves
            // the result false.
            try {
                Context context = ContextUtility.getContext();
                if (context != null) {
                    result = hasPermission(context, "android.permission.BLUETOOTH_CONNECT");
                    Log.I(TAG, "isBtConnectPermissionExist ret=" + result);
                } else {
                    Log.E(TAG, "context is null, context = " + context);
                }
            } catch (Throwable e) {
                Log.E(TAG, " check permission failed:" + e);
            }
        }
        return result;
    }

    /**
     * Class.forName loads and initializes the class, so its static initializers run on the first
     * successful probe.
     */
    public static boolean isClassPresent(String className) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(className, null, changeQuickRedirect, "17", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        try {
            // Catching Throwable also covers linkage and initializer errors, so any failure to
            // load reads as absent instead of propagating.
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            Log.W(TAG, className + " not found with Class.forName exception");
            return false;
        }
    }

    /**
     * Reflects the last setBiz call; setCloudRenderBiz leaves the flag as it was.
     */
    public static boolean isDebugMod() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "18", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return debugMod;
    }

    /**
     * Probes only the launcher agent class, which is one half of the pair that
     * isAlipayFrameworkClassExists requires.
     */
    public static boolean isLauncherApplicationAgentExists() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "19", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.I(TAG, "isLauncherApplicationAgentExists in ===");
        boolean isLauncherContextExists = isClassPresent(launcherApplicationAgentClassName);
        Log.I(TAG, "isLauncherApplicationAgentExists=" + isLauncherContextExists);
        return isLauncherContextExists;
    }

    /**
     * Logs on entry and with the result, like the other class probes.
     */
    public static boolean isLoggerFactoryClassExists() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "20", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.I(TAG, "isLoggerFactoryClassExists in ===");
        boolean isLoggerFactoryClassExists = isClassPresent(loggerFactoryClassName);
        Log.I(TAG, "isLoggerFactoryClassExists=" + isLoggerFactoryClassExists);
        return isLoggerFactoryClassExists;
    }


    /**
     * Probes mindalgoClassName with the same logging pattern.
     */
    public static boolean isMindalgoClassExists() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "21", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.I(TAG, "isMindalgoClassExists in ===");
        boolean result = isClassPresent(mindalgoClassName);
        Log.I(TAG, "isMindalgoClassExists=" + result);
        return result;
    }

    /**
     * Throws if the wrapper or its Handler is null, since the chain is dereferenced without a
     * check.
     */
    public static boolean isOnHandlerThread(HandlerWrapper handlerWrapper) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(handlerWrapper, null, changeQuickRedirect, "22", HandlerWrapper.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return Thread.currentThread() == handlerWrapper.getHandler().getLooper().getThread();
    }

    /**
     * Probes fgbgClassName through isClassPresent.
     */
    public static boolean isProcessFgBgWatcherExists() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "23", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.I(TAG, "isProcessFgBgWatcherExists in ===");
        boolean isProcessFgBgWatcherExists = isClassPresent(fgbgClassName);
        Log.I(TAG, "isProcessFgBgWatcherExists=" + isProcessFgBgWatcherExists);
        return isProcessFgBgWatcherExists;
    }

    /**
     * Probes socketcraftClassName through isClassPresent.
     */
    public static boolean isSocketcraftExists() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "24", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.I(TAG, "isSocketcraftExists in ===");
        boolean isSocketcraftClassExists = isClassPresent(socketcraftClassName);
        Log.I(TAG, "isSocketcraftExists=" + isSocketcraftClassExists);
        return isSocketcraftClassExists;
    }

    /**
     * Null and "" both count as empty; whitespace-only strings such as " " do not.
     */
    public static boolean isStrEmpty(String s) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(s, null, changeQuickRedirect, "25", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return s == null || "".equals(s);
    }

    /**
     * Gives the same answer as isVideoEnabled: any source except VIDEO_SOURCE_NULL and
     * VIDEO_SOURCE_DATACHANNEL, null included, counts as video.
     */
    public static boolean isVideo(PublishVideoSource videoSource) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(videoSource, null, changeQuickRedirect, "26", PublishVideoSource.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A data-channel source carries no video, so it is grouped with the null source here.
        return videoSource != PublishVideoSource.VIDEO_SOURCE_NULL && videoSource != PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
    }

    /**
     * 检查是否需要推/拉视频流
     */
    public static boolean isVideoEnabled(PublishVideoSource videoSource) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(videoSource, null, changeQuickRedirect, "27", PublishVideoSource.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return videoSource != PublishVideoSource.VIDEO_SOURCE_NULL && videoSource != PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
    }

    /**
     * Logs the exception's own text and then its full trace under the caller's tag; a null
     * throwable logs "null" followed by an empty trace.
     */
    public static void logStackTraceE(String tag, Throwable e) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, e, String.class, Throwable.class, Void.TYPE}, null, changeQuickRedirect, "28");
            if (proxyResult.isSupported) {
                return;
            }
        }
        Log.E(tag, "onCatch:" + e + "\n" + getStackTraceString(e));
    }

    /**
     * Logs each requested permission with the request code, then asks only if the shared context
     * is an Activity; with any other context it logs an error and requests nothing.
     */
    @TargetApi(23)
    private static void requesetPermission(String[] permissions, int requestCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permissions, requestCode, String[].class, Integer.TYPE, Void.TYPE}, null, changeQuickRedirect, "29");
            if (proxyResult.isSupported) {
                return;
            }
        }
        for (int i = 0; i < permissions.length; i++) {
            Log.I(TAG, "requesetPermission, " + permissions[i] + ", code = " + requestCode);

        }

        Context context = ContextUtility.getContext();
        // The instanceof test also rejects a null context, which reaches the error branch.
        if (context instanceof Activity) {
            DexAOPEntry.android_app_Activity_requestPermissions_proxy(((Activity) context), permissions, requestCode);
        } else {
            Log.E(TAG, "Request permission failed, with context is not activity, context = " + context);
        }
    }

    /**
     * The request can be turned off through InfoManager's "disableBTReqAuto" setting; otherwise it
     * requests BLUETOOTH_CONNECT with a fixed request code, so results can only come back through
     * an Activity context.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public static void requestBtConnectPermission() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "30", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The configuration check comes first, so a disabled request never logs the permission or
        // touches the context.
        if (InfoManager.getInstance().getBool("disableBTReqAuto")) {
            Log.I(TAG, "requestBtConnectPermission disableReq by config ");
            return;
        }
        requesetPermission(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 1028);
    }

    /**
     * Stores both biz values and recomputes debugMod on every call, so a later call with any other
     * pair turns debug mode off again.
     */
    public static void setBiz(String bizNameP, String subBizP) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizNameP, subBizP, String.class, String.class, Void.TYPE}, null, changeQuickRedirect, "31");
            if (proxyResult.isSupported) {
                return;
            }
        }
        bizName = bizNameP;
        subBiz = subBizP;

        // Both values must match exactly, so "demo" with a null or different sub-biz leaves
        // debugMod false.
        if ("demo".equals(bizNameP) && "default".equals(subBizP)) {
            Log.W(TAG, "enable debugMod");
            debugMod = true;
        } else {
            debugMod = false;
        }
    }

    /**
     * Stores the same two fields as setBiz but keeps debugMod unchanged.
     */
    public static void setCloudRenderBiz(String bizNameP, String subBizP) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizNameP, subBizP, String.class, String.class, Void.TYPE}, null, changeQuickRedirect, "32");
            if (proxyResult.isSupported) {
                return;
            }
        }
        bizName = bizNameP;
        subBiz = subBizP;
    }

    /**
     * Once true, it stays true for the life of the process.
     */
    private static AtomicBoolean supportVideoDump = new AtomicBoolean(false);

    /**
     * compareAndSet changes the flag only while it is false: a call with true enables it, and any
     * later call, even with false, has no effect.
     */
    public static void setSupportVideoDumpTest(boolean support) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(support), null, changeQuickRedirect, "33", Boolean.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Passing false when the flag is false writes false again, so only true ever changes the
        // state.
        supportVideoDump.compareAndSet(false, support);
    }

    /**
     * Reads the atomic flag, so a value set on another thread is seen without extra locking.
     */
    public static boolean supportVideoDumpTest() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "34", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return supportVideoDump.get();
    }

    /**
     * Both fields start as null and are written only by setBiz and setCloudRenderBiz.
     */
    private static String bizName = null;
    private static String subBiz = null;
}
