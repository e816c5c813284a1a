/*
 * Renders one option row of a multi-choice vote: a bordered box with a title, plus a result area
 * that shows either a percentage text or a tinted icon. setData stores the config, status and
 * item, then either styles the text and icon directly or, for status 3, goes through finishVote,
 * which fills in the percent text and calls showVoteResult. That animation drives mAnimProgress
 * from 0 to 1, fading in the number while onDraw grows a filled bar sized by the item's percent.
 * Every invalidate also invalidates the MultiPolylineLayout passed to the constructor,
 * getResultLocationRect exposes the last drawn bar bounds, and clicks are dropped while the
 * animator runs.
 */
package com.calteno.open.commonui.vote.multi.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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
import unnamed.ResHelper;
import unnamed.ScoreItem;
import unnamed.TextStyle;
import unnamed.ViewIdConstants;
import unnamed.VoteLayoutIds;
import unnamed.ViewStyleUtils;

public class MultiVoteItemView extends FrameLayout {
    /**
     * Created anew on each showVoteResult call and cleared on detach; null and not-running both
     * count as idle for the click guard and for onDraw.
     */
    private ValueAnimator mAnimator;
    private int mBorderWidth;
    private Paint mBorderPaint;
    private Paint mBgPaint;
    /**
     * Animation fraction from 0 to 1; above zero, onDraw draws the partial result bar instead of
     * the full background.
     */
    private float mAnimProgress;
    /**
     * Copied from the data's percent in finishVote; it scales the width when sizing the result
     * bar.
     */
    private float mNumValue;

    private TextStyle mConfig;

    private TextView mTitleTv;
    private View mResultLayout;
    private TextView mResultNumTv;
    private ImageView mResultSelectIv;

    private ScoreItem mData;

    private @VoteStatus
    int mStatus;
    /**
     * Reused rect that is rewritten on each onDraw; it stays empty unless a result bar was drawn.
     */
    private RectF mResultLocationRect = new RectF();
    /**
     * Layout that is redrawn whenever this item invalidates; may be null.
     */
    private MultiPolylineLayout mPolylineLayout;

    public MultiVoteItemView(Context context,
                             MultiPolylineLayout lineLayout) {
        super(context);
        // FrameLayout skips onDraw by default, so without this the border, background and bar
        // would never paint.
        setWillNotDraw(false);
        initPaint();
        initView(context);
        mPolylineLayout = lineLayout;
    }

    /**
     * Cancelling fires onAnimationCancel, which calls reset, so both branches end in the same
     * reset state.
     */
    private void cancelAnim() {
        if (isAnimRunning()) {
            mAnimator.cancel();
        } else {
            reset();
        }
    }

    /**
     * Only sets colors, and returns early before setData so that onDraw leaves the paints
     * unchanged.
     */
    private void configBorderAndBgPaint() {
        if (null == mData || null == mConfig) {
            return;
        }
        // Only in status 3 does the item flag matter: enabled items use the title color at 10%
        // alpha for both paints, and otherwise the config flag picks between shadow color for both
        // or a stroke-color background.
        if (3 == mStatus) {
            if (mData.isEnabled()) {
                mBorderPaint.setColor(ViewStyleUtils.applyAlpha(mConfig.getTitleColor(), 0.1f));
                mBgPaint.setColor(ViewStyleUtils.applyAlpha(mConfig.getTitleColor(), 0.1f));
            } else if (mConfig.isEnabled()) {
                mBorderPaint.setColor(mConfig.getShadowColor());
                mBgPaint.setColor(mConfig.getShadowColor());
            } else {
                mBorderPaint.setColor(mConfig.getShadowColor());
                mBgPaint.setColor(mConfig.getStrokeColor());
            }
        } else {
            mBorderPaint.setColor(mConfig.getShadowColor());
            mBgPaint.setColor(mConfig.getStrokeColor());
        }
    }

