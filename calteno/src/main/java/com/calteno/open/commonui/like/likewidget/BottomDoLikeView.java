/*
 * Builds a tappable like button as a FrameLayout that stacks a background image and a hand image,
 * both anchored to the bottom, with a centred count label, creating them lazily when the view is
 * attached. The Builder holds every setting and the current count, and after build() it stays
 * shared with the view, so the view's methods read and write its fields directly. Each image comes
 * from the server map when that map has its key and from the local map otherwise, and the server
 * colors replace the label colors only when both color keys exist. A touch-down raises the count,
 * animates, and reports taps to the callback either at once or batched over a delay window.
 * Detaching cancels a pending report and, by default, drops the maps, the callback and the
 * animation view.
 */
package com.calteno.open.commonui.like.likewidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.calteno.open.commonui.like.strategy.ILikeCountShowStrategy;
import com.calteno.open.commonui.like.strategy.ILikeViewContainerStrategy;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnimatorFactory2;
import unnamed.CollectionUtils3;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.ImageKnifeHolder;
import unnamed.ColorRes7;
import unnamed.FontLoader;
import unnamed.NetworkStatus;
import unnamed.DrawableUtils;
import unnamed.StringResIds6;
import unnamed.ResHelper;
import unnamed.ViewUtils3;

/**
 * 一个基于context或下边缘的点赞
 */
public class BottomDoLikeView extends FrameLayout {

    // 聚合点赞后提交请求任务的延迟时间
    private static final int MERGE_CLICK_DEFAULT_TIME = 3000;// 3s 之后提交数量

    /**
     * Static, so every instance gets this same id in onAttachedToWindow.
     */
    private static final int CONTAINER_ID = ViewUtils3.generateViewId();
    /**
     * Taps since the last clearLikeCountOffset. A batch report sends this whole running total, and
     * the batch does not reset it.
     */
    private int mLikeCountOffset = 0;// 向上层传递的数据
    /**
     * Correction count built up by addLikeCountMistake, then reported and zeroed by
     * clearLikeCountOffset.
     */
    private int mLikeCountMistakeCount = 0;// 统计错误的获取
    private AppCompatImageView mBackGroundImage;
    private AppCompatImageView mHandImage;
    private TextView mNumCountTextView;
    /**
     * After build() this is the Builder instance itself, so later setter calls on it are seen
     * whenever the view next reads a field.
     */
    private Builder mBuilder;// 链式布局配置
    /**
     * A final field, so removeCallbacks and postDelayed always target the same Runnable instance.
     */
    private final Runnable mMergeClickRunnable = this::mergeClickLikeTask;// 提交点赞数量
    /**
     * True from the first batched tap until the report runs or the view detaches. While it is
     * true, further taps do not reschedule, so the window is fixed from the first tap.
     */
    private boolean mStartMergeClick = false;

    public BottomDoLikeView(@NonNull Context context) {
        this(context, null);
    }

