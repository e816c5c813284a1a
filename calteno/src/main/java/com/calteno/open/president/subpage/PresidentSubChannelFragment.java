/*
 * Shows a topic subpage of channel feeds: the controller's channel content view sits in a list
 * container beside a state view for the offline and network-error states, under a top background
 * image. An anonymous controller subclass removes the calendar channel from every list it
 * receives, reads local articles only once per channel, and switches the fragment between content
 * and the state view. Its sets and flags persist for the controller's lifetime. The background
 * image is resized on layout so it ends at the bottom of the channel title bar, then cropped to
 * the screen width. The order of calls is parseArguments, then onCreateView (super first, which
 * supplies the controller), then initView; onPageShow switches once to the channel named in the
 * arguments.
 */
package com.calteno.open.president.subpage;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment;
import com.calteno.open.framework.ui.bitmap.CropBitmapTransformation;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.president.feeds.PresidentFeedsListStateView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AguaManagerImpl;
import unnamed.ImageCropTransformation;
import unnamed.DrawableIds2;
import unnamed.ViewIds6;
import unnamed.CollectionUtils3;
import unnamed.LayoutRes6;
import unnamed.ChannelFactory;
import unnamed.TrackerLogger2;
import unnamed.StatusBarUtils;
import unnamed.DisplayUtils3;
import unnamed.FeedsChannelController;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.BaseChannelList;
import unnamed.PresidentChannelHolder;

/**
 * 总统专题二级页面
 */

public class PresidentSubChannelFragment extends BaseFeedsFragment {
    /**
     * 频道列表是否为空
     */
    private boolean mChannelListIsEmpty = true;
    /**
     * Channel to switch to on the first onPageShow; it is reset to -1 afterwards, so later shows
     * do not switch again.
     */
    private long mJumpChId;
    /**
     * Copied into the item built by parseChannelItem.
     */
    private int mJumpChType;

    /**
     * Shared by the offline, network-error and retry paths; a click on index 1 hides it and
     * reloads the channel list.
     */
    private PresidentFeedsListStateView mFeedsEmptyView;
    private ImageView mIvTopBgImage;
    private FrameLayout mListContainer;
    /**
     * Baselines used by onConfigurationChanged to tell a width change apart from a rotation.
     */
    private int mPrevOrientation;
    private int mPrevScreenWidth;
    @Nullable
    private PresidentSubChannelToolBar mToolBar;

    /**
     * When this is 1, the cache flag is on and local channels were found,
     * checkAndReplaceChannelList is skipped.
     */
    private int mFrom = 0; //调用来源

    @NonNull
    @Override
    public ChannelContentView createChannelContentView(Activity activity, ChannelContentController channelController) {
        return SubChannelChannelViewCreator.createChannelContentView(activity, channelController);
    }

    @Override
    public ChannelType getNavigationType() {
        return PresidentChannelHolder.channelType;
    }

    /**
     * 频道栏可见时加入视差返回的白名单，否则从白名单移除
     */
    private void disableChannelTitleViewFromParallax(@NonNull ChannelContentView contentView) {
        if (contentView == null) return;
        LinearLayout channelTitleView = contentView.getChannelTitleView();
        // A title view with no parent is not in the hierarchy, so it is left out of the parallax
        // whitelist.
        if (channelTitleView == null || channelTitleView.getParent() == null) return;

        // Casts the context, so the fragment must be hosted by an Activity.
        ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout((Activity) getContext());
        if (backLayout == null) return;

        if (channelTitleView.getVisibility() == View.VISIBLE) {
            backLayout.addViewToWhiteList(channelTitleView);
        } else {
            backLayout.removeViewFromWhiteList(channelTitleView);
        }
    }

