/*
 * Describes one published media feed by user id, feed id, video source, a tag and a deprecated
 * user type. An instance can be built empty, from values, or from a fastjson object, and copy
 * rebuilds it through the five-value constructor. Matching in equals uses only the uid and feedId
 * pair. getTag falls back to the video source's text when no tag was set.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class FeedInfo {
    public String uid;
    public String feedId;
    public PublishVideoSource mediaSource;
    @Deprecated
    public int userType;
    private String tag;

    public FeedInfo() {
        this.tag = null;
        this.uid = null;
        this.feedId = null;
        this.tag = null;
        this.userType = 0;
    }

    public FeedInfo(String uid, String feedId, String tag, PublishVideoSource mediaSource) {
        this.tag = null;
        init(uid, feedId, tag, mediaSource);
    }

    public FeedInfo(String uid, String feedId, String tag, PublishVideoSource mediaSource, int userType) {
        this.tag = null;
        init(uid, feedId, tag, mediaSource, userType);
    }

    /**
     * Keys missing from the JSON leave uid, feedId and tag null, because fastjson getString
     * returns null for absent keys. ToolSet turns the source string into a PublishVideoSource.
     * userType is read only when its key is present, so otherwise it keeps the int default 0.
     */
    public FeedInfo(JSONObject obj) {
        this.tag = null;
        this.uid = obj.getString("uid");
        this.feedId = obj.getString("feedId");
        this.tag = obj.getString("tag");
        this.mediaSource = ToolSet.StringToVideoSource(obj.getString("mediaSource"));
        if (obj.containsKey("userType")) {
            this.userType = obj.getIntValue("userType");
        }
    }

    /**
     * The new instance shares the same string and mediaSource references rather than deep copies,
     * and it keeps tag as stored, not the getTag fallback.
     */
    public FeedInfo copy() {
        return new FeedInfo(this.uid,
                this.feedId,
                this.tag,
                this.mediaSource,
                this.userType);
    }

    /**
     * This overloads rather than overrides Object.equals, so equals(Object) calls and hash-based
     * collections still compare by identity. Two feeds match when uid and feedId are each both
     * null or equal strings; tag, mediaSource and userType are ignored, and a null argument gives
     * false.
     */
    public boolean equals(FeedInfo info) {
        boolean ret = false;
        do {
            if (info == null) {
                break;
            }

            if (info.uid == null) {
                if (this.uid != null) {
                    break;
                }
            } else if (this.uid == null || !this.uid.equals(info.uid)) {
                break;
            }

            if (info.feedId == null) {
                if (this.feedId != null) {
                    break;
                }
            } else if (this.feedId == null || !this.feedId.equals(info.feedId)) {
                break;
            }

            ret = true;
        } while(false);
        return ret;
    }

    /**
     * When ToolSet.isStrEmpty judges the tag empty, the result is mediaSource's string form, or
     * the text null if mediaSource is also null.
     */
    public String getTag() {
        if (ToolSet.isStrEmpty(this.tag)) {
            return this.mediaSource + "";
        }
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "FeedInfo{" +
                "uid='" + uid + '\'' +
                ", feedId='" + feedId + '\'' +
                ", tag='" + tag + '\'' +
                ", mediaSource='" + mediaSource + '\'' +
                ", userType=" + userType +
                '}';
    }

    private void init(String uid, String feedId, String tag, PublishVideoSource mediaSource) {
        this.tag = null;
        this.uid = uid;
        this.feedId = feedId;
        this.tag = tag;
        this.mediaSource = mediaSource;
    }

    /**
     * Sets the four shared fields through the four-value init first, then sets userType.
     */
    private void init(String uid, String feedId, String tag, PublishVideoSource mediaSource, int userType) {
        init(uid, feedId, tag, mediaSource);
        this.userType = userType;
    }
}
