/*
 * Keeps an in-memory roster of participants, each holding a list of feeds, and answers lookups by
 * uid or feed id. Every access to the list synchronizes on the list itself, except
 * getNumOfParticipants and the size read in addFeedInfo's log line. Participants are keyed by uid:
 * addParticipantInfo replaces an entry with the same uid. addFeedInfo and removeFeedInfo only act
 * when the feed's uid matches an existing participant, so a participant must be added before its
 * feeds.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RoomManager {
    /**
     * Shared roster, also used as the lock object; it is never reassigned, so every synchronized
     * block locks the same monitor.
     */
    private List<ParticipantInfo> currentRoomParticipants;
    private String TAG = "AlipayRtcRoomManager";

    public RoomManager() {
        currentRoomParticipants = new ArrayList<>();
    }

    /**
     * Returns a snapshot copy taken under the lock, so callers can iterate it while other threads
     * modify the roster; the ParticipantInfo objects inside are shared, not copied.
     */
    public List<ParticipantInfo> getCurrentRoomParticipants() {
        synchronized (currentRoomParticipants) {
            return new ArrayList<>(currentRoomParticipants);
        }
    }

    /**
     * Creates a bare participant holding only the uid when none with that uid exists yet; a null
     * uid or an existing uid leaves the roster unchanged.
     */
    public void addParticipantsIfNeed(String uid) {
        if (uid != null) {
            synchronized (currentRoomParticipants) {
                for (ParticipantInfo parInfo : currentRoomParticipants) {
                    Log.D(TAG, "addParticipantsIfNeed parInfo=" + parInfo);
                    if (parInfo.uid.equals(uid)) {
                        return;
                    }
                }
                ParticipantInfo parInfo = new ParticipantInfo();
                parInfo.uid =uid;
                // Called while already holding the lock; Java monitors are reentrant, so the
                // nested synchronized block in addParticipantInfo does not block.
                addParticipantInfo(parInfo);
            }
        }
    }

    /**
     * Returns the matching feed or null. The break only leaves the inner loop, so scanning
     * continues over later participants, and if two participants list the same feed id the later
     * one's feed is returned.
     */
    public FeedInfo getFeedInfoFromFeedId(String feedId) {
        FeedInfo feedInfo = null;
        if (feedId != null) {
            synchronized (currentRoomParticipants) {
                for (ParticipantInfo parInfo : currentRoomParticipants) {
                    Log.D(TAG, "getFeedInfoFromFeedId parInfo=" + parInfo);
                    for (FeedInfo item : parInfo.feedList) {
                        if (item != null && item.feedId != null && item.feedId.equals(feedId)) {
                            feedInfo = item;
                            break;
                        }
                    }
                }
            }
        }
        return feedInfo;
    }

    /**
     * Uses the first participant that contains the feed: userType 0 gives true, any other value
     * gives false. A feed id found in no participant gives true, so an unknown id returns true;
     * only a null id returns false without a lookup.
     */
    public boolean isNormalFeed(String feedId) {
        Log.I(TAG, "isNormalFeed, " + feedId);
        if (feedId != null) {
            synchronized (currentRoomParticipants) {
                for (ParticipantInfo participantInfo : currentRoomParticipants) {
                    if (participantInfo != null && participantInfo.containFeedId(feedId)) {
                        if (participantInfo.userType == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isNormalFeed but matched on uid: a uid absent from the roster counts as normal,
     * while a participant with userType 1 returns false.
     */
    public boolean isNormalUser(String uid) {
        Log.I(TAG, "isNormalUser");
        if (uid != null) {
            synchronized (currentRoomParticipants) {
                for (ParticipantInfo participantInfo : currentRoomParticipants) {
                    if (participantInfo != null && participantInfo.uid != null && participantInfo.uid.equals(uid)) {
                        if (participantInfo.userType == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Adds or replaces by uid; null info or info with a null uid is ignored. A replaced entry is
     * removed and the new one appended, so it moves to the end of the list.
     */
    public void addParticipantInfo(ParticipantInfo info) {
        Log.I(TAG, "addParticipantInfo, " + info);
        if (info != null && info.uid != null) {
            synchronized (currentRoomParticipants) {
                // Replace any existing entry with the same uid
                for (ParticipantInfo participantInfo : currentRoomParticipants) {
                    if (participantInfo != null && info.uid.equals(participantInfo.uid)) {
                        currentRoomParticipants.remove(participantInfo);
                        // Leaving the loop right after removal is required; continuing the
                        // for-each over a modified ArrayList would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                currentRoomParticipants.add(info);
            }
        }
    }

    /**
     * Appends the feed to the first participant with the same uid and returns true, or returns
     * false if no such participant exists. No duplicate check is made, so adding the same feed
     * twice lists it twice.
     */
    public boolean addFeedInfo(FeedInfo feedInfo) {
        boolean isAdd = false;
        // This size read happens outside the lock, so the logged count may be stale.
        Log.I(TAG, "addFeedInfo, " + feedInfo + " currentRoomParticipants.size=" + currentRoomParticipants.size());
        if (feedInfo != null) {
            synchronized (currentRoomParticipants) {
                for (ParticipantInfo participantInfo : currentRoomParticipants) {
                    Log.I(TAG, "addFeedInfo participantInfo " + participantInfo);
                    if (participantInfo != null && participantInfo.uid != null && participantInfo.uid.equals(feedInfo.uid)) {
                        participantInfo.feedList.add(feedInfo);
                        isAdd = true;
                        Log.I(TAG, "addFeedInfo add");
                        break;
                    }
                }
            }
        }
        return isAdd;
    }

    /**
     * Removes at most one participant with the given uid, and with it the feeds held in its
     * feedList; a null uid is ignored.
     */
    public void removeParticipantInfo(String uid) {
        Log.I(TAG, "removeParticipantInfo, " + uid);
        if (uid != null) {
            synchronized (currentRoomParticipants) {
                for (ParticipantInfo participantInfo : currentRoomParticipants) {
                    if (participantInfo != null && uid.equals(participantInfo.uid)) {
                        currentRoomParticipants.remove(participantInfo);
                        // As in addParticipantInfo, the break stops iteration over the list just
                        // modified.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Finds the owning participant by the feed's uid and lets it remove the feed; a feed whose uid
     * matches no participant is ignored.
     */
    public void removeFeedInfo(FeedInfo feedInfo) {
        Log.I(TAG, "removeFeedInfo, " + feedInfo);
        if (feedInfo != null) {
            synchronized (currentRoomParticipants) {
                for (ParticipantInfo participantInfo : currentRoomParticipants) {
                    if (participantInfo != null && participantInfo.uid != null && participantInfo.uid.equals(feedInfo.uid)) {
                        participantInfo.removeFeedId(feedInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Empties the roster under the lock; snapshots returned earlier keep their contents.
     */
    public void clean() {
        synchronized (currentRoomParticipants) {
            currentRoomParticipants.clear();
        }
    }

    /**
     * Reads the size without taking the lock, so the value may lag a concurrent add or remove.
     */
    public int getNumOfParticipants() {
        return currentRoomParticipants.size();
    }
}
