/*
 * Receives peer-connection events for an AlipayRtcClient and passes on only two kinds. onError
 * goes to AlipayRtcClient.access$7000 and onEvent to access$7100, each with the code, text and
 * Bundle as received. Every other callback has no body beyond the hot-patch check, so it does
 * nothing unless a patch in changeQuickRedirect takes it over. The code is the same as
 * EventNotifierSecondary, which forwards to the same two client methods.
 */
package com.alipay.mobile.artvc.client;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class EventNotifierPrimary
    implements PeerConnectionHandler.EventNotifier
{
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Client that both forwarded callbacks go to; set once in the constructor.
     */
    final AlipayRtcClient client;

    public EventNotifierPrimary(AlipayRtcClient client)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client});
            // When the patch returns a ConstructorCode, field 0 supplies client and the assignment
            // below is skipped.
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.client = client;
    }

    @Override
    public void onClose()
    {
        // With no patch this method has no effect, and the hook's result is read but not acted on.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "1", void.class).isSupported;
        }
    }

    @Override
    public void onError(int code, String text, Bundle penv) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Seven slots for three arguments: values at 0 to 2, their types at 3 to 5, and
            // void.class at 6.
            Object[] os = new Object[7];
            os[0] = code;
            os[3] = int.class;
            os[1] = text;
            os[4] = String.class;
            os[2] = penv;
            os[5] = Bundle.class;
            os[6] = void.class;
            // When the patch reports the call handled, the client is not notified at all.
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        // The arguments go through exactly as received, null text or Bundle included.
        AlipayRtcClient.access$7000(this.client, code, text, penv);
    }

    @Override
    public void onEvent(int code, String text, Bundle penv)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = code;
            os[3] = int.class;
            os[1] = text;
            os[4] = String.class;
            os[2] = penv;
            os[5] = Bundle.class;
            os[6] = void.class;
            // A handled call skips forwarding, as in onError, but under its own id "3".
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        // General events use a different client method from errors: access$7100 rather than
        // access$7000.
        AlipayRtcClient.access$7100(this.client, code, text, penv);
    }
    @Override
    public void onFirstFrameArrived() {
        // Like onClose, this only gives a patch a chance to run; the arrival of the first frame is
        // not passed to the client.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "4", void.class).isSupported;
        }
    }
    @Override
    public void onViewFrameSizeChanged(int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Two int arguments take five slots: width and height, then int.class twice, then
            // void.class.
            Object[] os = new Object[5];
            os[0] = width;
            os[2] = int.class;
            os[1] = height;
            os[3] = int.class;
            os[4] = void.class;
            boolean isSupported = PatchProxy.proxy(os, this, redirect, "8").isSupported;
        }
    }
    @Override
    public void setStatisticManager(StatisticsManager statisticsManager) {
        // The StatisticsManager is handed only to the patch hook; nothing in this class keeps it.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(statisticsManager, this, redirect, "9", StatisticsManager.class, void.class).isSupported;
        }
    }
    @Override
    public void onRemoteVideoFrameRender(long time) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The long is boxed with Long.valueOf for the hook; without a patch the render time is
            // ignored.
            boolean isSupported = PatchProxy.proxy(Long.valueOf(time), this, redirect, "6", long.class, void.class).isSupported;
        }
    }

    @Override
    public void onRemoteVideoCation(long cation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch id "5"; with no patch the value goes nowhere.
            boolean isSupported = PatchProxy.proxy(Long.valueOf(cation), this, redirect, "5", long.class, void.class).isSupported;
        }
    }

    @Override
    public void onRemoteVideoStutter(long stutter, long totalStutter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same five-slot layout as onViewFrameSizeChanged, with long types; neither stutter
            // figure reaches the client.
            Object[] os = new Object[5];
            os[0] = stutter;
            os[2] = long.class;
            os[1] = totalStutter;
            os[3] = long.class;
            os[4] = void.class;
            boolean isSupported = PatchProxy.proxy(os, this, redirect, "7").isSupported;
        }
    }
}
