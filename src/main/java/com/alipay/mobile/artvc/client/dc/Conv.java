/*
 * Acts as a matched encode and decode pair for byte arrays: toNet and fromNet each give back the
 * array they are passed unless a redirect answers the call, and main runs a sample array through
 * toNet and then fromNet and prints both results.
 */
package com.alipay.mobile.artvc.client.dc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class Conv {
    private static final boolean enableConv = false;
    // 热修复入口，非空时调用可被补丁接管
    public static ChangeQuickRedirect patchRedirect;

    public Conv() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static byte[] fromNet(byte[] buffer) {
        ChangeQuickRedirect redirect = patchRedirect;
        // Each method first offers the call to PatchProxy, and the proxy's value replaces the
        // local body only when the result reports isSupported.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(buffer, null, redirect, "1", byte[].class, byte[].class);
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        // No conversion happens here, so the returned array is the same object as the argument and
        // a caller changing one changes the other.
        return buffer;
    }

    public static void main(String[] args) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(args, null, redirect, "2", String[].class, void.class).isSupported) {
            return;
        }
        // The sample covers zero, both byte extremes and trailing zeros; with no redirect both
        // printouts show the same nine signed values, for example -128 and 127.
        byte[] buffer = {0, 1, 2, 3, Byte.MIN_VALUE, Byte.MAX_VALUE, 0, 0, 1};
        byte[] encode = toNet(buffer);
        byte[] decode = fromNet(encode);
        for (byte b : encode) {
            System.out.println((int) b);
        }
        System.out.println("====");
        for (byte b2 : decode) {
            System.out.println(b2);
        }
    }

    public static byte[] toNet(byte[] buffer) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(buffer, null, redirect, "3", byte[].class, byte[].class);
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        return buffer;
    }
}
