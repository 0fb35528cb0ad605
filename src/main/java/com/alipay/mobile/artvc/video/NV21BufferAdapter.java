/*
 * Exposes the library's NV21 buffer under this package's own type by handing the byte array,
 * width, height and optional release callback straight to the parent constructor, with no checks
 * or extra state.
 */
package com.alipay.mobile.artvc.video;

import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.NV21Buffer;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public class NV21BufferAdapter extends NV21Buffer {
    public static ChangeQuickRedirect $xs_instantRunRedirect;

    public NV21BufferAdapter(byte[] bytes, int width, int height, @Nullable Runnable releaseCallback) {
        super(bytes, width, height, releaseCallback);
    }
}