    private void initView(View rootView) {
        //透明状态栏
        Activity mActivity = getActivity();
        if (mActivity != null) {
            Window window = mActivity.getWindow();
            StatusBarUtils.setStatusBarLightMode(window, false);
            StatusBarUtils.setTranslucentStatusBar(window);
        }

        // 设置toolbar的高度
        mToolBar = rootView.findViewById(ViewIds6.tool_bar);
        if (mToolBar != null) {
            StatusBarUtils.adaptToolbarHeight(mToolBar, getContext());
        }

        mListContainer = rootView.findViewById(ViewIds6.list_container);
        // Needs mChannelContentController, which exists only after super.onCreateView; the view is
        // still GONE until a non-empty channel list arrives.
        LinearLayout channelContentView = mChannelContentController.getChannelContentView();
        mListContainer.addView(channelContentView);

        mFeedsEmptyView = new PresidentFeedsListStateView(getContext(), null, 0, false);
        mFeedsEmptyView.init(context -> new FeedsListEmptyView(getContext(), null));
        mFeedsEmptyView.setOnClickListener((v, index) -> {
            if (index == 1) {
                mFeedsEmptyView.setVisibility(View.GONE);
                if (mChannelContentController != null) {
                    mChannelContentController.refreshChannelList();
                }
            }
        });
        mFeedsEmptyView.onInit();
        // Added after the content view, so it is drawn above it, centred, at full width.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mListContainer.addView(mFeedsEmptyView, lp);

        //顶部背景图
        mIvTopBgImage = rootView.findViewById(ViewIds6.top_bg);
        //背景图的高度对齐到频道标题栏的底部
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Target height is the title bar's top in the window plus its height. Example: top at
            // 200 and height 120 give 320. setLayoutParams starts another layout pass, and the
            // inequality check stops it repeating once the image is 320 tall.
            View channelTitleView = mChannelContentController.getChannelContentView().getChannelTitleView();
            if (channelTitleView != null && channelTitleView.isShown()) {
                int[] location = new int[2];
                channelTitleView.getLocationInWindow(location);
                if (location[1] > 0 && channelTitleView.getHeight() > 0 && mIvTopBgImage.getHeight() != location[1] + channelTitleView.getHeight()) {
                    ViewGroup.LayoutParams lp1 = mIvTopBgImage.getLayoutParams();
                    lp1.height = location[1] + channelTitleView.getHeight();
                    mIvTopBgImage.setLayoutParams(lp1);
                    updateHeaderBgDrawable(mIvTopBgImage, lp1.height);
                }
            }
        });

        // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed height from the layout gets
        // an initial crop.
        int bgImgHeight = mIvTopBgImage.getLayoutParams().height;
        if (bgImgHeight > 0) {
            updateHeaderBgDrawable(mIvTopBgImage, bgImgHeight);
        }

        // Starting values for the checks in onConfigurationChanged.
        this.mPrevOrientation = getContext().getResources().getConfiguration().orientation;
        this.mPrevScreenWidth = DisplayUtils3.getResourcesWidth();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int curScreenWidth = DisplayUtils3.getResourcesWidth();
        //方向未变但屏幕宽度改变时，需要重新裁剪topBg的图片
        boolean configChanged = newConfig.orientation == this.mPrevOrientation && curScreenWidth != this.mPrevScreenWidth;
        if (configChanged && this.mIvTopBgImage.getLayoutParams().height > 0) {
            updateHeaderBgDrawable(this.mIvTopBgImage, this.mIvTopBgImage.getLayoutParams().height);
            this.mPrevScreenWidth = curScreenWidth;
        }
        this.mPrevOrientation = newConfig.orientation;
    }

    @NonNull
    @Override
    public FeedsChannelController createChannelContentController(@NonNull Activity activity, @NonNull ChannelType navigationType) {
        ChannelFactory fac = new ChannelFactory();
        // The anonymous subclass keeps per-controller state that lives as long as the controller
        // does.
        FeedsChannelController realctr = new FeedsChannelController(activity, getNavigationType(), feedsEventObserver(), fac) {
            // Set by inflateChannelContent and read by checkAndReplaceChannelList.
            public boolean hasLocalData;
            // Filled in onChannelContentLoaded; tryRefreshChannel allows a refresh only for values
            // not yet in this set.
            public final Set<Long> shownChannelIds = new HashSet<>();
            // Channels whose local articles were already requested; this set also makes
            // isLastUpdateExpired return true for them.
            public final Set<Long> loadedChannelIds = new HashSet<>();

            @Override
            public void refreshAfterChannelListUpdate(@NonNull List<ChannelItem> channels, long channelId, boolean isFromAutoRefresh) {
                // Titles are reset before the base update so it works on the new titles, keeping
                // the current pager index.
                contentView.resetChannelTitles(channels, contentView.getCurrentPagerIndex());
                super.refreshAfterChannelListUpdate(channels, channelId, isFromAutoRefresh);
            }

            @Override
            public void readLocalChannelArticles(@NonNull ChannelItem channelItem, boolean align) {
                long channelId = channelItem.getCurrentChannelId();
                // Example: for channel 7, the first call reads local articles and records 7; later
                // calls skip the read. The add comes after the check so the first call passes.
                if (!loadedChannelIds.contains(channelId)) {
                    super.readLocalChannelArticles(channelItem, align);
                }
                loadedChannelIds.add(channelId);
            }

            /**
             * Agua是否启用了channel的缓存，默认为启用
             * @return true-启用了缓存
             */
            public final boolean isChannelCacheEnabled() {

                // Falls back to TRUE when the dictionary has no value for the key.
                return AguaManagerImpl.getInstance().getDictValue("cxl_config_v2", "enter_refresh_from_cache", Boolean.TRUE);
            }

            @Override
            public void inflateChannelContent(List<ChannelItem> channels) {
                // Skips all work once the fragment is detached, where the Activity cast in the
                // parallax helper would have no context.
                if (PresidentSubChannelFragment.this.isAdded()) {
                    // Computed before filtering, so a list holding only the calendar channel still
                    // counts as local data.
                    hasLocalData = !CollectionUtils3.isCollectionEmpty(channels);
                    filterAndShowChannels(channels, false);
                    super.inflateChannelContent(channels);
                    disableChannelTitleViewFromParallax(getChannelContentView());
                }
            }

            @Override
            public boolean tryRefreshChannel(@NonNull ChannelItem item, long channelId, boolean isFromUserEnter) {
                return !shownChannelIds.contains(channelId);
            }

            // Removes items in place, so the base class later receives the filtered list.
            public final void filterAndShowChannels(List<ChannelItem> channels, boolean isFromRemote) {
                //移除专题日历频道
                CollectionUtils3.removeAllMatching(channels, entry -> BaseChannelList.isPresidentLearningCalendar(entry));
                //列表不为空时展示正常样式
                if (!CollectionUtils3.isCollectionEmpty(channels)) {
                    PresidentSubChannelFragment.this.showContentIfNeed();
                }
            }

            /**
             * 非首次加载的频道一律视为过期
             */
            @Override
            public boolean isLastUpdateExpired(long channelId, long lastUpdate) {
                // Only a channel's first check goes to the base rule, provided
                // readLocalChannelArticles has not yet recorded it. Afterwards it always reports
                // expired, so the channel reloads.
                if (!loadedChannelIds.contains(channelId)) {
                    return super.isLastUpdateExpired(channelId, lastUpdate);
                }
                return true;
            }

            @Override
            public boolean allowTemporaryChannel() {
                // No temporary channel is allowed on this page.
                return false;
            }

            @Override
            public void notifyEmptyChannelList() {
                // An empty list and a wrong list both hide the content and show the offline state.
                PresidentSubChannelFragment.this.showOfflineView();
            }

            @Override
            public void notifyWrongChannelList() {
                PresidentSubChannelFragment.this.showOfflineView();
            }

            @Override
            public void notifyChannelModelError(@Nullable String errorTitle, @Nullable String errorDesc) {
                // The network-error state is shown over the content without changing the content
                // view's visibility.
                PresidentSubChannelFragment.this.mFeedsEmptyView.onNetError();
                PresidentSubChannelFragment.this.mFeedsEmptyView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onChannelContentLoaded(@NonNull ChannelItem item, long startIndex) {
                super.onChannelContentLoaded(item, startIndex);
                // The value recorded is startIndex, and tryRefreshChannel checks the channel id
                // against it.
                shownChannelIds.add(startIndex);
            }

            // Does nothing, so the base handling for unexpired content does not run.
            @Override
            public void notifyContentNotExpired() {
            }

            @Override
            public void updateChannelItems(List<ChannelItem> channels, boolean isFromLoadMore, String fetchReason) {
                // 判断频道列表是不是空
                PresidentSubChannelFragment.this.mChannelListIsEmpty = CollectionUtils3.isCollectionEmpty(channels);
                if (PresidentSubChannelFragment.this.isAdded()) {
                    TrackerLogger2.info("president", "sub_channel").message("updateChannelList size:" + channels.size()).log();
                    // A fetch reason of "remote" in any letter case is passed on as a remote
                    // update.
                    filterAndShowChannels(channels, "remote".equalsIgnoreCase(fetchReason));
                    super.updateChannelItems(channels, isFromLoadMore, fetchReason);
                }
            }

            @Override
            public boolean handleEvent(int eventCode, RecyclableBundle inArgs, RecyclableBundle outArgs) {
                // 频道列表为空时，收到该事件后重新拉取频道列表
                if (eventCode == 1320 && PresidentSubChannelFragment.this.mChannelListIsEmpty && PresidentSubChannelFragment.this.mChannelContentController != null) {
                    TrackerLogger2.info("president", "sub_channel").message("checkAndReplaceChannelList when channelList is empty").log();
                    PresidentSubChannelFragment.this.mChannelContentController.refreshChannelList();
                }
                return super.handleEvent(eventCode, inArgs, outArgs);
            }

            @Override
            public void checkAndReplaceChannelList(boolean isFromForegroundEvent) {
                boolean isAguaEnable = isChannelCacheEnabled();
                TrackerLogger2.info("president", "sub_channel")
                        .message("checkAndReplaceChannelList, mFrom: " + PresidentSubChannelFragment.this.mFrom + " ,isAguaUseChannelCacheEnable: " + isAguaEnable + " ,hasLocalData: " + hasLocalData)
                        .log();

                // Example: cache flag on, mFrom 1 and local channels present means the base check
                // is skipped and the cached list stays. If any of the three is false, it runs.
                if (isAguaEnable &&
                        PresidentSubChannelFragment.this.mFrom == 1 &&
                        hasLocalData) {
                    return;
                }
                super.checkAndReplaceChannelList(isFromForegroundEvent);
            }
        };

        //保留空频道
        realctr.setKeepEmptyChannels(true);
        return realctr;
    }


    @NonNull
    private ChannelItem parseChannelItem() {
        ChannelItem channelItem = new ChannelItem();

        // Without arguments, a default item is returned; otherwise the values from parseArguments
        // are used, so that must run first.
        Bundle args = getArguments();
        if (args == null) {
            return channelItem;
        }

        channelItem.id = mJumpChId;
        channelItem.channelType = mJumpChType;
        if (channelItem.localInfo != null) {
            channelItem.localInfo.channelTypeBelongsTo = getNavigationType();
        }

        return channelItem;
    }

    /**
     * 显示频道内容，隐藏空状态
     */
    private void showContentIfNeed() {
        // Does nothing while the controller has no content view; otherwise it swaps the state view
        // for the content.
        LinearLayout contentView = mChannelContentController.getChannelContentView();
        if (contentView != null) {
            mFeedsEmptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示离线页面
     */
    private void showOfflineView() {
        LinearLayout contentView = mChannelContentController.getChannelContentView();
        if (contentView != null) {
            // onOffLine is called after the view is made visible, switching it to the offline
            // state.
            mFeedsEmptyView.setVisibility(View.VISIBLE);
            mFeedsEmptyView.onOffLine();
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新topBg的drawable
     *
     * @param bgImg     更新bg
     * @param imgHeight bg图片高度
     */
    private void updateHeaderBgDrawable(@NonNull ImageView bgImg, int imgHeight) {
        // Scales and crops the bitmap of the bundled background to screen width × imgHeight, using
        // Glide's bitmap pool. It returns without change if the drawable is not a BitmapDrawable
        // or either size is not positive.
        CropBitmapTransformation trans = new ImageCropTransformation(true);
        Drawable drawable = ResHelper.getDrawable(DrawableIds2.img_xi_channel_bg);
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }

        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
        if (bm == null) {
            return;
        }

        int imgWidth = DisplayUtils3.getResourcesWidth();
        if (imgWidth > 0 && imgHeight > 0) {
            Bitmap newBm = trans.scaleAndCrop(Glide.get(getContext()).getBitmapPool(), bm, imgWidth, imgHeight, true, 1);
            if (newBm != null && bgImg != null) {
                bgImg.setImageBitmap(newBm);
            }
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // 跳转频道
        if (mJumpChId != -1) {
            switchToChannel(mJumpChId, "", null);
            mJumpChId = -1;
        }
    }

    @Override
    public void parseArguments() {
        super.parseArguments();
        Bundle argument = ensureArguments();
        // Missing keys give channelId 0, channelType 0 and mFrom 0.
        mJumpChId = argument.getLong("channelId");
        mJumpChType = argument.getInt("channelType");
        mFrom = argument.getInt("from", 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveBundle) {
        // Must run first: it creates mChannelContentController, which initView and the line below
        // use.
        super.onCreateView(inflater, container, saveBundle);
        //先隐藏channelContent，频道列表就绪后再展示
        mChannelContentController.getChannelContentView().setVisibility(View.GONE);

        View contentView = inflater.inflate(LayoutRes6.president_sub_channel_page_fragment, container, false);
        initView(contentView);
        return contentView;
    }

    /**
     * Left empty because initView already makes the status bar translucent and adapts the toolbar
     * height.
     */
    @Override
    public void channelContentViewAdaptStatusBarIfNeeded() {
        // 本页面不做状态栏适配
    }
}
