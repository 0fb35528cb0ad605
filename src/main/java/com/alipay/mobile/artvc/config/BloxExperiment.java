package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class BloxExperiment implements SubConfigInterface {
    private static final String TAG = "BloxExperiment";
    public static final String alipayConfigKey = "MRTC_BloxExperiment";

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class BloxExperimentParams {
        public String bizName;
        public String subBiz;
        public boolean enable = false;
        public float beautyLevel = 0f;
        @Override
        public String toString() {
            return "BloxExperimentParams{" +
                    "bizName='" + bizName + '\'' +
                    ", subBiz='" + subBiz + '\'' +
                    ", enable=" + enable +
                    ", beautyLevel=" + beautyLevel +
                    '}';
        }

        /**
         * The default enable follows class presence, so the fallback instance from getParams is
         * enabled only when both Graph and xmedia classes load. parseConfig then overwrites this
         * value.
         */
        public BloxExperimentParams() {
            enable = isClassPresent();
            if (!enable) {
                Log.I(TAG, "isClassPresent(Graph && xmedia)==false default");
            }
        }
    }

    private List<BloxExperimentParams> paramsList = new ArrayList<>();

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    /**
     * Returns the BloxExperimentParams that match the given biz name and sub biz.
     *
     * @param bizName The biz name to match against.
     * @param subBiz The sub biz to match against.
     * @return The matching parameters, the MRTC_Blox_Default parameters if none match,
     *         or a new default instance if neither is configured. Never null.
     */
    public BloxExperimentParams getParams(String bizName, String subBiz) {
        // an entry matches when its bizName and subBiz contain the given values, or both are null;
        // otherwise fall back to the MRTC_Blox_Default/MRTC_Blox_Default entry
        BloxExperimentParams params = null;
        try {
            for (BloxExperimentParams bloxExperimentParams : paramsList) {
                // The first entry in list order wins. A null argument matches only a null field.
                // An empty-string argument matches any non-null field, because contains("") is
                // always true.
                if ((bloxExperimentParams.bizName == null && bizName == null || (bloxExperimentParams.bizName != null && bizName != null && bloxExperimentParams.bizName.contains(bizName))) &&
                        (bloxExperimentParams.subBiz == null && subBiz == null || (bloxExperimentParams.subBiz != null && subBiz != null && bloxExperimentParams.subBiz.contains(subBiz)))) {
                    params = bloxExperimentParams;
                    break;
                }
            }
            if (params == null) {
                for (BloxExperimentParams bloxExperimentParams : paramsList) {
                    // The constant is on the left so entries with null names are skipped instead
                    // of throwing. The comparison ignores case.
                    if("MRTC_Blox_Default".equalsIgnoreCase(bloxExperimentParams.bizName) && "MRTC_Blox_Default".equalsIgnoreCase(bloxExperimentParams.subBiz)) {
                        params = bloxExperimentParams;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.E(TAG,"getParams failed, " + e.getMessage());
        }
        // Also reached when the loops throw, so the caller never gets null.
        if (params == null) {
            params = new BloxExperimentParams();
        }
        return params;
    }

    /**
     * Checks if both the com.alipay.android.phone.blox.framework.Graph class and the
     * com.ant.phone.xmedia.api.utils.OtherUtils class are present in the classpath.
     *
     * @return true if both classes are present, otherwise false.
     */
    private static boolean isClassPresent() {
        if (ToolSet.isClassPresent("com.alipay.android.phone.blox.framework.Graph")
                && ToolSet.isClassPresent( "com.ant.phone.xmedia.api.utils.OtherUtils")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the specified config string and initializes the paramsList with the parsed data.
     *
     * @param config The config string to parse
     * @return true if the parsing was successful, otherwise false
     */
    @Override
    public boolean parseConfig(String config) {
        boolean result = true;
        try {
            // Invalid JSON throws here, before the clear, so the previous list is kept. A missing
            // key gives a null array that throws later, at size(), after the list has been
            // cleared.
            JSONArray jsonArray = JSON.parseObject(config).getJSONArray(alipayConfigKey);
            paramsList.clear();

            {
                // Checked once per parse. A configured enable of 1 is ignored when either class is
                // missing.
                boolean present = isClassPresent();
                if (!present) {
                    Log.I(TAG,"isClassPresent(Graph && xmedia)==false");
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BloxExperimentParams bloxExperimentParams = new BloxExperimentParams();
                    bloxExperimentParams.bizName = jsonObject.getString("bizName");
                    bloxExperimentParams.subBiz = jsonObject.getString("subbiz");
                    // Only the integer 1 enables the entry. A missing value reads as 0, which
                    // means disabled.
                    bloxExperimentParams.enable = present && jsonObject.getIntValue("enable") == 1;
                    // A missing beautyLevel reads as 0.
                    bloxExperimentParams.beautyLevel = jsonObject.getFloatValue("beautyLevel");
                    // If a later element fails, the entries already added stay in the list and
                    // parseConfig returns false.
                    paramsList.add(bloxExperimentParams);
                }
            }
            Log.I(TAG,"parseConfig, result = "+this.toString());
        } catch (Exception e) {
            Log.E(TAG,"parseConfig failed, " + e.getMessage());
            result = false;
        }
        return result;
    }
    @Override
    public String toString() {
        return "BloxExperiment{" +
                "paramsList=" + paramsList +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
