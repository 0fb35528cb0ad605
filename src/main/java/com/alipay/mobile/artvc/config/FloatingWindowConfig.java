/*
 * Keeps a list of floating-window rules, each a bizName, subBiz and on/off flag, parsed from a
 * JSON array and looked up per business. parseConfig replaces the list, and getParams scans it
 * first for a rule matching the caller's names, then for a default rule, and otherwise builds a
 * fresh params object whose flag is on. Each method and constructor in both classes first try
 * instantRunRedirect through PatchProxy and use the proxied result when supported.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FloatingWindowConfig implements SubConfigInterface {
    public static ChangeQuickRedirect instantRunRedirect;

    private static final String TAG = "FloatingWindowConfig";


    public static final String alipayConfigKey = "FloatingWindowConfig";

    /**
     * Rules in config order; getParams returns the first match, so earlier entries win over later
     * ones.
     */
    private List<FloatingWindowConfigParams> paramsList;

    public FloatingWindowConfig() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        paramsList = new ArrayList<>();
    }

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

    /**
     * get config with bizName & subBiz
     * @return If matched, return the config params.
     * if not matched, but default config exists, return default config params.
     * both not matched, return a new FloatingWindowConfigParams.
     */
    public FloatingWindowConfigParams getParams(String bizName, String subBiz) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizName, subBiz, String.class, String.class, FloatingWindowConfigParams.class}, this, instantRunRedirect, "2");
            if (proxyResult.isSupported) {
                return (FloatingWindowConfigParams) proxyResult.result;
            }
        }

        Log.D(TAG, "FloatingWindowConfigParams bizName=" + bizName + " subBiz=" + subBiz);
        FloatingWindowConfigParams params = null;
        try {
            for (FloatingWindowConfigParams item : paramsList) {
                // A rule matches when its bizName contains the requested bizName (case-sensitive
                // substring) or both are null, and likewise for subBiz, where a rule subBiz of
                // "MRTC_FW_ALL" in any case matches every subBiz including null. Example: a rule
                // {bizName "chat,meeting", subBiz "MRTC_FW_ALL"} matches ("meeting", "x"), and an
                // empty requested name matches any non-null rule name.
                if ((item.bizName == null && bizName == null
                        || item.bizName != null && bizName != null && item.bizName.contains(bizName))
                        && (item.subBiz == null && subBiz == null
                        || item.subBiz != null && subBiz != null && item.subBiz.contains(subBiz)
                        || "MRTC_FW_ALL".equalsIgnoreCase(item.subBiz))) {
                    params = item;
                    break;
                }
            }

            // Fallback pass: only a rule whose bizName and subBiz both equal "MRTC_FW_Default",
            // ignoring case, is used when nothing matched above.
            if(params == null){
                for (FloatingWindowConfigParams item : paramsList) {
                    if ("MRTC_FW_Default".equalsIgnoreCase(item.bizName)
                            && "MRTC_FW_Default".equalsIgnoreCase(item.subBiz)) {
                        params = item;
                        break;
                    }
                }
            }

        }catch (Exception e){
            // A failure during the scans is logged and skips any remaining pass; unless a match
            // was already found, the fresh object below is returned.
            Log.E(TAG, "getParams failed, " + e.getMessage());
        }

        // The fresh object has null names and floatingWindow true, so an unmatched business gets
        // the floating window on.
        if (params == null) {
            params = new FloatingWindowConfigParams();
        }

        return params;
    }


    @Override
    public boolean parseConfig(String config) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, instantRunRedirect, "3", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        boolean result = true;
        try {
            JSONObject jsonObject = JSON.parseObject(config);
            // Expects the array under the same key as the config name, e.g.
            // {"FloatingWindowConfig":[{"bizName":"a","subbiz":"b","floatingWindow":1}]}.
            JSONArray jsonArray = jsonObject.getJSONArray(alipayConfigKey);
            // Cleared after the parse and array lookup, so an unparseable string keeps the old
            // rules, while a missing array clears them and then fails on size() with false
            // returned. An element that fails mid-loop leaves the entries added before it.
            paramsList.clear();
            for (int i=0; i<jsonArray.size(); i++){
                JSONObject item = jsonArray.getJSONObject(i);
                FloatingWindowConfigParams params = new FloatingWindowConfigParams();
                params.bizName = item.getString("bizName");
                // The JSON key is lowercase "subbiz", unlike the field name.
                params.subBiz = item.getString("subbiz");
                // getIntValue yields 0 for a missing key, so an element without floatingWindow is
                // off here, unlike the constructor default of true; only the value 1 turns it on.
                params.floatingWindow = item.getIntValue("floatingWindow") == 1;

                paramsList.add(params);
            }
            Log.I(TAG, "parseConfig, result = " + toString());
        }catch (Exception e){
            Log.E(TAG, "parseConfig failed, " + e.getMessage());
            result = false;
        }

        return result;
    }

    @Override
    public String toString() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "4", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return "FloatingWindowConfig{" +
                "paramsList=" + paramsList +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "5", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return false;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class FloatingWindowConfigParams{
        public static ChangeQuickRedirect instantRunRedirect;

        public String bizName;
        public String subBiz;
        public boolean floatingWindow;

        public FloatingWindowConfigParams() {
            if (instantRunRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            floatingWindow = true;
        }

        @Override
        public String toString() {
            if (instantRunRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "1", String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }

            return "FloatingWindowConfig{" +
                    "bizName='" + bizName + '\'' +
                    ", subBiz='" + subBiz + '\'' +
                    ", floatingWindow=" + floatingWindow +
                    '}';
        }
    }
}
