/*
 * Bundles each outgoing message with up to 19 earlier ones into one deflate-compressed frame, and
 * on receipt unpacks frames and delivers only messages whose index is above the highest already
 * delivered. A message missing from one frame can therefore still arrive through a later frame.
 * send numbers the message, appends it to a queue trimmed to 20 blocks, builds the frame in
 * getCompMsg and passes it to the DcInterface. input parses the header, inflates the payload,
 * splits it by the listed lengths and calls the OnMessageListener. Both setDcInterface and
 * setOnMessageListener must be called before send or input, because neither reference is
 * null-checked.
 */
package com.alipay.mobile.artvc.client.dc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.ErrorCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class OrderedDc {
    private static final boolean comp = true;
    // 热修复入口，非空时调用可被补丁接管
    public static ChangeQuickRedirect patchRedirect;
    private DcInterface dcInterface;
    OnMessageListener onMessageListener;
    /**
     * Holds the blocks to repeat, oldest first, so every frame lists its indexes in ascending
     * order.
     */
    private LinkedList<MsgBlock> sendQueue;
    /**
     * Holds the last index handed out; starting at 0 makes the first message index 1, which is
     * above the receiver's starting maxRecvIdx of 0.
     */
    private int index;
    /**
     * Scratch space reused by getCompMsg to concatenate block payloads before compression; it only
     * grows and is never shrunk.
     */
    byte[] buffer;
    /**
     * Holds the highest index delivered so far; input uses it to drop repeats carried in later
     * frames.
     */
    private int maxRecvIdx;
    /**
     * Sets the maximum number of blocks per frame; it keeps the count small enough to fit in the
     * frame's first byte.
     */
    private static final int numFecLen = 20;
    private static final String TAG = OrderedDc.class.getSimpleName();
    public static boolean enable = true;

    public OrderedDc() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sendQueue = new LinkedList<>();
        this.index = 0;
        this.buffer = new byte[4096];
        this.maxRecvIdx = 0;
        this.onMessageListener = null;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class MsgBlock {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Holds one message payload, at most 255 bytes, because send rejects anything longer.
         */
        byte[] data;
        int index;

        private MsgBlock() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    public static String bytes2Str(byte[] bytes) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bytes, null, redirect, "2", byte[].class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder b = new StringBuilder();
        for (byte t : bytes) {
            // Masking with 255 gives an unsigned value and a single digit gets a leading zero, so
            // {0x0A, -1} becomes "0a ff ".
            String s = Integer.toHexString(t & 255);
            if (s.length() == 1) {
                b.append("0");
            }
            b.append(s).append(" ");
        }
        return b.toString();
    }

    public static byte[] compress(byte[] data, int num, int offset) throws IOException {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, num, offset, byte[].class, int.class, int.class, byte[].class}, null, redirect, "3");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        // Compresses num bytes starting at offset in one pass, draining output 1024 bytes at a
        // time until the deflater reports it is finished.
        Deflater compresser = new Deflater();
        compresser.setInput(data, offset, num);
        compresser.finish();//结尾终止
        ByteArrayOutputStream regot_ba = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!compresser.finished()) {
                int count = compresser.deflate(buf);
                regot_ba.write(buf, 0, count);
            }
            compresser.end();//释放占用的zlib内存
        } finally {
            regot_ba.close();
        }
        return regot_ba.toByteArray();
    }

    public static void copyIntToBuffer(int value, byte[] buffer, int offset) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{value, buffer, offset, int.class, byte[].class, int.class, void.class}, null, redirect, "4").isSupported) {
            return;
        }
        // Writes little-endian, lowest byte first: 258 becomes 02 01 00 00. getInt reads this
        // layout back.
        buffer[offset] = (byte) (value & 255);
        buffer[offset + 1] = (byte) ((value >> 8) & 255);
        buffer[offset + 2] = (byte) ((value >> 16) & 255);
        buffer[offset + 3] = (byte) ((value >> 24) & 255);
    }

    public static byte[] decompress(byte[] data, int offset, int length) throws IOException {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data, offset, length, byte[].class, int.class, int.class, byte[].class}, null, redirect, "5");
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        // Inflate errors are swallowed, so the result may be partial or empty; input guards
        // against this by comparing the length with the sum of the block sizes.
        Inflater decompresser = new Inflater();
        decompresser.setInput(data, offset, length);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!decompresser.finished()) {
                int count = decompresser.inflate(buf);
                // A zero count means the inflater needs more input or a dictionary; stopping here
                // avoids an endless loop on a truncated stream.
                if (count == 0) {
                    break;
                }
                o.write(buf, 0, count);
            }
        } catch (Exception e) {
        } finally {
            decompresser.end();//释放占用的zlib内存
            o.close();
        }
        return o.toByteArray();
    }

    /**
     * Frame layout: byte 0 holds the block count n, the next n bytes hold each payload length,
     * then 4 bytes per block hold its index, then the compressed concatenation of the payloads
     * follows. For two blocks the header is 1 + 2 + 8 = 11 bytes before the compressed data.
     */
    private byte[] getCompMsg(List<MsgBlock> blocks) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(blocks, this, redirect, "6", List.class, byte[].class);
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        int len = 0;
        for (MsgBlock b : blocks) {
            // Grows the scratch buffer only when the next payload would overflow it; 20 blocks of
            // 255 bytes need 5100 bytes, more than the initial 4096.
            if (len + b.data.length > this.buffer.length) {
                this.buffer = Arrays.copyOf(this.buffer, len + b.data.length);
            }
            System.arraycopy(b.data, 0, this.buffer, len, b.data.length);  //data长度
            len += b.data.length;
        }
        byte[] enData = null;
        try {
            long begin = System.currentTimeMillis();
            // Compresses only the first len bytes, since the buffer may hold stale bytes from
            // earlier, larger frames.
            enData = compress(this.buffer, len, 0);
            long end = System.currentTimeMillis();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        byte[] msg = new byte[blocks.size() + 1 + (blocks.size() * 4) + enData.length];
        msg[0] = (byte) blocks.size();//数目
        // byte指针
        int point = 1;
        for (MsgBlock b2 : blocks) {
            // The cast keeps the low byte; lengths are capped at 255 by send, and input reads them
            // back with a 0xff mask.
            msg[point] = (byte) b2.data.length;
            point++;
        }
        for (MsgBlock b3 : blocks) {
            copyIntToBuffer(b3.index, msg, point);
            point += 4;
        }
        // The compressed data starts right after the fixed-size header, at the same offset input
        // computes as rangePointer.
        System.arraycopy(enData, 0, msg, blocks.size() + 1 + (blocks.size() * 4), enData.length);
        StringBuilder indexS = new StringBuilder();
        for (MsgBlock b4 : blocks) {
            indexS.append(b4.index).append(" ");
        }
        Log.D(TAG, "send od indexs=" + indexS);
        return msg;
    }

    /**
     * Rebuilds an int from four little-endian bytes at start; bytes 02 01 00 00 give 258.
     */
    public static int getInt(byte[] b, int start) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{b, start, byte[].class, int.class, int.class}, null, redirect, "7");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return (b[start] & 255) + ((b[start + 1] & 255) << 8) + ((b[start + 2] & 255) << 16) + ((b[start + 3] & 255) << 24);
    }

    private int getNewIndex() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Increments before returning, so indexes run 1, 2, 3 and so on, and no two messages get
        // the same index.
        int i = this.index + 1;
        this.index = i;
        return i;
    }

    public void input(byte[] msg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "9", byte[].class, void.class).isSupported) {
            return;
        }
        if (msg == null || msg.length < 1) {
            return;
        }
        // The count is read as a signed byte, so a negative value is rejected below along with any
        // frame too short for its header.
        int blockNum = msg[0];
        if (blockNum < 0 || msg.length < blockNum + 1 + (blockNum * 4)) {
            Log.D(TAG, "recv od invalid header, len=" + msg.length);
            return;
        }
        int[] sizes = new int[blockNum];
        int[] indexs = new int[blockNum];
        for (int i = 0; i < blockNum; i++) {
            // Masking restores lengths above 127 that the sender stored as negative bytes.
            sizes[i] = msg[i + 1] & 0xff;
        }
        for (int i2 = 0; i2 < blockNum; i2++) {
            // Indexes start after the count byte and the n length bytes, at offset n + 1, four
            // bytes apart.
            indexs[i2] = getInt(msg, (blockNum + 1) + (i2 * 4));
        }
        int rangePointer = blockNum + 1 + (blockNum * 4);
        byte[] deData = null;
        try {
            long begin = System.currentTimeMillis();
            deData = decompress(msg, rangePointer, msg.length - rangePointer);
            long end = System.currentTimeMillis();
            StringBuilder indexS = new StringBuilder();
            for (int i3 = 0; i3 < blockNum; i3++) {
                indexS.append(indexs[i3]).append(" ");
            }
            Log.D(TAG, "recv od indexs=" + indexS);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        int total = 0;
        for (int i = 0; i < blockNum; i++) {
            total += sizes[i];
        }
        // Rejects the frame if the inflated data cannot supply every listed length, as happens
        // when decompress stopped early.
        if (deData == null || deData.length < total) {
            Log.D(TAG, "recv od data too short");
            return;
        }
        byte[][] datas = new byte[blockNum][];
        int point = 0;
        for (int i4 = 0; i4 < blockNum; i4++) {
            datas[i4] = new byte[sizes[i4]];
            System.arraycopy(deData, point, datas[i4], 0, sizes[i4]);
            point += sizes[i4];
        }
        // Blocks arrive oldest first, so with maxRecvIdx 5 and indexes 4 5 6 7 only 6 and 7 are
        // delivered, in order, leaving maxRecvIdx at 7.
        for (int i5 = 0; i5 < blockNum; i5++) {
            if (indexs[i5] > this.maxRecvIdx) {
                this.maxRecvIdx = indexs[i5];
                Log.D(TAG, "maxRecvIdx=" + this.maxRecvIdx);
                onMessage(datas[i5]);
            }
        }
    }

    private void onMessage(byte[] data) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(data, this, redirect, "10", byte[].class, void.class).isSupported) {
            return;
        }
        // Runs on the thread that called input, once per newly delivered block.
        this.onMessageListener.onMessage(data);   //向调用者发送信息
    }

    public ResultType send(String msg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(msg, this, redirect, "11", String.class, ResultType.class);
            if (result.isSupported) {
                return (ResultType) result.result;
            }
        }
        // The 255-byte limit applies to the UTF-8 encoding, so multi-byte characters use up more
        // of it.
        return send(msg.getBytes(StandardCharsets.UTF_8));
    }

    public ResultType send(byte[] data) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(data, this, redirect, "12", byte[].class, ResultType.class);
            if (result.isSupported) {
                return (ResultType) result.result;
            }
        }
        // Oversized data is refused before it gets an index, so the numbering stays gapless.
        if (data.length > 255) {  //块长度在头里只占一个字节
            return new ResultType(ErrorCode.ERROR_DATACHANNEL_PARAMETERS_INVALID, "message longer than 255 bytes");
        }
        MsgBlock msg = new MsgBlock();
        msg.index = getNewIndex();   //当前消息的索引号
        msg.data = data;  //当前消息的数据
        this.sendQueue.add(msg);  //放入发送队列
        // Drops the oldest blocks so the frame never carries more than numFecLen messages.
        while (this.sendQueue.size() > numFecLen) {  //超过20个
            this.sendQueue.remove(0);  //头上的被删除
        }
        byte[] msgByteAll = getCompMsg(this.sendQueue);
        // Every call sends a whole frame that repeats all queued blocks, not just the new one.
        return this.dcInterface.send(msgByteAll);
    }


    public void setDcInterface(DcInterface dc) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(dc, this, redirect, "13", DcInterface.class, void.class).isSupported) {
            return;
        }
        this.dcInterface = dc;
    }

    public void setOnMessageListener(OnMessageListener l) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(l, this, redirect, "14", OnMessageListener.class, void.class).isSupported) {
            return;
        }
        this.onMessageListener = l;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface DcInterface {
        ResultType send(byte[] data);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface OnMessageListener {
        void onMessage(byte[] data);
    }
}
