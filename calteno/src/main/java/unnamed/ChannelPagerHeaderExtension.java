/*
 * Adds a background-image header to a channel pager page and keeps it in step with the feed list
 * beneath it. init inflates an overlay header into the pager view and a placeholder header into
 * the list, then hooks the pull-to-refresh scroll callback. onChannelItemChanged decides
 * overHeadMode from the channel and loads the background image, from the cached file first and
 * through Glide otherwise. onLayout records the overlay's measured height in
 * headerViewOriginalBottom, which the placeholder height, the empty-view padding, the sub-channel
 * margin and the hide-on-scroll offset all reuse. List scroll and pull callbacks move the overlay
 * and the refresh header by translationY.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IHeaderLoadingLayout;
import com.calteno.open.feedsimpl.channel.hours24.TimelinePagerItemView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.pager.IChannelPagerItemHeaderExtension;
import com.calteno.open.feedsimpl.channel.single.SingleChannelItem;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.system.SystemUtil;

import java.io.File;

/**
 * Callbacks that touch headerView check it for null first, because onRelease detaches it and
 * clears the field.
 */
public class ChannelPagerHeaderExtension implements IChannelPagerItemHeaderExtension {

    public static final String TAG = "yi1";
    /**
     * init applies these fixed bottom margins to the progress view and the background view of a
     * PullToRefreshHeaderView.
     */
    public static final int PROGRESS_BOTTOM_MARGIN = ResHelper.dpToPx(14);
    public static final int BACKGROUND_BOTTOM_MARGIN = ResHelper.dpToPx(12);

    //是否是顶部栏渐变模式（支持背景图的频道需要设置该模式）
    public boolean overHeadMode;
    /**
     * Holds the URL of the last background image that was shown. It is set only after a local
     * decode succeeds or Glide reports the resource ready, so a failed load is tried again the
     * next time the same URL arrives.
     */
    public String bgImageUrl;//bg url
    @Nullable
    public ConstraintLayout headerView;
    public ImageView headerImage;//如果是背景图类型的频道,则会显示该view
    public View listHeaderView;//list的headerView（position=0），用于占位
    /**
     * Holds the overlay's measured height, taken in portrait onLayout, and is 0 until then. It
     * becomes the placeholder height, the empty view's top padding and sub-channel margin, and the
     * negative translation used to hide the overlay.
     */
    public int headerViewOriginalBottom;//headerView原始高度

    public CChannelPagerItemView pagerItemView;
    public CFeedsPullToRefreshListView pullToRefreshView;
    public IHeaderLoadingLayout headerLayout;

    /**
     * Starts from the titlebar dimension in init and can be replaced through setTopBarHeight.
     * Together with the status bar height it gives the stick margin and the minimum height of the
     * background image.
     */
    public int topBarHeight;

    @NonNull
    public Context context;

    @Override
    public void init(@NonNull Context context, @NonNull CChannelPagerItemView pagerItemView, @NonNull ChannelItem firstChannelItem, @NonNull IObserver observer) {
        this.context = context;
        this.pagerItemView = pagerItemView;
        // The header is inflated without attaching and then added with MATCH_PARENT by
        // WRAP_CONTENT. It starts INVISIBLE rather than GONE so it still takes part in layout,
        // which lets onLayout read a real height.
        headerView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.feeds_single_channel_header, pagerItemView, false);
        headerImage = headerView.findViewById(R.id.iv_head);
        headerImage.setBackgroundResource(R.color.theme_refresh_background_color);
        headerView.setVisibility(View.INVISIBLE);
        pagerItemView.addView(headerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The placeholder and the pull listener are set up only when the wrapper is a
        // CFeedsPullToRefreshListView. Otherwise pullToRefreshView and listHeaderView stay null,
        // and the later updates skip them.
        AbsFeedsPullToRefreshListView pullToRefreshWrapper = pagerItemView.getPullToRefreshWrapper();
        if (pullToRefreshWrapper != null && pullToRefreshWrapper instanceof CFeedsPullToRefreshListView) {
            pullToRefreshView = (CFeedsPullToRefreshListView) pullToRefreshWrapper;
            FeedsListView refreshableView = (FeedsListView) pullToRefreshView.getRefreshableView();
            // The placeholder becomes list header position 0 and stays hidden until overHeadMode.
            // Its height is later set to the overlay height so that the first list rows start
            // below the overlay.
            listHeaderView = LayoutInflater.from(this.context).inflate(R.layout.feeds_single_channel_list_header, refreshableView, false);
            listHeaderView.setVisibility(View.GONE);
            refreshableView.addHeaderView(listHeaderView);
            headerLayout = pullToRefreshView.getHeader();
            if (headerLayout instanceof PullToRefreshHeaderView) {
                FrameLayout.LayoutParams backgroundLp = (FrameLayout.LayoutParams) ((PullToRefreshHeaderView) headerLayout).getBackgroundView().getLayoutParams();
                backgroundLp.bottomMargin = BACKGROUND_BOTTOM_MARGIN;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((PullToRefreshHeaderView) headerLayout).getHeaderProgressView().getLayoutParams();
                lp.bottomMargin = PROGRESS_BOTTOM_MARGIN;
            }
            pullToRefreshView.setOnPullToRefreshScrollListener((view, pullScroll) -> onPullScroll(view, pullScroll));
        }

        topBarHeight = ResHelper.getDimensionPixelSize(R.dimen.titlebar_default_height);

        // Applies the first channel at once, so overHeadMode and the image load are settled before
        // the first onLayout.
        if (firstChannelItem != null) {
            onChannelItemChanged(firstChannelItem);
        }
    }

