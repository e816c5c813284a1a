/*
 * Paints the backdrop of a swipe-to-close gesture. A caller first sets size, offset and alpha with
 * setShadowParams and the direction with setDirection. Then draw2 saves the canvas, translates and
 * clips it, lets an IDrawBackListener paint the window behind, tints that area, restores the
 * canvas and draws a gradient shadow strip along the edge. Only the Right and Down directions
 * change the canvas or the rectangles. The rectangles and drawables are reused across frames, so
 * every call rewrites the shared fields before drawing.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 滑动关闭过程阴影绘制
 *
 */
public class SwipeShadowDrawer {

    /**
     * When this is non-null and AndroidInstantRuntime.support reports a method's key, that method
     * passes its arguments to ipc$dispatch and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;

    /**
     * 绘制背后窗口内容的回调
     */
    public interface IDrawBackListener {

        /**
         * Called by draw2 after the canvas has been translated and clipped, so anything painted
         * here lands only inside the clip rectangle.
         */
        void draw(Canvas canvas);
    }

    /**
     * 滑动方向
     */
    public SwipeDirectionHelper.Direction direction;

    /**
     * 背景窗口蒙层
     */
    public ColorDrawable backgroundDrawable;
    /**
     * Holds one gradient per direction, built on first use by getShadowDrawable and then reused;
     * drawShadow resets its alpha and bounds on every call.
     */
    public Map<SwipeDirectionHelper.Direction, Drawable> drawableCache = new HashMap<>();

    /**
     * Given in dp here; the constructor scales it to pixels once.
     */
    public int shadowSize = 25;    // 阴影大小
    public static final int[] shadowColors = { 0x33111111, 0x00000000 };   // 渐变过程蒙层色值

    public Rect clipRect;      // 内部内容裁剪重绘区域
    public Rect shadowRect;    // 遮罩阴影区域
    public int alpha;          // 背景裁剪区域透明度
    public int width, height;
    /**
     * Drag offset along x for Right and along y for Down; WindowSwipeHelper only draws while it is
     * negative.
     */
    public int offset;

    public SwipeShadowDrawer(Context context){
        // The compound assignment narrows back to int, so the pixel size is truncated: with
        // density 2.75, 25 * 2.75 = 68.75 becomes 68.
        shadowSize *= context.getResources().getDisplayMetrics().density;
    }

    public void setDirection(SwipeDirectionHelper.Direction direction) {
        if (AndroidInstantRuntime.support($ipChange, "51952")) {
            $ipChange.ipc$dispatch("51952", new Object[]{this, direction});
            return;
        }
            this.direction = direction;
    }

    public final void translateCanvas(Canvas canvas) {
        if (AndroidInstantRuntime.support($ipChange, "51953")) {
            $ipChange.ipc$dispatch("51953", new Object[]{this, canvas});
            return;
        }
            // A negative offset moves the origin left for Right or up for Down; the clip that
            // clipCanvas sets afterwards is measured from this moved origin.
            switch (direction) {
                case Left:
                    break;
                case Right:
                    canvas.translate(offset, 0);
                    break;
                case Up:
                    break;
                case Down:
                    canvas.translate(0, offset);
                    break;
                default:
                    break;
            }
    }

    public final void saveCanvas(Canvas canvas){
        if (AndroidInstantRuntime.support($ipChange, "51951")) {
            $ipChange.ipc$dispatch("51951", new Object[]{this, canvas});
            return;
        }
        canvas.save();
    }

    public final void restoreCanvas(Canvas canvas){

        if (AndroidInstantRuntime.support($ipChange, "51950")) {
            $ipChange.ipc$dispatch("51950", new Object[]{this, canvas});
            return;
        }
        canvas.restore();
    }

    /**
     * The gradient runs from shadowColors[0] at the first-named side to shadowColors[1], so for
     * Right the first colour sits at the right edge, next to x = 0 of the shadow rectangle; any
     * direction other than Right falls back to BOTTOM_TOP.
     */
    public final Drawable createGradientDrawable(SwipeDirectionHelper.Direction direction){
        if (AndroidInstantRuntime.support($ipChange, "51942")) {
            return (Drawable) $ipChange.ipc$dispatch("51942", new Object[]{this, direction});
        }

        GradientDrawable.Orientation orientation;
        switch (direction){
            case Right:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case Down:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            default:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
        }
        GradientDrawable drawable = new GradientDrawable(orientation, shadowColors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT );
        return drawable;
    }

