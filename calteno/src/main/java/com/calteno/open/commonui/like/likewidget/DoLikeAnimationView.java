/*
 * Shows rising "like" icons inside a fixed-size area at the bottom centre of this layout, using
 * settings held in a DoLikeAnimationBuilder. While hasFavorDefaultView is set, a posted runnable
 * adds a half-transparent icon every few hundred milliseconds and reposts itself. A tap through
 * doAddFavorAction adds a fully opaque icon plus a "+1" view and pushes the next automatic icon
 * back. Each icon's image is a random entry of the "dynamic_icon_list" from the server map when
 * that key is there, otherwise from the local map. Finished icons go back to one of two queues for
 * reuse; the queues and the repost loop are torn down on detach and restored on attach.
 */
package com.calteno.open.commonui.like.likewidget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.calteno.open.commonui.like.strategy.IAnimationStrategy;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

import unnamed.AnimatorFactory2;
import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.ImageKnifeHolder;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.ViewUtils3;

/**
 * 点赞动画的布局
 * 定时添加默认的FavorView，点击时添加FavorView和+1的View；图片来自服务端或本地资源。
 */
public class DoLikeAnimationView extends FrameLayout {
    //点赞动画View复用池的最大容量
    private static final int MAX_VIEW_SIZE = 20;
    //点赞动画View复用池
    private Queue<AppCompatImageView> mFavorDefaultViewPool = new LinkedList<>();
    /**
     * Pool for icons added by taps; recycleView caps it at MAX_VIEW_SIZE, while the default pool
     * above has no cap. Both are set to null on detach and recreated on attach or on the next
     * recycle.
     */
    private Queue<AppCompatImageView> mAnimationViewPool = new LinkedList<>();
    /**
     * Static, so it is generated once and every instance gets the same id when attached.
     */
    private static final int ANIMATION_VIEW_ID = ViewUtils3.generateViewId();
    //动画的参数
    private DoLikeAnimationBuilder mBuilder;

    //添加默认心形的任务
    private final Runnable mFavorDefaultAddRunnable = this::addDefaultFavor;

    public DoLikeAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public DoLikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoLikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private DoLikeAnimationView(DoLikeAnimationBuilder builder) {
        // Only the builder's context is used here; the other settings take effect through
        // setBuilder.
        this(builder.context);
    }

    /**
     * 设置Builder
     *
     * @param builder DoLikeAnimationBuilder
     */
    private void setBuilder(DoLikeAnimationBuilder builder) {
        this.mBuilder = builder;
        // Trims both icon lists at once, so the limit in maxDynamicListSize applies before the
        // first icon is drawn.
        checkRefreshDynamicListNum(0);
        checkRefreshDynamicListNum(1);
    }

    /**
     * 由服务端更新资源
     *
     * @param serverResource serverResource
     */
    public void refreshResourceServer(Map<String, Object> serverResource) {
        // Ignored before a builder is set, or when the map lacks the icon list; the current
        // resources then stay as they are.
        if (CollectionUtils3.isMapEmpty(serverResource)) {
            return;
        }
        if (this.mBuilder == null) {
            return;
        }
        if (!serverResource.containsKey("dynamic_icon_list")) {
            return;
        }
        // Replaces the whole server map, so keys such as "plus_one_icon" that are absent from the
        // new map stop being used.
        this.mBuilder.serverResources = serverResource;
        checkRefreshDynamicListNum(1);
    }

