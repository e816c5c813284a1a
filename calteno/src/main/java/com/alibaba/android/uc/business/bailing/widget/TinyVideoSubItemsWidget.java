/*
 * Shows a collapsible horizontal strip of sub-video covers with a "current / total" counter and an
 * arrow toggle, for a video item marked as a mixed document with more than one sub-video.
 * setVideoData decides whether the widget is shown, fills the adapter and resets the selection to
 * the first cover. setCurrentSubVideoIndex and taps on covers move the selection, rebind the old
 * and new rows and center the chosen cover. Tapping the counter or the arrow switches between
 * expand and shrink, which slide and fade the list and arrow sideways while clipping the list.
 * Scrolling and the expand animation wait for a global layout while the list has no width, and
 * toggle and cover taps are sent to the tracker with the item's content details.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.framework.ui.recyclerview.TouchEnhancedRecyclerView;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnimatorEventListener;
import unnamed.CollectionUtils3;
import unnamed.DimenResIds5;
import unnamed.EasingFunctions2;
import unnamed.FontLoader;
import unnamed.LayoutRes3;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringUtils5;
import unnamed.ViewIds;
import unnamed.ViewMarginUtils;

public class TinyVideoSubItemsWidget extends ConstraintLayout {
    /**
     * When AndroidInstantRuntime.support reports true for a method's key, that method passes its
     * arguments to this object and returns its result instead of running its own body; the same
     * pattern repeats in every method and inner class below.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = "TinyVideoSubItemsWidget";
    /**
     * Length in milliseconds shared by all four view animations: list and arrow, in both the
     * expand and the shrink direction.
     */
    private static final long DURATION = 300;

    private TextView mTvTotalNum;
    private TextView mTvCurrentIndex;
    private ImageView mIvArrow;
    private TouchEnhancedRecyclerView mRecyclerView;
    private VideoAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Selected position in the adapter. setVideoData sets it to 0 for a shown item and to -1 for a
     * hidden one, and setCurrentSubVideoIndex only stores values inside the adapter range; rows
     * compare their position with it to decide whether the selection frame is drawn.
     */
    private int mCurrentIndex;
    private VideoData mVideoData;
    private OnSubVideoClickListener mVideoClickListener;
    /**
     * Pending scroll-after-layout listener; it is non-null only while a scroll is waiting for the
     * list to get a width, and it is cleared on detach so a later scroll can register a fresh one.
     */
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * Shared by both counter texts and the arrow, so tapping any of the three toggles the strip
     * with animation.
     */
    private SafeClickListener mClickListener = new SafeClickListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onSafeClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "34586")) {
                $ipChange.ipc$dispatch("34586", new Object[]{this, v});
                return;
            }
            switchExpandState(true);
        }
    };

    /**
     * Called only when the user taps a cover other than the selected one, after the selection and
     * the counter have already been updated.
     */
    public interface OnSubVideoClickListener {
        void onSubVideoClick(int index);
    }

    public TinyVideoSubItemsWidget(@NonNull Context context) {
        this(context, null);
    }

    public TinyVideoSubItemsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the views are inflated and wired once, whichever
     * constructor the framework uses.
     */
    public TinyVideoSubItemsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "34916")) {
            $ipChange.ipc$dispatch("34916", new Object[]{this, context});
            return;
        }

        // Attaching to this view makes the layout's children children of this ConstraintLayout,
        // which is why the findViewById calls below work directly on this.
        LayoutInflater.from(context).inflate(LayoutRes3.tiny_video_doc_videos, this, true);
        // 11dp on the left, 16dp on the right, no vertical padding.
        setPadding(ResHelper.dpToPxInt(11f), 0, ResHelper.dpToPxInt(16f), 0);
        mTvTotalNum = (TextView) findViewById(ViewIds.tv_total_num);
        mTvCurrentIndex = (TextView) findViewById(ViewIds.tv_current_video_index);
        mTvTotalNum.setTypeface(FontLoader.getBoldTypeface());
        mTvCurrentIndex.setTypeface(FontLoader.getBoldTypeface());
        mRecyclerView = findViewById(ViewIds.rv_videos);
        mRecyclerView.setClipChildren(true);
        mRecyclerView.setAlwaysDisallowParentInterceptTouch(true);
        mIvArrow = (ImageView) findViewById(ViewIds.iv_arrow);

        // All three views share the same toggle listener, so they behave as one button.
        mTvTotalNum.setOnClickListener(mClickListener);
        mTvCurrentIndex.setOnClickListener(mClickListener);
        mIvArrow.setOnClickListener(mClickListener);
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (AndroidInstantRuntime.support($ipChange, "34913")) {
            $ipChange.ipc$dispatch("34913", new Object[]{this});
            return;
        }

        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The lambda gives a 4dp gap after every cover except the last. With three covers,
        // positions 0 and 1 get 4dp and position 2 gets 0. It reads mAdapter only when the
        // decoration measures items, and by then mAdapter is assigned below.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(4, (int start, int pos, int end) -> {
            if (AndroidInstantRuntime.support($ipChange, "34930")) {
                return (Integer) $ipChange.ipc$dispatch("34930", new Object[]{this, start, pos, end});
            }

            if (pos == mAdapter.getItemCount() - 1) {
                return 0;
            }
            return ResHelper.dpToPxInt(4f);
        }));
        mAdapter = new VideoAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Nullable
    public VideoData getCurrentVideoData() {
        if (AndroidInstantRuntime.support($ipChange, "34899")) {
            return (VideoData) $ipChange.ipc$dispatch("34899", new Object[]{this});
        }

        // Depends on setVideoData having run, since it reads mVideoData directly; for a hidden
        // widget the index passed on is -1.
        int index = getCurrentVideoIndex();
        return mVideoData.getSubVideoData(index);
    }

    public int getCurrentVideoIndex() {
        if (AndroidInstantRuntime.support($ipChange, "34905")) {
            return (Integer) $ipChange.ipc$dispatch("34905", new Object[]{this});
        }
        return mCurrentIndex;
    }

    public VideoData getVideoData() {
        if (AndroidInstantRuntime.support($ipChange, "34909")) {
            return (VideoData) $ipChange.ipc$dispatch("34909", new Object[]{this});
        }
        return mVideoData;
    }

    @Override
    public void onDetachedFromWindow() {
        if (AndroidInstantRuntime.support($ipChange, "34939")) {
            $ipChange.ipc$dispatch("34939", new Object[]{this});
            return;
        }

        // Drops the scroll listener that is still waiting for a layout and clears the field, so it
        // cannot fire after detach and a later scroll request can register a new one.
        if (mLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("DefaultLocale")
    public void setCurrentSubVideoIndex(int index) {
        if (AndroidInstantRuntime.support($ipChange, "34950")) {
            $ipChange.ipc$dispatch("34950", new Object[]{this, index});
            return;
        }

        // Out-of-range indexes are ignored. While the widget is hidden the adapter is empty, so
        // every index is ignored.
        if (index < 0 || index >= mAdapter.getItemCount()) {
            return;
        }
        // The old index is kept so both rows are rebound: moving from 2 to 0 rebinds row 2 without
        // its frame and row 0 with it, and the counter shows "1".
        int oldIndex = mCurrentIndex;
        mCurrentIndex = index;
        ImmersiveLogger.d(TAG, "on sub video index changed:" + index);

        // 这个不应该在约定范围内接受-1作为参数
        if (index >= 0) {
            // The counter is 1-based, while the adapter position is 0-based.
            mTvCurrentIndex.setText(String.format("%d", index + 1));
            if (oldIndex >= 0) {
                mAdapter.notifyItemChanged(oldIndex);
            }
            mAdapter.notifyItemChanged(mCurrentIndex);

            // Centers the new selection now, or after the list's first layout if it has no width
            // yet.
            tryToScrollToVideoItem(index);
        }
    }

    public void setSubVideoClickListener(@NonNull OnSubVideoClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "34955")) {
            $ipChange.ipc$dispatch("34955", new Object[]{this, listener});
            return;
        }
        mVideoClickListener = listener;
    }

    @SuppressLint("DefaultLocale")
    public void setVideoData(@NonNull VideoData videoData) {
        if (AndroidInstantRuntime.support($ipChange, "34958")) {
            $ipChange.ipc$dispatch("34958", new Object[]{this, videoData});
            return;
        }

        // Ids are compared so that setting the same item again keeps the current expanded or
        // collapsed state instead of collapsing it.
        boolean sameVideo = false;
        if (mVideoData != null && StringUtils5.isEqual(mVideoData.id, videoData.id)) {
            sameVideo = true;
        }
        mVideoData = videoData;
        ImmersiveLogger.d(TAG, "set video data:" + videoData + ", isMixDoc:" + videoData.isMixDoc());
        // The strip only appears for a mixed document with at least two sub-videos. With a count
        // of 1, the widget is hidden, the index becomes -1 and the adapter is emptied, so any
        // later setCurrentSubVideoIndex call is ignored.
        if (videoData.isMixDoc() && videoData.subVideoCount() > 1) {
            // The selection goes back to the first cover even when the same item is set again.
            mCurrentIndex = 0;
            setVisibility(VISIBLE);
            mAdapter.setVideoList(videoData.subVideos);
            mTvTotalNum.setText(String.format("%d", videoData.subVideos.size()));
            mTvCurrentIndex.setText(String.format("%d", mCurrentIndex + 1));
            if (!sameVideo) {
                // A different item always starts collapsed, without animation.
                shrink(false);
            }
        } else {
            mCurrentIndex = -1;
            setVisibility(GONE);
            mAdapter.setVideoList(Collections.emptyList());
        }
    }

    public void shrinkNoAnimation() {
        if (AndroidInstantRuntime.support($ipChange, "34970")) {
            $ipChange.ipc$dispatch("34970", new Object[]{this});
            return;
        }
        shrink(false);
    }

    private void switchExpandState(boolean animation) {
        if (AndroidInstantRuntime.support($ipChange, "34974")) {
            $ipChange.ipc$dispatch("34974", new Object[]{this, animation});
            return;
        }

        // The list's visibility is the expand state: visible means expanded. The click is tracked
        // before the state changes, with isFold true when the strip is about to collapse.
        if (mRecyclerView.getVisibility() == VISIBLE) {
            trackShrinkOrExpandClick(true);
            shrink(animation);
        } else {
            trackShrinkOrExpandClick(false);
            expand(animation);
        }
    }

    public void trackShrinkOrExpandClick(boolean isFold) {
        if (AndroidInstantRuntime.support($ipChange, "34979")) {
            $ipChange.ipc$dispatch("34979", new Object[]{this, isFold});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("play_area");

        //fold "immersive_material_fold_btn"   open"immersive_material_open_btn"
        clickEvent.setElement(isFold ? "immersive_material_fold_btn" : "immersive_material_open_btn");

        Map<String, String> bizArgs = new HashMap<>();
        fillContentDetail(bizArgs);
        clickEvent.setBizArgs(bizArgs);

        Seer.getTracker().click(clickEvent);
    }

    @SuppressLint("DefaultLocale")
    public void trackSubVideoClick(int pos) {
        if (AndroidInstantRuntime.support($ipChange, "34983")) {
            $ipChange.ipc$dispatch("34983", new Object[]{this, pos});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("play_area");
        clickEvent.setElement("immersive_material_btn");

        // Needs mVideoData set, because fillContentDetail reads it without a check.
        Map<String, String> bizArgs = new HashMap<>();
        fillContentDetail(bizArgs);
        if (mVideoData.subVideos != null) {
            // Position as 1-based "index/total": tapping position 1 of four sub-videos gives
            // "2/4". The key is left out when subVideos is null.
            bizArgs.put("material_posit",
                    String.format("%d/%d", pos + 1, mVideoData.subVideos.size()));
        }
        clickEvent.setBizArgs(bizArgs);

        Seer.getTracker().click(clickEvent);
    }

    private void fillContentDetail(@NonNull Map<String,String > bizArgs) {
        if (AndroidInstantRuntime.support($ipChange, "34895")) {
            $ipChange.ipc$dispatch("34895", new Object[]{this, bizArgs});
            return;
        }

        // itemType and contentSource go through String.valueOf, so non-string values are sent as
        // their text form; id and title are put as they are.
        bizArgs.put("content_id", mVideoData.id);
        bizArgs.put("content_title", mVideoData.title);
        bizArgs.put("content_type", String.valueOf(mVideoData.itemType));
        bizArgs.put("content_source", String.valueOf(mVideoData.contentSource));
    }

    private void tryToScrollToVideoItem(int index) {
        if (AndroidInstantRuntime.support($ipChange, "34987")) {
            $ipChange.ipc$dispatch("34987", new Object[]{this, index});
            return;
        }

        // A positive width means the list has been laid out and can compute the centering offset;
        // otherwise the scroll is deferred until a layout gives it one.
        if (mRecyclerView.getWidth() > 0) {
            scrollToVideoItem(index);
        } else {
            waitForLayoutAndScrollToVideoItem(index);
        }
    }

    private void waitForLayoutAndScrollToVideoItem(int index) {
        if (AndroidInstantRuntime.support($ipChange, "34989")) {
            $ipChange.ipc$dispatch("34989", new Object[]{this, index});
            return;
        }

        // Only one waiting listener is registered at a time. A second call while one is pending
        // does nothing, so the index captured by the first call is the one that gets scrolled to.
        if (mLayoutListener == null) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    if (AndroidInstantRuntime.support($ipChange, "34592")) {
                        $ipChange.ipc$dispatch("34592", new Object[]{this});
                        return;
                    }

                    // Global layout can fire many times before the list gets a width; the listener
                    // keeps waiting until the width is positive, then scrolls once, clears the
                    // field and unregisters itself.
                    if (mRecyclerView.getWidth() > 0) {
                        scrollToVideoItem(index);
                        mLayoutListener = null;
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            };
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    private void scrollToVideoItem(int index) {
        if (AndroidInstantRuntime.support($ipChange, "34942")) {
            $ipChange.ipc$dispatch("34942", new Object[]{this, index});
            return;
        }

        // Guards against an index made stale by a data change between scheduling and running.
        if (index < 0 || index >= mAdapter.getItemCount()) {
            return;
        }

        int width = ResHelper.getDimenAsInt(DimenResIds5.tiny_video_sub_video_width);
        // The offset puts the cover's left edge half of the free space in from the list's start,
        // which centers it. With a 300px list and a 60px cover the offset is 120, so the cover
        // spans 120 to 180 around the center at 150.
        int space = (mRecyclerView.getWidth() - width) / 2;
        mLayoutManager.scrollToPositionWithOffset(index, space);
    }

    private void expand(boolean animation) {
        if (AndroidInstantRuntime.support($ipChange, "34890")) {
            $ipChange.ipc$dispatch("34890", new Object[]{this, animation});
            return;
        }

        // Made visible first so the list takes part in layout and gets a width for the animation
        // distance and the clip.
        mRecyclerView.setVisibility(VISIBLE);
        if (animation) {
            if (mRecyclerView.getWidth() > 0) {
                doExpandAnimation();
            } else {
                // Waits on this view's observer until the list has been measured, then removes
                // itself and animates only once.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onGlobalLayout() {
                        if (AndroidInstantRuntime.support($ipChange, "34655")) {
                            $ipChange.ipc$dispatch("34655", new Object[]{this});
                            return;
                        }

                        if (mRecyclerView.getWidth() > 0) {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            doExpandAnimation();
                        }
                    }
                });
            }
        } else {
            // Rotation 0 is the expanded arrow pose and 180 is the collapsed pose; without
            // animation the arrow just snaps.
            mIvArrow.setRotation(0f);
        }

        // Re-centers the selected cover each time the strip opens, because the list may have
        // scrolled or been re-laid out while hidden.
        if (mCurrentIndex >= 0 && mCurrentIndex < mAdapter.getItemCount()) {
            tryToScrollToVideoItem(mCurrentIndex);
        }
    }

    private void shrink(boolean animation) {
        if (AndroidInstantRuntime.support($ipChange, "34962")) {
            $ipChange.ipc$dispatch("34962", new Object[]{this, animation});
            return;
        }

        if (animation) {
            // The distance is the list's width plus its horizontal margins, so sliding by it moves
            // the list fully out past its right side.
            float rvX = mRecyclerView.getWidth() + ViewMarginUtils.getHorizontalMargin(mRecyclerView);
            // Cancelling a running animation first runs that animation's own end handling, so its
            // end values are in place before alpha is reset and the slide-out starts.
            mRecyclerView.animate().cancel();
            mRecyclerView.setAlpha(1f);
            mRecyclerView.animate().translationX(rvX).alpha(0f).setDuration(DURATION)
                    .setInterpolator(createDefaultInterpolator()).setUpdateListener(createUpdateListener(false)).setListener(new AnimatorEventListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                private void onDone() {
                    if (AndroidInstantRuntime.support($ipChange, "34621")) {
                        $ipChange.ipc$dispatch("34621", new Object[]{this});
                        return;
                    }

                    // Runs on end and on cancel, so even an interrupted shrink leaves the list
                    // hidden with translation, alpha and clip reset for the next expand.
                    mRecyclerView.setVisibility(GONE);
                    mRecyclerView.setTranslationX(0f);
                    mRecyclerView.setAlpha(1f);
                    mRecyclerView.setClipBounds(null);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (AndroidInstantRuntime.support($ipChange, "34614")) {
                        $ipChange.ipc$dispatch("34614", new Object[]{this, animation});
                        return;
                    }
                    onDone();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (AndroidInstantRuntime.support($ipChange, "34607")) {
                        $ipChange.ipc$dispatch("34607", new Object[]{this, animation});
                        return;
                    }
                    onDone();
                }
            }).start();
            mIvArrow.animate().cancel();
            // The arrow slides the same distance alongside the list while turning to the collapsed
            // pose, then snaps back to its place with the rotation kept.
            mIvArrow.animate().translationX(rvX).rotation(180f).setDuration(DURATION)
                    .setInterpolator(createDefaultInterpolator()).setListener(new AnimatorEventListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                private void onDone() {
                    if (AndroidInstantRuntime.support($ipChange, "34643")) {
                        $ipChange.ipc$dispatch("34643", new Object[]{this});
                        return;
                    }

                    mIvArrow.setTranslationX(0f);
                    mIvArrow.setRotation(180f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (AndroidInstantRuntime.support($ipChange, "34640")) {
                        $ipChange.ipc$dispatch("34640", new Object[]{this, animation});
                        return;
                    }
                    onDone();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (AndroidInstantRuntime.support($ipChange, "34635")) {
                        $ipChange.ipc$dispatch("34635", new Object[]{this, animation});
                        return;
                    }
                    onDone();
                }
            }).start();
        } else {
            // Running animations are cancelled before the end state is set, so their own end
            // handling cannot overwrite the values set here.
            mRecyclerView.animate().cancel();
            mIvArrow.animate().cancel();
            mIvArrow.setRotation(180f);
            mRecyclerView.setTranslationX(0f);
            mRecyclerView.setVisibility(GONE);
        }
    }

    private void doExpandAnimation() {
        if (AndroidInstantRuntime.support($ipChange, "34884")) {
            $ipChange.ipc$dispatch("34884", new Object[]{this});
            return;
        }

        // Same distance as in shrink: the list starts just past its right side and fully
        // transparent, then slides back to 0 while fading in.
        float rvX = mRecyclerView.getWidth() + ViewMarginUtils.getHorizontalMargin(mRecyclerView);
        mRecyclerView.setTranslationX(rvX);
        mRecyclerView.setAlpha(0f);
        mRecyclerView.animate().cancel();
        mRecyclerView.animate().translationX(0f).alpha(1f).setDuration(DURATION)
                .setInterpolator(createDefaultInterpolator()).setUpdateListener(createUpdateListener(true)).setListener(new AnimatorEventListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            private void onDone() {
                if (AndroidInstantRuntime.support($ipChange, "34671")) {
                    $ipChange.ipc$dispatch("34671", new Object[]{this});
                    return;
                }
                mRecyclerView.setTranslationX(0f);
                mRecyclerView.setAlpha(1f);
                mRecyclerView.setClipBounds(null);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (AndroidInstantRuntime.support($ipChange, "34667")) {
                    $ipChange.ipc$dispatch("34667", new Object[]{this, animation});
                    return;
                }
                onDone();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (AndroidInstantRuntime.support($ipChange, "34661")) {
                    $ipChange.ipc$dispatch("34661", new Object[]{this, animation});
                    return;
                }
                onDone();
            }
        }).start();
        // The arrow starts at the same offset in the collapsed pose and turns to 0 as it slides
        // back, so it moves together with the list.
        mIvArrow.setRotation(180f);
        mIvArrow.setTranslationX(rvX);
        mIvArrow.animate().cancel();
        mIvArrow.animate().translationX(0f).rotation(0f).setDuration(DURATION)
                .setInterpolator(createDefaultInterpolator()).setListener(new AnimatorEventListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            private void onDone() {
                if (AndroidInstantRuntime.support($ipChange, "34698")) {
                    $ipChange.ipc$dispatch("34698", new Object[]{this});
                    return;
                }

                mIvArrow.setTranslationX(0f);
                mIvArrow.setRotation(0f);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (AndroidInstantRuntime.support($ipChange, "34693")) {
                    $ipChange.ipc$dispatch("34693", new Object[]{this, animation});
                    return;
                }
                onDone();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (AndroidInstantRuntime.support($ipChange, "34685")) {
                    $ipChange.ipc$dispatch("34685", new Object[]{this, animation});
                    return;
                }
                onDone();
            }
        }).start();
    }

    /**
     * Clips the list to a width that follows the animation progress, which goes from 0 to 1. With
     * a 300px list, expanding at 0.5 shows the left 150px, and shrinking at 0.25 shows the left
     * 225px. The current clip rect is reused if one is set; otherwise a new one spans the full
     * height from the top-left corner.
     */
    private ValueAnimator.AnimatorUpdateListener createUpdateListener(boolean isExpand) {
        if (AndroidInstantRuntime.support($ipChange, "34879")) {
            return (ValueAnimator.AnimatorUpdateListener) $ipChange.ipc$dispatch("34879", new Object[]{this, isExpand});
        }

        return animation -> {
            if (AndroidInstantRuntime.support($ipChange, "34924")) {
                $ipChange.ipc$dispatch("34924", new Object[]{this, isExpand, animation});
                return;
            }

            float value = (float) animation.getAnimatedValue();
            Rect bounds = mRecyclerView.getClipBounds();
            if (bounds == null) {
                bounds = new Rect();
                bounds.bottom = mRecyclerView.getHeight();
            }

            if (isExpand) {
                bounds.right = (int) (mRecyclerView.getWidth() * value);
            } else {
                bounds.right = (int) (mRecyclerView.getWidth() * (1f - value));
            }

            mRecyclerView.setClipBounds(bounds);
        };
    }

    /**
     * A new instance is made per call; each one applies a quartic ease-out, so the motion starts
     * fast and slows toward the end.
     */
    private Interpolator createDefaultInterpolator() {
        if (AndroidInstantRuntime.support($ipChange, "34873")) {
            return (Interpolator) $ipChange.ipc$dispatch("34873", new Object[]{this});
        }

        return (input) -> {
            if (AndroidInstantRuntime.support($ipChange, "34919")) {
                return (Float) $ipChange.ipc$dispatch("34919", new Object[]{input});
            }
            return EasingFunctions2.QUART_OUT.getInterpolation(input);
        };
    }

    /**
     * Holds one cover image and the frame drawn around the selected cover.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private static transient /* synthetic */ IpChange $ipChange;
        private ImageCoverView mIvCover;
        private View mVSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(ViewIds.iv_video_cover);
            mVSelected = itemView.findViewById(ViewIds.v_select_frame);
        }

        /**
         * The frame is shown only for the selected row. The thumbnail must be non-null, because
         * its URL is read without a check.
         */
        public void bindData(@NonNull VideoData videoData, boolean selected) {
            if (AndroidInstantRuntime.support($ipChange, "34799")) {
                $ipChange.ipc$dispatch("34799", new Object[]{this, videoData, selected});
                return;
            }
            mVSelected.setVisibility(selected ? VISIBLE : GONE);
            mIvCover.setImageUrl(videoData.thumbnail.getUrl());
        }
    }

    /**
     * An inner class, so it reads the widget's mCurrentIndex during binding and calls back into
     * the widget's tracking and selection methods.
     */
    public class VideoAdapter extends RecyclerView.Adapter<ViewHolder> {
        private static transient /* synthetic */ IpChange $ipChange;
        private List<VideoData> mVideoList;

        private VideoAdapter() {
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (AndroidInstantRuntime.support($ipChange, "34750")) {
                return (ViewHolder) $ipChange.ipc$dispatch("34750", new Object[]{this, parent, viewType});
            }

            View view = LayoutInflater.from(getContext())
                    .inflate(LayoutRes3.tiny_video_sub_video_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (AndroidInstantRuntime.support($ipChange, "34740")) {
                $ipChange.ipc$dispatch("34740", new Object[]{this, holder, position});
                return;
            }

            // Each bind installs a new listener that captures the position at bind time. Positions
            // stay valid because the list is only replaced through notifyDataSetChanged, which
            // rebinds every row.
            holder.bindData(mVideoList.get(position), position == mCurrentIndex);
            holder.itemView.setOnClickListener(new SafeClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onSafeClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "34715")) {
                        $ipChange.ipc$dispatch("34715", new Object[]{this, v});
                        return;
                    }

                    // Each tap is tracked first. Only a change of selection reaches the external
                    // callback; tapping the selected cover just re-centers it.
                    trackSubVideoClick(position);
                    if (position != mCurrentIndex) {
                        setCurrentSubVideoIndex(position);
                        if (mVideoClickListener != null) {
                            mVideoClickListener.onSubVideoClick(position);
                        }
                    } else {
                        // 当前点到了自己，重新滚动一下
                        tryToScrollToVideoItem(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (AndroidInstantRuntime.support($ipChange, "34731")) {
                return (Integer) $ipChange.ipc$dispatch("34731", new Object[]{this});
            }

            // A null or empty list counts as zero rows, which is how the hidden state empties the
            // strip.
            return !CollectionUtils3.isCollectionEmpty(mVideoList) ? mVideoList.size() : 0;
        }

        public void setVideoList(@Nullable List<VideoData> videoList) {
            if (AndroidInstantRuntime.support($ipChange, "34758")) {
                $ipChange.ipc$dispatch("34758", new Object[]{this, videoList});
                return;
            }

            // Keeps the given list as it is, without copying it, and rebinds every row so
            // selection frames follow the new mCurrentIndex.
            mVideoList = videoList;
            notifyDataSetChanged();
        }
    }
}
