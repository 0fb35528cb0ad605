/*
 * Forwards a video size change on a later run. The Runnable captures height, width, an ARTVCView
 * and a FeedInfo from an enclosing AlipayRtcEngine$19. When run, it logs them and calls
 * onVideoSizeChangedTo on the object that AlipayRtcEngine.access$1000 returns for this$1.engine.
 * The call sits in a try block that logs any Exception's message and stack trace and then swallows
 * it, so run returns normally. PatchProxy and DexAOP routing work as in the other runnables here.
 */
package com.alipay.mobile.artvc.engine;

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

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$19$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ FeedInfo val$feedInfo;
    final /* synthetic */ int val$height;
    final /* synthetic */ ARTVCView val$view;
    final /* synthetic */ int val$width;
    final /* synthetic */ AlipayRtcEngine$19 this$1;

    /**
     * Arguments arrive as height, then width, and the call in the body keeps that order.
     */
    public AlipayRtcEngine$19$1(AlipayRtcEngine$19 outer, int height, int width, ARTVCView view, FeedInfo feedInfo) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0",
                    new Object[]{outer, Integer.valueOf(height), Integer.valueOf(width), view, feedInfo});
            if (code != null) {
                // Patch field indexes follow field declaration order (feedInfo, height, view,
                // width at 1 to 4), not the constructor's argument order. The Integer casts unbox,
                // so a null there throws NullPointerException.
                this.this$1 = (AlipayRtcEngine$19) code.getFieldValue(0);
                this.val$feedInfo = (FeedInfo) code.getFieldValue(1);
                this.val$height = (Integer) code.getFieldValue(2);
                this.val$view = (ARTVCView) code.getFieldValue(3);
                this.val$width = (Integer) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$height = height;
        this.val$width = width;
        this.val$view = view;
        this.val$feedInfo = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            return;
        }
        Log.I("AlipayRtcEngine", "onVideoSizeChangedTo inner height=" + this.val$height + " width=" + this.val$width + " view=" + this.val$view + " feedInfo=" + this.val$feedInfo);
        // A null accessor result or a null feedInfo raises NullPointerException, which the catch
        // below logs. The handler receives the result of feedInfo.copy() rather than the captured
        // instance.
        try {
            AlipayRtcEngine.access$1000(this.this$1.engine).onVideoSizeChangedTo(this.val$height, this.val$width, this.val$view, this.val$feedInfo.copy());
        } catch (Exception e) {
            Log.E("AlipayRtcEngine", "onVideoSizeChangedTo onCatch = " + e.getMessage());
            Log.E("AlipayRtcEngine", ToolSet.getStackTraceString(e));
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$19$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$19$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
