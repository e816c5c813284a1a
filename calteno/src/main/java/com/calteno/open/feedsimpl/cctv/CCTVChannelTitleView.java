/*
 * Builds the CCTV channel title bar, with a CCTV tab bar on the left and a search icon on the
 * right. Tapping the icon opens the search page route with a search scope taken from the selected
 * channel. When the search tips service is available, its tip is passed as the hint. The tab bar
 * is inserted at index 0 while the icon is appended, so the icon stays at the right end whichever
 * is added first. Theme changes reload the icon drawable.
 */
package com.calteno.open.feedsimpl.cctv;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelTitleView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.search.ISearchTipsService;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.ResHelper;

public class CCTVChannelTitleView extends CChannelTitleView {

    private ImageView mIvSearch;

    public CCTVChannelTitleView(Context context, IObserver observer, IChannelTitleViewFactory titleViewFactory) {
        super(context, observer, titleViewFactory);
        initSearchView(context);
    }

    /**
     * Falls back to the default when the tab bar is missing, its show list is empty, the selected
     * index is negative or past the end of the list, or the item at that index is null. Otherwise
     * search_scope is turned into text with String.valueOf.
     */
    @NonNull
    private String getSearchScope() {
        if (mChannelTabBar != null && !CollectionUtils3.isCollectionEmpty(mChannelTabBar.getShowList())) {
            int pos = mChannelTabBar.getSelectedTabIndex();

            if (pos >= 0 && pos < mChannelTabBar.getShowList().size()) {
                ChannelItem item = (ChannelItem) mChannelTabBar.getShowList().get(pos);
                if (item != null) {
                    return String.valueOf(item.search_scope);
                }
            }
        }
        // 无可用的选中频道时使用默认搜索范围
        return "4";
    }

    private void initSearchView(Context context) {
        mIvSearch = new ImageView(context);
        setSearchImageDrawable();
        int padding = ResHelper.getDimenAsInt(DimenResIds.cctv_channel_search_icon_padding);
        mIvSearch.setPadding(padding, padding, padding, padding);
        int dimenAsInt = ResHelper.getDimenAsInt(DimenResIds.cctv_channel_search_icon_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimenAsInt, dimenAsInt);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = ResHelper.getDimenAsInt(DimenResIds.cctv_channel_search_icon_left_margin);
        params.rightMargin = ResHelper.getDimenAsInt(DimenResIds.cctv_channel_search_icon_right_margin);

        // The scope is read at click time, so it follows whichever tab is selected when the icon
        // is tapped, not the one selected when the view was built.
        mIvSearch.setOnClickListener(v -> {
            Postcard postcard = CRouter.postcardForPath("/search/search_page")
                    .withString("searchScope", getSearchScope());

            // The hint extra is only added when the service is registered; navigation goes ahead
            // either way.
            ISearchTipsService service = ServiceManager.instance.getService(ISearchTipsService.class);
            if (service != null) {
                postcard.withString("hint", service.getSearchTips());
            }
            postcard.navigation();
        });
        addView(mIvSearch, params);
    }

    private void setSearchImageDrawable() {
        if (mIvSearch != null) {
            mIvSearch.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.theme_search_icon_image));
        }
    }


    /**
     * Replaces the inherited setup. A WRAP_CONTENT width with weight 1 lets the tab bar take the
     * space the search icon leaves, and the cursor under the selected tab is turned off.
     */
    @Override
    public void initChannelTabBar(@NonNull Context context, List<ChannelItem> itemList, int defSelectPos) {
        mChannelTabBar = onCreateScrollableTabBar(context, itemList, mTitleViewFactory);
        mChannelTabBar.setSelectedTabIndex(defSelectPos);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ResHelper.getDimenAsInt(DimenResIds.infoflow_cctvchannel_bar_height));
        lp.weight = 1;
        lp.leftMargin = ResHelper.getDimenAsInt(DimenResIds.channel_scrollable_tab_bar_left_margin);
        mChannelTabBar.setNeedDrawCursor(false);
        addView(mChannelTabBar, 0,lp);
    }

    /**
     * Passes this title view as the observer of the new bar.
     */
    @Override
    public ChannelScrollableTabBar onCreateScrollableTabBar(@NonNull Context context, List<ChannelItem> itemList, @NonNull IChannelTitleViewFactory titleViewFactory) {
        return new CCTVChannelScrollableTabBar(context, itemList, this, titleViewFactory);
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        setSearchImageDrawable();
    }

    /**
     * The tail gradient is switched on with the second flag false, and its width is set from a
     * dimension resource. mChannelTabBar must already exist, so this has to run after
     * initChannelTabBar.
     */
    @Override
    public void setTailGradientEnable(boolean enable){
        mChannelTabBar.setTailGradientEnable(true, false);
        mChannelTabBar.setTailGradientWidth(ResHelper.getDimenAsInt(DimenResIds.infoflow_channel_title_bar_tail_gradient_width));
    }
}
