package com.alipay.mobile.artvc.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Host values come from the ConfigService stand-in, whose source is the JVM system properties
 * (README). ConfigManager is a process singleton, so a key may already have been fetched by an
 * earlier test; a value set now then arrives through the service's change watch (twice a second).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @After
    public void clear() {
        System.clearProperty(AudioSoundConfig.alipayConfigKey);
        System.clearProperty("MRTC_BackgroundConfig");
        System.clearProperty(FloatingWindowConfig.alipayConfigKey);
        ConfigManager.getInstance().updateConfigFromRoom("{}", "biz", "sub");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aHostValueReachesTheSubConfigsOfItsKey() throws Exception {
        System.setProperty(AudioSoundConfig.alipayConfigKey, "{\"enable\":1,\"lowSoundDurationMs\":1234,\"lowSoundValue\":7}");
        AudioSoundConfig sound = new AudioSoundConfig();
        AudioProcessConfig process = new AudioProcessConfig();
        ConfigManager.getInstance().registerSubConfig(sound);
        ConfigManager.getInstance().registerSubConfig(process);
        await(() -> sound.lowSoundDurationMs == 1234 && sound.lowSoundValue == 7);
        assertFalse(process.enableAINoiseSuppression);

        // A later change of the host value reaches the registered sub-config.
        System.setProperty(AudioSoundConfig.alipayConfigKey, "{\"enable\":0,\"lowSoundDurationMs\":50,\"lowSoundValue\":3}");
        await(() -> sound.lowSoundValue == 3 && !sound.enable);
    }

    @Test
    public void aRoomConfigReachesOnlySubConfigsThatTakeRoomValues() {
        ConfigManager manager = ConfigManager.getInstance();
        boolean candidateCut = manager.getSigOptimizationConfig().candidateCut;
        manager.updateConfigFromRoom("{\"MRTC_ScreenCaptureServiceConfig\":{\"enableChildThread\":0},"
                + "\"MRTC_SigOptimizationConfig\":{\"candidateCut\":" + (candidateCut ? 0 : 1) + "},"
                + "\"MRTC_AudioSoundConfig\":\"{\\\"enable\\\":1,\\\"lowSoundDurationMs\\\":99,\\\"lowSoundValue\\\":9}\"}",
                "biz", "sub");

        assertFalse(manager.getScreenCaptureServiceConfig().enableChildThread);
        assertEquals(candidateCut, manager.getSigOptimizationConfig().candidateCut);
        // A sub-config registered after the room answer takes the room value at once.
        AudioSoundConfig sound = new AudioSoundConfig();
        manager.registerSubConfig(sound);
        assertEquals(99, sound.lowSoundDurationMs);

        manager.updateConfigFromRoom("{\"MRTC_ScreenCaptureServiceConfig\":{}}", "biz", "sub");
        assertTrue(manager.getScreenCaptureServiceConfig().enableChildThread);
    }

    @Test
    public void backgroundSettingsApplyToTheirBizAndSubBizOnly() throws Exception {
        System.setProperty("MRTC_BackgroundConfig", "{\"MRTC_BackgroundConfig\":[{\"bizName\":\"call\",\"subbiz\":\"video\","
                + "\"stopCameraSendInBackground\":1,\"stopAudioSendInBackground\":2}]}");
        ConfigManager manager = ConfigManager.getInstance();
        await(() -> manager.getConfig("call", "video").stopCameraSendInBackground);
        // Only 1 turns a switch on.
        assertFalse(manager.getConfig("call", "video").stopAudioSendInBackground);
        assertFalse(manager.getConfig("call", "voice").stopCameraSendInBackground);
        assertFalse(manager.getConfig(null, null).stopCameraSendInBackground);
    }

    @Test
    public void theDefaultFloatingWindowEntryAppliesAfterAnEntryWithoutBizName() throws Exception {
        // The first entry names no biz; the default entry turns the window off for unlisted bizs.
        System.setProperty(FloatingWindowConfig.alipayConfigKey, "{\"FloatingWindowConfig\":["
                + "{\"subbiz\":\"MRTC_FW_ALL\",\"floatingWindow\":1},"
                + "{\"bizName\":\"MRTC_FW_Default\",\"subbiz\":\"MRTC_FW_Default\",\"floatingWindow\":0}]}");
        FloatingWindowConfig config = ConfigManager.getInstance().getFloatingWindowConfig();
        await(() -> !config.getParams("call", "video").floatingWindow);
        // A config without entries allows the window again for the tests that follow.
        System.setProperty(FloatingWindowConfig.alipayConfigKey, "{}");
        await(() -> config.getParams("call", "video").floatingWindow);
    }
}
