/*
 * A full-screen photo viewer built on FrameLayout, with a horizontally paged PhotoViewPager
 * filling the view and optional bars and status pages from an IPhotoBrowserOverlay stacked above
 * it. bindData and appendItem put items into a list that the PhotoViewPagerAdapter renders, while
 * this class keeps the item count and the current page index. On each page change it resets the
 * zoom of the page being left, marks the new page as primary in the adapter, and passes the
 * position and any loaded drawable to the UICallback. Most listener and setting calls go straight
 * to the adapter. The pager is added in the constructor and overlay views in bindView, so the
 * overlay draws above the photos.
 */
package com.calteno.open.common.photoview.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2ex.widget.MarginPageTransformer;
import androidx.viewpager2ex.widget.ViewPager2;

import com.calteno.open.common.photoview.api.interfaces.IBrowserItem;
import com.calteno.open.common.photoview.api.listener.OnGestureListener;
import com.calteno.open.common.photoview.api.listener.OnPhotoLoadListener;
import com.calteno.open.common.photoview.api.listener.OnPhotoTapListener;
import com.calteno.open.common.photoview.api.listener.OnViewTapListener;
import com.calteno.open.common.photoview.api.listener.UICallback;
import com.calteno.open.common.photoview.api.view.IPhotoBrowserOverlay;
import com.calteno.open.common.photoview.model.adapter.IPhotoViewPagerAdapterExtension;
import com.calteno.open.common.photoview.model.adapter.PhotoViewPagerAdapter;
import com.calteno.open.common.photoview.model.listener.OnScrollListener;
import com.calteno.open.common.photoview.model.util.ViewUtils;
import com.calteno.open.common.photoview.model.view.PhotoViewLayout;
import com.calteno.open.common.photoview.model.view.PhotoViewPager;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.DimenResources;
import unnamed.DrawableIds;
import unnamed.Logger;
import unnamed.ResHelper;

/**
 * Main API
 * <p>
 * 照片浏览 View
 * <p>
 *     -------------------------
 *     |       mTopBar         |
 *     |-----------------------|
 *     |                       |
 *     |       照片列表          |
 *     |      mViewPager       |
 *     |                       |
 *     |-----------------------|
 *     |     mBottomBar        |
 *     |-----------------------|
 *     |      mToolbar         |
 *     -------------------------
 * <p>
 *     Public Methods:
 *          1. 设置数据
 *              bindData：绑定列表数据
 *              appendItem：追加数据
 *              reloadPhoto：指定刷新当前照片
 *          2. 设置页面
 *              bindView：绑定 View
 *          3. 设置全屏浏览状态
 *              setBrowserAlpha：设置透明度
 *              showLoadingView：显示 Loading 提示框
 *              showLoadFailedView：显示加载失败 Error 提示框
 *              showNetworkErrorPage：显示网络错误 Error 提示框
 *              showOfflinePage：显示离线状态 Error 提示框
 *              setDragExitEnable：设置 是否支持拖拽关闭
 *          4. 设置回调
 *              setCallback：设置页面回调
 *              setGestureListener：设置手势点击回调
 *              setLongClickListener：设置长按回调
 *              setPhotoLoadListener：设置加载、解码回调
 *              setViewTapListener：设置页面点击回调
 *              setPhotoTapListener：设置单击与双击监听回调
 *          5. 设置扩展类
 *              setPhotoViewPagerAdapterExtension: 设置扩展配置类
 */
public class PhotoBrowser extends FrameLayout {

    /**
     * Tag passed to every Logger call in this class.
     */
    private final String TAG = "PhotoBrowser";

    // 无网络页面
    @Nullable
    private ViewGroup mBrowserNetworkErrorPage;

    // 未加载成功页面
    @Nullable
    private ViewGroup mBrowserLoadFailedPage;

    // 加载中页面
    @Nullable
    private ViewGroup mBrowserLoadingPage;

    // 离线页面
    @Nullable
    private ViewGroup mBrowserOfflinePage;