    private void configTextAndIcon(@NonNull TextStyle config,
                                   @VoteStatus int status,
                                   boolean voted,
                                   @NonNull ScoreItem data) {
        // 设置标题和注释文本
        ViewStyleUtils.setTextSizePx(mTitleTv, config.getMinWidth());
        ViewStyleUtils.setTextSizePx(mResultNumTv, config.getMinHeight());
        // 设置字体或者图片颜色
        ColorStateList csl = config.getColorStateList();
        int color;
        // Status 1, or status 3 without a vote when the config flag is off, takes the list's color
        // for the not-enabled state; in every other case enabled items use the title color.
        if (1 == status
                || (3 == status
                && !voted
                && !config.isEnabled())) {
            color = ViewStyleUtils.getColorForState(csl, -android.R.attr.state_enabled);
        } else {
            if (data.isEnabled()) {
                color = config.getTitleColor();
            } else {
                color = ViewStyleUtils.getColorForState(csl, android.R.attr.state_enabled);
            }
        }
        mTitleTv.setTextColor(color);
        mResultNumTv.setTextColor(color);
        // 设置图标（如果有）
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mResultSelectIv.getLayoutParams();
        // The icon is shown only with a nonzero resource and a positive size, tinted with the text
        // color; otherwise it collapses to 0x0.
        if (0 != config.getIconRes() && config.getMaxWidth() > 0) {
            lp.width = lp.height = config.getMaxWidth();
            mResultSelectIv.setImageDrawable(DrawableUtils.getTintedDrawable(config.getIconRes(), color));
        } else {
            lp.height = 0;
            lp.width = 0;
            mResultSelectIv.setImageDrawable(null);
        }
        // 设置Result的状态
        if (2 == status && data.isEnabled()) {
            mResultNumTv.setVisibility(View.GONE);
            mResultSelectIv.setVisibility(View.VISIBLE);
        } else if (3 == status && voted) {
            mResultNumTv.setVisibility(config.isEnabled() ? View.VISIBLE : View.GONE);
            mResultSelectIv.setVisibility(!config.isEnabled() && mData.isEnabled() ? View.VISIBLE : View.GONE);
        } else {
            mResultNumTv.setVisibility(View.GONE);
            mResultSelectIv.setVisibility(View.GONE);
            mAnimProgress = 0f;
        }

        setTitleRightPadding(mResultLayout);
    }

