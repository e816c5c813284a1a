/*
 * Shows an author's avatar and shortened name next to a follow button, and plays a two-stage
 * follow animation. Tapping the whole view opens the author's home page. Tapping the follow icon
 * container reports the click and calls subscribe, which marks the author followed, sends the
 * follow request and plays the Lottie icon animation. When that animation ends,
 * startFollowAnimation shrinks and fades the icon while sliding the view right, then hides the
 * icon and clears misFollowAnimating. setWeMedia binds the data that both click listeners read, so
 * it should run before the view can be tapped.
 */
package com.calteno.open.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;

import java.util.Map;

import unnamed.DefaultVideoLayer;
import unnamed.AppointStateUtil;
import unnamed.ViewIds10;
import unnamed.StringResourceIds8;
import unnamed.LiveRoomHelper;
import unnamed.ResourceUtils;

public class LiveWeMediaFollowView extends LinearLayout {

    /**
     * 作者Icon
     */
    @VisibleForTesting
    public ImageView mIvIcon;

    /**
     * 作者名字
     */
    @VisibleForTesting
    public TextView mTvName;

    /**
     * 关注动画
     */
    private LottieAnimationView mLavFollowIcon;

    /**
     * 所属自媒体
     */
    private DefaultVideoLayer mWeMedia;

    /**
     * Page key that is sent with the follow request, and compared with the live room page key to
     * decide the hand mark.
     */
    private String mBizPage;

    /**
     * Extra reporting arguments that are passed through to AppointStateUtil as they are; null is
     * allowed.
     */
    @Nullable
    private Map<String, String> mBizArgs;

    /**
     * 是否在关注动画播放时
     */
    private boolean misFollowAnimating;

    /**
     * Built on the first follow and reused after that, so it stays null until the slide animation
     * has run once.
     */
    @Nullable
    private AnimatorSet mFollowAnimatorSet;

    public LiveWeMediaFollowView(Context context) {
        super(context);
    }

    public LiveWeMediaFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWeMediaFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child views are looked up only here, so a view that was not inflated from XML keeps them
     * null; setWeMedia checks for that.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mIvIcon = findViewById(ViewIds10.iv_icon);
        mTvName = findViewById(ViewIds10.tv_name);
        setOnClickListener(v -> {
            // TextUtils.equals accepts null, so an unbound page counts as not being the live room
            // page. Example: "video_live_room_page" gives false, and any other value, null
            // included, gives true.
            boolean showHandMark = !TextUtils.equals(mBizPage, "video_live_room_page");
            LiveRoomHelper.openWemediaHome(mWeMedia.wmId, String.valueOf(mWeMedia.wmType), showHandMark);
            AppointStateUtil.onWeMediaClick(mWeMedia, mBizArgs);
        });
        mLavFollowIcon = findViewById(ViewIds10.lav_follow_icon);
        // The click is reported before subscribe runs, so repeated taps are still reported even
        // when subscribe returns early because the author is already followed or the animation is
        // playing.
        findViewById(ViewIds10.fl_follow_icon_container).setOnClickListener(v -> {
            if (mWeMedia != null) {
                AppointStateUtil.onFollowClick(mWeMedia, mBizArgs);
            }
            subscribe();
        });

        mLavFollowIcon.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 关注icon动画播放结束，开始播放整体滑动的动画
                startFollowAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * On later calls the cached set is reused. A run still in progress is ended first, which jumps
     * to the final values and fires the end listener, and the set then restarts from its start
     * values.
     */
    private void startFollowAnimation() {
        if (mFollowAnimatorSet != null) {
            if (mFollowAnimatorSet.isStarted()) {
                mFollowAnimatorSet.end();
            }
            mFollowAnimatorSet.start();
            return;
        }
        // 缩小并淡出 lav_follow_icon，同时整体向右边移动
        ObjectAnimator scaleXAnimator = ObjectAnimator
                .ofFloat(mLavFollowIcon, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator
                .ofFloat(mLavFollowIcon, "scaleY", 1f, 0f);
        ObjectAnimator alphaAnimator = ObjectAnimator
                .ofFloat(mLavFollowIcon, "alpha", 1f, 0f);
        // Moves the whole view rather than the icon alone, by 24dp converted to pixels; for
        // example, about 72px at a density of 3.
        ObjectAnimator translationXAnimator = ObjectAnimator
                .ofFloat(this, "translationX", 0, ResourceUtils.dpToPx(24f));
        mFollowAnimatorSet = new AnimatorSet();
        mFollowAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator, translationXAnimator);
        mFollowAnimatorSet.setDuration(300);
        // The 300ms run starts slowly and speeds up toward the end.
        mFollowAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mFollowAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clears the slide offset so the view returns to its place. Setting the icon to
                // GONE lets the layout collapse its space. The icon's scale and alpha stay at 0
                // until setWeMedia restores them for an unfollowed author.
                setTranslationX(0);
                mLavFollowIcon.setVisibility(GONE);
                misFollowAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mFollowAnimatorSet.start();
    }

