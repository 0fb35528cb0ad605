package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A room participant: its uid, its user type (0 is a normal user), the feeds it publishes and the
 * feeds it subscribes to.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ParticipantInfo {
    public String uid;
    public int userType;
    public List<FeedInfo> feedList = new ArrayList<>();
    public List<FeedInfo> subscribeIdList = new ArrayList<>();

    /**
     * A copy with its own lists and its own copies of the feeds. Null feed entries stay null.
     */
    public ParticipantInfo copy() {
        ParticipantInfo info = new ParticipantInfo();
        info.uid = uid;
        info.userType = userType;
        for (FeedInfo feed : feedList) {
            info.feedList.add(feed == null ? null : feed.copy());
        }
        for (FeedInfo feed : subscribeIdList) {
            info.subscribeIdList.add(feed == null ? null : feed.copy());
        }
        return info;
    }

    /**
     * Whether one of the published feeds has this feedId.
     */
    public boolean containFeedId(String feedId) {
        if (feedId == null) {
            return false;
        }
        for (FeedInfo feed : feedList) {
            if (feed != null && feedId.equals(feed.feedId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every published feed that equals the given one (same uid and feedId).
     */
    public void removeFeedId(FeedInfo feedInfo) {
        Iterator<FeedInfo> it = feedList.iterator();
        while (it.hasNext()) {
            FeedInfo feed = it.next();
            if (feed != null && feed.equals(feedInfo)) {
                it.remove();
            }
        }
    }

    @Override
    public String toString() {
        return "ParticipantInfo{" +
                "uid='" + uid + '\'' +
                ", userType=" + userType +
                ", feedList=" + feedList +
                ", subscribeIdList=" + subscribeIdList +
                '}';
    }
}
