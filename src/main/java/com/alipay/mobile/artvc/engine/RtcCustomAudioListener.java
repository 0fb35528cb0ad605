/*
 * Abstract contract for feeding custom audio. A subclass must implement start and stop
 * notifications plus a data request, which receives a ByteBuffer and answers with a
 * CustomAudioResult carrying volume, end-of-data flag and wanted frame length.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

/**
 *
 * @Description: 自定义数据回调功能
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class RtcCustomAudioListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RtcCustomAudioListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // A redirect that handles construction ends it here; otherwise the constructor has
                // no work to do.
                return;
            }
        }
    }

    /***
     * 开始录制音频数据
     * @param audioBuffer 音频数据
     */
    public  abstract  void onCustomAudioRecordStarted(ByteBuffer audioBuffer);

    /***
     * 结束录制音频
     */
    public  abstract  void onCustomAudioRecordStopped();
    /**
     * 需要自定义的音频数据
     */
    public  abstract  CustomAudioResult onNeedCustomAudioData(ByteBuffer returnresult);
}
