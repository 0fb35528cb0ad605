/*
 * Holds one on/off flag, off by default and set from the integer "enable" field of a JSON config.
 * parseConfig also records the parsed value in InfoManager under "grayParse" as the text "true" or
 * "false". Each method and the constructor first try instantRunRedirect through PatchProxy and use
 * the proxied result when supported.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class GrayServerConfig implements SubConfigInterface {
    public static ChangeQuickRedirect instantRunRedirect;

    public GrayServerConfig() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        enable = false;
    }

    /**
     * Starts false; only an enable value of 1 turns it on.
     */
    public boolean enable;

    public static final String alipayConfigKey = "MRTC_GrayServer";

    @Override
    public String getAlipayConfigKey() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String config) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, instantRunRedirect, "2", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // A string fastjson cannot parse throws out of parseConfig, so enable and the InfoManager
        // entry stay unchanged.
        JSONObject jsonObject = JSON.parseObject(config);
        // getIntValue gives 0 for a missing key, so a config without "enable" or with any value
        // other than 1 sets the flag false, e.g. {"enable":2} gives false.
        enable = jsonObject.getIntValue("enable") == 1;
        InfoManager.getInstance().put("grayParse", enable + "");
        return true;
    }

    @Override
    public String toString() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return "GrayServerConfig{" +
                "enable=" + enable +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "4", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return false;
    }


}