    @Override
    public boolean isShown() {
        return headerView != null && headerView.isShown();
    }

    @Override
    public void onListFirstItemInvisible() {
        if (headerView != null) {
            // Moves the overlay up by its full measured height, which puts it just above the top
            // edge.
            headerView.setTranslationY(-headerViewOriginalBottom);
        }
    }

    @Override
    public void onListScroll(int scrollY) {
        if (headerView != null) {
            // scrollY is used unchanged as the translation, so the caller decides the direction.
            headerView.setTranslationY(scrollY);
        }
    }

    @Override
    public void onRelease() {
        if (headerView != null) {
            // Only the overlay is removed. listHeaderView and the pull listener stay in place.
            pagerItemView.removeView(headerView);
            headerView = null;
        }
    }

    @Override
    public void setTopBarHeight(int topBarHeight) {
        this.topBarHeight = topBarHeight;
        // The stick margin depends on topBarHeight, so it is recomputed right away.
        updateStickTopMargin();
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent e, int pointX, int pointY) {
        // Returns true whatever the event or point.
        return true;
    }

    @Override
    public int getHeaderViewOriginalBottom() {
        return headerViewOriginalBottom;
    }

    /**
     * 设置list emptyView的padding
     */
    public final void updateEmptyViewPadding() {
        // In overHeadMode the empty view's top padding and the sub-channel top margin both equal
        // the overlay height; for example, a 480 px header gives a padding of 480. Otherwise both
        // are 0. Left, right and bottom padding are kept.
        if (pagerItemView != null) {
            View emptyView = pagerItemView.getEmptyView();
            if (emptyView != null) {
                if (overHeadMode) {
                    emptyView.setPadding(emptyView.getPaddingLeft(), headerViewOriginalBottom, emptyView.getPaddingRight(), emptyView.getPaddingBottom());
                } else {
                    emptyView.setPadding(emptyView.getPaddingLeft(), 0, emptyView.getPaddingRight(), emptyView.getPaddingBottom());
                }
            }
            pagerItemView.setSubChannelTopMargin(overHeadMode ? headerViewOriginalBottom : 0);
        }
    }