    /**
     * 默认的添加favorView，隔一段时间添加一个。
     */
    private void addDefaultFavor() {
        // The icon must be smaller than the area in both dimensions; otherwise no icon is added,
        // but the loop below is still rescheduled.
        if (this.mBuilder.favorAreaWidth > this.mBuilder.favorWidth
                && this.mBuilder.favorAreaHeight > this.mBuilder.favorHeight) {
            // The pool is null between detach and the next attach or recycle, so a fresh view is
            // made then.
            AppCompatImageView imageView = this.mFavorDefaultViewPool != null ? this.mFavorDefaultViewPool.poll() : null;
            if (null == imageView) {
                imageView = new AppCompatImageView(getContext());
            }
            imageView.setLayoutParams(this.mBuilder.layoutParams);
            imageView.setAlpha(this.mBuilder.favorDefaultViewAlpha);
            //加载服务端或本地图片
            displayImage(imageView, "dynamic_icon_list", getResourceType("dynamic_icon_list"));
            imageView.setScaleX(1.0f);
            imageView.setScaleY(1.0f);
            this.addView(imageView);
            Animator animator = getFavorViewAnimator(imageView, null);
            // The true flag routes this view back to the default pool when the animation ends or
            // is cancelled.
            animator.addListener(new FavorAnimatorListener(imageView, true));
            animator.start();
        }
        // Reposts itself, which keeps the loop running until detach removes the callback or
        // hasFavorDefaultView is false.
        postAddDefaultFavorRunnable(this.mBuilder.favorDefaultViewAddSpeed);
    }

    /**
     * 延迟delay毫秒后添加默认favor
     */
    private void postAddDefaultFavorRunnable(final int delay) {
        if (this.mBuilder.hasFavorDefaultView) {
            // Removing first keeps at most one pending add; a tap thus replaces the pending 700 ms
            // default delay with favorAddDelay (1700 ms by default).
            removeCallbacks(mFavorDefaultAddRunnable);
            postDelayed(mFavorDefaultAddRunnable, delay);
        }
    }

    //各种状态检查
    private boolean checkContainsImageKeyFromLocal(String keyName) {
        // An empty or absent local map counts as not holding the key.
        return !CollectionUtils3.isMapEmpty(this.mBuilder.localResources) && this.mBuilder.localResources.containsKey(keyName);
    }

    private boolean checkContainsImageKeyFromServer(String keyName) {
        return (!CollectionUtils3.isMapEmpty(this.mBuilder.serverResources) && this.mBuilder.serverResources.containsKey(keyName));
    }

