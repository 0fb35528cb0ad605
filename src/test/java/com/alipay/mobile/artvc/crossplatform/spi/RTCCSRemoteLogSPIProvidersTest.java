/*
 * Drives the two remote-log providers the way the engine calls into them and checks what comes out
 * the other side. The first test sends one event through the shared remote-log provider. It then
 * scans the Android log captured under the host logger's tag for the event id, the seed and a
 * parameter value. The second test installs a recording delegate on the shared circle provider,
 * calls its remoteLog by reflection with one stat record, and checks the JSON array the delegate
 * receives.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.utilities.ContextUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The remote-log and statistics handlers, called as the native engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class RTCCSRemoteLogSPIProvidersTest {

    @Test
    public void nativeRemoteLogReachesTheHostBehaviourLogger() {
        // Captured log output persists across tests in one run; clearing it keeps an earlier event
        // from satisfying the scan below.
        ShadowLog.clear();
        RTCCSAlipayRemoteLogSPIProviderImpl provider = RTCCSAlipayRemoteLogSPIProviderImpl.sharedInstance();
        assertEquals("android", provider.generateLogCommonParams(1).osType);
        provider.remoteLog(1, "MRTCSeed", "UC-MRTC-T1", Collections.singletonMap("roomId", "r-9"));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Behavor")) {
            // One log line must hold all three strings together; lines holding only some of them
            // leave the flag unchanged.
            logged |= item.msg.contains("UC-MRTC-T1") && item.msg.contains("MRTCSeed") && item.msg.contains("r-9");
        }
        // On failure the message shows every line logged under the tag.
        assertTrue(ShadowLog.getLogsForTag("Behavor").toString(), logged);
    }

    @Test
    public void circleStatsReachTheDelegateAsJson() throws Exception {
        // The application context is set before the circle provider's shared instance is used.
        ContextUtility.setContext(RuntimeEnvironment.getApplication());
        RTCCSSignalCircleRemoteLogSPIProviderImpl provider = RTCCSSignalCircleRemoteLogSPIProviderImpl.sharedInstance();
        // Slot 0 receives the stream id and slot 1 the JSON array handed to the delegate.
        Object[] seen = new Object[2];
        provider.setDelegateRemoteLog(new RTCCSSignalCircleRemoteLogSPIProviderImpl.RemoteLogInterface() {
            @Override
            public void generateLogCommonParams(String seedID, RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams params) {
            }

            @Override
            public void remoteLog(String streamId, JSONArray data) {
                seen[0] = streamId;
                seen[1] = data;
            }
        });
        Map<String, Map<String, String>> params = new HashMap<>();
        params.put("ssrcVideoRecv", Collections.singletonMap("fps", "15"));
        @SuppressWarnings("unchecked")
        Map<String, String>[] stutters = new Map[]{Collections.singletonMap("duration", "300")};
        RTCCSCircleStatInfo info = new RTCCSCircleStatInfo(1000L, params, 900L, stutters, 0L, new Map[0], 0L, new Map[0]);

        // remoteLog with this parameter list is reached through reflection and setAccessible, so
        // the test can call it with a single-element stat array.
        Method remoteLog = RTCCSSignalCircleRemoteLogSPIProviderImpl.class.getDeclaredMethod("remoteLog",
                int.class, double.class, String.class, RTCCSCircleStatInfo[].class);
        remoteLog.setAccessible(true);
        remoteLog.invoke(provider, 1, 1.0, "stream-1", new RTCCSCircleStatInfo[]{info});
        // The delegate is cleared before the assertions, so the shared instance drops the
        // recording delegate even when an assertion below fails.
        provider.setDelegateRemoteLog(null);
        assertEquals("stream-1", seen[0]);
        // The stutter entries end up nested inside the ssrcVideoRecv object, next to its own fps
        // key.
        JSONObject video = ((JSONArray) seen[1]).getJSONObject(0).getJSONObject("ssrcVideoRecv");
        assertEquals("15", video.getString("fps"));
        assertEquals("300", video.getJSONArray("stutters").getJSONObject(0).getString("duration"));
    }
}
