/*
 * Listener that forwards every event report it receives to the AlipayRtcClient it was built with,
 * with the arguments unchanged, across three reportEventToServer overloads. Each method first
 * gives a hot patch in redirectTarget the chance to handle the call, and forwards only when no
 * patch is set or the patch declines. The client reference is set once in the constructor and read
 * by every overload.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$1 implements ReportEventToServerListener {
    /**
     * Null by default, so each method runs its own body; when set, the constructor and every
     * method consult it first.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The client that receives every forwarded report; all three overloads go through it.
     */
    final AlipayRtcClient this$0;

    public AlipayRtcClient$1(AlipayRtcClient client) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = client;
    }

    @Override
    public void reportEventToServer(int eventType, String stringValue) {
        ChangeQuickRedirect redirect = redirectTarget;
        // The array holds the argument values followed by their parameter and return types; a
        // supported result means the patch handled the call, so forwarding is skipped.
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), stringValue, int.class, String.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        this.this$0.reportEventToServer(eventType, stringValue);
    }

    @Override
    public void reportEventToServer(int eventType, String stringValue, Map mapValue) {
        ChangeQuickRedirect redirect = redirectTarget;
        // A null mapValue is passed on as it is; nothing here checks it.
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(eventType), stringValue, mapValue, int.class, String.class, Map.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        this.this$0.reportEventToServer(eventType, stringValue, mapValue);
    }

    @Override
    public void reportEventToServer(ReportEventEnum event, boolean value, Map mapValue) {
        ChangeQuickRedirect redirect = redirectTarget;
        // The boolean is boxed only for the patch call; the forwarded call below passes the
        // primitive.
        if (redirect != null && PatchProxy.proxy(new Object[]{event, Boolean.valueOf(value), mapValue, ReportEventEnum.class, boolean.class, Map.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        this.this$0.reportEventToServer(event, value, mapValue);
    }
}