    private void subscribe() {
        // Nothing happens when no author is bound, when the author is already followed, or while a
        // follow animation is running.
        if (mWeMedia == null || mWeMedia.isFollowed || misFollowAnimating) {
            return;
        }

        ISubscribeService subscribeService = ServiceManager.instance.getService(ISubscribeService.class);
        // When the service is missing, no request is sent, but the local follow state and the
        // animation below still go ahead.
        if (subscribeService != null) {
            SubscribeRequestParams params = new SubscribeRequestParams();
            params.weMediaId = mWeMedia.wmId;
            params.weMediaName = mWeMedia.name;
            params.weMediaType = String.valueOf(mWeMedia.wmType);
            params.isFollowed = true;
            // Success is ignored. A failure clears the local follow state set below, shows the
            // follow icon again and shows a toast.
            DefaultVideoLayer followMedia = mWeMedia;
            subscribeService.updateMediaFollowStatus(mBizPage, params)
                    .subscribe(subscribeInfo ->
                    {
                    }, throwable -> {
                        followMedia.isFollowed = false;
                        // The view may have been rebound to another author by the time the request
                        // fails, so it is rebound only if it still shows the same object.
                        if (followMedia == mWeMedia) {
                            setWeMedia(mWeMedia, mBizPage, mBizArgs);
                        }
                        ToastManager.getInstance().showText(ResourceUtils.getString3(StringResourceIds8.follow_toast_fail), Toast.LENGTH_SHORT);
                    });
        }

        // Set right after the request is sent, so a second tap sees the author as followed at
        // once. misFollowAnimating keeps blocking taps until the slide animation ends.
        mWeMedia.isFollowed = true;
        misFollowAnimating = true;
        mLavFollowIcon.playAnimation();
    }

    /**
     * Fields are always updated, but the views change only outside a follow animation. A followed
     * author hides the icon, and an unfollowed one fully restores it. The name and avatar are then
     * applied.
     */
    public void setWeMedia(@NonNull DefaultVideoLayer weMedia, @NonNull String bizPage, @Nullable Map<String, String> bizArgs) {
        mWeMedia = weMedia;
        mBizPage = bizPage;
        mBizArgs = bizArgs;
        // While a follow animation is running for a followed author, the views are left alone so
        // the animation can finish and hide the icon on its own.
        if (misFollowAnimating && weMedia.isFollowed) {
            return;
        }
        if (getTranslationX() != 0) {
            setTranslationX(0);
        }
        if (mWeMedia.isFollowed) {
            if (mLavFollowIcon != null) {
                mLavFollowIcon.setVisibility(GONE);
            }
        } else {
            // When the author is unfollowed, for example after a failed request, any running slide
            // is ended. Ending it fires the end listener, which hides the icon, so the icon is
            // made visible again only after that. Its Lottie progress, scale and alpha are also
            // reset.
            misFollowAnimating = false;
            if (mFollowAnimatorSet != null) {
                mFollowAnimatorSet.end();
            }
            if (mLavFollowIcon != null) {
                mLavFollowIcon.cancelAnimation();
                mLavFollowIcon.setProgress(0);
                mLavFollowIcon.setScaleX(1f);
                mLavFollowIcon.setScaleY(1f);
                mLavFollowIcon.setAlpha(1f);
                mLavFollowIcon.setVisibility(VISIBLE);
            }
        }
        if (mTvName != null) {
            // A non-empty name is cut with an ellipsis to the width the six-character sample
            // string takes in the current paint. For example, an eight-character name whose
            // characters are all the same width shows about five characters plus the ellipsis.
            if (TextUtils.isEmpty(mWeMedia.name)) {
                mTvName.setText(mWeMedia.name);
            } else {
                TextPaint textPaint = mTvName.getPaint();
                float maxWidth = textPaint.measureText("订阅号六个字");
                CharSequence authorName = TextUtils.ellipsize(mWeMedia.name, textPaint, maxWidth, TextUtils.TruncateAt.END);
                mTvName.setText(authorName);
            }
        }
        // The avatar is loaded only when an icon is present, so otherwise the previous image
        // stays. The image is center-cropped, then cut to a circle.
        if (mIvIcon != null && mWeMedia.authorIcon != null) {
            Glide.with(mIvIcon)
                    .load(mWeMedia.authorIcon.getUrl())
                    .transform(new CenterCrop(), new CircleCrop())
                    .into(mIvIcon);
        }
    }
}
