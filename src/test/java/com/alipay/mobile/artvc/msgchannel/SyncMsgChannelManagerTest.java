/*
 * Drives SyncMsgChannelManager with the native message strings it takes and feeds it messages and
 * commands through the framework's LongLinkSyncService. The tests check which payloads reach the
 * engine as recorded nativeOnSyncMsg calls, and which messages and commands are reported back as
 * acknowledged. Each test starts with user-1 signed in and the acknowledgement and call records
 * cleared, so earlier tests cannot change the counts.
 */
package com.alipay.mobile.artvc.msgchannel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.artvc.shadows.NativeCalls;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The room's long-link subscription, driven the way the native engine drives it. */
@RunWith(RobolectricTestRunner.class)
public class SyncMsgChannelManagerTest {
    private LongLinkSyncService longLink;

    @Before
    public void signIn() {
        // This property names the signed-in user; as the first test shows, messages for any other
        // user are not forwarded.
        System.setProperty(AuthService.USER_ID_PROPERTY, "user-1");
        longLink = (LongLinkSyncService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(LongLinkSyncService.class.getName());
        longLink.getReportedMessages().clear();
        longLink.getReportedCommands().clear();
        NativeCalls.clear("SyncMsgChannelManager");
    }

    @After
    public void signOut() {
        System.clearProperty(AuthService.USER_ID_PROPERTY);
    }

    @Test
    public void registeredChannelAcknowledgesWhatTheLongLinkDeliversUntilUnregistered() {
        SyncMsgChannelManager manager = SyncMsgChannelManager.getInstance(7L);
        // Without register_sync, deliveries return false, as the last test shows.
        manager.OnNativeMsg("register_sync", "");

        // The signed-in user's first payload goes to the engine; another user's message and an empty
        // one are only acknowledged.
        String data = "[{\"x\":0},{\"pl\":\"{\\\"a\\\":1}\"},{\"pl\":\"{\\\"b\\\":2}\"}]";
        assertTrue(longLink.deliverMessage(message("user-1", "m0", data)));
        assertTrue(longLink.deliverMessage(message("user-2", "m1", data)));
        assertTrue(longLink.deliverMessage(message("user-1", "m2", "[]")));
        assertTrue(longLink.deliverCommand(command("user-1", "c1")));
        List<Object[]> toEngine = NativeCalls.of("SyncMsgChannelManager.nativeOnSyncMsg");
        assertEquals(1, toEngine.size());
        assertArrayEquals(new Object[]{"recv_sync", "{\"a\":1}"}, toEngine.get(0));
        // Acknowledgements are reported as userId/biz/id, one per message in delivery order,
        // including the user-2 message and the empty one.
        assertEquals(Arrays.asList("user-1/MRTC-ROOM-SYNC/m0", "user-2/MRTC-ROOM-SYNC/m1",
                "user-1/MRTC-ROOM-SYNC/m2"), longLink.getReportedMessages());
        // Commands are acknowledged separately and never reach the engine.
        assertEquals(Collections.singletonList("user-1/MRTC-ROOM-SYNC/c1"), longLink.getReportedCommands());

        manager.OnNativeMsg("unregister_sync", "");
        // After unregister_sync the same kind of delivery returns false again.
        assertFalse(longLink.deliverMessage(message("user-1", "m3", "[]")));
    }

    @Test
    public void messageWhoseDataIsNotAJsonArrayIsStillAcknowledged() {
        SyncMsgChannelManager manager = SyncMsgChannelManager.getInstance(7L);
        manager.OnNativeMsg("register_sync", "");
        // Data that does not parse as a JSON array forwards nothing but is still reported.
        assertTrue(longLink.deliverMessage(message("user-1", "m5", "not json")));
        assertTrue(NativeCalls.of("SyncMsgChannelManager.nativeOnSyncMsg").isEmpty());
        assertEquals(Collections.singletonList("user-1/MRTC-ROOM-SYNC/m5"), longLink.getReportedMessages());
        manager.OnNativeMsg("unregister_sync", "");
    }

    @Test
    public void unknownNativeMessageTypesAreDropped() {
        SyncMsgChannelManager manager = SyncMsgChannelManager.getInstance(7L);
        // subscribe_sync is not a type the manager acts on, so nothing gets registered.
        manager.OnNativeMsg("subscribe_sync", "");
        assertFalse(longLink.deliverMessage(message("user-1", "m4", "[]")));
    }

    /**
     * Every test message carries the MRTC-ROOM-SYNC biz that the reported acknowledgements
     * include.
     */
    private static SyncMessage message(String userId, String id, String data) {
        SyncMessage message = new SyncMessage();
        message.userId = userId;
        message.biz = "MRTC-ROOM-SYNC";
        message.id = id;
        message.msgData = data;
        return message;
    }

    private static SyncCommand command(String userId, String id) {
        SyncCommand command = new SyncCommand();
        command.userId = userId;
        command.biz = "MRTC-ROOM-SYNC";
        command.id = id;
        command.commandData = "{}";
        return command;
    }
}