    // 顶部布局
    @Nullable
    private ViewGroup mTopBar;

    // 当前页 图片信息布局
    @Nullable
    private ViewGroup mBottomBar;

    // 底部工具栏布局
    @Nullable
    private ViewGroup mToolbar;

    /**
     * Copy of mBrowserItems.size(), set only by appendItem and by a non-empty bindData, and
     * reported as the total in onPageChanged.
     */
    private int mTotalSize;

    /**
     * Set on page selection and clamped in dealWithData; reloadPhoto and the zoom reset use it to
     * find the page.
     */
    private int mCurrentPageIndex;

    /**
     * Created in initData; bindData appends to it rather than replacing it, so a second bindData
     * call adds to the items already present.
     */
    @NonNull
    private List<IBrowserItem> mBrowserItems;

    /**
     * Created in initViewPager, so it is non-null from the end of every constructor.
     */
    @NonNull
    private PhotoViewPager mViewPager;

    /** 屏幕显示方向 */
    public static ViewUtils.Orientation mCurrentOrientation;

    // Touch
    private MotionEvent mLastDownMotionEvent;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the bottom bar, used as the origin when
     * the swipe direction is measured.
     */
    private float mLastY;
    private float mLastX;

    /**
     * 是否可以拖拽退出
     */
    private boolean mDragExitEnable = true;

    /**
     * Receives almost every listener and setting from this class; it is created before bindView
     * can hand it the overlay.
     */
    @NonNull
    private PhotoViewPagerAdapter mAdapter;
    /**
     * May be null at any time, so every use checks it first.
     */
    @Nullable
    private UICallback mCallback;

    /////////////////////////////////////////////// HOOK ///////////////////////////////////////////////

