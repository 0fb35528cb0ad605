/*
 * Runnable that tears down a published stream for the enclosing AlipayRtcClient. It first stops
 * the stream's statistics reporting, if the stream has a statistics manager, and then calls
 * releasePublishSource with the same StreamHandlerInfo. Statistics always stop before the source
 * is released, and the release runs even when no statistics manager is present. run() and
 * __run_stub() share __run_stub_private().
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The stream to tear down, captured when the runnable is built; it must be non-null by the
     * time run executes.
     */
    final StreamHandlerInfo val$handlerInfo;
    final AlipayRtcClient this$0;

    public AlipayRtcClient$11(AlipayRtcClient client, StreamHandlerInfo streamHandlerInfo) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, streamHandlerInfo});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$handlerInfo = (StreamHandlerInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = client;
        this.val$handlerInfo = streamHandlerInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null statisticsManager is allowed, and then only the release step runs; a null handler
        // info throws on this line.
        if (this.val$handlerInfo.statisticsManager != null) {
            // stopReport is called before conferenceDisconnectiong, and the latter receives null
            // as its argument.
            this.val$handlerInfo.statisticsManager.stopReport();
            this.val$handlerInfo.statisticsManager.conferenceDisconnectiong(null);
        }
        // The release runs on every path through this method that reaches this line.
        this.this$0.releasePublishSource(this.val$handlerInfo);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // hand the call to the AOP proxy when run() interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$11.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$11.class, this);
            return;
        }
        __run_stub_private();
    }
}
