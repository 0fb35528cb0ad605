/*
 * Chooses a camera focus mode for this device by matching Build.MODEL against three model lists
 * read from JSON. parseConfig clears the lists and refills them from the "continue_picture",
 * "continue_video" and "auto" arrays. getFocusMode reads whatever the last parse left in them. An
 * entry equal to the DEFAULT marker, compared case-insensitively, sets the fallback mode for
 * models that no list names. With no match at all the result is continuous-picture.
 */
package com.alipay.mobile.artvc.config;

import android.hardware.Camera;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CameraFocusModeConfig implements SubConfigInterface {
    private static final String TAG = "CameraFocusModeConfig";
    /**
     * Returned by getFocusMode when neither the model nor the DEFAULT marker appears in any list.
     */
    private static final String DEFAULT_FOCUS_MODE = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
    /**
     * Marker entry: the list that holds it supplies the mode for every model that no list names.
     */
    private static final String DEFAULT = "DEFAULT_FOCUS_MODE";
    public static final String alipayConfigKey = "MRTC_FocusMode";


    private ArrayList<String> continue_pic_models = new ArrayList<>();
    private ArrayList<String> continue_video_models = new ArrayList<>();
    private ArrayList<String> auto_models = new ArrayList<>();

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    public String getFocusMode() {
        String focusMode = DEFAULT_FOCUS_MODE;
        String model = Build.MODEL;
        boolean find = false;
        // The loops do not break, but the find flag keeps later lists from running, so lists are
        // tried in the order picture, video, auto. A model listed in both the picture and video
        // lists gets continuous-picture.
        for (String pic : continue_pic_models) {
            if (pic.equalsIgnoreCase(model)) {
                focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                find = true;
            }
        }

        if (!find) {
            for (String video : continue_video_models) {
                if (video.equalsIgnoreCase(model)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                    find = true;
                }
            }
        }

        if (!find) {
            for (String auto : auto_models) {
                if (auto.equalsIgnoreCase(model)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                    find = true;
                }
            }
        }

        // Reached only when the model is in no list; the DEFAULT marker is searched in the same
        // picture, video, auto order. Example: for an unlisted model with auto =
        // ["DEFAULT_FOCUS_MODE"], the result is FOCUS_MODE_AUTO.
        if (!find) {
            for (String pic : continue_pic_models) {
                if (pic.equalsIgnoreCase(DEFAULT)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                    find = true;
                }
            }
        }

        if (!find) {
            for (String video : continue_video_models) {
                if (video.equalsIgnoreCase(DEFAULT)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                    find = true;
                }
            }
        }

        if (!find) {
            for (String auto : auto_models) {
                if (auto.equalsIgnoreCase(DEFAULT)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                    find = true;
                }
            }
        }

        return focusMode;
    }

    @Override
    public boolean parseConfig(String config) {
        boolean result = true;

        try {
            // Lists are cleared first so a config that omits an array leaves that list empty
            // instead of keeping entries from an earlier parse.
            continue_pic_models.clear();
            continue_video_models.clear();
            auto_models.clear();

            JSONObject jsonObj = JSON.parseObject(config);

            JSONArray continue_picture = jsonObj.getJSONArray("continue_picture");
            // A missing array is skipped and its list stays empty.
            if (continue_picture != null) {
                for (int i = 0; i < continue_picture.size(); i++) {
                    continue_pic_models.add(continue_picture.getString(i));
                }
            }

            JSONArray continue_video = jsonObj.getJSONArray("continue_video");
            if (continue_video != null) {
                for (int i = 0; i < continue_video.size(); i++) {
                    continue_video_models.add(continue_video.getString(i));
                }
            }

            JSONArray auto = jsonObj.getJSONArray("auto");
            if (auto != null) {
                for (int i = 0; i < auto.size(); i++) {
                    auto_models.add(auto.getString(i));
                }
            }
            Log.I(TAG,"parseConfig, result = "+this.toString());
        } catch (Exception e) {
            // On any exception the lists are reset so that only the DEFAULT marker sits in the
            // picture list, which makes getFocusMode return continuous-picture for every model.
            Log.E(TAG,"parseConfig failed, " + e.getMessage());
            continue_pic_models.clear();
            continue_video_models.clear();
            auto_models.clear();
            continue_pic_models.add(DEFAULT);
            result = false;
        }
        return result;
    }

    @Override
    public String toString() {
        return "CameraFocusModeConfig{" +
                "continue_pic_models=" + continue_pic_models +
                ", continue_video_models=" + continue_video_models +
                ", auto_models=" + auto_models +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