    public final Drawable getShadowDrawable(){

        if (AndroidInstantRuntime.support($ipChange, "51948")) {
            return (Drawable) $ipChange.ipc$dispatch("51948", new Object[]{this});
        }
        // direction must be set first: a null key finds nothing in the map, and the switch in
        // createGradientDrawable then throws NullPointerException.
        Drawable drawable = drawableCache.get(direction);
        if(drawable == null){
            drawable = createGradientDrawable(direction);
            drawableCache.put(direction, drawable);
        }
        return drawable;
    }

    public final Rect getClipRect(){
        if (AndroidInstantRuntime.support($ipChange, "51947")) {
            return (Rect) $ipChange.ipc$dispatch("51947", new Object[]{this});
        }
        if(clipRect == null){
            clipRect = new Rect();
        }

        // For Right with offset -120 and height 800 this gives (0, 0, 120, 800), so the width
        // equals the distance dragged; for Left or Up the reused rectangle keeps whatever bounds
        // it last had.
        switch (direction){
            case Left:
                break;
            case Right:
                clipRect.left = 0;
                clipRect.top = 0;
                clipRect.right = -offset;
                clipRect.bottom = height;
                break;
            case Up:
                break;
            case Down:
                clipRect.left = 0;
                clipRect.top = 0;
                clipRect.right = width;
                clipRect.bottom = -offset;
                break;
            default:

        }
        return clipRect;
    }

    public final Rect getShadowRect(){

        if (AndroidInstantRuntime.support($ipChange, "51949")) {
            return (Rect) $ipChange.ipc$dispatch("51949", new Object[]{this});
        }
        if(shadowRect == null){
            shadowRect = new Rect();
        }

        switch (direction){
            case Right:
                // This is a strip shadowSize pixels wide just before x = 0, or before y = 0 for
                // Down; drawShadow runs after restoreCanvas, so these coordinates are in the
                // untranslated canvas.
                shadowRect.left = -shadowSize;
                shadowRect.top = 0;
                shadowRect.right = 0;
                shadowRect.bottom = height;
                break;
            case Down:
                shadowRect.left = 0;
                shadowRect.top = -shadowSize;
                shadowRect.right = width;
                shadowRect.bottom = 0;
                break;
            default:

        }
        return shadowRect;
    }

    public final void clipCanvas(Canvas canvas){
        if (AndroidInstantRuntime.support($ipChange, "51941")) {
            $ipChange.ipc$dispatch("51941", new Object[]{this, canvas});
            return;
        }
        canvas.clipRect(getClipRect());
    }

    public final void drawShadow(Canvas canvas){

        if (AndroidInstantRuntime.support($ipChange, "51945")) {
            $ipChange.ipc$dispatch("51945", new Object[]{this, canvas});
            return;
        }
        Drawable drawable = getShadowDrawable();
        // The same alpha fades both this shadow and the background tint.
        drawable.setAlpha(alpha);
        drawable.setBounds(getShadowRect());
        drawable.draw(canvas);
    }

    public final Drawable getBackgroundDrawable(){
        if (AndroidInstantRuntime.support($ipChange, "51946")) {
            return (Drawable) $ipChange.ipc$dispatch("51946", new Object[]{this});
        }
        if(backgroundDrawable == null){
            // Created once and kept; only its alpha and bounds change from frame to frame.
            backgroundDrawable = new ColorDrawable(0x14000000);
        }
        return backgroundDrawable;
    }

    public final void drawBackground(Canvas canvas){

        if (AndroidInstantRuntime.support($ipChange, "51944")) {
            $ipChange.ipc$dispatch("51944", new Object[]{this, canvas});
            return;
        }
        // Painted after the listener's content and inside the same clip, so the tint covers
        // exactly the area where the window behind was drawn.
        getBackgroundDrawable().setAlpha(alpha);
        getBackgroundDrawable().setBounds(getClipRect());
        getBackgroundDrawable().draw(canvas);
    }

    public void setShadowParams(int width, int height, int offset, int alpha){

        if (AndroidInstantRuntime.support($ipChange, "51954")) {
            $ipChange.ipc$dispatch("51954", new Object[]{this, width, height, offset, alpha});
            return;
        }
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.alpha = alpha;
    }

    public void draw2(Canvas canvas, IDrawBackListener drawBackListener) {
        if (AndroidInstantRuntime.support($ipChange, "51943")) {
            $ipChange.ipc$dispatch("51943", new Object[]{this, canvas, drawBackListener});
            return;
        }
        // Order matters: translate and clip must follow save so that restore undoes them, and the
        // shadow comes after restore because its strip lies outside the clip rectangle.
        saveCanvas(canvas);
        translateCanvas(canvas);
        clipCanvas(canvas);
        drawBackListener.draw(canvas);
        drawBackground(canvas);
        restoreCanvas(canvas);
        drawShadow(canvas);
    }
}
