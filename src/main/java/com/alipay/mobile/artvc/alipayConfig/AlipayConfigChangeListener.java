/*
 * Receives pushed configuration changes from ConfigService and forwards to the owning AlipayConfig
 * only those for keys it watches. It reads the keys and forwards updates through AlipayConfig's
 * static keysOf and forwardUpdate, so both classes share one key list and its lock.
 */
package com.alipay.mobile.artvc.alipayConfig;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayConfigChangeListener
implements ConfigService.ConfigChangeListener {
    // Hotfix redirect; when set, an installed patch may take over the methods below.
    public static ChangeQuickRedirect patchRedirect;
    final AlipayConfig alipayConfig;

    public AlipayConfigChangeListener(AlipayConfig alipayConfig) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{alipayConfig});
            if (constructorCode != null) {
                // When a patch takes over construction, the owner comes from the patch's first
                // field value rather than from the argument.
                this.alipayConfig = (AlipayConfig)constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.alipayConfig = alipayConfig;
    }

    /**
     * Returns the live key list rather than a copy, so callers see later additions.
     */
    public List<String> getKeys() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", List.class);
            if (patchProxyResult.isSupported) {
                return (List)patchProxyResult.result;
            }
        }
        return AlipayConfig.keysOf(this.alipayConfig);
    }

    public void onConfigChange(String key, String value) {
        if (patchRedirect != null) {
            Object[] args = new Object[]{key, value, String.class, String.class, Void.TYPE};
            if (PatchProxy.proxy(args, this, patchRedirect, "2").isSupported) {
                return;
            }
        }
        Log.I("AlipayConfig", "onConfigChange, key = " + key + ", value = " + value);
        ArrayList<String> lockedKeys = AlipayConfig.keysOf(this.alipayConfig);
        // Holds the list's lock across the membership check and the forward, which keeps the check
        // consistent with concurrent key additions. Changes for unwatched keys, or with a null
        // value, are dropped.
        synchronized (lockedKeys) {
            if (AlipayConfig.keysOf(this.alipayConfig).contains(key) && value != null) {
                AlipayConfig.forwardUpdate(this.alipayConfig, key, value);
                return;
            }
            return;
        }
    }
}
