/*
 * Describes a subscription: the feed to subscribe to, and an Option saying which of audio, video
 * and data channel to receive, plus a timeout. A new config starts with a default Option that
 * receives all three with a timeout of 60, while info starts null. copy duplicates Option field by
 * field and FeedInfo through FeedInfo.copy, so the returned Option can be edited without touching
 * the original. Each class keeps its own static changeQuickRedirect, and every method lets
 * PatchProxy supply the result when that hook is set.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SubscribeConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class Option {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 订阅实时流
         */
        public boolean recvAudio;
        public boolean recvVideo;
        public boolean recvDatachannel;
        /**
         * Defaults to 60 and is copied as is; nothing checks its range.
         */
        public int timeout;

        public Option() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // All three streams are on by default, so a subscriber must clear a flag to skip that
            // stream.
            recvAudio = true;
            recvVideo = true;
            recvDatachannel = true;
            timeout = 60;
        }

        public Option copy() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Option.class);
                if (result.isSupported) {
                    return (Option) result.result;
                }
            }
            // new Option() fills in the defaults first, then every field is overwritten, so the
            // result matches this object whatever the defaults are.
            Option option = new Option();
            option.recvVideo = recvVideo;
            option.recvAudio = recvAudio;
            option.recvDatachannel = recvDatachannel;
            option.timeout = timeout;
            return option;
        }

        @Override
        public String toString() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            return "Option{" +
                    "recvAudio=" + recvAudio +
                    ", recvVideo=" + recvVideo +
                    ", recvDatachannel=" + recvDatachannel +
                    ", timeout=" + timeout +
                    '}';
        }
    }

    /**
     * 订阅的feedId
     */
    public FeedInfo info;
    /**
     * Set by the constructor, but it is public, so a caller can replace it with null.
     */
    public Option options;

    public SubscribeConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Only options gets a default; info stays null until a caller sets it.
        options = new Option();
    }

    public SubscribeConfig copy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", SubscribeConfig.class);
            if (result.isSupported) {
                return (SubscribeConfig) result.result;
            }
        }
        // The new config already holds a default Option. So when this.options is null,
        // copy.options becomes a default Option (recvAudio true, timeout 60) rather than null.
        SubscribeConfig config = new SubscribeConfig();
        if (null != options) {
            config.options = options.copy();
        }
        // A null info leaves copy.info null; otherwise FeedInfo.copy supplies the value.
        if (null != info) {
            config.info = info.copy();
        }
        return config;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "SubscribeConfig{" +
                "info=" + info +
                ", options=" + options +
                '}';
    }
}
