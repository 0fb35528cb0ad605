/*
 * Calls PrePublish and PreSubscribe on the shared peer-connection provider and reads the answers
 * from NativeCalls under the nativeOnComplete key. Each answer is recorded as pointer, code and
 * message, and completion() finds an answer by the pointer the test passed in. The Android state
 * the provider checks is set through Robolectric shadows: granted or denied permissions, the
 * telephony call state and activity results. An engine is built in setUp so that its device
 * manager can take the permission answers.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.shadows.NativeCalls;
import com.alipay.mobile.artvc.utilities.ContextUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The publish/subscribe hooks the native engine calls, answered through nativeOnComplete. */
@RunWith(RobolectricTestRunner.class)
public class RTCCSPeerConnectionSPIProviderImplTest {
    private static final String COMPLETE = "RTCCSPeerConnectionSPIProviderImpl.nativeOnComplete";
    private static final int DEFAULT_AUDIO = RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault.value();
    private static final int CAMERA = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value();

    /**
     * The provider is a process-wide instance, so answers from earlier tests would remain without
     * the clear in setUp.
     */
    private final RTCCSPeerConnectionSPIProviderImpl provider = RTCCSPeerConnectionSPIProviderImpl.sharedInstance();
    private Activity activity;
    private RTCCSEngine engine;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtility.setContext(activity);
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "biz";
        options.subBiz = "sub";
        engine = new RTCCSEngine(activity, options);
        // Clears the provider's recorded native calls so that completion() sees only this test's
        // answers.
        NativeCalls.clear("RTCCSPeerConnectionSPIProviderImpl");
    }

    @After
    public void tearDown() {
        engine.destroy();
    }

    private static Object[] completion(long pointer) {
        List<Object[]> calls = NativeCalls.of(COMPLETE);
        for (Object[] call : calls) {
            // The pointer is boxed to a Long, and the match requires the recorded first element to
            // equal it; the tests pass long literals such as 0x71L.
            if (call[0].equals(pointer)) {
                return call;
            }
        }
        throw new AssertionError("no completion for " + pointer);
    }

    private RTCCSEngineDefine.RTCCSRoomPublishOptions cameraWithMic() {
        return provider.genPublishOptions(60, DEFAULT_AUDIO, CAMERA, "tag", "", 320, 1280, 240, 720);
    }

    @Test
    public void prePublishWithThePermissionsGrantedCompletesAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        provider.PrePublish(cameraWithMic(), 0x71L);
        // With both permissions already granted, the answer arrives at once with code 0 and a null
        // message.
        assertArrayEquals(new Object[]{0x71L, 0, null}, completion(0x71L));
    }

    @Test
    public void prePublishAsksForTheCameraAndPassesTheAnswerOn() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        provider.PrePublish(cameraWithMic(), 0x72L);
        // No answer is sent while the camera request is open; the request code 1025 ties the later
        // answer to it.
        assertTrue(NativeCalls.of(COMPLETE).isEmpty());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        engine.getDeviceManager().onRequestPermissionsResult(1025, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        Object[] done = completion(0x72L);
        assertEquals(-104, done[1]);
    }

    @Test
    public void preSubscribeOfAudioIsRefusedDuringAPhoneCall() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // During an off-hook call, the subscribe options with the first flag set are refused with
        // -1014, and those with only the second flag set complete with 0.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        provider.PreSubscribe(provider.genSubscribeOptions(true, false, false, 60), "feed-1", 0x73L);
        assertEquals(-1014, completion(0x73L)[1]);
        provider.PreSubscribe(provider.genSubscribeOptions(false, true, false, 60), "feed-1", 0x74L);
        assertEquals(0, completion(0x74L)[1]);
    }

    @Test
    public void prePublishOfTheScreenCompletesWithTheCaptureConsent() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        int screen = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen.value();
        provider.PrePublish(provider.genPublishOptions(60, DEFAULT_AUDIO, screen, "screen", "", 0, 1920, 0, 1080), 0x77L);
        // The consent activity is started from the main looper, so it is idled before the started
        // intent is read. Until the result comes back, nothing is completed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(NativeCalls.of(COMPLETE).isEmpty());
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Object[]{0x77L, 0, null}, completion(0x77L));
    }

    @Test
    public void prePublishOfTheScreenWithoutAnActivityCompletesWithNoConsent() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the application rather than the activity as context, no consent screen can be
        // started, so the answer is -1012 with the message shown.
        ContextUtility.setContext(activity.getApplication());
        int screen = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen.value();
        provider.PrePublish(provider.genPublishOptions(60, DEFAULT_AUDIO, screen, "screen", "", 0, 1920, 0, 1080), 0x78L);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Object[]{0x78L, -1012, "Can not get Screen Capture Permission!"}, completion(0x78L));
    }
}
