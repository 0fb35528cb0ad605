/*
 * Draws a floating call window: a frame layout whose four corners are cut to transparent arcs,
 * holding an icon above an elapsed-time label, that turns touches into drag and click callbacks.
 * The float-radius constructor first chains to the attribute constructor, which builds the paints
 * and sets the validity flag. It then loads the background and icon, builds the child views,
 * starts a 100 ms label tick and gives all corners one radius. dispatchDraw erases the corner
 * wedges after the children are drawn. Touch handling keeps the last raw screen point in fields,
 * so each move reports only the step since the previous event to OnScrollListener.
 */
package com.alipay.mobile.artvc.utils.floating.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.utils.floating.Tool;
import com.alipay.mobile.artvccore.R;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RoundAngleFrameLayout extends FrameLayout
        implements ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        View_onTouchEvent_androidviewMotionEvent_stub {
    private static final String TAG = "FloatingManager:RoundAngleFrameLayout";

    /**
     * Corner radii in pixels. They stay 0 when no attributes are given, until setRadius runs.
     */
    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    private Paint roundPaint;
    private Paint imagePaint;

    private ImageView imageView;
    TextView textView;
    /**
     * Cleared when a resource or attribute fails to load; callers read it through isValid.
     */
    private boolean winValid;

    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private int x;
    private int y;
    /**
     * Down point in view-local coordinates, measured against the slop to decide whether a gesture
     * counts as a drag.
     */
    private int downX, downY;
    private boolean isMoved;
    /**
     * Set on each down event; it only feeds the ACTION_UP log line.
     */
    private long downTime;
    private OnScrollListener mScrollListener;
    /**
     * Start of the call in epoch milliseconds. 0 means not started, so the label keeps showing
     * "00:00".
     */
    long baseTime = 0;

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On a load failure this returns early with winValid false, so no children are added, no timer
     * is posted and no radius is set.
     */
    public RoundAngleFrameLayout(final Context context, float radius) {
        this(context, null);
        Log.I(TAG, "RoundAngleFrameLayout() radius=" + radius);

        try {
            // With the framework class present, the drawable is read from the named bundle's
            // resources; otherwise it comes from the app's own resources.
            if (ToolSet.isAlipayFrameworkClassExists()) {
                setBackgroundDrawable(LauncherApplicationAgent.getInstance().getBundleContext().
                        getResourcesByBundle("mobile-artvcs-arm").getDrawable(R.drawable.floating_window_background));
            } else {
                setBackgroundResource(R.drawable.floating_window_background);
            }
        } catch (Exception e) {
            Log.E(TAG, "R.drawable.floating_window_background not found / getBackground()==null : ");
            Log.E(TAG, e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
            winValid = false;
            return;
        }
        if(getBackground() != null){
            // 244 of 255 leaves the background slightly translucent.
            getBackground().setAlpha(244);
        }
        imageView = new ImageView(context);
        Log.I(TAG, "find Picture");
        try {
            if (ToolSet.isAlipayFrameworkClassExists()) {
                imageView.setImageDrawable(LauncherApplicationAgent.getInstance().getBundleContext().
                        getResourcesByBundle("mobile-artvcs-arm").getDrawable(R.drawable.floating_voice));
            } else {
                imageView.setImageResource(R.drawable.floating_voice);
            }
        } catch (Exception e) {
            Log.E(TAG, "R.drawable.floating_voice not found : ");
            Log.E(TAG, e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
            winValid = false;
            return;
        }
        Log.I(TAG, "find Picture end");

        // A 74 dp square icon inset 22 dp from the top and left; Tool.get_dp converts dp to
        // pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Tool.get_dp(74), Tool.get_dp(74));

        params.leftMargin = Tool.get_dp(22);
        params.topMargin = Tool.get_dp(22);
        params.height = Tool.get_dp(74);
        params.width = Tool.get_dp(74);
        imageView.setLayoutParams(params);
        textView = new TextView(context);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Tool.get_dp(36));
        params2.topMargin = Tool.get_dp(10);


        textView.setLayoutParams(params2);
        textView.setTextSize(13);
        textView.setText("00:00");
        textView.setGravity(Gravity.CENTER);

        // A vertical column places the icon above the time label and fills this frame.
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(p);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView);
        layout.addView(textView);
        addView(layout);

        // Refreshes the elapsed call time shown in the text view every 100 ms
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Worked example: 3725 s elapsed gives hour 1, minute 2, sec 5, so the label reads
                // "01:02:05". At 65 s the hour part is omitted and the label reads "01:05".
                if (baseTime != 0) {
                    long nowTime = System.currentTimeMillis();
                    long second = (nowTime - baseTime) / 1000;
                    String nowtimeStr = "";
                    int hour = (int) (second / 3600);
                    int minute = (int) ((second - hour * 3600) / 60);
                    int sec = (int) (second - hour * 3600 - minute * 60);
                    if (hour != 0) {
                        if (hour < 10) {
                            nowtimeStr = nowtimeStr + "0";
                        }
                        nowtimeStr = nowtimeStr + hour + ":";
                    }

                    if (minute < 10) {
                        nowtimeStr = nowtimeStr + "0";
                    }

                    nowtimeStr = nowtimeStr + minute + ":";


                    if (sec < 10) {
                        nowtimeStr = nowtimeStr + "0";
                    }
                    nowtimeStr = nowtimeStr + sec;
                    textView.setText(nowtimeStr);
                }
                // Reposts itself unconditionally, so the tick keeps running every 100 ms whether
                // or not baseTime is set.
                textView.postDelayed(this, 100);
            }
        }, 100);
        setRadius(radius);
    }

    /**
     * Reads either a shared radius or per-corner radii from XML, with each corner falling back to
     * the shared value.
     */
    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        winValid = true;
        isMoved = false;
        downTime = 0;

        // attrs is null when called from the float constructor, leaving all radii 0 here.
        if (attrs != null) {
            try {
                TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
                float defaultRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_radius, 0);
                topLeftRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, defaultRadius);
                topRightRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, defaultRadius);
                bottomLeftRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, defaultRadius);
                bottomRightRadius = ta.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, defaultRadius);
                ta.recycle();
            } catch (Exception e) {
                Log.E(TAG, e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
                winValid = false;
            }
        }

        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT makes each shape drawn with this paint erase the destination pixels it covers,
        // so the white color itself never appears.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        // A null xfermode gives the offscreen layer normal source-over compositing when it is
        // restored.
        imagePaint.setXfermode(null);

    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Corners are cut only when all four radii are positive; if any one is 0, no corner is
        // rounded.
        if (topLeftRadius > 0 && topRightRadius > 0 && bottomLeftRadius > 0 && bottomRightRadius > 0) {
            // Children are drawn into an offscreen layer so the DST_OUT erase clears only this
            // view's pixels, not what lies beneath it on the window. The layer is composited back
            // at restoreToCount.
            int sc = canvas.saveLayer(new RectF(0, 0,
                            canvas.getWidth(), canvas.getHeight()),
                    imagePaint,
                    Canvas.ALL_SAVE_FLAG
            );

            super.dispatchDraw(canvas);

            drawTopLeft(canvas);
            drawTopRight(canvas);
            drawBottomLeft(canvas);
            drawBottomRight(canvas);

            canvas.restoreToCount(sc);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Fills the wedge between the square corner and the quarter arc. For radius 20 the path goes
     * (0,20), (0,0), (20,0), then arcs from the oval's top point sweeping -90° back to (0,20).
     */
    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(
                    0,
                    0,
                    topLeftRadius * 2,
                    topLeftRadius * 2
            ), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * Mirror of the top-left wedge at the right edge; the arc starts at 0° (the oval's right
     * point) and sweeps -90° to its top point (width-r, 0).
     */
    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(
                    width - topRightRadius * 2,
                    0,
                    width,
                    topRightRadius * 2
            ), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * The arc starts at 90° (the oval's bottom point, (r, height)) and sweeps 90° to its left
     * point (0, height-r).
     */
    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(
                    0,
                    height - bottomLeftRadius * 2,
                    bottomLeftRadius * 2,
                    height
            ), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * The arc starts at 0° (the oval's right point, (width, height-r)) and sweeps 90° to its
     * bottom point (width-r, height).
     */
    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(
                    width - bottomRightRadius * 2,
                    height - bottomRightRadius * 2,
                    width,
                    height
            ), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * Overrides any per-corner radii from attributes and redraws. A value of 0 or less turns
     * corner cutting off.
     */
    public void setRadius(float angle) {
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = angle;
        invalidate();
    }

    public boolean isValid() {
        Log.I(TAG, "isValid=" + winValid);
        return winValid;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface OnScrollListener {
        void onScrolled(int dx, int dy);

        void onTouchUp();

        void onTouchDown();

        void onClicked();
    }

    /**
     * Returns true only for ACTION_MOVE, so children can still receive the down event while moves
     * are taken by this view's onTouchEvent.
     */
    private boolean __onInterceptTouchEvent_stub_private(MotionEvent ev) {
        boolean intercepted = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                intercepted = true;
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
            default:
                break;
        }

        Log.D(TAG, "onInterceptTouchEvent, intercepted=" + intercepted);
        return intercepted;
    }

    public boolean __onInterceptTouchEvent_stub(MotionEvent ev) {
        return __onInterceptTouchEvent_stub_private(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Instances of a subclass run the handler directly; only exact instances of this class go
        // through the DexAOPEntry proxy.
        if (getClass() != RoundAngleFrameLayout.class) return __onInterceptTouchEvent_stub_private(ev);
        return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(RoundAngleFrameLayout.class, this, ev);
    }

    /**
     * Always returns true, so the view keeps receiving the rest of any gesture whose down event
     * reaches it.
     */
    private boolean __onTouchEvent_stub_private(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.D(TAG, "ACTION_DOWN, view.width=" + getWidth() + ", view.height=" + getHeight());
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                downX = (int) event.getX();
                downY = (int) event.getY();
                downTime = System.currentTimeMillis();
                // Reset on every down, so a drag flag from an earlier gesture cannot suppress this
                // one's click.
                isMoved = false;

                Log.D(TAG, "ACTION_DOWN, downX=" + downX + " downY=" + downY);
                if (mScrollListener != null) {
                    mScrollListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // The slop is a tenth of the view size. For a 200 px wide view, a horizontal
                // offset over 20 px from the down point marks a drag.
                int touchSlopX = getWidth()/10;
                int touchSlotY = getHeight()/10;
                int disX = (int) event.getX() - downX;
                int disY = (int) event.getY() - downY;

                Log.D(TAG, "ACTION_MOVE, disX=" + disX + ", disY=" + disY + ", touchSlopX=" + touchSlopX + ", touchSlotY=" + touchSlotY);
                // Once set, isMoved stays true until the next down, even if the finger returns
                // inside the slop.
                if (Math.abs(disX) > touchSlopX || Math.abs(disY) > touchSlotY) {
                    Log.D(TAG, "isMoved");
                    isMoved = true;
                }
                // The delta is taken from the previous event, not from the down point. The stored
                // point advances on every move, including moves under the slop, so the first
                // reported scroll is only the step after crossing it.
                int movedX = nowX - x;
                int movedY = nowY - y;
                x = nowX;
                y = nowY;

                // 移动
                if (mScrollListener != null && isMoved) {
                    mScrollListener.onScrolled(movedX, movedY);
                }
                break;
            case MotionEvent.ACTION_UP:
                long up_time = System.currentTimeMillis();
                long timeSlop = up_time - downTime;

                Log.D(TAG, "isMoved=" + isMoved);
                Log.D(TAG, "ACTION_UP, timeSlop=" + timeSlop + ", ViewConfiguration.getJumpTapTimeout=" + ViewConfiguration.getJumpTapTimeout() + ", isMoved=" + isMoved);
                // A gesture that never left the slop counts as a click however long it lasted. A
                // drag ends with onTouchUp instead.
                if (!isMoved) {
                    if (mScrollListener != null) {
                        mScrollListener.onClicked();
                    }
                } else {
                    if (mScrollListener != null) {
                        mScrollListener.onTouchUp();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public boolean __onTouchEvent_stub(MotionEvent event) {
        return __onTouchEvent_stub_private(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getClass() != RoundAngleFrameLayout.class) return __onTouchEvent_stub_private(event);
        return DexAOPEntry.android_view_View_onTouchEvent_proxy(RoundAngleFrameLayout.class, this, event);
    }

    /**
     * Any nonzero value makes the next 100 ms tick show time elapsed since it.
     */
    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }
}
