/*
 * Checks that the E2EE adapter builds its offer from what the engine supports and turns encryption
 * on only after an accepted answer. ShadowE2EEManager holds the engine's algorithm list and is
 * reset before and after each test; NativeCalls records what the manager passes on. The order
 * matters: processing the offer records the local uid and leaves E2EE off, and only processing the
 * answer turns it on.
 */
package com.alipay.mobile.artvc.e2ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.shadows.NativeCalls;
import com.alipay.mobile.artvc.shadows.ShadowE2EEManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * End-to-end encryption is negotiated through the engine: the offer lists what the engine
 * supports, and the room's answer turns it on only when the engine accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class RTCE2EEManagerAdapterTest {
    @Before
    public void setUp() {
        // The supported-algorithm list lives in static state, so it is emptied before every test.
        ShadowE2EEManager.reset();
    }

    /** The manager is a process-wide singleton: leave E2EE off for whatever runs next. */
    @After
    public void tearDown() {
        RTCE2EEManagerAdapter.getInstance().processE2EEOfferParams(false, null, null, null);
        ShadowE2EEManager.reset();
    }

    /**
     * Builds a room answer naming one algorithm, with a room key string and a single video offset
     * entry.
     */
    private static JSONObject answer(String algorithm) {
        return JSON.parseObject("{\"E2EEAnswer\":{\"algorithm\":[\"" + algorithm + "\"],\"rikm\":\"room-ikm\","
                + "\"offset\":[{\"type\":\"video\",\"k\":1}]}}");
    }

    @Test
    public void theOfferCarriesTheEngineAlgorithmsAndAnAcceptedAnswerTurnsE2EEOn() {
        // The offer's algorithm array mirrors this list, here one element.
        ShadowE2EEManager.supportedAlgorithms.add("AES-128-GCM");
        RTCE2EEManagerAdapter adapter = RTCE2EEManagerAdapter.getInstance();
        JSONObject localNode = new JSONObject();

        // The offer is written into localNode under E2EEOffer.
        adapter.processE2EEOfferParams(true, "custom-ikm", "alice", localNode);

        assertEquals(Collections.singletonList("AES-128-GCM"),
                localNode.getJSONObject("E2EEOffer").getJSONArray("algorithm").toJavaList(String.class));
        assertEquals("alice", NativeCalls.of("E2EEManager.nativeSetSelfUid").get(0)[0]);
        // Processing the offer alone does not enable encryption.
        assertFalse(E2EEManager.getInstance().isEnableE2EE());

        assertTrue(adapter.processE2EEAnswerParams(answer("AES-128-GCM")));
        assertTrue(E2EEManager.getInstance().isEnableE2EE());
        // The offset list reaches the engine as a map keyed by each entry's type and holding the
        // entry's other fields, here {video: {k: 1}}.
        assertEquals(Collections.singletonMap("video", Collections.singletonMap("k", 1)),
                NativeCalls.of("E2EEManager.nativeNotifyE2EEAnswer").get(0)[2]);
    }
}
