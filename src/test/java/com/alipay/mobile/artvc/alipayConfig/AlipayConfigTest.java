/*
 * Checks that an AlipayConfig with two registered keys passes to its listener only the key whose
 * property is set, as "key=value", and sends nothing for the unset key.
 */
package com.alipay.mobile.artvc.alipayConfig;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * AlipayConfig reads the host's ConfigService, whose settings source here is the JVM system
 * properties (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayConfigTest {
    private static final String KEY = "artvc_test_config_key";
    private static final String UNSET_KEY = "artvc_test_config_unset";

    private final BlockingQueue<String> updates = new LinkedBlockingQueue<>();

    /**
     * Clears both properties after each test so later tests see them unset.
     */
    @After
    public void clearProperties() {
        System.clearProperty(KEY);
        System.clearProperty(UNSET_KEY);
    }

    @Test
    public void registeredKeysReachTheListenerAndUnsetKeysDoNot() throws Exception {
        System.setProperty(KEY, "{\"enable\":1}");
        AlipayConfig config = new AlipayConfig();
        // Both keys and the value are in place before the listener is set, so the update has to
        // reach a listener added afterwards.
        config.setConfigKey(UNSET_KEY);
        config.setConfigKey(KEY);
        config.setListener((key, value) -> updates.add(key + "=" + value));

        assertEquals(KEY + "={\"enable\":1}", updates.poll(1, TimeUnit.SECONDS));
        // Silence for 100 ms after the one update stands for no update from UNSET_KEY.
        assertEquals(null, updates.poll(100, TimeUnit.MILLISECONDS));
    }
}