    public BottomDoLikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomDoLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views made through these public constructors get a fresh Builder with default values.
        mBuilder = new Builder();
    }

    /**
     * Only the builder's context is used here; build() attaches the builder through setBuilder.
     */
    private BottomDoLikeView(Builder builder) {
        this(builder.context);
    }

    private void addLikeNumTextView() {
        // With the defaults (count 0, showZeroNum false) no label is created here, and
        // refreshNumTextView creates it once the count turns positive.
        if (mBuilder.likeNumCount <= 0 && !mBuilder.showZeroNum) {
            return;
        }
        mNumCountTextView = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.bottomMargin = ResHelper.dpToPxInt(mBuilder.numBottomMargin);
        mNumCountTextView.setGravity(Gravity.CENTER);
        mNumCountTextView.setMinWidth(ResHelper.dpToPxInt(22));
        mNumCountTextView.setIncludeFontPadding(false);
        // The padding fields are already in pixels, because the padding setters convert their
        // arguments.
        mNumCountTextView.setPadding(mBuilder.leftPadding, mBuilder.topPadding, mBuilder.rightPadding, mBuilder.bottomPadding);
        handleTextColorAndBackground();
        mNumCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mBuilder.textSize);
        mNumCountTextView.setTypeface(mBuilder.typeface);
        if (mBuilder.countShowStrategy != null) {
            // Text is set only when a strategy exists. refreshNumText applies the same check.
            mNumCountTextView.setText(mBuilder.countShowStrategy.getLikeCountText(mBuilder.likeNumCount));
        }
        addView(mNumCountTextView, params);
    }

    private boolean checkContainsImageKeyFromLocal(String imagePureName) {
        // A null or empty map counts as not containing the key.
        return !CollectionUtils3.isMapEmpty(mBuilder.localResource) && mBuilder.localResource.containsKey(imagePureName);
    }

    private boolean checkContainsImageKeyFromServer(String imagePureName) {
        return !CollectionUtils3.isMapEmpty(mBuilder.serverResource) && mBuilder.serverResource.containsKey(imagePureName);
    }

    /**
     * 加载图片 资源的大小，以及id 1 为服务器资源 0 为本地资源
     */
    private void displayImage(int imgWidth, int imgHeight, String imgPureKey, AppCompatImageView targetHandImage, int loadType) {
        if (mBuilder == null) {// 如果builder 被释放，统一不进行逻辑操作
            return;
        }
        // Only 1 (server) and 0 (local) are handled; any other loadType leaves the image as it is.
        if (loadType == 1) {
            if (!checkContainsImageKeyFromServer(imgPureKey)) {
                targetHandImage.setVisibility(GONE);
                return;
            }
            // A key that is present but maps to an empty URL also hides the image.
            if (StringUtils5.isEmpty((String) mBuilder.serverResource.get(imgPureKey))) {
                targetHandImage.setVisibility(GONE);
                return;
            }
            targetHandImage.setVisibility(VISIBLE);
            // Loads the server value as a URL string, bounded to the image's own width and height.
            ImageKnifeHolder.with(targetHandImage.getContext())
                    .maxSize(imgWidth, imgHeight)
                    .load((String) mBuilder.serverResource.get(imgPureKey))
                    .into(targetHandImage);
        } else if (loadType == 0) {
            if (!checkContainsImageKeyFromLocal(imgPureKey)) {
                targetHandImage.setVisibility(GONE);
                return;
            }
            targetHandImage.setVisibility(VISIBLE);
            // Local values are cast to Drawable, so any other value type throws ClassCastException
            // here.
            targetHandImage.setImageDrawable((Drawable) mBuilder.localResource.get(imgPureKey));
        }
    }

    @NonNull
    private AppCompatImageView getAppCompatImageView(int imgWidth, int imgHeight, String imgPureKey, int bottomMargin) {
        AppCompatImageView targetDisplayImage = new AppCompatImageView(getContext());
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        imgParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Margins are kept in dp in the Builder and converted only here at layout time.
        imgParams.bottomMargin = ResHelper.dpToPxInt(bottomMargin);
        targetDisplayImage.setLayoutParams(imgParams);
        // The source is chosen per key, so the background can come from the server while the hand
        // image comes from the local map.
        displayImage(imgWidth, imgHeight, imgPureKey, targetDisplayImage, getResourceType(imgPureKey));
        return targetDisplayImage;
    }

    /**
     * 0 代表本地的资源，1 代表服务器的资源
     */
    private int getResourceType(String imgPureKey) {
        // For example, a server map holding only "like_icon" gives 1 for the hand image and 0 for
        // "like_background_icon".
        return checkContainsImageKeyFromServer(imgPureKey) ? 1 : 0;
    }

    private void handleTextColorAndBackground() {
        // Both keys are needed. If the server sends only "like_number_color", the Builder's text
        // and background colors are used instead.
        if (checkContainsImageKeyFromServer("like_number_color") && checkContainsImageKeyFromServer("like_number_background_color")) {
            try {
                // Color.parseColor throws IllegalArgumentException on a malformed string. If the
                // text color parses but the background does not, the text keeps the server color
                // and the background is left unchanged.
                mNumCountTextView.setTextColor(Color.parseColor((String) mBuilder.serverResource.get("like_number_color")));
                mNumCountTextView.setBackground(DrawableUtils.createCornerDrawable(Color.parseColor((String) mBuilder.serverResource.get("like_number_background_color")), ResHelper.dpToPxInt(8)));
            } catch (Exception e) {
                AssertUtil.failWith("直播间下发颜色不合法，请检查" + e.getMessage());
            }
        } else {
            mNumCountTextView.setTextColor(mBuilder.likeNumTextColor);
            mNumCountTextView.setBackground(DrawableUtils.createCornerDrawable(mBuilder.likeNumBackgroundColor, ResHelper.dpToPxInt(8)));
        }
    }

    private void initView() {
        // The null checks stop a second attach from adding duplicate children.
        if (mBackGroundImage == null) {
            mBackGroundImage = getAppCompatImageView(mBuilder.containerWidth, mBuilder.containerHeight, "like_background_icon", mBuilder.backgroundBottomMargin);
            addView(mBackGroundImage);
        }
        if (mHandImage == null) {
            mHandImage = getAppCompatImageView(mBuilder.handWidth, mBuilder.handHeight, "like_icon", mBuilder.handBottomMargin);
            addView(mHandImage);
        }
        if (mNumCountTextView == null) {
            addLikeNumTextView();
        }
    }

    private void mergeClickLikeTask() {
        // Sends the running offset, not just this window's taps. For example, two windows of 3
        // taps each, with no clearLikeCountOffset between them, report 3 and then 6.
        mBuilder.touchCallback.onTouchCallback(getLikeCountOffset());
        mStartMergeClick = false;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void postAddDefaultFavorRunnable(int delayTime) {
        if (!mBuilder.aggregationEnable) {// 如果不需要聚合上传
            return;
        }
        if (mMergeClickRunnable == null) {
            return;
        }
        // Removing first keeps at most one report pending.
        removeCallbacks(mMergeClickRunnable);
        postDelayed(mMergeClickRunnable, delayTime);
    }

    /**
     * Unlike getResourceType, one source type is forced on both images. A key missing from that
     * source hides that image.
     */
    private void refreshLikeViewStyle(int resourceType) {
        if (mBackGroundImage != null) {
            displayImage(mBuilder.containerWidth, mBuilder.containerHeight, "like_background_icon", mBackGroundImage, resourceType);
        }
        if (mHandImage != null) {
            displayImage(mBuilder.handWidth, mBuilder.handHeight, "like_icon", mHandImage, resourceType);
        }
        if (mNumCountTextView != null) {
            handleTextColorAndBackground();
        }
    }

    private void refreshNumTextView() {
        // Creates the label if the count has now become positive or showZeroNum is set, then
        // writes the current count into it.
        if (mNumCountTextView == null) {
            addLikeNumTextView();
        }
        refreshNumText(mBuilder.likeNumCount);
    }



    private void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    private void updateLikeTextViewAndAnimation() {
        // The count is raised before the label refresh so the new number is shown, and the
        // animation then plays on top of it.
        mBuilder.likeNumCount += 1;
        mLikeCountOffset += 1;
        refreshNumTextView();
        doAddFavorAction();
    }

    public void addLikeCountMistake(int mistakeCount) {
        // Added to whatever has not yet been reported; a negative value lowers the total.
        mLikeCountMistakeCount += mistakeCount;
    }

    /**
     * 应用本地资源，并清除服务器下发的资源
     */
    public void applyLocalResource() {
        if (CollectionUtils3.isMapEmpty(mBuilder.localResource)) {
            return;
        }
        if (mBuilder == null) {
            return;
        }
        mBuilder.serverResource = null;
        if (mBuilder.animationView != null) {
            mBuilder.animationView.applyLocalResource();
        }
        refreshLikeViewStyle(0);
    }

    /**
     * 绑定动画
     */
    public void bindDoLikeAnimationView(DoLikeAnimationView animationView) {
        if (mBuilder != null) {
            mBuilder.setAnimationView(animationView);
        }
    }

    public void clearLikeCountOffset() {
        // Reports the correction only when it is positive, then resets both counters whether or
        // not anything was sent.
        if (mLikeCountMistakeCount > 0) {
            mBuilder.touchCallback.onTouchCallback(mLikeCountMistakeCount);
        }
        mLikeCountOffset = 0;
        mLikeCountMistakeCount = 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN counts a like. Returning false for it means the view does not take the
        // gesture, so the rest of that gesture is not delivered here and each press counts once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // When offline and the check is enabled, the tap is refused: the count is unchanged
            // and only vibration and a toast are given.
            if (!NetworkStatus.isNetworkConnected() && mBuilder.needCheckNetWork) {// 断网了,且代表需要检查网络
                if (mBuilder.vibrateEnable) {
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                ToastManager.getInstance().showText(mBuilder.networkTip, android.widget.Toast.LENGTH_SHORT);
                return false;
            }
            // Without a callback the tap is treated as an ordinary touch, with no count change or
            // animation.
            if (mBuilder.touchCallback == null) {// 如果点击事件没有回调，那么就不更新点击事件UI
                return super.dispatchTouchEvent(event);
            }
            updateLikeTextViewAndAnimation();
            // 上报聚合点击数据
            if (mBuilder.aggregationEnable) {
                // The first tap in a window starts the delayed report. Later taps only raise the
                // offset, which the report reads when it runs.
                if (!mStartMergeClick) {
                    mStartMergeClick = true;
                    postAddDefaultFavorRunnable(mBuilder.delayTime);
                }
            } else { // 不进行聚合上报
                // Non-batched mode reports each tap as a count of 1, and mLikeCountOffset keeps
                // growing alongside it.
                mBuilder.touchCallback.onTouchCallback(1);
            }
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /***
     * 点赞后改变左右的状态
     */
    public void doAddFavorAction() {
        // Vibration and the hand animation run only when an animation view is bound.
        if (mBuilder.animationView != null) {
            mBuilder.animationView.doAddFavorAction();
            if (mBuilder.vibrateEnable) {
                mHandImage.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
            AnimatorFactory2.animate(mHandImage);
        }
    }

    /**
     * 暴露给外部的封装Animation View 的方法，如果业务层面需要，是可以获取到封装好的 动画 View
     */
    public DoLikeAnimationView getDoLikeAnimationView() {
        if (mBuilder != null) {
            return mBuilder.animationView;
        }
        return null;
    }

    public int getLikeCountMistake() {
        return mLikeCountMistakeCount;
    }

    public int getLikeCountOffset() {
        return mLikeCountOffset;
    }

    /**
     * 获取点赞数
     */
    public int getLikeNumCount() {
        // Includes local taps, since each tap adds 1 here before any server refresh.
        return mBuilder.likeNumCount;
    }

    public Map<String, Object> getLocalResourceMapFromLocal() {
        if (mBuilder != null) {
            return mBuilder.localResource;
        }
        return null;
    }

    /**
     * 获取服务器发送过来的 资源
     */
    public Map<String, Object> getResourceMapFromServer() {
        if (mBuilder != null) {
            return mBuilder.serverResource;
        }
        return null;
    }

    /**
     * Tells callers whether a batched report is still pending.
     */
    public boolean getStartMergeClick() {
        return mStartMergeClick;
    }

    public void hideLikeNumText() {
        if (mNumCountTextView == null) {
            return;
        }
        // Only hides an existing label; it never creates one.
        if (mNumCountTextView.getVisibility() != GONE) {
            mNumCountTextView.setVisibility(GONE);
        }
    }

    public void initParams() {
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initParams();
        // The id is set on every attach, after the children exist.
        setId(CONTAINER_ID);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBuilder != null) {
            // With releaseOnDetach (the default) the maps and callback are dropped. Reattaching
            // keeps the existing children, but later image refreshes and taps then find no
            // resources or callback.
            if (mBuilder.releaseOnDetach) {
                mBuilder.animationView = null;
                mBuilder.localResource = null;
                mBuilder.touchCallback = null;
                mBuilder.serverResource = null;
            }
        }
        if (mMergeClickRunnable != null) {
            // Cancels the pending report and clears the flag, so the next tap after reattach
            // starts a new window.
            removeCallbacks(mMergeClickRunnable);
            mStartMergeClick = false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 清除原有数字 更新数量值
     */
    public void refreshNumText(int num) {
        // When no label exists, num is not stored in the Builder.
        if (mNumCountTextView == null) {
            return;
        }
        // Overwrites any locally counted taps with the given value.
        mBuilder.likeNumCount = num;
        if (mBuilder.countShowStrategy != null) {
            mNumCountTextView.setText(mBuilder.countShowStrategy.getLikeCountText(mBuilder.likeNumCount));
        }
    }

    /**
     * 应用刷新服务器的资源
     */
    public void refreshResourceFromServer(Map<String, Object> serverResourceMap) {
        // An empty or null map is ignored, so the current server resources stay in place.
        if(CollectionUtils3.isMapEmpty(serverResourceMap)){
            return ;
        }
        if (mBuilder == null) {
            return;
        }
        // The given map is kept by reference, and both the animation view and this view read from
        // it.
        mBuilder.serverResource = serverResourceMap;
        if (mBuilder.animationView != null) {
            mBuilder.animationView.refreshResourceServer(serverResourceMap);
        }
        refreshLikeViewStyle(1);
    }

    public void showLikeNumText() {
        if (mNumCountTextView == null) {
            return;
        }
        if (mNumCountTextView.getVisibility() != VISIBLE) {
            mNumCountTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * 有可能赞数量为0被remove 下次刷新的时候 有可能需要添加上去
     */
    public void refreshNumTextView(int num) {
        if (mNumCountTextView == null) {
            // The count is stored first because addLikeNumTextView decides from it whether to
            // create the label, and refreshNumText does not store it when no label exists.
            mBuilder.likeNumCount = num;
            addLikeNumTextView();
        }
        refreshNumText(num);
    }

    /**
     * Holds configuration and live state. Unit rules differ by field: margins and textSize are in
     * dp and converted at use, while sizes and paddings are pixels.
     */
    public static final class Builder implements ILikeViewContainerStrategy<Builder> {

        /**
         * In milliseconds, passed to postDelayed.
         */
        public int delayTime = MERGE_CLICK_DEFAULT_TIME;
        public int backgroundBottomMargin = 8;
        public int numBottomMargin = 17;
        public int handBottomMargin = 8;
        public boolean needCheckNetWork = false;
        /**
         * Defaults are converted to pixels, but setHandWidth, setHandHeight and the container
         * setters store their arguments unconverted.
         */
        public int handWidth = ResHelper.dpToPxInt(36);
        public int handHeight = ResHelper.dpToPxInt(36);
        public int containerHeight = ResHelper.dpToPxInt(36);
        public int containerWidth = ResHelper.dpToPxInt(36);
        public Builder.TouchLikeViewCallBack touchCallback;// 外部需要对点击动作进行监听的回调
        public ILikeCountShowStrategy countShowStrategy;
        public Map<String, Object> localResource = new HashMap<>();// 外部根据本地key value 注入的对应的本地资源
        public Map<String, Object> serverResource;// 外部根据API 查询回来的 结果集
        /**
         * Applied with TypedValue.COMPLEX_UNIT_DIP.
         */
        public int textSize = 10;
        public Typeface typeface = FontLoader.getFontByPath("DEFAULT");
        public int leftPadding = ResHelper.dpToPxInt(4);
        public int rightPadding = ResHelper.dpToPxInt(4);
        public int topPadding = ResHelper.dpToPxInt(2);
        public int bottomPadding = ResHelper.dpToPxInt(2);
        /**
         * Starting count, later raised by taps and overwritten by refreshNumText.
         */
        public int likeNumCount = 0;
        public int likeNumTextColor = ResHelper.getColor(ColorRes7.do_like_num_text_color);
        public int likeNumBackgroundColor = ResHelper.getColor(ColorRes7.do_like_num_bg);
        public boolean vibrateEnable = true;// Vibrate 是否使能
        public DoLikeAnimationView animationView;
        public boolean aggregationEnable = true;// 聚合点赞数量
        /**
         * When true, onDetachedFromWindow clears the resource maps, the callback and the animation
         * view.
         */
        public boolean releaseOnDetach = true;
        public boolean showZeroNum = false;
        public String networkTip = ResHelper.getString3(StringResIds6.network_tip_one);
        public Context context;

        public Builder() {
        }

        @Override
        public Builder setContainerWidth(int containerWidth) {
            // Stored as given and used directly as the image layout width in pixels.
            this.containerWidth = containerWidth;
            return this;
        }

        public Builder setReleaseOnDetach(boolean enable) {
            this.releaseOnDetach = enable;
            return this;
        }

        /**
         * 是否聚合 相关的数据上报
         */
        @Override
        public Builder setDoLikeAggregationEnable(boolean enable) {
            this.aggregationEnable = enable;
            return this;
        }

        @Override
        public Builder setDoLikeVibrateEnable(boolean enable) {
            this.vibrateEnable = enable;
            return this;
        }

        @Override
        public Builder setHandHeight(int height) {
            this.handHeight = height;
            return this;
        }

        public Builder setHandBottomMargin(int num) {
            this.handBottomMargin = num;
            return this;
        }

        @Override
        public Builder setHandWidth(int width) {
            this.handWidth = width;
            return this;
        }

        @Override
        public Builder setLeftPadding(int leftPadding) {
            // The dp argument is converted to pixels here, unlike the size setters.
            this.leftPadding = ResHelper.dpToPxInt(leftPadding);
            return this;
        }

        @Override
        public Builder setLikeCountNumStrategy(@NonNull ILikeCountShowStrategy strategy) {
            this.countShowStrategy = strategy;
            return this;
        }

        @Override
        public Builder setLikeNumBackgroundColor(int likeNumBackgroundColor) {
            this.likeNumBackgroundColor = likeNumBackgroundColor;
            return this;
        }

        @Override
        public Builder setLikeNumTextColor(int likeNumTextColor) {
            this.likeNumTextColor = likeNumTextColor;
            return this;
        }

        public Builder setNumBottomMargin(int num) {
            this.numBottomMargin = num;
            return this;
        }

        @Override
        public Builder setLocalImageResource(Map<String, Object> localResource) {
            // Replaces the default empty map. Passing null makes every local lookup miss.
            this.localResource = localResource;
            return this;
        }

        @Override
        public Builder setNeedCheckNetWork(boolean needCheckNetWork) {
            this.needCheckNetWork = needCheckNetWork;
            return this;
        }

        public Builder setNetworkTip(String tip) {
            this.networkTip = tip;
            return this;
        }

        // 设置服务器下发的资源
        public Builder setServerResourceMap(Map<String, Object> serverResource) {
            this.serverResource = serverResource;
            return this;
        }

        @Override
        public Builder setRightPadding(int rightPadding) {
            this.rightPadding = ResHelper.dpToPxInt(rightPadding);
            return this;
        }

        public Builder setShowZeroNum(boolean showZeroNum) {
            this.showZeroNum = showZeroNum;
            return this;
        }

        @Override
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        @Override
        public Builder setTopPadding(int topPadding) {
            this.topPadding = ResHelper.dpToPxInt(topPadding);
            return this;
        }

        @Override
        public Builder setTypeFace(Typeface tf) {
            this.typeface = tf;
            return this;
        }

        public BottomDoLikeView build() {
            // Falls back to the application context when no context field has been set.
            Context context = this.context == null ? AppContextHolder3.getContext().getApplicationContext() : this.context;
            BottomDoLikeView view = new BottomDoLikeView(context);
            // The view keeps this Builder by reference rather than a copy.
            view.setBuilder(this);
            return view;
        }

        @Override
        public Builder initImageResourceFromServer(Map<String, Object> imageResourceMap) {
            // Writes the same field as setServerResourceMap.
            this.serverResource = imageResourceMap;
            return this;
        }

        @Override
        public Builder initLikeNumText(int likeNumCount) {
            this.likeNumCount = likeNumCount;
            return this;
        }

        public Builder setAnimationView(DoLikeAnimationView animationView) {
            this.animationView = animationView;
            return this;
        }

        public Builder setBackgroundBottomMargin(int backgroundBottomMargin) {
            this.backgroundBottomMargin = backgroundBottomMargin;
            return this;
        }

        @Override
        public Builder setBottomPadding(int bottomPadding) {
            this.bottomPadding = ResHelper.dpToPxInt(bottomPadding);
            return this;
        }

        @Override
        public Builder setContainerHeight(int containerHeight) {
            this.containerHeight = containerHeight;
            return this;
        }

        public interface TouchLikeViewCallBack {
            /**
             * Receives 1 per tap when not batching, the running offset when batched, or the
             * correction count from clearLikeCountOffset.
             */
            void onTouchCallback(int touchCount);
        }
    }
}
