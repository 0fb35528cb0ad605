/*
 * Runnable that carries one data channel message: its FeedInfo, raw bytes, a binary flag and a
 * publish-stream flag. On run it forwards all four unchanged to onDatachannelMsg of the object
 * AlipayRtcEngine.access$1000 returns for the listener's engine. Unlike the sibling runnables it
 * writes no log line, so the payload does not reach the log. run checks a patch first, then the
 * DexAOP flag, and only then runs the body.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$19$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    final AlipayRtcEngine$19 listener;
    final boolean binary;
    final FeedInfo feedInfo;
    final boolean isPublishStream;
    /**
     * The array reference is kept as given, so any later change the caller makes to these bytes
     * shows up when the runnable runs.
     */
    final byte[] msg;

    public AlipayRtcEngine$19$4(AlipayRtcEngine$19 listener, FeedInfo feedInfo, byte[] msg, boolean binary, boolean isPublishStream) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{listener, feedInfo, msg, Boolean.valueOf(binary), Boolean.valueOf(isPublishStream)});
            // Patched field indexes follow declaration order: 0 listener, 1 binary, 2 feedInfo, 3
            // isPublishStream, 4 msg. This differs from the argument order of feedInfo, msg,
            // binary, isPublishStream.
            if (code != null) {
                this.listener = (AlipayRtcEngine$19) code.getFieldValue(0);
                this.binary = ((Boolean) code.getFieldValue(1)).booleanValue();
                this.feedInfo = (FeedInfo) code.getFieldValue(2);
                this.isPublishStream = ((Boolean) code.getFieldValue(3)).booleanValue();
                this.msg = (byte[]) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener;
        this.feedInfo = feedInfo;
        this.msg = msg;
        this.binary = binary;
        this.isPublishStream = isPublishStream;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AlipayRtcEngine.access$1000(this.listener.engine).onDatachannelMsg(this.feedInfo, this.msg, this.binary, this.isPublishStream);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // With sFlag 2 or 6, the tests 2 & 2 and 6 & 2 both give 2, so the call goes through
        // DexAOPEntry. With sFlag 4 the test gives 0 and the body runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$19$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$19$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
