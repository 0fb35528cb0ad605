/*
 * Carries the answer a custom-audio provider gives for each data request: a volume level, an
 * end-of-data flag and the wanted frame length in bytes. A fresh instance starts at volume 100,
 * with more data expected and a length of 960 bytes. Callers overwrite the public fields directly,
 * and equals and toString compare or print exactly these three values.
 */
package com.alipay.mobile.artvc.engine;

import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description:用于外部通知音量，以及送进来音频数据的通知
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CustomAudioResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /***
     * 音量百分比等级 取值0-200. 0静音 50一半 100原始音量 200二倍音量
     */
    public  int volume;
    /***
     * 是否还有音频数据，如果为true 不回调或者1S回调一次 如果为0S回调
     */
    public  boolean noMoreAudioData;
    /***
     * 希望采集到音频帧的长度,单位字节,20ms音频长度为960字节
     */
    public  int lenth;

    public CustomAudioResult() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // A redirect that takes over construction returns here before the defaults below
                // are set, so the fields keep Java's zero values (0, false, 0).
                return;
            }
        }
        volume= 100;
        noMoreAudioData= false;
        lenth =960;
    }

    /***
     * 比较两个自定义音频是否一样
     */
    public boolean equals(CustomAudioResult result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(result, this, redirect, "1", CustomAudioResult.class,
                    boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // All three fields must match, and result must be non-null or this dereference throws
        // NullPointerException.
        if( this.volume == result.volume
                && this.noMoreAudioData== result.noMoreAudioData
                && this.lenth == result.lenth ) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // A default instance prints volume=100,noMoreAudioData=false,lenth=960.
        return "volume="+this.volume
                + ",noMoreAudioData="+this.noMoreAudioData
                + ",lenth="+this.lenth;
    }

}