    private void initPaint() {
        // Width in pixels; onDraw insets the fills by it and centers the border stroke at half of
        // it.
        mBorderWidth = 2;
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void initView(Context context) {
        // Inflates into this view itself, so the lookups below search the inflated children.
        inflate(context, VoteLayoutIds.multi_vote_item_layout, this);
        mTitleTv = findViewById(ViewIdConstants.title);
        mResultLayout = findViewById(ViewIdConstants.result_layout);
        mResultNumTv = mResultLayout.findViewById(ViewIdConstants.result_num);
        mResultSelectIv = mResultLayout.findViewById(ViewIdConstants.result_select);
    }

    private void invalidatePolyline() {
        if (null != mPolylineLayout) {
            mPolylineLayout.invalidate();
        }
    }

    private boolean isAnimRunning() {
        return null != mAnimator && mAnimator.isRunning();
    }

    /**
     * Restores the look before the animation: number hidden at full alpha, icon shown for enabled
     * items, and no bar.
     */
    private void reset() {
        mResultNumTv.setVisibility(View.GONE);
        mResultNumTv.setAlpha(1f);
        mResultSelectIv.setVisibility(mData.isEnabled() ? View.VISIBLE : View.GONE);
        setTitleRightPadding(mResultLayout);
        mAnimProgress = 0f;
    }

    private void setTitleRightPadding(final View anchorView) {
        // Posted so that the anchor width is read after the pending layout pass; a zero width
        // means the anchor is not measured yet.
        post(new Runnable() {
            @Override
            public void run() {
                int rightPadding;
                if (null == anchorView || anchorView.getWidth() <= 0) {
                    rightPadding = ResHelper.dpToPxInt(12);
                } else {
                    // Example: a 60px result layout gives 60px plus 20dp, which keeps the title
                    // text clear of the result area.
                    rightPadding = anchorView.getWidth() + ResHelper.dpToPxInt(20);
                }
                mTitleTv.setPadding(mTitleTv.getPaddingLeft(),
                        mTitleTv.getPaddingTop(),
                        rightPadding,
                        mTitleTv.getPaddingBottom());
            }
        });
    }

    private void showVoteResult(boolean needAnim) {
        // Stops any earlier run first so two animators never drive mAnimProgress at once.
        cancelAnim();
        // With the config flag off, no number or bar is shown, only the icon for enabled items,
        // with no animation.
        if (!mConfig.isEnabled()) {
            mResultNumTv.setVisibility(View.GONE);
            mResultSelectIv.setVisibility(mData.isEnabled() ? View.VISIBLE : View.GONE);
            setTitleRightPadding(mResultLayout);
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        // A zero duration skips the fade, so the status 3 path through setData shows the final
        // result without visible animation.
        mAnimator.setDuration(needAnim ? 500 : 0);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Guards the cast before reading the animated value.
                if (animation.getAnimatedValue() instanceof Float) {
                    mAnimProgress = (float) animation.getAnimatedValue();
                    mResultNumTv.setAlpha(mAnimProgress);
                    invalidate();
                }
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                reset();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The number starts transparent and the icon is hidden before the first update
                // raises the alpha.
                mResultNumTv.setAlpha(0f);
                mResultNumTv.setVisibility(View.VISIBLE);
                mResultSelectIv.setVisibility(View.GONE);
                setTitleRightPadding(mResultLayout);
            }
        });
        mAnimator.start();
    }

    public void finishVote(boolean needAnim, boolean voted) {
        // Status is fixed at 3 before styling so that configTextAndIcon and onDraw take their
        // result branches.
        mStatus = 3;
        mNumValue = mData.getPercent();
        String value = mData.getValue();
        // A missing value is shown as "0", formatted through appendPercent.
        mResultNumTv.setText(ViewStyleUtils.appendPercent(null != value ? value : "0"));
        configTextAndIcon(mConfig, mStatus, voted, mData);
        showVoteResult(needAnim);
    }

    public RectF getResultLocationRect() {
        return mResultLocationRect;
    }

    /**
     * Redrawing this item always redraws the polyline layout too, so the two stay in step with the
     * growing bar.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        invalidatePolyline();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending jumps to the final frame, so a reattached item still shows its result.
        if (isAnimRunning()) {
            mAnimator.end();
        }
        // Cleared after ending so isAnimRunning and the click guard read it as idle.
        mAnimator = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == mData) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        configBorderAndBgPaint();
        mResultLocationRect.setEmpty();

        // Example: width 400, progress 0.5 and mNumValue 0.3 give 60, so the fill spans x 2 to 58
        // inside the 2px border and the result rect ends at 58.
        if (mAnimProgress > 0) {
            // Result bar grows with the animation up to the item's share of the width
            float progress = width * mAnimProgress * mNumValue;
            canvas.drawRect(mBorderWidth,
                    mBorderWidth,
                    progress - mBorderWidth,
                    height - mBorderWidth,
                    mBgPaint);
            mResultLocationRect.set(0f, 0f, progress - mBorderWidth, height);
        } else if (!isAnimRunning()) {
            float padding = !mData.isEnabled() ? mBorderWidth : 0;
            canvas.drawRect(padding, padding, width - padding, height - padding, mBgPaint);
        }

        // A stroke is centered on its path, so an inset of 1px keeps the 2px border inside the
        // view.
        int halfStroke = mBorderWidth >> 1;
        canvas.drawRect(halfStroke,
                halfStroke,
                width - halfStroke,
                height - halfStroke,
                mBorderPaint);
    }

    public void setData(@NonNull TextStyle config,
                        @VoteStatus int status,
                        boolean voted,
                        @NonNull ScoreItem data) {
        mData = data;
        mConfig = config;
        mStatus = status;
        mTitleTv.setText(data.getLabel());
        // Status 3 goes through finishVote without animation, so rebinding a finished vote shows
        // its result at once.
        if (status != 3) {
            configTextAndIcon(config, status, voted, data);
        } else {
            finishVote(false, voted);
        }
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener listener) {
        // Wraps the listener so taps are dropped while the result animation runs; a null listener
        // still installs the wrapper, which leaves the view clickable.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    if (null == mAnimator || !mAnimator.isRunning()) {
                        listener.onClick(v);
                    }
                }
            }
        });
    }
}
