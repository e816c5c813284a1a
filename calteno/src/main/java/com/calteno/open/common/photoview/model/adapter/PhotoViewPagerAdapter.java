/*
 * RecyclerView adapter that turns a list of browser items into pager pages. Each item's
 * getItemType becomes its view type. An optional extension gets the first chance to create
 * holders, bind items and be told the primary page. Every other page becomes a full-size
 * PhotoViewLayout inside an ImageViewHolder. Listeners and the drag-exit flag sit in fields and
 * are copied into each layout when it is created, so they must be set before pages exist. On bind,
 * the holder attaches a load listener that records the bean's load state and forwards each result,
 * with the page position, to OnPhotoLoadListener and UICallback.
 */
package com.calteno.open.common.photoview.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.common.photoview.api.bean.BrowserImageBean;
import com.calteno.open.common.photoview.api.interfaces.IBrowserItem;
import com.calteno.open.common.photoview.api.listener.OnGestureListener;
import com.calteno.open.common.photoview.api.listener.OnPhotoLoadListener;
import com.calteno.open.common.photoview.api.listener.OnPhotoTapListener;
import com.calteno.open.common.photoview.api.listener.OnViewTapListener;
import com.calteno.open.common.photoview.api.listener.UICallback;
import com.calteno.open.common.photoview.api.view.IPhotoBrowserOverlay;
import com.calteno.open.common.photoview.model.listener.OnScrollListener;
import com.calteno.open.common.photoview.model.view.PhotoViewLayout;

import java.util.List;

import unnamed.Logger4;
import unnamed.SimplePhotoLoadListener;

/**
 * 图片浏览ViewPager适配器
 */
