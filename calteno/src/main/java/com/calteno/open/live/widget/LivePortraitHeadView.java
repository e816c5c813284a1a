/*
 * Portrait live-room header that shows a media account's avatar, name, online viewer count and a
 * follow button. The host fills it through setWeMedia and updateViewCount. onFinishInflate finds
 * the child views and wires the clicks, and every layout pass runs updateUI to split the row width
 * between title and count. Tapping follow calls the subscribe service; on success the button
 * switches to its followed look, then fades and collapses after a delay. mSubscribing ties the
 * request, the animation and setWeMedia together, and detaching cancels any pending request and
 * unregisters from the theme manager.
 */
package com.calteno.open.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;
import com.calteno.open.theme.inflate.IThemeObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import unnamed.AppColors;
import unnamed.AppIds;
import unnamed.AppLayouts;
import unnamed.AppStrings;
import unnamed.CountFormatter;
import unnamed.TrackerLogger2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ResourceUtils;
import unnamed.StringUtils5;
import unnamed.ThemeManager;
import unnamed.AppointStateUtil;
import unnamed.DefaultVideoLayer;
import unnamed.LiveRoomHelper;

/**
 * 直播头部
 */
public class LivePortraitHeadView extends LinearLayout implements IThemeObserver {

    private static final String TAG = LivePortraitHeadView.class.getSimpleName();

    private ImageView mIvUserAvatar;
    private View mViewCountContainer;
    private TextView mTvTitle;
    private TextView mTvViewCount;
    private View mWeMediaContainer;

    /**
     * 关注区域
     */
    private View mFollowBtnContainer;
    private View mFollowAddIcon;
    private TextView mFollowTextView;

    private View mExtendView;

    /**
     * 账号信息
     */
    @Nullable
    private DefaultVideoLayer mWeMedia;

    /**
     * 订阅请求
     */
    @Nullable
    private Disposable mDisposable;

    private @Nullable AnimatorSet mFollowAnimatorSet;

    /**
     * True from the moment a follow request is sent until it fails, the collapse animation ends,
     * the view detaches, or setWeMedia accepts new data.
     */
    private boolean mSubscribing;

    private String mBizPage;

    private @Nullable Map<String, String> mBizArgs;

    /**
     * Title maxWidth last applied by updateUI. A value of 0 means no truncation is in effect, so
     * the next truncation is always applied.
     */
    private int mLastTitleMaxWidth;

    public LivePortraitHeadView(Context context) {
        super(context);
        init();
    }

