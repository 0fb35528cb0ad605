package com.alipay.mobile.artvc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {

    @Test
    public void aRemovedFeedIsNoLongerFoundUnderItsOwner() {
        RoomManager room = new RoomManager();
        ParticipantInfo guest = new ParticipantInfo();
        guest.uid = "guest";
        guest.userType = 1;
        room.addParticipantInfo(guest);
        room.addFeedInfo(new FeedInfo("guest", "f1", null, PublishVideoSource.VIDEO_SOURCE_CAMERA));
        room.addFeedInfo(new FeedInfo("guest", "f2", null, PublishVideoSource.VIDEO_SOURCE_SCREEN));

        // A feed of a participant whose userType is not 0 is not a normal feed.
        assertFalse(room.isNormalFeed("f1"));
        ParticipantInfo copy = room.getCurrentRoomParticipants().get(0).copy();

        // Removal matches uid and feedId; the tag and source do not matter.
        room.removeFeedInfo(new FeedInfo("guest", "f1", "other", PublishVideoSource.VIDEO_SOURCE_NULL));
        assertNull(room.getFeedInfoFromFeedId("f1"));
        assertTrue(room.isNormalFeed("f1"));
        assertEquals("f2", room.getFeedInfoFromFeedId("f2").feedId);
        // A copy taken before keeps its own feeds.
        assertTrue(copy.containFeedId("f1"));
    }
}