public class PhotoViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 热修复补丁入口，由运行时反射注入
    private static transient IpChange $ipChange;
    /**
     * Log tag used by setPrimaryItem.
     */
    private final String TAG = "PhotoViewPagerAdapter";
    // 上下文对象
    private Context mContext;
    // PhotoView布局实现扩展
    private IPhotoBrowserOverlay mBrowserOverlay;
    // PhotoView数据
    private List<IBrowserItem> mPhotoViewBeans;
    // PhotoView布局手势监听器
    private OnGestureListener mGestureListener;
    // PhotoView布局长按点击监听器
    private View.OnLongClickListener mLongClickListener;
    // PhotoView布局滚动监听器
    private OnScrollListener mScrollListener;

    /**
     * Defaults to true and is read only when onCreateViewHolder constructs a PhotoViewLayout, so a
     * change affects only pages created afterwards.
     */
    private boolean mDragExitEnable = true;
    // PhotoView布局点击监听器
    private OnViewTapListener mViewTapListener;
    /**
     * Listener for taps on the photo itself, handed to each new PhotoViewLayout together with the
     * view tap listener.
     */
    private OnPhotoTapListener mPhotoTapListener;
    /**
     * Receives load progress, success and failure for every bound image, tagged with its position;
     * may be null.
     */
    private @Nullable
    OnPhotoLoadListener mPhotoLoadListener;

    /**
     * Told about each successful load along with the drawable; setUICallback stores only non-null
     * values here.
     */
    private UICallback mCallback;

    /**
     * Optional hook consulted before the default creation, binding and primary-item handling.
     */
    private IPhotoViewPagerAdapterExtension mPhotoViewPagerAdapterExtension;


    // 构造函数
    public PhotoViewPagerAdapter(Context context) {
        // Only the context is stored here; data, overlay and listeners arrive later through the
        // setters.
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // When AndroidInstantRuntime.support accepts the installed change for this method's key,
        // the call goes to ipc$dispatch with its arguments boxed, and the body below is skipped;
        // every method here starts with the same check.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7270")) {
            return (Integer) change.ipc$dispatch("7270", new Object[]{this});
        }
        // A missing list counts as empty, so no page is created or bound before setViewData.
        return mPhotoViewBeans != null ? mPhotoViewBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7346")) {
            return (Integer) change.ipc$dispatch("7346", new Object[]{this, Integer.valueOf(position)});
        }

        // A position past the end of the list, or any position while no list is set, falls back to
        // the base type, which is 0.
        if (mPhotoViewBeans != null && mPhotoViewBeans.size() > position) {
            return mPhotoViewBeans.get(position).getItemType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7517")) {
            change.ipc$dispatch("7517", new Object[]{this, holder, Integer.valueOf(position)});
            return;
        }

        // The extension sees every item first; a true result means it has bound the holder, and
        // the default path is skipped.
        boolean isHandled = false;
        if (mPhotoViewPagerAdapterExtension != null) {
            isHandled = mPhotoViewPagerAdapterExtension.onBindViewHolder(holder, position, mPhotoViewBeans.get(position));
            if (isHandled) {
                return;
            }
        }

        // Default binding needs both a default holder and an image bean; any other pairing that
        // the extension declined is left unbound.
        if (holder instanceof ImageViewHolder && mPhotoViewBeans.get(position) instanceof BrowserImageBean) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            viewHolder.bind((BrowserImageBean) mPhotoViewBeans.get(position), position, mCallback, mPhotoLoadListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7640")) {
            return (RecyclerView.ViewHolder) change.ipc$dispatch("7640", new Object[]{this, parent, Integer.valueOf(viewType)});
        }

        // Types that the extension claims get its holder; every other type gets the default
        // full-screen PhotoViewLayout.
        if (mPhotoViewPagerAdapterExtension != null &&
                mPhotoViewPagerAdapterExtension.canHandle(viewType)) {
            return mPhotoViewPagerAdapterExtension.onCreateViewHolder(parent, viewType);
        }

        // The listeners and the drag-exit flag are copied into the layout now, so setters called
        // after a page exists never reach it; set them before supplying data.
        PhotoViewLayout mPhotoViewLayout = new PhotoViewLayout(mContext, mBrowserOverlay, mDragExitEnable);
        mPhotoViewLayout.setGestureListener(mGestureListener);
        mPhotoViewLayout.setLongClickListener(mLongClickListener);
        mPhotoViewLayout.setScrollListener(mScrollListener);

        mPhotoViewLayout.setViewTapListener(mViewTapListener);
        mPhotoViewLayout.setPhotoTapListener(mPhotoTapListener);
        // MATCH_PARENT makes each page fill the whole pager.
        mPhotoViewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));// 设置大小
        return new ImageViewHolder(mPhotoViewLayout);
    }

    public void setDragExitEnable(boolean dragExitEnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7694")) {
            change.ipc$dispatch("7694", new Object[]{this, Boolean.valueOf(dragExitEnable)});
            return;
        }
        mDragExitEnable = dragExitEnable;
    }

    public void setGestureListener(OnGestureListener gestureListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7711")) {
            change.ipc$dispatch("7711", new Object[]{this, gestureListener});
            return;
        }
        mGestureListener = gestureListener;
    }

    public void setLongClickListener(View.OnLongClickListener l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7777")) {
            change.ipc$dispatch("7777", new Object[]{this, l});
            return;
        }
        mLongClickListener = l;
    }

    public void setPhotoBrowserOverlay(@NonNull IPhotoBrowserOverlay browserLayoutOverlay) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7869")) {
            change.ipc$dispatch("7869", new Object[]{this, browserLayoutOverlay});
            return;
        }
        mBrowserOverlay = browserLayoutOverlay;
    }

    public void setPhotoLoadListener(@Nullable OnPhotoLoadListener photoLoadListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8010")) {
            change.ipc$dispatch("8010", new Object[]{this, photoLoadListener});
            return;
        }
        mPhotoLoadListener = photoLoadListener;
    }

    public void setPhotoTapListener(OnPhotoTapListener photoTapListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8090")) {
            change.ipc$dispatch("8090", new Object[]{this, photoTapListener});
            return;
        }
        mPhotoTapListener = photoTapListener;
    }

    public void setPhotoViewPagerAdapterExtension(@Nullable IPhotoViewPagerAdapterExtension photoViewPagerAdapterExtension) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8160")) {
            change.ipc$dispatch("8160", new Object[]{this, photoViewPagerAdapterExtension});
            return;
        }
        mPhotoViewPagerAdapterExtension = photoViewPagerAdapterExtension;
    }

    /**
     * Not a RecyclerView.Adapter callback, so the owner must call it whenever the current page
     * changes; it only logs the position and passes it to the extension, if one is set.
     */
    public void setPrimaryItem(int position, @Nullable Object object) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8247")) {
            change.ipc$dispatch("8247", new Object[]{this, Integer.valueOf(position), object});
            return;
        }
        Logger4.i(TAG, "setPrimaryItem:" + position);
        if (mPhotoViewPagerAdapterExtension != null) {
            mPhotoViewPagerAdapterExtension.setPrimaryItem(position, object);
        }
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8308")) {
            change.ipc$dispatch("8308", new Object[]{this, scrollListener});
            return;
        }
        mScrollListener = scrollListener;
    }

    public void setUICallback(@Nullable UICallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8373")) {
            change.ipc$dispatch("8373", new Object[]{this, callback});
            return;
        }
        // A null argument is ignored, so a callback that has been set cannot be cleared through
        // this method.
        if (callback != null) {
            mCallback = callback;
        }
    }

    // 设置PhotoView数据
    public void setViewData(@NonNull List<IBrowserItem> dates) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8441")) {
            change.ipc$dispatch("8441", new Object[]{this, dates});
            return;
        }
        // The caller's list reference is kept as it is, not copied; notifyDataSetChanged then
        // rebinds every visible page, which reattaches the load listeners.
        mPhotoViewBeans = dates;
        notifyDataSetChanged();
    }

    // 设置点击监听器
    public void setViewTapListener(OnViewTapListener mViewTapListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8499")) {
            change.ipc$dispatch("8499", new Object[]{this, mViewTapListener});
            return;
        }
        this.mViewTapListener = mViewTapListener;
    }

    /**
     * Default page holder; its itemView is the PhotoViewLayout built in onCreateViewHolder, which
     * is also kept in a public field for direct access.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private static transient IpChange $ipChange;
        // 自定义PhotoView组合布局(父容器视图)
        @NonNull
        public PhotoViewLayout mPhotoViewLayout;

        public ImageViewHolder(@NonNull PhotoViewLayout photoViewLayout) {
            super(photoViewLayout);
            this.mPhotoViewLayout = photoViewLayout;
        }

        public void bind
                (@Nullable BrowserImageBean bean,
                 int position,
                 @Nullable UICallback callback,
                 @Nullable final OnPhotoLoadListener photoLoadListener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "7138")) {
                change.ipc$dispatch("7138", new Object[]{this, bean, Integer.valueOf(position), callback, photoLoadListener});
                return;
            }
            // A null bean returns before the layout is touched, so the layout keeps whatever
            // listener and data it had before.
            if (bean == null) {
                return;
            }

            // 设置监听
            mPhotoViewLayout.setOnPhotoLoadListener(new SimplePhotoLoadListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onPhotoLoadFailed() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "6902")) {
                        change1.ipc$dispatch("6902", new Object[]{this});
                        return;
                    }
                    super.onPhotoLoadFailed();
                    // Load state 3 is recorded on the bean before the outside listener hears of
                    // the failure at the bind-time position.
                    bean.setLoadState(3);
                    if (photoLoadListener != null) {
                        photoLoadListener.onPhotoLoadFailed(position);
                    }
                }

                @Override
                public void onPhotoLoadSucceed() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "6979")) {
                        change1.ipc$dispatch("6979", new Object[]{this});
                        return;
                    }
                    super.onPhotoLoadSucceed();
                    // On success the state becomes 2, and the callback also receives the layout's
                    // current drawable, which may be null.
                    bean.setLoadState(2);
                    if (photoLoadListener != null) {
                        photoLoadListener.onPhotoLoadSucceed(position);
                    }
                    if (callback != null) {
                        callback.onPhotoLoadSucceed(position, ImageViewHolder.this.mPhotoViewLayout.getDrawable());
                    }
                }

                @Override
                public void onPhotoLoading(int progress) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "7054")) {
                        change1.ipc$dispatch("7054", new Object[]{this, Integer.valueOf(progress)});
                        return;
                    }
                    super.onPhotoLoading(progress);
                    // Progress can arrive many times, but state 1 is written only once per load;
                    // for example, ticks at 10, 40 and 90 write it once, and each tick is still
                    // forwarded with its progress.
                    if (bean.getLoadState() != 1) {
                        bean.setLoadState(1);
                    }
                    if (photoLoadListener != null) {
                        photoLoadListener.onPhotoLoading(position, progress);
                    }
                }
            });

            // Hands the bean to the layout, whose loading then drives the listener callbacks
            // above.
            mPhotoViewLayout.bindData(bean);
        }
    }
}
