/*
 * Holds the settings for one floating window: type, gravity-relative offsets, drag and cancel
 * behavior, margins, show/hide policy, extra statuses, animations, anchor ids, flags and the
 * screen-on and back-key options. Instances are normally made through FloatingWindowConfigBuilder,
 * which supplies defaults and normalizes some inputs before build passes every builder field to
 * the constructor. Neither build nor the constructor copies anything, so the margin Rect, the
 * status list and the anchor array are shared between builder and config. Fields are public, and
 * windowType and the offsets also have setters, so a config can still change after it is built.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.animation.Animation;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.calteno.open.floating.config.FloatingExtraStatus;
import com.calteno.open.floating.config.FloatingPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FloatingWindowConfig {

    /**
     * 浮窗类型
     */
    public int windowType;

    /**
     * 浮窗水平偏移量 , 和 {@link #horizontalGravity } 配合使用
     */
    public int offsetX;

    /**
     * 浮窗垂直偏移量 , 和 {@link #verticalGravity } 配合使用
     */
    public int offsetY;

    /**
     * 浮窗对齐的水平方式
     */
    public int horizontalGravity;

    /**
     * 浮窗对齐的垂直方式
     */
    public int verticalGravity;

    /**
     * 浮窗是否可以拖动
     */
    public boolean draggable;

    /**
     * 浮窗边距限制
     */
    public Rect margin;

    /**
     * 浮窗的显隐策略
     *
     * @see FloatingPolicy
     */
    public FloatingPolicy policy;

    /**
     * 浮窗携带的周边状态
     *
     * @see FloatingExtraStatus
     */
    public List<FloatingExtraStatus> extraStatuses;

    /**
     * 是否可以被手动移除
     */
    public boolean cancelable;

    /**
     * 浮窗的显隐动画
     */
    public Animation enterAnimation;
    public Animation exitAnimation;

    /**
     * 浮窗的锚框 id
     */
    public @IdRes
    int[] anchorIds;

    /**
     * Passed through unchanged; through the builder it is 101 unless setFlags replaces it.
     */
    public int flags;

    /**
     * 屏幕长亮
     */
    public boolean keepScreenOn;

    /**
     * 是否可以通过返回事件移除浮窗
     */
    public boolean dismissOnBack;

    /**
     * Assigns every argument as given, with no checks; unlike the builder setters it neither masks
     * the gravity values nor clamps the margin, so direct callers must do that themselves.
     */
    public FloatingWindowConfig(int windowType,
                               int offsetX,
                               int offsetY,
                               int horizontalGravity,
                               int verticalGravity,
                               boolean draggable,
                               Rect margin,
                               FloatingPolicy policy,
                               List<FloatingExtraStatus> extraStatuses,
                               boolean cancelable,
                               Animation enterAnim,
                               Animation exitAnim,
                               int[] anchorIds,
                               int flags,
                               boolean keepScreenOn,
                               boolean dismissOnBack) {

        this.windowType = windowType;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.horizontalGravity = horizontalGravity;
        this.verticalGravity = verticalGravity;
        this.draggable = draggable;
        this.margin = margin;
        this.policy = policy;
        this.extraStatuses = extraStatuses;
        this.cancelable = cancelable;
        this.enterAnimation = enterAnim;
        this.exitAnimation = exitAnim;
        this.anchorIds = anchorIds;
        this.flags = flags;

        this.keepScreenOn = keepScreenOn;
        this.dismissOnBack = dismissOnBack;
    }

    /**
     * Masks everything but the three lowest bits before comparing with NO_GRAVITY, so a value
     * passed straight to the constructor with extra high bits is judged by its horizontal part
     * alone.
     */
    public boolean hasHorizontalGravity() {
        return (horizontalGravity & 0x7) != Gravity.NO_GRAVITY;
    }

    /**
     * Tests only the two lowest bits, the same bits setVerticalGravity keeps, so a value with
     * neither of them set reports no vertical gravity.
     */
    public boolean hasVerticalGravity() {
        return (verticalGravity & 0x3) != Gravity.NO_GRAVITY;
    }

    /**
     * Mutable builder whose setters return this for chaining; its fields are public too, so they
     * can also be set directly, skipping the normalization the setters do.
     */
    public static final class FloatingWindowConfigBuilder{
        public int windowType;
        public int offsetX;
        public int offsetY;
        public int horizontalGravity;
        public int verticalGravity;

        public boolean draggable;
        public Rect margin;
        public FloatingPolicy policy;

        public List<FloatingExtraStatus> extraStatuses;

        public boolean cancelable = true;

        public Animation enterAnimation;
        public Animation exitAnimation;
        public @IdRes
        int[] anchorIds;

        public int flags = 101;

        public boolean keepScreenOn;
        public boolean dismissOnBack;

        /**
         * Defaults are an all-zero margin, FloatingPolicy.DEFAULT, an empty growable status list,
         * flags 101, cancelable true and dismissOnBack false; the remaining int and boolean fields
         * start at zero or false.
         */
        public FloatingWindowConfigBuilder() {
            margin = new Rect();
            policy = FloatingPolicy.DEFAULT;
            extraStatuses = new ArrayList<>(1);
            flags = 101;
            cancelable = true;
            dismissOnBack = false;
        }

        /**
         * Each call makes a new config, but it shares the builder's current margin, list and array
         * objects, so mutating those after build also changes configs already built.
         */
        public FloatingWindowConfig build() {
            FloatingWindowConfig config = new FloatingWindowConfig(
                    windowType,
                    offsetX,
                    offsetY,
                    horizontalGravity,
                    verticalGravity,
                    draggable,
                    margin,
                    policy,
                    extraStatuses,
                    cancelable,
                    enterAnimation,
                    exitAnimation,
                    anchorIds,
                    flags,
                    keepScreenOn,
                    dismissOnBack
            );

            return config;
        }

        public FloatingWindowConfigBuilder setHorizontalGravity(int horizontalGravity) {
            // Only the horizontal gravity bits are kept, so a combined value such as LEFT | TOP is
            // stored as just LEFT.
            this.horizontalGravity = horizontalGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            return this;
        }

        public FloatingWindowConfigBuilder setVerticalGravity(int verticalGravity) {
            this.verticalGravity = verticalGravity & 0x3;
            return this;
        }

        @NonNull
        public FloatingWindowConfigBuilder setAnchorIds(int... anchorIds) {
            // A null or empty argument leaves the previous anchor ids in place rather than
            // clearing them; if none are ever set, anchorIds stays null.
            if (null == anchorIds || anchorIds.length == 0) {

            } else {
                this.anchorIds = anchorIds;
            }
            return this;
        }

        public FloatingWindowConfigBuilder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        @NonNull
        public FloatingWindowConfigBuilder setExtraStatuses(FloatingExtraStatus... extraStatuses) {
            // Null or empty varargs keep the previous list, which is the empty default if nothing
            // was set before.
            if (null == extraStatuses || extraStatuses.length == 0) {

            } else {
                // Arrays.asList returns a fixed-size list backed by the caller's array, so unlike
                // the default ArrayList the stored list cannot grow, and later writes to that
                // array show through it.
                this.extraStatuses = Arrays.asList(extraStatuses);
            }
            return this;
        }

        public FloatingWindowConfigBuilder setWindowType(int windowType) {
            this.windowType = windowType;
            return this;
        }

        public FloatingWindowConfigBuilder setDismissOnBack(boolean dismissOnBack) {
            this.dismissOnBack = dismissOnBack;
            return this;
        }

        public FloatingWindowConfigBuilder setMargin(@NonNull Rect margin) {
            // Negative sides are raised to zero on the caller's Rect itself, which is then kept
            // without copying, so the caller sees the clamped values and its later edits reach the
            // builder.
            margin.left = Math.max(0, margin.left);
            margin.top = Math.max(0, margin.top);
            margin.right = Math.max(0, margin.right);
            margin.bottom = Math.max(0, margin.bottom);
            this.margin = margin;
            return this;
        }

        public FloatingWindowConfigBuilder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public FloatingWindowConfigBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public FloatingWindowConfigBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public FloatingWindowConfigBuilder setKeepScreenOn(boolean keepScreenOn) {
            this.keepScreenOn = keepScreenOn;
            return this;
        }
    }

    public int getWindowType() {
        return windowType;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int[] getAnchorIds() {
        return anchorIds;
    }

    public int getHorizontalGravity() {
        return horizontalGravity;
    }

    public int getVerticalGravity() {
        return verticalGravity;
    }

    public int getFlags() {
        return flags;
    }

    public Rect getMargin() {
        return margin;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean isDismissOnBack() {
        return dismissOnBack;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public List<FloatingExtraStatus> getExtraStatuses() {
        return extraStatuses;
    }

    public void setWindowType(int windowType) {
        this.windowType = windowType;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }
}