    @NonNull
    private ViewPager2.OnPageChangeCallback mPageChangeListener = new ViewPager2.OnPageChangeCallback() {
        // Forwards scroll progress unchanged.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mCallback != null) {
                mCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Runs before mCurrentPageIndex is updated, so the old index still names the page
            // being left and its scale matrix is restored.
            resetMatrixIfNeed(mCurrentPageIndex);
            mCurrentPageIndex = position;
            // 动态设置内置 imageView 当前适配界面
            final View currentItemView = mViewPager.getRealItemView(position);
            Drawable drawable = null;
            // A drawable is read only when the page view is a PhotoViewLayout; otherwise
            // onPhotoLoadSucceed is not sent from here.
            if (currentItemView instanceof PhotoViewLayout) {
                drawable = ((PhotoViewLayout) currentItemView).getDrawable();
            }

            mAdapter.setPrimaryItem(position, currentItemView);
            if (mCallback != null) {
                // onPageChanged always comes before onPhotoLoadSucceed for the same selection.
                mCallback.onPageChanged(position, mTotalSize);
                if (drawable != null) {
                    mCallback.onPhotoLoadSucceed(position, drawable);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Attached to the bottom bar. The first event after a DOWN fixes the swipe direction for the
     * whole gesture, and horizontal gestures are passed to the pager so a swipe on the bar turns
     * pages. It always returns false, leaving the event to the bar's own handling.
     */
    @NonNull
    private View.OnTouchListener mInfoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw coordinates are used so the measured distance does not depend on where the bar
            // sits on screen.
            final float x = event.getRawX();
            final float y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = x;
                    mLastY = y;
                    // A copy is kept because the framework reuses event objects; the stored DOWN
                    // is replayed to the pager later.
                    mLastDownMotionEvent = MotionEvent.obtain(event);
                    // A new gesture starts with no direction. The field is static, so all
                    // PhotoBrowser instances share it.
                    mCurrentOrientation = ViewUtils.Orientation.NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Only the first MOVE, UP or CANCEL after the DOWN classifies the direction,
                    // from the displacement since the DOWN.
                    if (mCurrentOrientation == ViewUtils.Orientation.NONE) {
                        // 判断滑动方向
                        mCurrentOrientation = ViewUtils.getScrollOrientation(getContext(), (x - mLastX), (y - mLastY));
                        switch (mCurrentOrientation) {
                            case BOTTOM:
                                if (mBottomBar != null) {
                                }
                                break;
                            case TOP:
                                if (mBottomBar != null) {
                                }
                                break;
                            // For a horizontal swipe the stored DOWN is sent to the pager so it
                            // sees a gesture that starts properly. The event that decided the
                            // direction is not forwarded itself; later events go through the else
                            // branch.
                            case LEFT:
                            case RIGHT:
                                if (mViewPager != null) {
                                    mViewPager.dispatchTouchEvent(mLastDownMotionEvent);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Once the direction is known, every later event of a horizontal gesture,
                        // including UP or CANCEL, goes to the pager so it can finish the page
                        // turn.
                        switch (mCurrentOrientation) {
                            case BOTTOM:
                                if (mBottomBar != null) {
                                }
                                break;
                            case TOP:
                                if (mBottomBar != null) {
                                }
                                break;
                            case LEFT:
                            case RIGHT:
                                if (mViewPager != null) {
                                    mViewPager.dispatchTouchEvent(event);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // Actions other than DOWN, MOVE, UP and CANCEL are ignored.
                default:
                    return false;
            }
            return false;
        }
    };

    /////////////////////////////////////////// INIT ///////////////////////////////////////////////

    public PhotoBrowser(Context context) {
        // All three constructors cast the application context to Application and run initData
        // before initView.
        super(context);
        initData((Application) context.getApplicationContext());
        initView();
    }

    public PhotoBrowser(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData((Application) context.getApplicationContext());
        initView();
    }

    public PhotoBrowser(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData((Application) context.getApplicationContext());
        initView();
    }

    private void initData(Application application) {
        // Hands the Application to AppContextHolder before any view is built.
        AppContextHolder.init(application);
        mBrowserItems = new ArrayList<>();
    }

    /**
     * Views added later draw on top. The pager is already present, and after it come the top bar,
     * bottom mask, bottom bar, toolbar and then the status pages, so the status pages cover
     * everything. Each call adds the returned views as new children.
     */
    private void initPhotoBrowserOverlay(IPhotoBrowserOverlay overlay) {
        if (overlay != null) {
            mBrowserLoadingPage = overlay.createBrowserLoadingPage();
            mBrowserLoadFailedPage = overlay.createBrowserLoadFailPage();
            mBrowserNetworkErrorPage = overlay.createBrowserNetworkErrorPage();
            mBrowserOfflinePage = overlay.createBrowserOfflinePage();
            mTopBar = overlay.createTopLayout();
            mBottomBar = overlay.createBottomLayout();
            mToolbar = overlay.createToolbarLayout();

            // 顶部区域
            if (null != mTopBar) {
                // Full width with its own height, pinned to the top over the photos.
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP;
                addView(mTopBar, params);
            } else {
                Logger.warn(TAG, "initPhotoBrowserOverlay-mTopBar:NULL");
            }

            // 底部渐变色背景
            View mBottomMask = new View(getContext());
            // An 82dp bottom mask is added whether or not any bars exist.
            mBottomMask.setBackgroundResource(DrawableIds.photo_browser_bottom_mask_layer);
            LayoutParams paramsMask = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    ResHelper.dpToPxInt(82.0F));
            paramsMask.gravity = Gravity.BOTTOM;
            addView(mBottomMask, paramsMask);

            // 底部信息区域
            if (null != mBottomBar) {
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                // With a toolbar, the bottom margin equals the toolbar height, so the info bar
                // sits just above the toolbar and does not overlap it.
                if (null != mToolbar) {
                    params.bottomMargin = ResHelper.getDimenAsInt(DimenResources.browser_tool_bar_height);
                }
                addView(mBottomBar, params);
                // Lets horizontal swipes on the info bar page through photos; see
                // mInfoTouchListener.
                mBottomBar.setOnTouchListener(mInfoTouchListener);
            } else {
                Logger.warn(TAG, "initPhotoBrowserOverlay-mBottomBar:NULL");
            }

            // 底部 toolbar 区域
            if (null != mToolbar) {
                {
                    // Uses the same dimension as the bottom bar's margin, which keeps the two
                    // aligned.
                    LayoutParams params = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            ResHelper.getDimenAsInt(DimenResources.browser_tool_bar_height));
                    params.gravity = Gravity.BOTTOM;
                    addView(mToolbar, params);
                }
            } else {
                Logger.warn(TAG, "initPhotoBrowserOverlay-mToolbar:NULL");
            }

            // 添加加载失败、离线、网络错误和加载中状态页
            if (null != mBrowserLoadFailedPage) {
                // Added without layout params, so it uses FrameLayout defaults that fill the
                // browser, and starts hidden.
                addView(mBrowserLoadFailedPage);
                mBrowserLoadFailedPage.setVisibility(GONE);
            } else {
                Logger.warn(TAG, "initPhotoBrowserOverlay-mBrowserLoadFailedPage:NULL");
            }

            if (null != mBrowserOfflinePage) {
                addView(mBrowserOfflinePage);
                mBrowserOfflinePage.setVisibility(GONE);
            } else {
                Logger.warn(TAG, "initPhotoBrowserOverlay-mBrowserOfflinePage:NULL");
            }

            if (null != mBrowserNetworkErrorPage) {
                addView(mBrowserNetworkErrorPage);
                mBrowserNetworkErrorPage.setVisibility(GONE);
            } else {
                Logger.warn(TAG, "initPhotoBrowserOverlay-mBrowserNetworkErrorPage:NULL");
            }

            // Unlike the other status pages, the loading page is left visible. It shows at once
            // until showLoadingView hides it.
            if (null != mBrowserLoadingPage) {
                addView(mBrowserLoadingPage);
            } else {
                Logger.warn(TAG, "initPhotoBrowserOverlay-mBrowserLoadingPage:NULL");
            }

            // The adapter also gets the overlay, for its own use on each page.
            mAdapter.setPhotoBrowserOverlay(overlay);
        } else {
            // With a null overlay no views are added and no overlay reaches the adapter.
            Logger.warnNull(TAG, "initPhotoBrowserOverlay-overlay:NULL");
        }
    }

    /**
     * Makes the browser focusable, in touch mode too, and asks for focus as soon as it is built.
     */
    private void initView() {
        initViewPager();
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        requestFocusFromTouch();
    }

    private void initViewPager() {
        // This background is the one setBrowserAlpha later fades.
        setBackgroundColor(ResHelper.getColor(ColorResources.common_default_black_color));
        mViewPager = new PhotoViewPager(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mViewPager.setLayoutParams(params);
        // Keeps one page on each side of the current page built ahead of time.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setBackgroundColor(Color.TRANSPARENT);
        mViewPager.registerOnPageChangeCallback(mPageChangeListener);

        // Adds a browser_dp10 gap between neighbouring pages while swiping.
        mViewPager.setPageTransformer(new MarginPageTransformer(ResHelper.getDimenAsInt(DimenResources.browser_dp10)));
        mAdapter = new PhotoViewPagerAdapter(getContext());
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager);
    }

    /////////////////////////////////////////// API  ///////////////////////////////////////////////

    /**
     * 重置指定页的缩放矩阵
     */
    private void resetMatrixIfNeed(int index) {
        // Does nothing if the view at that index is missing or is not a PhotoViewLayout.
        View oldView = mViewPager.getRealItemView(index);
        if (oldView instanceof PhotoViewLayout) {
            ((PhotoViewLayout) oldView).resetMatrix();
        }
    }

    /**
     * 根据透明度设置背景：小于 1 时背景全透明，否则不透明
     */
    private void setBackgroundTransparent(View view, float interval) {
        // No fading: an alpha of 0.99 gives background alpha 0, and 1.0 gives 255.
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.setAlpha(interval < 1 ? 0 : 255);
    }

    /**
     * Notifies only the new last position. For example, with 3 items the new item is inserted at
     * index 3 and mTotalSize becomes 4. No onPageChanged is sent, so the callback sees the new
     * total only on the next page change.
     */
    public void appendItem(@NonNull IBrowserItem item) {
        mBrowserItems.add(item);
        mTotalSize = mBrowserItems.size();
        mAdapter.notifyItemInserted(mBrowserItems.size() - 1);
    }

    /**
     * 绑定数据源
     *
     * @param index 从 0 开始
     */
    public void bindData(@NonNull List<IBrowserItem> data, @IntRange(from = 0) int index) {
        // The index may be out of range; dealWithData clamps it.
        dealWithData(data, index);
    }

    /**
     * 绑定 Browser 视图
     *
     * @param overlay 界面 View
     */
    public void bindView(@Nullable IPhotoBrowserOverlay overlay) {
        // Should be called once; see initPhotoBrowserOverlay.
        initPhotoBrowserOverlay(overlay);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // Any Exception or OutOfMemoryError while drawing is caught. It is logged remotely and
            // reported, the host Activity is finished when the context is one, and a garbage
            // collection is requested; the error is not rethrown.
            super.draw(canvas);
        } catch (OutOfMemoryError | Exception error) {
            RemoteLogger.error("photo", TAG, Log.getStackTraceString(error));
            AssertUtil.reportFatal(error);
            Context context = getContext();
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                act.finish();
            }
            System.gc();
        }
    }

    /**
     * @return Item 总数
     */
    public int getItemSize() {
        // Reads the count from the adapter, not from mBrowserItems or mTotalSize.
        return mAdapter.getItemCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered the callback. Removing it before adding it again
        // leaves exactly one registration after each attach, so pages are not reported twice.
        mViewPager.unregisterOnPageChangeCallback(mPageChangeListener);
        mViewPager.registerOnPageChangeCallback(mPageChangeListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with onAttachedToWindow; re-attaching registers the callback again.
        mViewPager.unregisterOnPageChangeCallback(mPageChangeListener);
    }

    /**
     * 刷新当前角标的图片
     */
    public void reloadPhoto() {
        // Rebinds only the current page, and only when there is at least one item.
        if (!CollectionUtils.isCollectionEmpty(mBrowserItems)) {
            mAdapter.notifyItemChanged(mCurrentPageIndex);
        } else {
            Logger.warnNull(TAG, "reloadPhoto-mAdapter:NULL");
        }
    }

    /**
     * 设置透明度
     *
     * @param alpha alpha的取值在0~1之间
     */
    public void setBrowserAlpha(float alpha) {
        // When drag exit is off, alpha calls are ignored and the browser stays opaque.
        if (!mDragExitEnable)
            return;
        // The background was set in initViewPager, so it is non-null here. Example: alpha 0.4
        // gives (int)(255 * 0.4) = 102.
        getBackground().setAlpha((int) (255 * alpha));
        if (mTopBar != null) {
            mTopBar.setAlpha(alpha);
            // The top bar fades as a view, but its background drops to fully transparent as soon
            // as alpha is below 1.
            setBackgroundTransparent(mTopBar, alpha);
        }
        if (mBottomBar != null) {
            mBottomBar.setAlpha(alpha);
        }
        if (mToolbar != null) {
            mToolbar.setAlpha(alpha);
        }
    }

    /**
     * 设置相关界面回调
     */
    public void setCallback(@Nullable UICallback callback) {
        mCallback = callback;
        if (mCallback != null) {
            // Reports the current state right away. For example, after bindData with 10 items at
            // index 3, setting a callback gives onPageChanged(3, 10).
            mCallback.onPageChanged(mCurrentPageIndex, mTotalSize);
        }
        mAdapter.setUICallback(mCallback);
    }

    public void setDragExitEnable(boolean dragExitEnable) {
        this.mDragExitEnable = dragExitEnable;
        // Locally the flag only gates setBrowserAlpha; the adapter gets it for its own use.
        mAdapter.setDragExitEnable(dragExitEnable);
    }

    /**
     * 设置屏幕触摸点击回调
     */
    public void setGestureListener(@NonNull OnGestureListener gestureListener) {
        mAdapter.setGestureListener(gestureListener);
    }

    /**
     * 设置长按回调
     */
    public void setLongClickListener(OnLongClickListener longClickListener) {
        mAdapter.setLongClickListener(longClickListener);
    }

    /**
     * 设置加载、解码回调
     */
    public void setPhotoLoadListener(@Nullable OnPhotoLoadListener listener) {
        if (mAdapter != null) {
            mAdapter.setPhotoLoadListener(listener);
        }
    }

    /**
     * 设置照片的点击监听回调
     *
     * @param listener 点击回调监听
     */
    public void setPhotoTapListener(@NonNull OnPhotoTapListener listener) {
        mAdapter.setPhotoTapListener(listener);
    }

    /**
     * 设置 PhotoViewPagerAdapter 的扩展类
     */
    public void setPhotoViewPagerAdapterExtension(@Nullable IPhotoViewPagerAdapterExtension extension) {
        mAdapter.setPhotoViewPagerAdapterExtension(extension);
    }

    /**
     * 设置缩放滑动监听
     *
     * @param scrollListener 滑动监听回调
     */
    public void setScrollListener(@NonNull OnScrollListener scrollListener) {
        mAdapter.setScrollListener(scrollListener);
    }

    /**
     * 设置点击回调监听
     *
     * @param listener 点击回调
     */
    public void setViewTapListener(@NonNull OnViewTapListener listener) {
        mAdapter.setViewTapListener(listener);
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE. This method logs a warning when
     * the page is missing, while the other show methods do nothing.
     */
    public void showLoadFailedView(int visibility) {
        if (mBrowserLoadFailedPage != null) {
            mBrowserLoadFailedPage.setVisibility(visibility);
        } else {
            Logger.warnNull(TAG, "showLoadFailedView-mBrowserLoadFailedPage:NULL");
        }
    }

    /**
     * 显示 /隐藏 加载样式
     *
     * @param visibility 是否可视
     */
    public void showLoadingView(int visibility) {
        if (mBrowserLoadingPage != null) {
            mBrowserLoadingPage.setVisibility(visibility);
        }
    }

    /**
     * 显示网络异常
     *
     * @param visibility 是否可视
     */
    public void showNetworkErrorPage(int visibility) {
        if (mBrowserNetworkErrorPage != null) {
            mBrowserNetworkErrorPage.setVisibility(visibility);
        }
    }

    public void showOfflinePage(int visibility) {
        if (mBrowserOfflinePage != null) {
            mBrowserOfflinePage.setVisibility(visibility);
        }
    }

    /////////////////////////////////////////// 数据处理 ///////////////////////////////////////////////

    /**
     * @param data  数据源
     * @param index 默认位置
     */
    private void dealWithData(@NonNull List<IBrowserItem> data, @IntRange(from = 0) int index) {
        // Appends to any earlier items. The empty check comes after the append, so the load-failed
        // page shows only when there are still no items at all.
        mBrowserItems.addAll(data);
        if (CollectionUtils.isCollectionEmpty(mBrowserItems)) {
            if (mBrowserLoadFailedPage != null) {
                mBrowserLoadFailedPage.setVisibility(VISIBLE);
            }
        } else {
            // Hands the adapter the same list object that appendItem later adds to.
            mAdapter.setViewData(mBrowserItems);
            mTotalSize = mBrowserItems.size();
            // Clamped into range: with 5 items, index 7 becomes 4 and -2 becomes 0.
            mCurrentPageIndex = index;
            if (index < 0) {
                mCurrentPageIndex = 0;
            } else if (index >= mTotalSize) {
                mCurrentPageIndex = mTotalSize - 1;
            }
            // Jumps to the page without the smooth-scroll animation.
            mViewPager.setCurrentItem(mCurrentPageIndex, false);
        }
    }
}
