/*
 * Tests that EglRenderer's frame listener gets a bitmap showing the frame as it is drawn, rotated
 * and mirrored, and that frames arriving before there is a surface give no bitmap while the
 * listener keeps waiting. halfWhiteFrame builds a small test picture whose halves can be told
 * apart after rotation, and nextBitmap registers a listener, renders one frame and waits for the
 * result.
 */
package org.elsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class EglRendererTest {
    private EglRenderer renderer;

    @Before
    public void setUp() {
        renderer = new EglRenderer("test: ");
        // The renderer has no shared EGL context, uses the plain config and draws with
        // GlRectDrawer.
        renderer.init(null, EglBase.Inner.CONFIG_PLAIN, new GlRectDrawer());
    }

    @After
    public void tearDown() {
        // Releasing the renderer in tearDown frees its EGL resources after each test.
        renderer.release();
    }

    /** A 4x2 I420 frame whose left half is white and right half black. */
    public static VideoFrame halfWhiteFrame(int rotation) {
        JavaI420Buffer buffer = JavaI420Buffer.allocate(4, 2);
        ByteBuffer y = buffer.getDataY();
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 4; col++) {
                // In limited-range luma, 235 is white and 16 is black, so columns 0 and 1 are
                // white and 2 and 3 are black. The index uses the stride because a row may be
                // longer than its 4 pixels.
                y.put(row * buffer.getStrideY() + col, (byte) (col < 2 ? 235 : 16));
            }
        }
        // A chroma value of 128 carries no colour, so the pixels come out pure white or pure
        // black.
        fill(buffer.getDataU());
        fill(buffer.getDataV());
        // The rotation is the frame's own, so the renderer has to apply it, and the timestamp is
        // 0.
        return new VideoFrame(buffer, rotation, 0);
    }

    private static void fill(ByteBuffer plane) {
        while (plane.hasRemaining()) {
            plane.put((byte) 128);
        }
    }

    private Bitmap nextBitmap(VideoFrame frame, float scale) throws InterruptedException {
        CountDownLatch delivered = new CountDownLatch(1);
        AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        renderer.addFrameListener(b -> {
            bitmap.set(b);
            delivered.countDown();
        }, scale);
        renderer.onFrame(frame);
        // The test releases its own reference once onFrame returns.
        frame.release();
        assertTrue("no bitmap delivered", delivered.await(5, TimeUnit.SECONDS));
        return bitmap.get();
    }

    @Test
    public void bitmapIsUprightAndMirroredAsRendered() throws Exception {
        // A surface must exist before frames are drawn and bitmaps delivered.
        renderer.createEglSurface(new SurfaceTexture(0));
        renderer.setMirror(true);

        // Turned a quarter clockwise the white half is on top; mirroring keeps it there.
        Bitmap bitmap = nextBitmap(halfWhiteFrame(90), 1f);

        // Rotating 4x2 by 90 swaps the sides, giving 2 wide and 4 high.
        assertEquals(2, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
        assertEquals(Color.WHITE, bitmap.getPixel(1, 1));
        // The bottom row holds what was the black half.
        assertEquals(Color.BLACK, bitmap.getPixel(0, 3));
    }

    @Test
    public void framesWithoutSurfaceAreDroppedAndListenerWaits() throws Exception {
        CountDownLatch delivered = new CountDownLatch(1);
        renderer.addFrameListener(b -> delivered.countDown(), 1f);
        VideoFrame frame = halfWhiteFrame(0);
        renderer.onFrame(frame);
        frame.release();

        // Without a surface the frame is dropped and no bitmap comes within 300 ms.
        assertFalse(delivered.await(300, TimeUnit.MILLISECONDS));
        renderer.createEglSurface(new SurfaceTexture(0));
        VideoFrame next = halfWhiteFrame(0);
        renderer.onFrame(next);
        next.release();
        // The listener that was not served is still registered, so the first frame after the
        // surface exists fires it.
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
    }
}
