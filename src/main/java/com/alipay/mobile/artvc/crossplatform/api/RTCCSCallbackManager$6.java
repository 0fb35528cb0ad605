/*
 * Runnable that forwards a video size change to onVideoSizeChangedTo on the object from
 * access$200, passing height then width, the view, and a copy of the FeedInfo. There is no null
 * check: any exception from the lookup, the copy or the callback is caught and logged with its
 * message and stack trace, then swallowed, so run returns normally. The same PatchProxy and DexAOP
 * routing as the sibling runnables decides whether the body runs.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", Level="product", ExportJarName="unknown", Product=":mobile-artvcs-arm")
public class RTCCSCallbackManager$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager this$0;
    final FeedInfo val$feedInfo;
    final int val$height;
    final ARTVCView val$view;
    final int val$width;
    
    /**
     * Arguments arrive height before width, and the callback receives them in that same order.
     */
    public RTCCSCallbackManager$6(final RTCCSCallbackManager this$0, final int val$height, final int val$width, final ARTVCView val$view, final FeedInfo val$feedInfo) {
        ChangeQuickRedirect $CQR = RTCCSCallbackManager$6.changeQuickRedirect;
        if ($CQR != null) {
            // Fields are read back by declaration index (0 this$0, 1 feedInfo, 2 height, 3 view, 4
            // width), with the int values unboxed by the casts.
            final ConstructorCode proxy = PatchProxy.proxy($CQR, "0", new Object[] { this$0, val$height, val$width, val$view, val$feedInfo });
            if (proxy != null) {
                this.this$0 = (RTCCSCallbackManager)proxy.getFieldValue(0);
                this.val$feedInfo = (FeedInfo)proxy.getFieldValue(1);
                this.val$height = (int)proxy.getFieldValue(2);
                this.val$view = (ARTVCView)proxy.getFieldValue(3);
                this.val$width = (int)proxy.getFieldValue(4);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$height = val$height;
        this.val$width = val$width;
        this.val$view = val$view;
        this.val$feedInfo = val$feedInfo;
    }
    
    private void __run_stub_private() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$6.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "2", void.class).isSupported) {
            return;
        }
        // Logged before the call, so the values are recorded even when the callback then throws.
        Log.I("[Crossplatform] RTCCSCallbackManager", "onVideoSizeChangedTo inner height=" + this.val$height + " width=" + this.val$width + " view=" + this.val$view + " feedInfo=" + this.val$feedInfo);
        try {
            // copy() is called on each run, so the receiver gets the result of copy rather than
            // the captured FeedInfo. A null feedInfo or a null access$200 result throws
            // NullPointerException into the catch below.
            RTCCSCallbackManager.access$200(this.this$0).onVideoSizeChangedTo(this.val$height, this.val$width, this.val$view, this.val$feedInfo.copy());
        }
        catch (Exception ex) {
            Log.E("[Crossplatform] RTCCSCallbackManager", "onVideoSizeChangedTo onCatch = " + ex.getMessage());
            Log.E("[Crossplatform] RTCCSCallbackManager", ToolSet.getStackTraceString(ex));
        }
    }
    
    public void __run_stub() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$6.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$6.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 0x2) != 0x0 && this.getClass() == RTCCSCallbackManager$6.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$6.class, this);
            return;
        }
        this.__run_stub_private();
    }
}