    public LivePortraitHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LivePortraitHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void disposeSubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Measures the whole text as one unpadded line with the view's paint, giving 0 when there is
     * no text. updateUI uses this as the width each text needs to show in full.
     */
    private float getTextMeasureWidth(TextView tv) {
        CharSequence text = tv.getText();
        float textWidth = 0;
        if (text != null && tv.getPaint() != null) {
            textWidth = tv.getPaint().measureText(text.toString());
        }
        return textWidth;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppLayouts.live_portrait_head_view, this, true);
    }

    /**
     * 初始化自媒体
     */
    private void initWeMediaView() {
        // With no account the whole media block is hidden, which also makes isWeMediaStyle false,
        // so updateUI clears any maxWidth limits.
        if (mWeMedia == null) {
            setViewVisibility(mWeMediaContainer, GONE);
        } else {
            if (mTvTitle != null) {
                mTvTitle.setText(mWeMedia.name);
            }

            if (mIvUserAvatar != null && mWeMedia.authorIcon != null) {
                Glide.with(mIvUserAvatar)
                    .load(mWeMedia.authorIcon.getUrl())
                    .transform(new CenterCrop(), new CircleCrop())
                    .into(mIvUserAvatar);
            }

            // Only the not-followed state resets the icon, colour and label. A followed account
            // just hides the container, so its followed styling is never shown here.
            setViewVisibility(mFollowBtnContainer, mWeMedia.isFollowed ? GONE : VISIBLE);
            if (!mWeMedia.isFollowed) {
                setViewVisibility(mFollowAddIcon, VISIBLE);
                mFollowTextView.setTextColor(ResourceUtils.getColor(AppColors.common_primary_bright1_color));
                mFollowTextView.setText(AppStrings.follow);
            }
            // The fade animation leaves alpha at 0 and its end listener only restores width, so
            // alpha must be reset before the button is shown again.
            mFollowBtnContainer.setAlpha(1f);
            setViewVisibility(mWeMediaContainer, VISIBLE);
        }
    }

    public boolean isWeMediaStyle() {
        return mWeMedia != null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.instance.registerObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is not cancelled here. Clearing the flag lets a later follow or setWeMedia
        // proceed after the request was dropped.
        disposeSubscribe();
        mSubscribing = false;
        ThemeManager.instance.unregisterObserver(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mIvUserAvatar = (ImageView)findViewById(AppIds.iv_user_avatar);
        mViewCountContainer = (View)findViewById(AppIds.ll_view_count_container);
        mTvTitle = (TextView)findViewById(AppIds.tv_title);
        mTvViewCount = (TextView)findViewById(AppIds.tv_view_count);
        mWeMediaContainer = (View)findViewById(AppIds.ll_we_media_container);

        mFollowBtnContainer = (View)findViewById(AppIds.ll_follow_container);
        // The follow container must exist in the layout, because it is dereferenced here without a
        // null check, as are the icon and text inside it.
        mFollowAddIcon = mFollowBtnContainer.findViewById(AppIds.iv_follow_add_icon);
        mFollowTextView = mFollowBtnContainer.findViewById(AppIds.tv_follow_text);
        mExtendView = findViewById(AppIds.extend_view);

        mFollowBtnContainer.setOnClickListener(v -> subscribe());

        if (mIvUserAvatar != null) {
            mIvUserAvatar.setOnClickListener(v -> {
                if (mWeMedia != null) {
                    LiveRoomHelper.openWemediaHome(mWeMedia.wmId, String.valueOf(mWeMedia.wmType), true);
                    AppointStateUtil.onWeMediaClick(mWeMedia, mBizArgs);
                }
            });
        }

        // Runs on every layout pass. updateUI changes maxWidth only when the result differs, which
        // keeps its own relayout from looping.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                View v,
                int left,
                int top,
                int right,
                int bottom,
                int oldLeft,
                int oldTop,
                int oldRight,
                int oldBottom) {
                updateUI();
            }
        });

    }

    /**
     * Follows the same colour rule as the click and success paths: muted black for followed,
     * primary colour otherwise.
     */
    @Override
    public void onThemeChanged() {
        if (mWeMedia != null) {
            if (mFollowTextView != null) {
                mFollowTextView.setTextColor(
                    ResourceUtils.getColor(
                        mWeMedia.isFollowed ? AppColors.common_black_30_color
                            : AppColors.common_primary_bright1_color));
            }
        }
    }

    /**
     * 设置自媒体信息
     *
     */
    public void setWeMedia(@Nullable DefaultVideoLayer data, @NonNull String bizPage, @Nullable Map<String, String> bizArgs) {
        // While a follow is in progress, a non-null update that is already followed is dropped.
        // The button can then finish its fade and collapse instead of being hidden at once by
        // initWeMediaView. Any other update, including null, is applied and ends the in-progress
        // state.
        if (!mSubscribing || data == null || !data.isFollowed) {
            mSubscribing = false;
            mWeMedia = data;
            mBizPage = bizPage;
            mBizArgs = bizArgs;
            initWeMediaView();
        }
    }

    /**
     * 更新观看人数
     */
    public void updateViewCount(boolean isLive, long viewCount) {
        // The label is refreshed even when the container ends up hidden, so it is already current
        // when it becomes visible.
        if (mTvViewCount != null) {
            String desc = getResources().getString(AppStrings.live_online_viewers_format, CountFormatter.format(viewCount));
            mTvViewCount.setText(desc);
        }
        if (mViewCountContainer != null) {
            // The viewer count shows only while live with a positive count. Both zero and negative
            // counts hide it.
            mViewCountContainer.setVisibility((!isLive || viewCount <= 0) ? GONE : VISIBLE);
        }
    }

    /**
     * Skips setVisibility when the state already matches, and ignores null views.
     */
    private void setViewVisibility(@Nullable View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private void startFollowAnimation() {
        // The set is built once and reused. Ending a running set jumps it to the end, which fires
        // the end listener, before it restarts with the same 2000 ms delay.
        if (mFollowAnimatorSet != null) {
            if (mFollowAnimatorSet.isStarted()) {
                mFollowAnimatorSet.end();
            }
            mFollowAnimatorSet.start();
            return;
        }

        ObjectAnimator fadingAnimator = ObjectAnimator.ofFloat(mFollowBtnContainer, "alpha",
            new float[] { 1f, 0f });
        fadingAnimator.setDuration(150);

        // The start width is read once, when the set is first built. Later reuses collapse from
        // that same width.
        ValueAnimator widthAnimator = ValueAnimator.ofFloat(mFollowBtnContainer.getWidth(), 0);
        widthAnimator.setDuration(150);
        widthAnimator.addUpdateListener((animation) -> {
            float value = (float)animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = mFollowBtnContainer.getLayoutParams();
            int viewWidth = layoutParams.width;
            // Layout params are reassigned only when the whole-pixel width changes, which avoids a
            // relayout on every frame that rounds to the same value.
            if (viewWidth != (int)value) {
                layoutParams.width = (int)value;
                mFollowBtnContainer.setLayoutParams(layoutParams);
            }
        });

        mFollowAnimatorSet = new AnimatorSet();
        // Over 2000 ms of delay the followed label stays visible, then a 150 ms fade and a 150 ms
        // width collapse run one after the other.
        mFollowAnimatorSet.setStartDelay(2000);
        mFollowAnimatorSet.playSequentially(fadingAnimator, widthAnimator);
        mFollowAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mFollowAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the button is gone its width goes back to WRAP_CONTENT, so initWeMediaView
                // can show it at natural size again. The media container is also reset to wrap its
                // shrunken content.
                setViewVisibility(mFollowBtnContainer, GONE);
                ViewGroup.LayoutParams layoutParams = mFollowBtnContainer.getLayoutParams();
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                mFollowBtnContainer.setLayoutParams(layoutParams);

                layoutParams = mWeMediaContainer.getLayoutParams();
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                mWeMediaContainer.setLayoutParams(layoutParams);

                mSubscribing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mFollowAnimatorSet.start();
    }

    /**
     * 订阅自媒体
     */
    private void subscribe() {
        // Acts only for an unfollowed account with no request in flight, so repeated taps during a
        // request or animation do nothing.
        if (mWeMedia != null && !mWeMedia.isFollowed && !mSubscribing) {
            ISubscribeService subscribeService = ServiceManager.instance
                .getService(
                    ISubscribeService.class);

            // 更新订阅状态
            if (subscribeService != null) {
                // If the service is unavailable the flag stays false and no request is sent, but
                // the click is still reported below.
                mSubscribing = true;
                SubscribeRequestParams params = new SubscribeRequestParams();
                params.weMediaId = mWeMedia.wmId;
                params.weMediaName = mWeMedia.name;
                params.weMediaType = String.valueOf(mWeMedia.wmType);
                params.isFollowed = true;
                // Cancels any earlier request so that only one success or error callback can
                // update the button.
                disposeSubscribe();
                // Captures the account that was requested, so success marks that object followed
                // even if setWeMedia replaces mWeMedia meanwhile.
                final DefaultVideoLayer weMedia = mWeMedia;
                mDisposable = subscribeService
                    .updateMediaFollowStatus(mBizPage, params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscribeInfo -> {
                        // Success leaves mSubscribing true. The flag is cleared only when the
                        // collapse animation ends.
                        weMedia.isFollowed = true;
                        setViewVisibility(mFollowAddIcon, GONE);
                        mFollowTextView.setTextColor(
                            ResourceUtils.getColor(AppColors.common_black_30_color));
                        mFollowTextView.setText(AppStrings.followed);
                        startFollowAnimation();
                    }, e -> {
                        ToastManager.getInstance()
                            .showText(ResourceUtils.getString(AppStrings.follow_toast_fail),
                                Toast.LENGTH_SHORT);
                        // A failure shows a toast and clears the flag, so the user can tap again.
                        // The button keeps its unfollowed state.
                        mSubscribing = false;
                    });

            }
            // Reports the follow click whether or not a request was sent.
            AppointStateUtil.onFollowClick(mWeMedia, mBizArgs);
        }
    }

    /**
     * 更新 UI
     * 1. 判断 mTvViewCount 和 mTvTitle 各自在没有 maxWidth 的情况下是否可以一行显示
     * 2. 可以一行显示直接设置 mTvViewCount 和 mTvTitle 的 maxWidth 为 MAX_VALUE
     * 3. 无法一行显示时，mTvViewCount 的 maxWidth 最多占总宽度的一半，mTvTitle 的 maxWidth 为剩余宽度
     */
    private void updateUI() {
        // Truncation applies only when the media block is shown, has a title and shows a viewer
        // count. Otherwise the code falls through and removes the limits.
        if (isWeMediaStyle()
            && StringUtils5.isNotEmpty(mTvTitle.getText().toString())
            && mViewCountContainer
            .getVisibility()
            == VISIBLE) {
            float mTvTitleWidth = getTextMeasureWidth(mTvTitle);
            float mTvViewCountWidth = getTextMeasureWidth(mTvViewCount);

            // The available width is the sum of what the three views currently measure, not the
            // width of this header.
            int extendWidth = mExtendView.getMeasuredWidth();
            int containerTotalWidth = mTvViewCount.getMeasuredWidth()
                + mTvTitle.getMeasuredWidth() + extendWidth;
            // Truncation is needed only when the raw text widths do not fit. For example, texts of
            // 300 and 150 plus extend 40 = 490 > 400, so maxWidth = 200, count max = min(150, 200)
            // = 150 and title max = 400 − 150 − 40 = 210.
            if (mTvTitleWidth + mTvViewCountWidth + extendWidth > containerTotalWidth) {
                // The count may take at most half of the total. It keeps its full text width when
                // that is smaller, and the title gets the rest.
                int maxWidth = containerTotalWidth / 2;
                int mTvViewCountMaxWidth = Math.min(
                    (int)mTvViewCountWidth,
                    maxWidth);
                int mTvTitleMaxWidth = containerTotalWidth - mTvViewCountMaxWidth - extendWidth;
                // setMaxWidth makes the TextView request a layout, which fires the layout listener
                // again. Applying it only when the title limit changes stops that loop. The count
                // limit is not compared on its own.
                if (mTvTitleMaxWidth != mLastTitleMaxWidth) {
                    mTvViewCount.setMaxWidth(mTvViewCountMaxWidth);
                    mTvTitle.setMaxWidth(mTvTitleMaxWidth);
                    mLastTitleMaxWidth = mTvTitleMaxWidth;

                    TrackerLogger2.info("live", "live_portrait")
                        .message("mTvTitleWidth:" + mTvTitle.getMeasuredWidth()
                            + " mTvViewCountWidth:" + mTvViewCount.getMeasuredWidth()
                            + " extend:" + mExtendView.getMeasuredWidth()
                            + " countMaxWidth:" + mTvViewCountMaxWidth
                            + " titleMaxWidth:" + mTvTitleMaxWidth)
                        .send();
                }
                return;
            }
        }

        // When everything fits, both limits go back to MAX_VALUE. The checks avoid extra relayouts
        // when the limits are already unlimited.
        if (mTvViewCount.getMaxWidth() != Integer.MAX_VALUE) {
            mTvViewCount.setMaxWidth(Integer.MAX_VALUE);
        }
        if (mTvTitle.getMaxWidth() != Integer.MAX_VALUE) {
            mTvTitle.setMaxWidth(Integer.MAX_VALUE);
        }
        // Resetting to 0 makes sure that the next pass needing truncation applies its limits
        // again.
        mLastTitleMaxWidth = 0;

    }
}
