/*
 * Draws one option of a multi-choice vote as a bordered row with a title and, once results are
 * known, a percentage label over a background bar whose width grows with the option's share.
 * setData stores the style, status and item, then either styles text and icon directly or, for
 * status 3, goes through finishVote, which fills in the percentage and calls showVoteResult.
 * showVoteResult runs a ValueAnimator whose progress, kept in mAnimProgress, drives both the bar
 * width in onDraw and the label's alpha. Every invalidate also redraws the CMultiPolylineLayout,
 * and onDraw records the bar's bounds for getResultLocationRect. Clicks are ignored while the
 * animator runs.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.multi.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

import unnamed.DrawableUtils;
import unnamed.Layouts;
import unnamed.ResHelper;
import unnamed.ViewIds;
import unnamed.ViewStyleUtils;
import unnamed.CacheEntry2;
import unnamed.VoteStyle;

public class MultiVoteItemView extends FrameLayout {
    private static transient IpChange $ipChange;

    private TextView mTitleTv;
    private TextView mResultNumTv;
    @VoteStatus
    private int mStatus;
    private View mResultLayout;
    private ImageView mResultSelectIv;
    private Paint mBgPaint;
    private Paint mBorderPaint;
    /**
     * Stroke width in pixels, also used to inset the background fill so it stays inside the
     * border.
     */
    private int mBorderWidth;
    /**
     * Share taken from getPercent that scales the bar: at full progress the bar's right edge is
     * width times this value, minus the border width.
     */
    private float mNumValue;
    private ValueAnimator mAnimator;
    /**
     * Reused on every draw: cleared first, then set to the bar's bounds only when a bar is drawn.
     */
    private RectF mResultLocationRect = new RectF();
    /**
     * May be null, in which case only this view is invalidated.
     */
    private CMultiPolylineLayout mPolylineLayout;
    private CacheEntry2 mData;
    private VoteStyle mConfig;
    /**
     * Current animator value from 0 to 1; a value of 0 means onDraw draws no result bar.
     */
    private float mAnimProgress;

    public MultiVoteItemView(final Context context, CMultiPolylineLayout polylineLayout) {
        super(context);
        // FrameLayout skips onDraw by default, so without this neither the border nor the bar
        // would be painted.
        setWillNotDraw(false);
        initPaint();
        initView(context);
        // Assigned after inflation, so any invalidate during construction finds it null and skips
        // it.
        mPolylineLayout = polylineLayout;
    }

    private void initPaint() {
        // Every method follows this pattern: when the runtime supports the given id for $ipChange,
        // the call is forwarded there and the local body does not run.
        if (!AndroidInstantRuntime.support($ipChange, "50593")) {
            mBorderWidth = 2;
            mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);

            mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        } else {
            $ipChange.ipc$dispatch("50593", new Object[]{this});
        }
    }

    private void initView(Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "50595")) {
            // Attaches the inflated layout to this view, which the findViewById calls below rely
            // on.
            FrameLayout.inflate(context, Layouts.multi_vote_item_layout, this);
            mTitleTv = findViewById(ViewIds.title);
            mResultLayout = findViewById(ViewIds.result_layout);
            // The number and icon are looked up inside the result layout, whose measured width
            // later sets the title's right padding.
            mResultNumTv = mResultLayout.findViewById(ViewIds.result_num);
            mResultSelectIv = mResultLayout.findViewById(ViewIds.result_select);
        } else {
            $ipChange.ipc$dispatch("50595", new Object[]{this, context});
        }
    }

    public RectF getResultLocationRect() {
        if (!AndroidInstantRuntime.support($ipChange, "50591")) {
            return mResultLocationRect;
        }
        return (RectF) $ipChange.ipc$dispatch("50591", new Object[]{this});
    }

    @Override
    public void invalidate() {
        if (!AndroidInstantRuntime.support($ipChange, "50597")) {
            // The polyline layout is redrawn on each redraw of this item, including every
            // animation frame.
            super.invalidate();
            invalidatePolyline();
        } else {
            $ipChange.ipc$dispatch("50597", new Object[]{this});
        }
    }

    private void invalidatePolyline() {
        if (!AndroidInstantRuntime.support($ipChange, "50599")) {
            if (mPolylineLayout != null) {
                mPolylineLayout.invalidate();
            }
        } else {
            $ipChange.ipc$dispatch("50599", new Object[]{this});
        }
    }

    private boolean isAnimRunning() {
        if (!AndroidInstantRuntime.support($ipChange, "50600")) {
            // The animator is null before the first result is shown and again after detaching.
            return mAnimator != null && mAnimator.isRunning();
        }
        return (boolean) $ipChange.ipc$dispatch("50600", new Object[]{this});
    }

    @Override
    public void onDetachedFromWindow() {
        if (!AndroidInstantRuntime.support($ipChange, "50602")) {
            super.onDetachedFromWindow();
            // Ending jumps to the final frame, so a reattached item still shows its result.
            // Nulling the animator makes the next result build a fresh one.
            if (isAnimRunning()) {
                mAnimator.end();
            }
            mAnimator = null;
        } else {
            $ipChange.ipc$dispatch("50602", new Object[]{this});
        }
    }

    private void cancelAnim() {
        if (!AndroidInstantRuntime.support($ipChange, "50580")) {
            // Cancelling fires onAnimationCancel, which calls reset; when nothing is running,
            // reset is called directly, so the item returns to its default state either way.
            if (isAnimRunning()) {
                mAnimator.cancel();
            } else {
                reset();
            }
        } else {
            $ipChange.ipc$dispatch("50580", new Object[]{this});
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!AndroidInstantRuntime.support($ipChange, "50604")) {
            super.onDraw(canvas);

            // Nothing is drawn until setData has supplied an item.
            if (mData == null) {
                return;
            }

            int w = getWidth();
            int h = getHeight();
            // Skipped before layout, when the size is still zero.
            if (w > 0 && h > 0) {
                configBorderAndBgPaint();
                mResultLocationRect.setEmpty();

                if (mAnimProgress > 0) {
                    // 画选项结果比例背景
                    float rRight = w * mAnimProgress * mNumValue - mBorderWidth;
                    canvas.drawRect(mBorderWidth, mBorderWidth, rRight, h - mBorderWidth, mBgPaint);
                    mResultLocationRect.set(0, 0, rRight, h);
                } else if (!isAnimRunning()) {
                    float bgDrawOffset = mData.isEnabled() ? 0 : mBorderWidth;
                    canvas.drawRect(bgDrawOffset, bgDrawOffset, w - bgDrawOffset, h - bgDrawOffset, mBgPaint);
                }

                // 画边框
                int borderOffset = mBorderWidth >> 1;
                canvas.drawRect(borderOffset, borderOffset, w - borderOffset, h - borderOffset, mBorderPaint);
            }
        } else {
            $ipChange.ipc$dispatch("50604", new Object[]{this, canvas});
        }
    }

    private void configBorderAndBgPaint() {
        if (!AndroidInstantRuntime.support($ipChange, "50582")) {
            // Without data or style the paints keep their previous colors.
            if (mData == null || mConfig == null) {
                return;
            }
            // For status 3, enabled items get the background color at 10% alpha for both paints,
            // and other items use the icon tint for both when isVisible is set; every remaining
            // case falls through to icon tint for the border and the selected color for the fill.
            if (3 == mStatus) {
                if (mData.isEnabled()) {
                    mBorderPaint.setColor(ViewStyleUtils.applyAlpha(mConfig.getBackgroundColor(), 0.1F));
                    mBgPaint.setColor(ViewStyleUtils.applyAlpha(mConfig.getBackgroundColor(), 0.1F));
                    return;
                } else if (mConfig.isVisible()) {
                    mBorderPaint.setColor(mConfig.getIconTint());
                    mBgPaint.setColor(mConfig.getIconTint());
                    return;
                }
            }
            mBorderPaint.setColor(mConfig.getIconTint());
            mBgPaint.setColor(mConfig.getSelectedColor());
            return;
        }
        $ipChange.ipc$dispatch("50582", new Object[]{this});
    }

    /**
     * 设置数据
     *
     * @param item 选项
     */
    public void setData(@NonNull VoteStyle config, @VoteStatus int status, boolean expired, @NonNull CacheEntry2 item) {
        if (!AndroidInstantRuntime.support($ipChange, "50608")) {
            mData = item;
            mConfig = config;
            mStatus = status;
            mTitleTv.setText(item.getName());
            // Any status other than 3 is styled in place; status 3 builds the result view with no
            // animation.
            if (status != 3) {
                configTextAndIcon(config, status, expired, item);
            } else {
                finishVote(false, expired);
            }
        } else {
            $ipChange.ipc$dispatch("50608", new Object[]{this, config, new Integer(status), new Boolean(expired), item});
        }
    }

    private void configTextAndIcon(@NonNull VoteStyle config, @VoteStatus int status, boolean expired,
                                   @NonNull CacheEntry2 item) {
        if (!AndroidInstantRuntime.support($ipChange, "50584")) {
            // The style's paddingStart and paddingEnd values are used as text sizes in pixels, and
            // its strokeWidth as the title's maximum line count.
            ViewStyleUtils.setTextSizePx(mTitleTv, config.getPaddingStart());
            ViewStyleUtils.setTextSizePx(mResultNumTv, config.getPaddingEnd());
            ViewStyleUtils.setMaxLines(mTitleTv, config.getStrokeWidth());

            int visible = View.VISIBLE;
            int gone = View.GONE;

            ColorStateList colorStates = config.getTintColors();
            int color;
            // Status 1, or status 3 when not expired and isVisible is false, takes the color for
            // the not-enabled state (the negated attribute); otherwise enabled items use the
            // background color and the rest use the enabled-state color.
            if (1 == status || (3 == status && !expired && !config.isVisible())) {
                color = ViewStyleUtils.getColorForState(colorStates, -android.R.attr.state_enabled);
            } else {
                if (item.isEnabled()) {
                    color = config.getBackgroundColor();
                } else {
                    color = ViewStyleUtils.getColorForState(colorStates, android.R.attr.state_enabled);
                }
            }

            mTitleTv.setTextColor(color);
            mResultNumTv.setTextColor(color);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mResultSelectIv.getLayoutParams();
            // The icon is sized and tinted only when a resource id is set and the size is
            // positive; otherwise its size is set to 0 so it takes no space.
            if (config.getIconRes() != 0 && config.getIconPadding() > 0) {
                params.width = params.height = config.getIconPadding();
                Drawable drawable = DrawableUtils.getTintedDrawable(config.getIconRes(), color);
                mResultSelectIv.setImageDrawable(drawable);
            } else {
                params.height = params.width = 0;
                mResultSelectIv.setImageDrawable(null);
            }

            // Status 2 with an enabled item shows only the icon; status 3 when expired shows the
            // number if isVisible is set, else the icon for enabled items; every other case hides
            // both and clears the progress so no bar is drawn.
            if (2 == status && item.isEnabled()) {
                mResultNumTv.setVisibility(gone);
                mResultSelectIv.setVisibility(visible);
            } else if (3 == status && expired) {
                mResultNumTv.setVisibility(config.isVisible() ? visible : gone);
                mResultSelectIv.setVisibility(!config.isVisible() && mData.isEnabled() ? visible : gone);
            } else {
                mResultNumTv.setVisibility(gone);
                mResultSelectIv.setVisibility(gone);
                mAnimProgress = 0;
            }
            setTitleRightPadding(mResultLayout);
        } else {
            $ipChange.ipc$dispatch("50584", new Object[]{this, config, new Integer(status), new Boolean(expired), item});
        }
    }

    private void setTitleRightPadding(final View resultLayout) {
        if (!AndroidInstantRuntime.support($ipChange, "50613")) {
            // Posted so it runs after layout, once the result layout has a measured width.
            post(new Runnable() {
                private static transient IpChange $ipChange;
                @Override
                public void run() {
                    if (!AndroidInstantRuntime.support($ipChange, "50572")) {
                        int rightPadding;
                        if (resultLayout == null || resultLayout.getWidth() <= 0) {
                            rightPadding = ResHelper.dpToPxInt(12.0F);
                        } else {
                            // With a result width of 60px and a density of 2, the padding is 60 +
                            // 40 = 100px; an unmeasured layout falls back to 12dp.
                            rightPadding = resultLayout.getWidth() + ResHelper.dpToPxInt(20.0F);
                        }
                        mTitleTv.setPadding(mTitleTv.getPaddingLeft(), mTitleTv.getPaddingTop(), rightPadding,
                                mTitleTv.getPaddingBottom());
                    } else {
                        $ipChange.ipc$dispatch("50572", new Object[]{this});
                    }
                }
            });
        } else {
            $ipChange.ipc$dispatch("50613", new Object[]{this, resultLayout});
        }
    }

    /**
     * 恢复选项的默认状态
     */
    private void reset() {
        if (!AndroidInstantRuntime.support($ipChange, "50606")) {
            mResultNumTv.setVisibility(View.GONE);
            mResultNumTv.setAlpha(1.0f);
            // Reads mData, so this must only run after setData has stored an item.
            mResultSelectIv.setVisibility(mData.isEnabled() ? View.VISIBLE : View.GONE);
            setTitleRightPadding(mResultLayout);
            mAnimProgress = 0;
        } else {
            $ipChange.ipc$dispatch("50606", new Object[]{this});
        }
    }

    public void finishVote(boolean anim, boolean expired) {
        if (!AndroidInstantRuntime.support($ipChange, "50588")) {
            // Uses mData and mConfig, so setData must have been called first.
            mStatus = 3;
            float num = mData.getPercent();
            mNumValue = num;
            String numStr = mData.getValue();
            if (numStr == null) {
                // A missing value is shown as a zero percentage.
                numStr = "0";
            }
            mResultNumTv.setText(ViewStyleUtils.appendPercent(numStr));

            // Text and icon are styled before showVoteResult so its visibility changes win over
            // those set here.
            configTextAndIcon(mConfig, mStatus, expired, mData);
            showVoteResult(anim);
        } else {
            $ipChange.ipc$dispatch("50588", new Object[]{this, anim ? Boolean.TRUE : Boolean.FALSE, expired ? Boolean.TRUE : Boolean.FALSE});
        }
    }

    private void showVoteResult(boolean anim) {
        if (!AndroidInstantRuntime.support($ipChange, "50615")) {
            cancelAnim();

            // When isVisible is false there is no animation: only the icon for enabled items is
            // shown, and no bar is drawn because cancelAnim has already reset the progress to 0.
            if (!mConfig.isVisible()) {
                mResultNumTv.setVisibility(View.GONE);
                mResultSelectIv.setVisibility(mData.isEnabled() ? View.VISIBLE : View.GONE);
                setTitleRightPadding(mResultLayout);
                invalidate();
                return;
            }

            mAnimator = ValueAnimator.ofFloat(0, 1);
            // A zero duration still runs the start, update and end callbacks, so the item jumps
            // straight to progress 1 with the same visibility changes.
            mAnimator.setDuration(anim ? 500 : 0);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!AndroidInstantRuntime.support($ipChange, "50553")) {
                        // Guards the cast, since the animated value is read as an Object.
                        if (animation.getAnimatedValue() instanceof Float) {
                            mAnimProgress = (Float) animation.getAnimatedValue();
                            mResultNumTv.setAlpha(mAnimProgress);
                            invalidate();
                        }
                    } else {
                        $ipChange.ipc$dispatch("50553", new Object[]{this, animation});
                    }
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                private static transient IpChange $ipChange;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (!AndroidInstantRuntime.support($ipChange, "50561")) {
                        // The label starts transparent and fades in with the progress while the
                        // icon is hidden.
                        mResultNumTv.setAlpha(0);
                        mResultNumTv.setVisibility(View.VISIBLE);
                        mResultSelectIv.setVisibility(View.GONE);
                        setTitleRightPadding(mResultLayout);
                    } else {
                        $ipChange.ipc$dispatch("50561", new Object[]{this, animation});
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!AndroidInstantRuntime.support($ipChange, "50559")) {
                        // Forces a final redraw with the finished progress.
                        invalidate();
                    } else {
                        $ipChange.ipc$dispatch("50559", new Object[]{this, animation});
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (!AndroidInstantRuntime.support($ipChange, "50557")) {
                        // Restores the default state, so a cancelled result leaves no partial bar.
                        reset();
                    } else {
                        $ipChange.ipc$dispatch("50557", new Object[]{this, animation});
                    }
                }
            });
            mAnimator.start();
        } else {
            $ipChange.ipc$dispatch("50615", new Object[]{this, anim ? Boolean.TRUE : Boolean.FALSE});
        }
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        if (!AndroidInstantRuntime.support($ipChange, "50611")) {
            super.setOnClickListener(new OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (!AndroidInstantRuntime.support($ipChange, "50566")) {
                        // Clicks are dropped while a result animation runs, and a null listener is
                        // never called.
                        if (l != null && (mAnimator == null || !mAnimator.isRunning())) {
                            l.onClick(v);
                        }
                    } else {
                        $ipChange.ipc$dispatch("50566", new Object[]{this, v});
                    }
                }
            });
        } else {
            $ipChange.ipc$dispatch("50611", new Object[]{this, l});
        }
    }
}
