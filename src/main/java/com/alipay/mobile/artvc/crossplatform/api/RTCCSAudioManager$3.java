/*
 * Forwards server event reports to the owning manager's csEngine.reportEvent. Each of the three
 * overloads passes on only a numeric event type and an extras map, or null for extras. The
 * identification string and the boolean flag are accepted but not passed on. As in the other
 * callbacks here, each method first lets a set patchRedirect handle the call.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class RTCCSAudioManager$3 implements ReportEventToServerListener {
    /**
     * A non-null value lets PatchProxy take over any method whose proxy result reports
     * isSupported.
     */
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSAudioManager audioManager;

    public RTCCSAudioManager$3(RTCCSAudioManager outer) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.audioManager = (RTCCSAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.audioManager = outer;
    }

    @Override
    public void reportEventToServer(int eventType, String identification) {
        // The patch proxy gets the arguments followed by their parameter types and the return type
        // in one array; id "1" selects this overload, and "2" and "3" select the others.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), identification, Integer.TYPE, String.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            // This overload has no extras, so null is passed; the identification is dropped.
            this.audioManager.csEngine.reportEvent(eventType, null);
        }
    }

    @Override
    public void reportEventToServer(int eventType, String identification, Map extras) {
        // The extras map is passed as given, including null.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), identification, extras, Integer.TYPE, String.class, Map.class, Void.TYPE}, this, patchRedirect, "2").isSupported) {
            this.audioManager.csEngine.reportEvent(eventType, extras);
        }
    }

    @Override
    public void reportEventToServer(ReportEventEnum eventType, boolean flag, Map extras) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{eventType, Boolean.valueOf(flag), extras, ReportEventEnum.class, Boolean.TYPE, Map.class, Void.TYPE}, this, patchRedirect, "3").isSupported) {
            // The enum is reduced to its eventType field, so eventType must be non-null or this
            // line throws NullPointerException.
            this.audioManager.csEngine.reportEvent(eventType.eventType, extras);
        }
    }
}
