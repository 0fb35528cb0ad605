/*
 * Holds one on/off flag that starts on and is replaced by the integer "enable" field whenever a
 * JSON config is parsed. Each method and the constructor first try instantRunRedirect through
 * PatchProxy and use the proxied result when supported.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class LockWhenNearConfig implements SubConfigInterface {
    public static ChangeQuickRedirect instantRunRedirect;

    public LockWhenNearConfig() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // On until the first parse; after that the flag reflects only the parsed config.
        enable = true;
    }

    /**
     * Public, so callers read it directly rather than through a getter.
     */
    public boolean enable;

    public static final String alipayConfigKey = "MRTC_LockWhenNear";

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

        // Parse errors are not caught here and propagate to the caller, leaving enable unchanged.
        JSONObject jsonObject = JSON.parseObject(config);
        // getIntValue yields 0 when "enable" is missing, so a config lacking the key turns the
        // default-on flag off; only 1 gives true, e.g. {"enable":1} keeps it on and {} turns it
        // off.
        enable = jsonObject.getIntValue("enable") == 1;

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

        return "LockWhenNearConfig{" +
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

        return true;
    }
}