    /**
     * 更新list header高度
     */
    public final void updateListHeaderHeight() {
        //处理下拉头跟随滑动实现的细节
        if (pullToRefreshView != null) {
            if (overHeadMode) {
                // While the overlay is not yet measured, this returns early. That also skips the
                // placeholder resize below, so the placeholder keeps its old height until onLayout
                // supplies a real value.
                if (headerViewOriginalBottom == 0) {
                    return;//确保获取到view actual bottom
                }
                pullToRefreshView.setMaxPullScroll(0);
            } else {
                pullToRefreshView.setMaxPullScroll(0);
                pullToRefreshView.setScrollOffsetInterpolator(null);
            }
        }
        if (listHeaderView != null) {
            //设置header view高度
            ViewGroup.LayoutParams layoutParams = listHeaderView.getLayoutParams();
            // The params are reassigned only when the height differs, so repeated calls do not
            // request a new layout each time.
            if (layoutParams != null && layoutParams.height != headerViewOriginalBottom) {
                layoutParams.height = headerViewOriginalBottom;
                listHeaderView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 更新时间线频道吸顶的top margin
     */
    public final void updateStickTopMargin() {
        // Only timeline pagers have a stick margin. In overHeadMode it is the top bar plus the
        // status bar, for example 48 + 24 = 72 px; otherwise it is 0.
        if (pagerItemView instanceof TimelinePagerItemView) {
            ((TimelinePagerItemView) pagerItemView).setStickTopMargin(overHeadMode ? topBarHeight + SystemUtil.getStatusBarHeight(context) : 0);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // In landscape the callback is ignored, so headerViewOriginalBottom keeps its last
        // portrait value.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//横屏状态下，忽略回调
            if (headerView != null) {//更新header高度
                // The height is captured before the two updates below because both of them read
                // it. After this point the overlay is switched from INVISIBLE to its final
                // visibility.
                headerViewOriginalBottom = headerView.getHeight();
                headerView.setVisibility(overHeadMode ? View.VISIBLE : View.GONE);
                updateEmptyViewPadding();
                updateListHeaderHeight();
            }
        }
    }

    /**
     * 下拉滑动时的处理
     */
    private void onPullScroll(int view, int pullScroll) {
        updateHeaderTranslation(view, pullScroll);
    }

    /**
     * 下拉滑动时header的滑动处理
     */
    public final void updateHeaderTranslation(int view, int pullScroll) {
        // Outside overHeadMode the refresh header keeps its default movement.
        if (!overHeadMode) {
            return;
        }
        AbsFeedsPullToRefreshListView pullToRefreshWrapper = pagerItemView.getPullToRefreshWrapper();
        if (pullToRefreshWrapper != null && pullToRefreshWrapper instanceof CFeedsPullToRefreshListView) {
            CFeedsPullToRefreshListView pullToRefreshListView = (CFeedsPullToRefreshListView) pullToRefreshWrapper;
            // Gives the pull as a fraction of the refresh area. For example, pullScroll -150 with
            // an area of 300 gives |−0.5| = 0.5.
            float scroll = pullScroll / (float)pullToRefreshListView.getHeader().getRefreshAreaHeight();
            scroll = Math.abs(scroll);
            View headerRoot = pullToRefreshListView.getHeader().getView();
            ImageView headerProgressView = null;
            if (headerRoot instanceof PullToRefreshHeaderView) {
                headerProgressView = ((PullToRefreshHeaderView) headerRoot).getHeaderProgressView();
            }
            // With no pull, both translations go back to 0 so the header returns to rest.
            if (pullScroll == 0) {
                headerRoot.setTranslationY(0);
                if (headerProgressView != null) {
                    headerProgressView.setTranslationY(0);
                }
            } else {
                // The header root moves by a fixed 56 dp plus the pull plus the overlay height.
                // For example, at density 3: 168 + (−150) + 480 = 498.
                float borderTranslateY = ResHelper.dpToPx(56) + pullScroll;
                if (headerView != null) {
                    borderTranslateY += headerView.getHeight();
                }
                headerRoot.setTranslationY(borderTranslateY);
                if (headerProgressView != null) {
                    // Slides the progress view up by (1 − min(1, fraction)) of its own height. At
                    // a fraction of 0.5 and a height of 40 this is −20; it is 0 once the pull
                    // reaches the whole refresh area.
                    headerProgressView.setTranslationY(-1 * (1 - Math.min(1.f, scroll)) * headerProgressView.getHeight());
                }
            }
        }
    }

    /**
     * 设置dimensionRatio和最小高度
     */
    public final void applyDimensionRatio(@NonNull View view, @Nullable String dimensionRatio, int matchConstraintMinHeight) {
        // Acts only on views inside a ConstraintLayout. An empty ratio, or a ratio equal to the
        // current one, leaves the params untouched, and in that case the minimum height is not
        // updated either.
        if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams containerLp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (!TextUtils.isEmpty(dimensionRatio) && !TextUtils.equals(containerLp.dimensionRatio, dimensionRatio)) {
                containerLp.dimensionRatio = dimensionRatio;
                containerLp.matchConstraintMinHeight = matchConstraintMinHeight;
                view.setLayoutParams(containerLp);
            }
        }
    }

    public final void updateBgImageRatio(@NonNull ChannelItem channelItem) {
        if (channelItem instanceof SingleChannelItem) {
            // FeedCardUtils derives the ratio text from the channel's background image, with the
            // 2:1 resource passed for both remaining arguments.
            String ratio = FeedCardUtils.getThumbnailRatioText(channelItem.getBgImg(), StringResources8.aspect_ratio_2_1, StringResources8.aspect_ratio_2_1);
            // Example: 48 + 24 + 4 gives a minimum height of 76 px.
            int matchConstraintMinHeight = topBarHeight + SystemUtil.getStatusBarHeight(context) + 4;
            if (headerImage != null) {
                // The same ratio goes to the overlay image and to the placeholder's first child,
                // so both get the same height.
                applyDimensionRatio(headerImage, ratio, matchConstraintMinHeight);
            }
            if (listHeaderView instanceof ConstraintLayout) {
                View list_header_child = ((ConstraintLayout) listHeaderView).getChildAt(0);
                if (list_header_child != null) {
                    applyDimensionRatio(list_header_child, ratio, matchConstraintMinHeight);
                }
            }
        }
    }

    @Override
    public void onChannelItemChanged(@NonNull ChannelItem channelItem) {
        if (channelItem == null) {
            return;
        }

        if (channelItem instanceof SingleChannelItem) {
            // A single channel takes its mode from its template; any other channel is in
            // overHeadMode when it has a background image.
            overHeadMode = ChannelTemplateManager.getInstance().getTemplate(channelItem).isOverHeadMode(channelItem);
        } else {
            overHeadMode = DateFilterUtils.hasBgImage(channelItem);
        }


        if (headerView != null) {
            // The overlay stays VISIBLE while its height is still unknown, even outside
            // overHeadMode, so that onLayout can measure it and then set its final visibility.
            headerView.setVisibility(overHeadMode || headerViewOriginalBottom <= 0 ? View.VISIBLE : View.GONE);
        }
        if (listHeaderView != null) {
            listHeaderView.setVisibility(overHeadMode ? View.VISIBLE : View.GONE);
        }
        //加载背景图
        if (overHeadMode && !MainThreadUtils.isContextDestroyed(headerImage.getContext())) {
            // If the URL matches the last image shown, nothing is reloaded.
            if (!TextUtils.equals(channelItem.getBgImgUrlCompat(), bgImageUrl)) {
                final long startTime = SystemClock.elapsedRealtime();
                Logger4.debug(TAG, "start load channel header img.url:" + channelItem.getBgImgUrlCompat());
                // A cached file is decoded synchronously. The view is cleared first so the
                // previous channel's image does not stay visible if decoding fails.
                File file = GlideCacheHelper.getCachedFile(channelItem.getBgImgUrlCompat());
                boolean successful = false;
                if (file != null) {
                    headerImage.setImageDrawable(null);
                    Bitmap bitmap = GlideCacheHelper.decodeSampledBitmap(file.getAbsolutePath());
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        headerImage.setImageDrawable(drawable);
                        Logger4.info(TAG, "Load channel header img(local), time cost:" + (SystemClock.elapsedRealtime() - startTime)
                                + ", url:" + channelItem.getBgImgUrlCompat());
                        updateEmptyViewPadding();
                        bgImageUrl = channelItem.getBgImgUrlCompat();
                        successful = true;
                    }
                }

                // Glide is used when there is no cached file or when decoding returned null. The
                // cross-fade is added only when no cached file existed.
                if (!successful) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(headerImage)
                            .load(channelItem.getBgImgUrlCompat())
                            .priority(Priority.IMMEDIATE);
                    if (file == null) {
                        //无本地缓存文件时使用过渡动画
                        requestBuilder = requestBuilder.transition(GlideUtil.crossFadeOptions());
                    }
                    // Both callbacks return false, so Glide still handles setting the result or
                    // the error on the target. Only success records the URL and refreshes the
                    // padding.
                    requestBuilder.listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logger4.info(TAG, "Load channel header img succ.source:" + dataSource + ", time cost:" + (SystemClock.elapsedRealtime() - startTime) + ", url:" + channelItem.getBgImgUrlCompat());
                            updateEmptyViewPadding();
                            bgImageUrl = channelItem.getBgImgUrlCompat();
                            return false;
                        }
                    }).into(headerImage);
                }
            } else {
                Logger4.debug(TAG, "same bg image url:" + channelItem.getBgImgUrlCompat());
            }
        }
        //更新listHeaderView高度和emptyview padding和上下拉
        updateListHeaderHeight();
        updateEmptyViewPadding();
        updateBgImageRatio(channelItem);
        updateStickTopMargin();
    }
}