    /**
     * ImageKnife 加载图片
     * 两种资源，服务端和本地Drawable
     * 1 为服务端
     * 0 为本地
     *
     * @param view         view
     * @param key          key
     * @param resourceType resourceType
     */
    private void displayImage(AppCompatImageView view, String key, int resourceType) {
        // Type 1 means server URL, 0 means local Drawable; any other value leaves the view
        // unchanged.
        if (resourceType == 1) {
            //服务端的。直接用ImageKnife加载
            String url = getResourcePathUrlFromServer(key);
            if (StringUtils5.isEmpty(url)) {
                // With no usable image the view stays in the layout and is still animated, but it
                // is not drawn.
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                ImageKnifeHolder.with(view.getContext())
                        .load(url)
                        .into(view);
            }
        } else if (resourceType == 0) {
            //本地的，直接加载本地资源
            Drawable drawable = getDrawableFromLocal(key);
            if (drawable == null) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setImageDrawable(drawable);
            }
        }
    }

    /**
     * 点击加入点赞动画
     */
    @SuppressLint("ResourceType")
    public void doAddFavorAction() {
        // Needs a builder, so the view must come from DoLikeAnimationBuilder.build(). The size
        // check is the same as for automatic icons.
        if (this.mBuilder.favorAreaWidth > this.mBuilder.favorWidth
                && this.mBuilder.favorAreaHeight > this.mBuilder.favorHeight) {
            AppCompatImageView imageView = this.mAnimationViewPool != null ? this.mAnimationViewPool.poll() : null;
            if (null == imageView) {
                imageView = new AppCompatImageView(getContext());
            }
            // A pooled view gets a new id on each reuse, and its alpha is reset to 1 because it
            // may have been faded during its last run.
            imageView.setId(ViewUtils3.generateViewId());
            imageView.setAlpha(1f);
            imageView.setLayoutParams(this.mBuilder.layoutParams);
            //加载图片
            displayImage(imageView,
                    "dynamic_icon_list",
                    checkContainsImageKeyFromServer("dynamic_icon_list") ? 1 : 0);
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
            this.addView(imageView);
            //加入+1的view
            final AppCompatImageView imageView1 = generateAddOneView();
            Animator animator = getFavorViewAnimator(imageView, imageView1);
            animator.addListener(new FavorAnimatorListener(imageView, imageView1));
            animator.start();
        }
        // Delays the next automatic icon even when the size check failed and nothing was added.
        postAddDefaultFavorRunnable(this.mBuilder.favorAddDelay);
    }

    /**
     * 生成+1的view
     *
     * @return AppCompatImageView
     */
    private AppCompatImageView generateAddOneView() {
        // Always a new view; recycleView removes it but never pools it.
        final AppCompatImageView imageView1 = new AppCompatImageView(getContext());
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(this.mBuilder.favorWidth, this.mBuilder.favorHeight);
        // favorHeight is already in pixels. The quotient is used as the margin in pixels; for
        // example, 52 px with divisor 5 gives 10.
        params.bottomMargin = (int) (this.mBuilder.favorHeight / this.mBuilder.bottomMarginDivisor);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // The server image is preferred. If neither map has "plus_one_icon" the view is still
        // added and animated, with no image.
        if (checkContainsImageKeyFromServer("plus_one_icon")) {
            displayImage(imageView1, "plus_one_icon", 1);
        } else if (checkContainsImageKeyFromLocal("plus_one_icon")) {
            displayImage(imageView1, "plus_one_icon", 0);
        }
        this.addView(imageView1, params);
        return imageView1;
    }

    /**
     * 获取本地图片资源,这里做了处理，dynamic_icon_list类型的，通过list中取下标获取，其他直接取
     *
     * @param key key
     * @return Drawable
     */
    private Drawable getDrawableFromLocal(String key) {
        if (!checkContainsImageKeyFromLocal(key)) {
            return null;
        }
        Drawable drawable;
        if (TextUtils.equals(key, "dynamic_icon_list")) {
            // Local lists hold Drawables, while other local keys map straight to one Drawable.
            List<Drawable> drawableList = (List<Drawable>) this.mBuilder.localResources.get("dynamic_icon_list");
            if (CollectionUtils3.isCollectionEmpty(drawableList)) {
                AssertUtil.failWith("imagePathList is null");
                return null;
            }
            // Uniform random pick; with 3 entries, nextInt(3) yields index 0, 1 or 2, so
            // successive icons can repeat.
            drawable = drawableList.get(this.mBuilder.random.nextInt(drawableList.size()));
        } else {
            drawable = (Drawable) this.mBuilder.localResources.get(key);
        }
        return drawable;
    }

    /**
     * 获得服务端的图片资源url,这里做了处理，dynamic_icon_list类型的，通过list中取下标获取，其他直接取
     *
     * @param key key
     * @return String
     */
    @Nullable
    private String getResourcePathUrlFromServer(String key) {
        if (!checkContainsImageKeyFromServer(key)) {
            // Returns "" when the key is missing and null when the stored URL is empty;
            // displayImage treats both as no image.
            return "";
        }
        String url;
        if (TextUtils.equals(key, "dynamic_icon_list")) {
            List<String> imagePathList = (List<String>) this.mBuilder.serverResources.get("dynamic_icon_list");
            if (CollectionUtils3.isCollectionEmpty(imagePathList)) {
                AssertUtil.failWith("imagePathList is null");
                return "";
            }
            // The list was trimmed by checkRefreshDynamicListNum, so only the first
            // maxDynamicListSize URLs can be chosen.
            url = imagePathList.get(this.mBuilder.random.nextInt(imagePathList.size()));
        } else {
            url = (String) this.mBuilder.serverResources.get(key);
        }
        return TextUtils.isEmpty(url) ? null : url;
    }

    /**
     * 获得数据源的类型——>服务器[1]还是本地[0]
     *
     * @param key key
     * @return resourceType
     */
    private int getResourceType(String key) {
        // A key present only locally, or in neither map, gives 0, so displayImage then tries the
        // local map.
        if (checkContainsImageKeyFromServer(key)) {
            return 1;
        } else {
            return 0;
        }
    }

    public void applyLocalResource() {
        if (mBuilder == null) {
            return;
        }
        //置空server，使用本地资源
        mBuilder.serverResources = null;
        checkRefreshDynamicListNum(0);
    }

    /**
     * 检测并修正动态icon的数量
     */
    public void checkRefreshDynamicListNum(int type) {
        // Type 1 trims the server list and type 0 trims the local list. A missing key or an empty
        // list leaves the map untouched.
        if (type == 1
                && checkContainsImageKeyFromServer("dynamic_icon_list")) {
            List<String> imageList = (List<String>) this.mBuilder.serverResources.get("dynamic_icon_list");
            if (CollectionUtils3.isCollectionEmpty(imageList)) {
                return;
            }
            int maxSize = getMaxDynamicListSize(imageList);
            // Stores a subList view of the original list; with 8 URLs and maxDynamicListSize 5 the
            // map afterwards holds entries 0 to 4.
            this.mBuilder.serverResources.put("dynamic_icon_list", imageList.subList(0, maxSize));
        } else if (type == 0
                && checkContainsImageKeyFromLocal("dynamic_icon_list")) {
            // The element type is not checked here; only the size matters, so a local list of
            // Drawables is trimmed the same way.
            List<String> imageList = (List<String>) this.mBuilder.localResources.get("dynamic_icon_list");
            if (CollectionUtils3.isCollectionEmpty(imageList)) {
                return;
            }
            int maxSize = getMaxDynamicListSize(imageList);
            this.mBuilder.localResources.put("dynamic_icon_list", imageList.subList(0, maxSize));
        }
    }

    private int getMaxDynamicListSize(List<?> list) {
        if (CollectionUtils3.isCollectionEmpty(list)) {
            // Both callers return before passing an empty list, so this -1 is not reached from
            // them.
            return -1;
        }
        // A limit of zero or less is replaced by the first list's size and kept in the builder, so
        // a later, longer list is cut to that size.
        if (this.mBuilder.maxDynamicListSize <= 0) {
            this.mBuilder.maxDynamicListSize = list.size();
        }
        return Math.min(this.mBuilder.maxDynamicListSize, list.size());
    }

    /**
     * 获取动画
     */
    private Animator getFavorViewAnimator(View target, final View targetOne) {
        ObjectAnimator scaleAnimator = AnimatorFactory2.createFavorAnimator(target, this.mBuilder);
        ValueAnimator translateAnimator = AnimatorFactory2.createPathAnimator(target, this.mBuilder);
        // The path animator yields PointF values; the listener moves the view and fades it near
        // the top.
        translateAnimator.addUpdateListener(new FavorPathUpdateListener(target));
        AnimatorSet plusOneAnimator = null;
        if (targetOne != null) {
            //+1的View：先淡入并上升，再淡出并继续上升
            AnimatorSet showSet = new AnimatorSet();
            AnimatorSet removeSet = new AnimatorSet();
            plusOneAnimator = new AnimatorSet();
            ObjectAnimator hideAlphaAnimator = AnimatorFactory2.createAlphaAnimator(targetOne, 1, 0);
            ObjectAnimator hideScaleAnimator = AnimatorFactory2.createScaleAnimator(targetOne, 1, 0);
            ObjectAnimator showAlphaAnimator = AnimatorFactory2.createAlphaAnimator(targetOne, 0, 1);
            ObjectAnimator showScaleAnimator = AnimatorFactory2.createScaleAnimator(targetOne, 0, 1);
            // The "+1" rises 8 dp while it appears, then a further 22 dp (to -30 dp) while it
            // disappears.
            ObjectAnimator translationStartAnimator = AnimatorFactory2.createPropertyAnimator(targetOne, "translationY",
                    ResHelper.dpToPxInt(0), ResHelper.dpToPxInt(-8));
            ObjectAnimator translationEndAnimator = AnimatorFactory2.createPropertyAnimator(targetOne, "translationY",
                    ResHelper.dpToPxInt(-8), ResHelper.dpToPxInt(-30));
            ObjectAnimator hide5Alpha = AnimatorFactory2.createFadeAnimator(targetOne, 1, 0);
            showSet.playTogether(showAlphaAnimator, showScaleAnimator, translationStartAnimator);
            showSet.setDuration(100);
            removeSet.playTogether(hideAlphaAnimator, hideScaleAnimator, translationEndAnimator, hide5Alpha);
            removeSet.setInterpolator(new AccelerateInterpolator());
            removeSet.setDuration(300);
            // The appear phase takes 100 ms and the disappear phase 300 ms, so the "+1" runs for
            // 400 ms in all.
            plusOneAnimator.playSequentially(showSet, removeSet);
        }

        AnimatorSet set = new AnimatorSet();
        if (targetOne != null) {
            // An AnimatorSet ends once all its children end, so the listener recycles the icon and
            // the "+1" together after the longest of them.
            set.playTogether(plusOneAnimator, scaleAnimator, translateAnimator);
        } else {
            set.playTogether(scaleAnimator, translateAnimator);
        }
        return set;
    }

    /**
     * 释放view池的资源
     */
    private void clearViewPool() {
        // Clearing drops the references to pooled views that are no longer shown.
        if (mAnimationViewPool != null) {
            this.mAnimationViewPool.clear();
            this.mAnimationViewPool = null;
        }

        if (mFavorDefaultViewPool != null) {
            this.mFavorDefaultViewPool.clear();
            mFavorDefaultViewPool = null;
        }
    }

    /**
     * 清除每个child的动画
     */
    private void clearChildViewAnimation() {
        // Cancels only legacy view Animation objects set on the children.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getAnimation() != null) {
                view.getAnimation().cancel();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repost loop first, so no icon is added to a detached view.
        removeCallbacks(mFavorDefaultAddRunnable);
        clearViewPool();
        clearChildViewAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the pools cleared on detach, so the view can be detached and attached again.
        if (this.mAnimationViewPool == null) {
            this.mAnimationViewPool = new LinkedList<>();
        }
        if (this.mFavorDefaultViewPool == null) {
            this.mFavorDefaultViewPool = new LinkedList<>();
        }
        if (this.mBuilder != null) {
            // The first automatic icon comes one second after attach; without a builder the loop
            // is never started.
            postAddDefaultFavorRunnable(1000);
        }
        // Overrides any id set earlier with the shared static id.
        setId(ANIMATION_VIEW_ID);
    }

    /**
     * FavorView动画完成的管理:设置显示/隐藏，将用过的View回收到View池中.
     */
    public class FavorAnimatorListener implements Animator.AnimatorListener {
        /**
         * Tap icons keep isFavorDefault false and carry a "+1" view; default icons pass true and
         * leave plusOneView null.
         */
        public AppCompatImageView favorView;
        public View plusOneView;
        public boolean isFavorDefault = false;

        public FavorAnimatorListener(AppCompatImageView favorView, AppCompatImageView plusOneView) {
            this.favorView = favorView;
            this.plusOneView = plusOneView;
        }

        public FavorAnimatorListener(AppCompatImageView favorView, boolean isFavorDefault) {
            this.favorView = favorView;
            this.isFavorDefault = isFavorDefault;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The same cleanup runs on end and on cancel, because a cancelled Animator also
            // reports an end.
            recycleView();
            if (animation != null) {
                animation.removeListener(this);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            recycleView();
            if (animation != null) {
                animation.removeListener(this);
            }
        }

        /**
         * 回收资源
         */
        public final void recycleView() {
            if (favorView != null) {
                // Removed from the layout before pooling, so a pooled view has no parent when it
                // is added again.
                DoLikeAnimationView.this.removeView(favorView);
                if (this.isFavorDefault) {
                    if (mFavorDefaultViewPool == null) {
                        mFavorDefaultViewPool = new LinkedList<>();
                    }
                    mFavorDefaultViewPool.offer(favorView);
                } else {
                    if (mAnimationViewPool == null) {
                        mAnimationViewPool = new LinkedList<>();
                    }
                    // Tap icons beyond 20 pooled are dropped; default icons are always pooled.
                    if (mAnimationViewPool.size() < MAX_VIEW_SIZE) {
                        mAnimationViewPool.offer(favorView);
                    }
                }
                // Clearing the field makes a second call a no-op, so the end after a cancel cannot
                // pool the same view twice.
                favorView = null;
            }
            if (plusOneView != null) {
                // The "+1" view is only removed, so a new one is built on every tap.
                DoLikeAnimationView.this.removeView(plusOneView);
                plusOneView = null;
            }

        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

    }

    /**
     * 贝塞尔曲线上升更新监听函数
     */
    public class FavorPathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * startAlpha keeps the view's alpha from the first frame inside the fade zone;
         * alphaCaptured ensures it is read only once per run.
         */
        public final View animatedView;
        public boolean alphaCaptured = false;
        public float startAlpha;

        public FavorPathUpdateListener(View animatedView) {
            this.animatedView = animatedView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The x and y values position the view directly, overriding the gravity from its
            // layout params.
            PointF position = (PointF) animation.getAnimatedValue();
            this.animatedView.setX(position.x);
            this.animatedView.setY(position.y);

            float areaHeight = mBuilder.favorAreaHeight;
            // The fade zone is the top part of the area. With an area 400 px high and a ratio of
            // 0.25 it starts at y = 100.
            if (position.y <= (areaHeight * mBuilder.favorEndYRatio)) {
                // Captured once, because the alpha written below would otherwise become the base
                // for the next frame.
                if (!alphaCaptured) {
                    startAlpha = animatedView.getAlpha();
                    alphaCaptured = true;
                }
                // Shrinks linearly toward y = 0; at y = 50 with start alpha 0.5 this gives alpha
                // 0.25 and scale 0.5, and at y = 0 the view vanishes.
                float alphaPercent = position.y / (areaHeight * mBuilder.favorEndYRatio);
                float alpha = alphaPercent * startAlpha;
                this.animatedView.setAlpha(alpha);
                this.animatedView.setScaleX(alphaPercent);
                this.animatedView.setScaleY(alphaPercent);
            }
        }
    }

    /**
     * 参数封装
     */
    public final static class DoLikeAnimationBuilder implements IAnimationStrategy<DoLikeAnimationBuilder> {
        /**
         * Mutable settings shared with the view after build; the view writes back into it
         * (serverResources, maxDynamicListSize, trimmed lists), and the animation factory receives
         * it as well.
         */
        public Context context;
        public int favorAddDelay = 1700; //点赞后再次添加默认favor的延迟
        public int favorWidth = ResHelper.dpToPxInt(26);    //favor(心形)的宽度
        public int favorHeight = ResHelper.dpToPxInt(26);   //favor的高度
        public float favorRotationAngle = 15f;  //摆动角度
        public boolean hasFavorDefaultView = true;  //是否定时添加默认心形
        public float favorDefaultViewAlpha = 0.5f;  //favor(心形)的透明度
        public int favorDefaultViewAddSpeed = 700;  //favor添加的速度
        public float favorEndYRatio = 0.25f;    //favor开始淡出缩小的高度占动画区域高度的比例
        public int favorStartPointX = -1;
        public int favorStartPointY = -1;
        public Random random = new Random();  //随机选取动态icon
        public int favorAreaWidth = ResHelper.dpToPxInt(120);   //favor动画的宽度区域
        public int favorAreaHeight = ResHelper.dpToPxInt(200);  //favor动画的高度区域
        public Runnable favorDefaultAddRunnableField = null;
        /**
         * One instance is set on every pooled and new icon; it is made in initLayoutParams, so
         * size changes after build need that method to run again.
         */
        public FrameLayout.LayoutParams layoutParams;
        //本地默认的资源
        public Map<String, Object> localResources = new HashMap<>();
        //服务端资源
        public Map<String, Object> serverResources;
        public float bottomMarginDivisor = 5.0f;    //+1 View底部Margin的除数
        public int maxDynamicListSize; //动态icon列表取用的最大数量，<=0时取列表大小

        public DoLikeAnimationView build() {
            // Without a context it falls back to the application context from AppContextHolder3.
            DoLikeAnimationView view =
                    new DoLikeAnimationView(null == this.context ? AppContextHolder3.getContext().getApplicationContext() : this.context);
            // Runs before initLayoutParams; no icon needs the layout params until the view is
            // attached.
            view.setBuilder(this);
            initLayoutParams();
            return view;
        }

        public final void initLayoutParams() {
            // Uses the current favorWidth and favorHeight, so set those before build.
            this.layoutParams =
                    new FrameLayout.LayoutParams(this.favorWidth, this.favorHeight);
            this.layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        @Override
        public DoLikeAnimationBuilder setFavorDefaultAddRunnable(Runnable favorDefaultAddRunnable) {
            this.favorDefaultAddRunnableField = favorDefaultAddRunnable;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setFavorDefaultViewAddSpeed(int favorDefaultViewAddSpeed) {
            this.favorDefaultViewAddSpeed = favorDefaultViewAddSpeed;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setFavorDefaultViewAlpha(float favorDefaultViewAlpha) {
            this.favorDefaultViewAlpha = favorDefaultViewAlpha;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setFavorHeight(int favorHeight) {
            this.favorHeight = favorHeight;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setFavorStartPointX(int favorStartPointX) {
            this.favorStartPointX = favorStartPointX;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setFavorStartPointY(int favorStartPointY) {
            this.favorStartPointY = favorStartPointY;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setFavorViewRotationAngle(int favorViewRotationAngle) {
            this.favorRotationAngle = favorViewRotationAngle;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setFavorWidth(int favorWidth) {
            this.favorWidth = favorWidth;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setHasFavorDefaultView(boolean hasFavorDefaultView) {
            this.hasFavorDefaultView = hasFavorDefaultView;
            return this;
        }

        public DoLikeAnimationBuilder setFavorAreaHeight(int favorAreaHeight) {
            this.favorAreaHeight = favorAreaHeight;
            return this;
        }

        @Override
        public DoLikeAnimationBuilder setLocalDefaultImageResource(Map<String, Object> localResources) {
            // Replaces the default map; a null map is treated as empty by the key checks.
            this.localResources = localResources;
            return this;
        }

        public DoLikeAnimationBuilder setMaxDynamicListSize(int maxDynamicListSize) {
            this.maxDynamicListSize = maxDynamicListSize;
            return this;
        }
        public DoLikeAnimationBuilder setServerResources(Map<String, Object> serverResources) {
            // Set before build, the list is trimmed at once by setBuilder; later changes go
            // through refreshResourceServer.
            this.serverResources = serverResources;
            return this;
        }

        public DoLikeAnimationBuilder setFavorAreaWidth(int favorAreaWidth) {
            this.favorAreaWidth = favorAreaWidth;
            return this;
        }
    }
}
