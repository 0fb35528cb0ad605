// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// EglBase: an EGL context with at most one surface. There is no GPU binding here, so the context
// keeps the surface it is given, and current/swap calls only check that state.
package org.elsavia;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * PlainEglBase keeps only a reference to the given Surface or SurfaceTexture and a released flag.
 * A second createSurface throws until releaseSurface clears the first. makeCurrent and swapBuffers
 * do no drawing and throw only when the context is released or has no surface, and a second
 * release throws.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface EglBase {
    interface Context {
    }

    void createSurface(Surface surface);

    void createSurface(SurfaceTexture surfaceTexture);

    Context getEglBaseContext();

    boolean hasSurface();

    int surfaceWidth();

    int surfaceHeight();

    void releaseSurface();

    void release();

    void makeCurrent();

    void detachCurrent();

    void swapBuffers();

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    class Inner {
        public static final int EGL_OPENGL_ES2_BIT = 4;
        public static final int[] CONFIG_PLAIN = {
                0x3024 /* EGL_RED_SIZE */, 8, 0x3023 /* EGL_GREEN_SIZE */, 8, 0x3022 /* EGL_BLUE_SIZE */, 8,
                0x3040 /* EGL_RENDERABLE_TYPE */, EGL_OPENGL_ES2_BIT, 0x3038 /* EGL_NONE */};

        public static EglBase create() {
            return new PlainEglBase(null, CONFIG_PLAIN);
        }

        public static EglBase create(Context sharedContext, int[] configAttributes) {
            return new PlainEglBase(sharedContext, configAttributes);
        }

        public static EglBase createEgl10(int[] configAttributes) {
            return new PlainEglBase(null, configAttributes);
        }
    }

    /** The context state kept in place of a driver's. */
    class PlainEglBase implements EglBase {
        private final Context context = new Context() {
        };
        private final Context sharedContext;
        private final int[] configAttributes;
        private Object surface;
        private boolean released;

        PlainEglBase(Context sharedContext, int[] configAttributes) {
            this.sharedContext = sharedContext;
            this.configAttributes = configAttributes;
        }

        private void checkNotReleased() {
            if (released) {
                throw new RuntimeException("This object has been released");
            }
        }

        private void setSurface(Object newSurface) {
            checkNotReleased();
            if (surface != null) {
                throw new RuntimeException("Already has an EGLSurface");
            }
            surface = newSurface;
        }

        @Override
        public void createSurface(Surface s) {
            if (s == null) {
                throw new IllegalStateException("Input must be either a Surface or SurfaceTexture");
            }
            setSurface(s);
        }

        @Override
        public void createSurface(SurfaceTexture surfaceTexture) {
            if (surfaceTexture == null) {
                throw new IllegalStateException("Input must be either a Surface or SurfaceTexture");
            }
            setSurface(surfaceTexture);
        }



        @Override
        public Context getEglBaseContext() {
            return context;
        }

        @Override
        public boolean hasSurface() {
            return surface != null;
        }

        /** No driver reports a surface size here: 0 by 0. */
        @Override
        public int surfaceWidth() {
            return 0;
        }

        @Override
        public int surfaceHeight() {
            return 0;
        }



        @Override
        public void releaseSurface() {
            surface = null;
        }

        @Override
        public void release() {
            checkNotReleased();
            releaseSurface();
            released = true;
        }

        @Override
        public void makeCurrent() {
            checkNotReleased();
            if (surface == null) {
                throw new RuntimeException("No EGLSurface - can't make current");
            }
        }

        /**
         * Empty: there is no bound context to detach, and it does not check whether the context
         * was released.
         */
        @Override
        public void detachCurrent() {
        }

        @Override
        public void swapBuffers() {
            checkNotReleased();
            if (surface == null) {
                throw new RuntimeException("No EGLSurface - can't swap buffers");
            }
        }
    }
}
