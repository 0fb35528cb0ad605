/*
 * Turns I420 video buffers into ARGB Bitmaps in three steps. getYuvI420Data copies the
 * stride-padded Y, U and V planes into one packed I420 array, I420ToNV21 rearranges that array
 * into NV21, and NV21ToBitmap converts the result with RenderScript's YUV-to-RGB intrinsic. The
 * instance method i420BufferToBitmap keeps two scratch arrays between calls and resizes them only
 * when the frame size changes. It resets a TimesCounter on each conversion, and onFrame advances
 * that counter and drops both arrays when it reports true.
 */
package com.alipay.mobile.artvc.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.support.annotation.RequiresApi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.TimesCounter;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":mobile-artvcs-arm")
public class FrameUtils {
    public static ChangeQuickRedirect frameUtilsInstantRunRedirect;
    /**
     * Holds the NV21 result, while buffer2 holds the packed I420 copy; both are width*height*3/2
     * bytes, so 640x480 gives 460,800.
     */
    private byte[] buffer1 = null;
    private byte[] buffer2 = null;
    private TimesCounter timesCounter = new TimesCounter(75, 0);

    public FrameUtils() {
        if (frameUtilsInstantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(frameUtilsInstantRunRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Y is copied unchanged; then, for each of the width*height/4 chroma pairs, V and then U are
     * interleaved after Y. For a 4x2 frame: size is 8, U sits at 8..9 and V at 10..11, so
     * NV21[8..11] becomes V0, U0, V1, U1. Both arrays need at least size*3/2 bytes.
     */
    public static void I420ToNV21(byte[] I420, byte[] NV21, int width, int height) {
        if (frameUtilsInstantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{I420, NV21, width, height, byte[].class, byte[].class, int.class, int.class, void.class},
                    null, frameUtilsInstantRunRedirect, "1").isSupported) {
                return;
            }
        }
        int size = width * height;
        int quarter = size / 4;
        int vPosition = size * 5 / 4;
        System.arraycopy(I420, 0, NV21, 0, size);
        for (int i = 0; i < quarter; i++) {
            NV21[i * 2 + size] = I420[vPosition + i];
            NV21[i * 2 + size + 1] = I420[size + i];
        }
    }

    @RequiresApi(api = 17)
    public static Bitmap NV21ToBitmap(Context context, byte[] nv21, int width, int height) {
        if (frameUtilsInstantRunRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, nv21, width, height,
                    Context.class, byte[].class, int.class, int.class, Bitmap.class}, null, frameUtilsInstantRunRedirect, "2");
            if (patchProxyResult.isSupported) {
                return (Bitmap) patchProxyResult.result;
            }
        }
        // A null context falls back to the application context; if neither exists, no bitmap is
        // made and null is returned.
        if (context == null) {
            context = ContextUtility.getContext();
            if (context == null) {
                return null;
            }
        }
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        // The input is a flat byte allocation as long as nv21, which the intrinsic reads as NV21
        // because it is U8; the output allocation and the bitmap are width by height RGBA.
        Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
        Allocation in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
        Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
        Allocation out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
        in.copyFrom(nv21);
        yuvToRgbIntrinsic.setInput(in);
        yuvToRgbIntrinsic.forEach(out);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.copyTo(bmp);
        // A new RenderScript context and its allocations are created and destroyed on every call,
        // so each conversion pays that setup cost.
        in.destroy();
        out.destroy();
        yuvToRgbIntrinsic.destroy();
        rs.destroy();
        return bmp;
    }

    /**
     * Precondition, checked by assertTrue: data is exactly width*height*3/2 bytes. Each source
     * plane is read row by row from position i*stride, skipping any padding past the row's width.
     * The three buffers are then flipped, which leaves each position at 0 and each limit at the
     * end of the last row read.
     */
    public static void getYuvI420Data(VideoFrame.I420Buffer i420Buffer, byte[] data) {
        if (frameUtilsInstantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{i420Buffer, data, VideoFrame.I420Buffer.class, byte[].class, void.class},
                    null, frameUtilsInstantRunRedirect, "3").isSupported) {
                return;
            }
        }
        ByteBuffer srcY = i420Buffer.getDataY();
        ByteBuffer srcU = i420Buffer.getDataU();
        ByteBuffer srcV = i420Buffer.getDataV();
        int strideY = i420Buffer.getStrideY();
        int strideU = i420Buffer.getStrideU();
        int strideV = i420Buffer.getStrideV();
        int width = i420Buffer.getWidth();
        int height = i420Buffer.getHeight();
        int dataLen = width * height * 3 / 2;
        ToolSet.assertTrue(null != data && data.length == dataLen, "getYuvI420Data");
        int i = 0;
        int start = 0, partUWidth;

        // Example: with width 640 and strideY 704, row 2 is read from source offset 1408 into data
        // offset 1280.
        for (i = 0; i < height; i++) {
            ((Buffer) srcY).position(i * strideY);
            srcY.get(data, i * width, width);
        }
        // U takes width*height/4 bytes starting at offset width*height, and V follows at
        // width*height*5/4; each chroma row is width/2 bytes.
        start += width * height;
        partUWidth = width / 2;
        for (i = 0; i < height / 2; i++) {
            ((Buffer) srcU).position(i * strideU);
            srcU.get(data, start + i * width / 2, partUWidth);
        }
        start += width * height / 4;
        partUWidth = width / 2;
        for (i = 0; i < height / 2; i++) {
            ((Buffer) srcV).position(i * strideV);
            srcV.get(data, start + i * width / 2, partUWidth);
        }
        ((Buffer) srcY).flip();
        ((Buffer) srcU).flip();
        ((Buffer) srcV).flip();
    }

    @RequiresApi(api = 17)
    public Bitmap i420BufferToBitmap(Context context, VideoFrame.I420Buffer buffer) {
        if (frameUtilsInstantRunRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, buffer,
                    Context.class, VideoFrame.I420Buffer.class, Bitmap.class}, this, frameUtilsInstantRunRedirect, "4");
            if (patchProxyResult.isSupported) {
                return (Bitmap) patchProxyResult.result;
            }
        }
        timesCounter.reset();
        int width = buffer.getWidth();
        int height = buffer.getHeight();
        int bufLen = width * height * 3 / 2;
        byte[] buf1 = buffer1;
        byte[] buf2 = buffer2;
        // An array is reallocated only when it is missing or sized for another resolution, so
        // frames of the same size reuse both arrays.
        if (null == buf1 || buf1.length != bufLen) {
            buf1 = new byte[bufLen];
            buffer1 = buf1;
        }
        if (null == buf2 || buf2.length != bufLen) {
            buf2 = new byte[bufLen];
            buffer2 = buf2;
        }
        // Order matters: buf2 is filled with I420, buf2 is rearranged into NV21 in buf1, and buf1
        // is converted; the bitmap returned is a new object, so both arrays can be reused on the
        // next call.
        FrameUtils.getYuvI420Data(buffer, buf2);
        FrameUtils.I420ToNV21(buf2, buf1, width, height);
        return FrameUtils.NV21ToBitmap(context, buf1, width, height);
    }

    public void onFrame() {
        if (frameUtilsInstantRunRedirect != null) {
            if (PatchProxy.proxy(this, frameUtilsInstantRunRedirect, "5", void.class).isSupported) {
                return;
            }
        }
        // When the counter's check passes, both scratch arrays are dropped, and the next
        // conversion allocates fresh ones.
        if (timesCounter.updateAndCheck()) {
            buffer1 = null;
            buffer2 = null;
        }
    }
}
