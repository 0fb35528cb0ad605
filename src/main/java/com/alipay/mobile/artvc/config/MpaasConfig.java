/*
 * Gates use of the Blox renderer on a process-wide static switch and on the device not being
 * low-end.
 */
package com.alipay.mobile.artvc.config;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class MpaasConfig {
    public static ChangeQuickRedirect instantRunRedirect;

    public MpaasConfig() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Off by default and public static, so any code can flip it for the whole process;
     * canUseBloxRenderer reads it on each call.
     */
    public static boolean useSmartAVProcessing = false;

    public static boolean canUseBloxRenderer() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "2", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // True only with the switch on and the log context not flagging a low-end device; the
        // switch is checked first, so the log context is not queried while it is off.
        return useSmartAVProcessing && !LoggerFactory.getLogContext().isLowEndDevice();
    }
}
