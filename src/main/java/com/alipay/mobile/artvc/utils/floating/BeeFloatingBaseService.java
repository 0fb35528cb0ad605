/*
 * Shared base for a draggable floating video window whose subclasses add it to and remove it from
 * the screen and apply layout changes through updateViewLayout. The constructor measures the
 * screen into mScreenSize and builds a RoundAngleFrameLayout container. The container's gesture
 * listener moves the window inside fixed edge margins, re-measures the screen on touch down and
 * snaps the window to the nearer side on release. Placement, drag, snap and the big and small
 * modes all edit the ViewGroup.LayoutParams from mWindowParams. For WindowManager.LayoutParams
 * they use x and y, and for FrameLayout.LayoutParams they use leftMargin and topMargin.
 * mWindowParams is only read here, so while it is null the gesture handlers and mode changes do
 * nothing.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.floating.view.RoundAngleFrameLayout;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class BeeFloatingBaseService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Minimum gap, from Tool.get_dp(24), between the window and the left or right screen edge;
     * every horizontal clamp and snap uses it.
     */
    protected static final int MARGINS_HORIZONTAL = Tool.get_dp(24);
    /**
     * Minimum gap between the window and the top or bottom screen edge, used by every vertical
     * clamp.
     */
    protected static final int MARGINS_VERTICAL = Tool.get_dp(24);
    protected String TAG;
    protected View mCloseView;
    protected RoundAngleFrameLayout mContainer;
    /**
     * Side used for initial placement, RIGHT unless changed.
     */
    protected FloatingParams.FloatingPosition mFloatingPosition;
    protected boolean mIsBigMode;
    /**
     * Display size in pixels, filled in place by updateScreenInfo; every clamp and placement reads
     * it, so it is refreshed on touch down and before each mode change.
     */
    protected Point mScreenSize;
    protected FloatingParams mWindowParams;
    /**
     * Last video width and height recorded by adjustParamDimension; both start at 1 so that,
     * before the first call, the mode changes see a square video with nonzero sides.
     */
    protected int mVideoHeight;
    protected int mVideoWidth;
    /**
     * Source of the WindowManager for screen measurement; destroy sets it to null, after which
     * updateScreenInfo logs an error and leaves mScreenSize unchanged.
     */
    protected Context context;

    public BeeFloatingBaseService(Context context) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{context});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.TAG = "FloatingManager:BaseService:";
        this.mScreenSize = new Point();
        this.mVideoWidth = 1;
        this.mVideoHeight = 1;
        this.mFloatingPosition = FloatingParams.FloatingPosition.RIGHT;
        this.context = context;
        // The screen is measured before the container and its gesture listener exist, so the
        // bounds are already set when the first gesture arrives.
        updateScreenInfo();
        initViews(context);
    }


    private void initViews(Context context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(context, this, changeQuickRedirect, "8", Context.class, void.class).isSupported) {
            Log.I("FloatingManager:BaseService:", "initViews begin context=" + context);
            this.mContainer = new RoundAngleFrameLayout(context, 30.0f);
            Log.I("FloatingManager:BaseService:", "mContainer=" + this.mContainer);
            // Turns the container's click, drag and touch callbacks into window actions; each
            // callback reads mWindowParams when it runs rather than capturing it here.
            this.mContainer.setOnScrollListener(new RoundAngleFrameLayout.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.alipay.mobile.artvc.utils.floating.view.RoundAngleFrameLayout.OnScrollListener
                public void onClicked() {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                        // A click reaches the FloatingParams listener as VIEW_CLICKED only when
                        // both mWindowParams and its listener are non-null.
                        if (!(BeeFloatingBaseService.this.mWindowParams == null || BeeFloatingBaseService.this.mWindowParams.getListener() == null)) {
                            BeeFloatingBaseService.this.mWindowParams.getListener().onUserAction(BeeFloatingBaseService.this.mWindowParams.getView(), FloatingParams.UserAction.VIEW_CLICKED);
                        }
                    }
                }

                /** Moves the floating window by the scrolled offset, keeping it within the screen margins. */
                @Override // com.alipay.mobile.artvc.utils.floating.view.RoundAngleFrameLayout.OnScrollListener
                public void onScrolled(int dx, int dy) {
                    ViewGroup.LayoutParams layoutParams;
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(dx), Integer.valueOf(dy), int.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
                        // The offset is added first and then clamped on each axis separately; for
                        // example, if MARGINS_HORIZONTAL were 72 on a 1080-pixel-wide screen with
                        // a 300-pixel window, x 700 plus dx 200 gives 900, which is cut back to
                        // 1080 - 300 - 72 = 708.
                        if (!(BeeFloatingBaseService.this.mWindowParams == null || (layoutParams = BeeFloatingBaseService.this.mWindowParams.getLayoutParams()) == null)) {
                            if (layoutParams instanceof WindowManager.LayoutParams) {
                                WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
                                windowLayoutParams.x += dx;
                                windowLayoutParams.y += dy;
                                if (windowLayoutParams.x < BeeFloatingBaseService.MARGINS_HORIZONTAL) {
                                    windowLayoutParams.x = BeeFloatingBaseService.MARGINS_HORIZONTAL;
                                } else if (windowLayoutParams.x > (BeeFloatingBaseService.this.mScreenSize.x - windowLayoutParams.width) - BeeFloatingBaseService.MARGINS_HORIZONTAL) {
                                    windowLayoutParams.x = (BeeFloatingBaseService.this.mScreenSize.x - windowLayoutParams.width) - BeeFloatingBaseService.MARGINS_HORIZONTAL;
                                }
                                if (windowLayoutParams.y < BeeFloatingBaseService.MARGINS_VERTICAL) {
                                    windowLayoutParams.y = BeeFloatingBaseService.MARGINS_VERTICAL;
                                } else if (windowLayoutParams.y > (BeeFloatingBaseService.this.mScreenSize.y - windowLayoutParams.height) - BeeFloatingBaseService.MARGINS_VERTICAL) {
                                    windowLayoutParams.y = (BeeFloatingBaseService.this.mScreenSize.y - windowLayoutParams.height) - BeeFloatingBaseService.MARGINS_VERTICAL;
                                }
                            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                                frameLayoutParams.leftMargin += dx;
                                frameLayoutParams.topMargin += dy;
                                if (frameLayoutParams.leftMargin < BeeFloatingBaseService.MARGINS_HORIZONTAL) {
                                    frameLayoutParams.leftMargin = BeeFloatingBaseService.MARGINS_HORIZONTAL;
                                } else if (frameLayoutParams.leftMargin > (BeeFloatingBaseService.this.mScreenSize.x - frameLayoutParams.width) - BeeFloatingBaseService.MARGINS_HORIZONTAL) {
                                    frameLayoutParams.leftMargin = (BeeFloatingBaseService.this.mScreenSize.x - frameLayoutParams.width) - BeeFloatingBaseService.MARGINS_HORIZONTAL;
                                }
                                if (frameLayoutParams.topMargin < BeeFloatingBaseService.MARGINS_VERTICAL) {
                                    frameLayoutParams.topMargin = BeeFloatingBaseService.MARGINS_VERTICAL;
                                } else if (frameLayoutParams.topMargin > (BeeFloatingBaseService.this.mScreenSize.y - frameLayoutParams.height) - BeeFloatingBaseService.MARGINS_VERTICAL) {
                                    frameLayoutParams.topMargin = (BeeFloatingBaseService.this.mScreenSize.y - frameLayoutParams.height) - BeeFloatingBaseService.MARGINS_VERTICAL;
                                }
                            }
                            BeeFloatingBaseService beeFloatingBaseService = BeeFloatingBaseService.this;
                            // The change only appears on screen once the subclass applies it
                            // through updateViewLayout.
                            beeFloatingBaseService.updateViewLayout(beeFloatingBaseService.mContainer, layoutParams);
                            if (BeeFloatingBaseService.this.mWindowParams != null && BeeFloatingBaseService.this.mWindowParams.getListener() != null) {
                                // onMove receives the requested dx and dy even when clamping
                                // shortened or cancelled the actual movement.
                                BeeFloatingBaseService.this.mWindowParams.getListener().onMove(dx, dy);
                            }
                        }
                    }
                }

                @Override // com.alipay.mobile.artvc.utils.floating.view.RoundAngleFrameLayout.OnScrollListener
                public void onTouchDown() {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                        // Re-measures the screen at the start of each gesture, so drag clamps use
                        // the current orientation.
                        BeeFloatingBaseService.this.updateScreenInfo();
                    }
                }

                /** Snaps the floating window to the nearer horizontal screen edge. */
                @Override // com.alipay.mobile.artvc.utils.floating.view.RoundAngleFrameLayout.OnScrollListener
                public void onTouchUp() {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
                        if (BeeFloatingBaseService.this.mWindowParams == null) {
                            Log.E("FloatingManager:BaseService:", "onTouchUp mWindowParams==null");
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = BeeFloatingBaseService.this.mWindowParams.getLayoutParams();
                        if (layoutParams instanceof WindowManager.LayoutParams) {
                            WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
                            Log.D("FloatingManager:BaseService:", "onTouch ACTION_UP, params.x=" + windowLayoutParams.x + ", params.width=" + windowLayoutParams.width);
                            // middle is half of the window's horizontal travel range; on a
                            // 1080-pixel screen with a 300-pixel window it is 390, so x 380 snaps
                            // to the left margin and x 400 snaps to 1080 - 300 -
                            // MARGINS_HORIZONTAL.
                            int middle = (BeeFloatingBaseService.this.mScreenSize.x - windowLayoutParams.width) / 2;
                            if (windowLayoutParams.x < middle) {
                                windowLayoutParams.x = BeeFloatingBaseService.MARGINS_HORIZONTAL;
                            } else {
                                windowLayoutParams.x = (BeeFloatingBaseService.this.mScreenSize.x - windowLayoutParams.width) - BeeFloatingBaseService.MARGINS_HORIZONTAL;
                            }
                        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                            // Only the horizontal position snaps; topMargin, like y in the branch
                            // above, keeps the value left by the drag.
                            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                            int middle = (BeeFloatingBaseService.this.mScreenSize.x - frameLayoutParams.width) / 2;
                            if (frameLayoutParams.leftMargin < middle) {
                                frameLayoutParams.leftMargin = BeeFloatingBaseService.MARGINS_HORIZONTAL;
                            } else {
                                frameLayoutParams.leftMargin = (BeeFloatingBaseService.this.mScreenSize.x - frameLayoutParams.width) - BeeFloatingBaseService.MARGINS_HORIZONTAL;
                            }
                        }
                        BeeFloatingBaseService beeFloatingBaseService = BeeFloatingBaseService.this;
                        beeFloatingBaseService.updateViewLayout(beeFloatingBaseService.mContainer, layoutParams);
                    }
                }
            });
            Log.I("FloatingManager:BaseService:", "initView end");
        }
    }

    final void updateScreenInfo() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "13", void.class).isSupported) {
            try {
                if (this.context == null) {
                    Log.E("FloatingManager:BaseService:", "updateScreenInfo():context==null");
                    return;
                }
                // The literal "window" is the value of Context.WINDOW_SERVICE.
                WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
                // Display.getSize writes into the existing Point, so every reader of mScreenSize
                // sees the new size without reassignment.
                windowManager.getDefaultDisplay().getSize(this.mScreenSize);
                Log.D("FloatingManager:BaseService:", "updateScreenInfo, mScreenSize=" + this.mScreenSize);
                int rotation = windowManager.getDefaultDisplay().getRotation();
                StringBuilder builder = new StringBuilder();
                builder.append("updateScreenInfo, rotation=");
                // Rotation is only logged; values 1, 2 and 3 match Surface.ROTATION_90,
                // ROTATION_180 and ROTATION_270, and anything else prints ROTATION_0.
                builder.append(rotation != 1 ? rotation != 2 ? rotation != 3 ? "ROTATION_0" : "ROTATION_270" : "ROTATION_180" : "ROTATION_90");
                Log.D("FloatingManager:BaseService:", builder.toString());
            } catch (Throwable throwable) {
                Log.E("FloatingManager:BaseService:", throwable.toString());
            }
        }
    }

    public abstract boolean addToWindow(Context context, FloatingParams.FloatingPosition floatingPosition, int videoWidth, int videoHeight, OnFloatingStateChangedListener onFloatingStateChangedListener);

    /**
     * Sets the window size to exactly the given video size and records it in mVideoWidth and
     * mVideoHeight for the later mode changes, then places the window for the given side;
     * layoutParams must be non-null and mScreenSize should already be measured.
     */
    protected void adjustParamDimension(ViewGroup.LayoutParams layoutParams, FloatingParams.FloatingPosition floatingPosition, int videoWidth, int videoHeight) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{layoutParams, floatingPosition, Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), ViewGroup.LayoutParams.class, FloatingParams.FloatingPosition.class, int.class, int.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            Log.D("FloatingManager:BaseService:", "adjustParams, width=" + videoWidth + ", height=" + videoHeight);
            this.mVideoWidth = videoWidth;
            this.mVideoHeight = videoHeight;
            Log.D("FloatingManager:BaseService:", "adjustParams, newWidth=" + videoWidth + ", newHeight=" + videoHeight);
            layoutParams.width = videoWidth;
            layoutParams.height = videoHeight;
            if (layoutParams instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
                // For WindowManager params y starts at the top margin, and x is changed only for
                // LEFT or RIGHT.
                windowLayoutParams.y = MARGINS_VERTICAL;
                if (floatingPosition == FloatingParams.FloatingPosition.LEFT) {
                    windowLayoutParams.x = MARGINS_HORIZONTAL;
                } else if (floatingPosition == FloatingParams.FloatingPosition.RIGHT) {
                    windowLayoutParams.x = (this.mScreenSize.x - videoWidth) - MARGINS_HORIZONTAL;
                    double screenHeight = (double) this.mScreenSize.y;
                    Double.isNaN(screenHeight);
                    // For RIGHT the window is right-aligned and y becomes screen height times 543
                    // / 1625, so a 1625-pixel-high screen gives y 543.
                    windowLayoutParams.y = (int) ((screenHeight * 543.0d) / 1625.0d);
                }
                Log.D("FloatingManager:BaseService:", "adjustParamDimension, x=" + windowLayoutParams.x + ", y=" + windowLayoutParams.y);
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                // 51 is Gravity.TOP | Gravity.LEFT, so the margins below are measured from the
                // parent's top-left corner.
                frameLayoutParams.gravity = 51;
                if (floatingPosition == FloatingParams.FloatingPosition.LEFT) {
                    frameLayoutParams.leftMargin = MARGINS_HORIZONTAL;
                    // Both sides anchor the window to the bottom edge: LEFT at bottom-left and
                    // RIGHT at bottom-right; any other position changes only gravity and size.
                    frameLayoutParams.topMargin = (this.mScreenSize.y - frameLayoutParams.height) - MARGINS_VERTICAL;
                    Log.D("FloatingManager:BaseService:", "adjustParamDimension, leftMargin=" + frameLayoutParams.leftMargin + ", topMargin=" + frameLayoutParams.topMargin);
                } else if (floatingPosition == FloatingParams.FloatingPosition.RIGHT) {
                    frameLayoutParams.leftMargin = (this.mScreenSize.x - frameLayoutParams.width) - MARGINS_HORIZONTAL;
                    frameLayoutParams.topMargin = (this.mScreenSize.y - frameLayoutParams.height) - MARGINS_VERTICAL;
                    Log.D("FloatingManager:BaseService:", "adjustParamDimension, leftMargin=" + frameLayoutParams.leftMargin + ", topMargin=" + frameLayoutParams.topMargin);
                }
            }
        }
    }

    /**
     * Only drops the context; the container and mWindowParams are left as they are.
     */
    protected void destroy() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            Log.I("FloatingManager:BaseService:", "destroy");
            this.context = null;
        }
    }

    /**
     * Enlarges the window and reports the change with onChangeWindowSize(view, false). Only
     * WindowManager.LayoutParams are resized, while other types are passed to updateViewLayout
     * unchanged and still trigger the callback.
     */
    public void enterBigMode() {
        ViewGroup.LayoutParams layoutParams;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "6", void.class).isSupported) {
            if (!(this.mWindowParams == null || (layoutParams = this.mWindowParams.getLayoutParams()) == null)) {
                updateScreenInfo();
                if (layoutParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
                    Log.D("FloatingManager:BaseService:", "enterSmallMode，before adjustParams, width=" + this.mVideoWidth + ", height=" + this.mVideoHeight);
                    int videoWidth = this.mVideoWidth;
                    int videoHeight = this.mVideoHeight;
                    // Landscape or square video spans the screen width minus both margins, and the
                    // height follows the aspect ratio; for example, a 1080-pixel screen with
                    // MARGINS_HORIZONTAL 72 gives width 936, and 640x360 video then gives height
                    // 526.
                    if (videoWidth >= videoHeight) {
                        windowLayoutParams.x = MARGINS_HORIZONTAL;
                        windowLayoutParams.width = this.mScreenSize.x - (MARGINS_HORIZONTAL * 2);
                        int newHeight = (int) ((((float) videoHeight) / ((float) videoWidth)) * ((float) windowLayoutParams.width));
                        // y moves up by the growth over mVideoHeight, which keeps the bottom edge
                        // in place when the current height equals mVideoHeight.
                        windowLayoutParams.y -= newHeight - this.mVideoHeight;
                        windowLayoutParams.height = newHeight;
                    } else {
                        // Portrait video doubles the current width and height rather than the
                        // recorded video size, then anchors the window to the bottom-right corner
                        // inside the margins.
                        windowLayoutParams.height *= 2;
                        windowLayoutParams.y = (this.mScreenSize.y - windowLayoutParams.height) - MARGINS_VERTICAL;
                        windowLayoutParams.width *= 2;
                        windowLayoutParams.x = (this.mScreenSize.x - windowLayoutParams.width) - MARGINS_HORIZONTAL;
                    }
                    Log.D("FloatingManager:BaseService:", "enterBigMode， adjustParams, newWidth=" + windowLayoutParams.width + ", newHeight=" + windowLayoutParams.height);
                    // The final clamp keeps the enlarged window inside the margins on both axes.
                    if (windowLayoutParams.x < MARGINS_HORIZONTAL) {
                        windowLayoutParams.x = MARGINS_HORIZONTAL;
                    } else if (windowLayoutParams.x > (this.mScreenSize.x - windowLayoutParams.width) - MARGINS_HORIZONTAL) {
                        windowLayoutParams.x = (this.mScreenSize.x - windowLayoutParams.width) - MARGINS_HORIZONTAL;
                    }
                    if (windowLayoutParams.y < MARGINS_VERTICAL) {
                        windowLayoutParams.y = MARGINS_VERTICAL;
                    } else if (windowLayoutParams.y > (this.mScreenSize.y - windowLayoutParams.height) - MARGINS_VERTICAL) {
                        windowLayoutParams.y = (this.mScreenSize.y - windowLayoutParams.height) - MARGINS_VERTICAL;
                    }
                }
                updateViewLayout(this.mContainer, layoutParams);
                if (!(this.mWindowParams == null || this.mWindowParams.getListener() == null)) {
                    this.mWindowParams.getListener().onChangeWindowSize(this.mWindowParams.getView(), false);
                }
            }
        }
    }

    /**
     * Shrinks the window from the recorded video size, places it bottom-right and reports the
     * change with onChangeWindowSize(view, true); as in enterBigMode, only
     * WindowManager.LayoutParams are resized.
     */
    public void enterSmallMode() {
        ViewGroup.LayoutParams layoutParams;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "7", void.class).isSupported) {
            if (!(this.mWindowParams == null || (layoutParams = this.mWindowParams.getLayoutParams()) == null)) {
                updateScreenInfo();
                if (layoutParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
                    Log.D("FloatingManager:BaseService:", "enterSmallMode，before adjustParams, width=" + this.mVideoWidth + ", height=" + this.mVideoHeight);
                    int videoWidth = this.mVideoWidth;
                    int videoHeight = this.mVideoHeight;
                    // Landscape video takes 45% of the screen width, portrait video 30% of the screen height.
                    int newWidth;
                    int newHeight;
                    if (videoWidth >= videoHeight) {
                        newWidth = (int) (this.mScreenSize.x * 0.45f);
                        // The ratio is computed in float and truncated; for example, on a
                        // 1080x1920 screen, 640x360 video gives width 486 and height 273, and
                        // 360x640 video gives height 576 and width 324.
                        newHeight = (int) ((((float) newWidth) * videoHeight) / videoWidth);
                    } else {
                        newHeight = (int) (this.mScreenSize.y * 0.3f);
                        newWidth = (int) ((((float) newHeight) * videoWidth) / videoHeight);
                    }
                    // layoutParams and windowLayoutParams are the same object, so these widths and
                    // heights are also what the clamps below read.
                    layoutParams.width = newWidth;
                    layoutParams.height = newHeight;
                    windowLayoutParams.x = (this.mScreenSize.x - newWidth) - MARGINS_HORIZONTAL;
                    windowLayoutParams.y = (this.mScreenSize.y - newHeight) - MARGINS_VERTICAL;
                    Log.D("FloatingManager:BaseService:", "enterSmallMode， adjustParams, newWidth=" + windowLayoutParams.width + ", newHeight=" + windowLayoutParams.height);
                    if (windowLayoutParams.x < MARGINS_HORIZONTAL) {
                        windowLayoutParams.x = MARGINS_HORIZONTAL;
                    } else if (windowLayoutParams.x > (this.mScreenSize.x - windowLayoutParams.width) - MARGINS_HORIZONTAL) {
                        windowLayoutParams.x = (this.mScreenSize.x - windowLayoutParams.width) - MARGINS_HORIZONTAL;
                    }
                    if (windowLayoutParams.y < MARGINS_VERTICAL) {
                        windowLayoutParams.y = MARGINS_VERTICAL;
                    } else if (windowLayoutParams.y > (this.mScreenSize.y - windowLayoutParams.height) - MARGINS_VERTICAL) {
                        windowLayoutParams.y = (this.mScreenSize.y - windowLayoutParams.height) - MARGINS_VERTICAL;
                    }
                }
                updateViewLayout(this.mContainer, layoutParams);
                if (!(this.mWindowParams == null || this.mWindowParams.getListener() == null)) {
                    this.mWindowParams.getListener().onChangeWindowSize(this.mWindowParams.getView(), true);
                }
            }
        }
    }

    /**
     * The only method here that locks on this; when mWindowParams holds a view, it asks the
     * subclass to remove it with reason ANOTHER_PLAYER.
     */
    public void onNewPlayerRunning() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "9", void.class).isSupported) {
            synchronized (this) {
                Log.E("FloatingManager:BaseService:", "onNewPlayerRunning, call removeFromWindow");
                if (!(this.mWindowParams == null || this.mWindowParams.getView() == null)) {
                    removeFromWindow(this.mWindowParams.getView(), FloatingParams.RemovedReason.ANOTHER_PLAYER);
                }
            }
        }
    }

    public abstract boolean removeFromWindow(FloatingParams.RemovedReason removedReason);

    public abstract boolean removeFromWindow(List<View> list, FloatingParams.RemovedReason removedReason);

    public abstract boolean screenSizeChanged(Context context);

    /**
     * Every position or size change in this class, from drags, snaps and mode changes, is applied
     * to mContainer through this method.
     */
    public abstract void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams);
}
