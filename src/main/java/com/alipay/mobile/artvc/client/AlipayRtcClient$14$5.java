/*
 * Runnable that builds a PublishConfig with a data-channel video source and a null audio source,
 * logs it and passes it to access$3100 on the outer AlipayRtcClient. Its body is identical to the
 * create-room task apart from the log prefix. The run method reaches __run_stub_private directly
 * or through DexAOPEntry, and __run_stub calls it too. Each method first lets an installed
 * PatchProxy redirect handle the call.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$14$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Enclosing callback; its this$0 is the client that receives the config.
     */
    final AlipayRtcClient$14 parent;

    public AlipayRtcClient$14$5(AlipayRtcClient$14 alipayRtcClient$14) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient$14});
            if (code != null) {
                this.parent = (AlipayRtcClient$14) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = alipayRtcClient$14;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only the video and audio sources are set; every other field keeps its constructor value.
        PublishConfig publishConfig = new PublishConfig();
        publishConfig.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        publishConfig.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        // The join-room prefix in this log line is what tells this task's output apart from the
        // create-room task, which logs the same config.
        Log.I("debug", "recvJoinRoomReply dcPublishConfig=".concat(String.valueOf(publishConfig)));
        // A fresh config is built on each run, so no instance is shared between runs or with the
        // create-room task.
        AlipayRtcClient.access$3100(this.parent.this$0, publishConfig);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to the DexAOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$14$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$5.class, this);
            return;
        }
        // Direct path when no redirect handled run and the DexAOP branch did not apply.
        __run_stub_private();
    }
}
