/*
 * Bottom-sheet dialog with a single tab, for either stream quality or playback speed, chosen by
 * the panel type passed in. bindView takes the activity-scoped LiveViewModel, fills a
 * swipe-disabled pager and tab strip with the matching page type, and watches room details. The
 * panel closes itself once the room's live status differs from the value read at bind time. The
 * remaining overrides give the layout, theme, full width, 0.4 dim and bottom gravity.
 */
package com.calteno.open.live.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2ex.widget.ViewPager2;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.dialog.BaseDialogFragment;
import com.calteno.open.framework.ui.widget.tablayout.SlidingTabLayout;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.adapter.LivePortraitVideoQualityAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppIds;
import unnamed.AppLayouts;
import unnamed.AppStrings;
import unnamed.AppStyles;
import unnamed.CollectionUtils3;
import unnamed.ResourceUtils;

/**
 * 直播播放器底部面板（清晰度/倍速）
 */
public class LivePortraitVideoQualityPanel extends BaseDialogFragment {
    public static final int TYPE_SPEED = 1;
    public static final int TYPE_DEFINITION = 2;

    /**
     * Either TYPE_SPEED or TYPE_DEFINITION. Any other value leaves the pager and tabs empty.
     */
    private int mPanelType;
    private LiveViewModel mViewModel;

    public LivePortraitVideoQualityPanel(int panelType) {
        mPanelType = panelType;
    }

    public static LivePortraitVideoQualityPanel newInstance(int panelType) {
        return new LivePortraitVideoQualityPanel(panelType);
    }

    @Override
    public void bindView(@Nullable View contentView) {
        if (contentView == null) {
            return;
        }
        // The view model is scoped to the activity, so it is the one the live page also uses, and
        // the live status read below reflects the room on screen.
        mViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);

        SlidingTabLayout qualityPanelTabLayout = (SlidingTabLayout)contentView.findViewById(
            AppIds.quality_panel_tab_layout);
        ViewPager2 qualityPanelViewPager = (ViewPager2)contentView.findViewById(AppIds.quality_panel_viewpager);
        // Swiping is turned off, so pages change only through the tab strip.
        qualityPanelViewPager.setUserInputEnabled(false);

        LivePortraitVideoQualityAdapter pagerAdapter = new LivePortraitVideoQualityAdapter(this);
        qualityPanelViewPager.setAdapter(pagerAdapter);

        // 配置Type
        List<String> tabList = new ArrayList<>();
        List<Integer> typeList = new ArrayList<>();
        if (mPanelType == TYPE_DEFINITION) {
            tabList.add(ResourceUtils.getString(AppStrings.st_player_quality));
            typeList.add(TYPE_DEFINITION);
        } else if (mPanelType == TYPE_SPEED) {
            tabList.add(ResourceUtils.getString(AppStrings.st_player_speed));
            typeList.add(TYPE_SPEED);
        }

        // Tabs and pager data are set together, and only when a known type produced an entry,
        // which keeps tab titles and pages the same length.
        if (!CollectionUtils3.isCollectionEmpty(typeList) && !CollectionUtils3.isCollectionEmpty(tabList)) {
            pagerAdapter.setDataList(typeList);
            qualityPanelTabLayout.setViewPager(qualityPanelViewPager, tabList.toArray(new String[ 0 ]));

        }
        // A snapshot of the live status when the panel binds. Any later change in either direction
        // closes the panel.
        final int preLiveState = mViewModel.getLiveStatus();
        mViewModel.getRoomDetailData()
            .observe(this, new Observer<LiveRoom>() {
                @Override
                public void onChanged(LiveRoom data) {
                    if (data != null) {
                        int liveStatus = data.getLiveStatus();
                        // Dismissing with state loss allowed works even after the activity has
                        // saved its state. The observer then removes itself so it stops reacting
                        // to later room updates.
                        if (liveStatus != preLiveState) {
                            LivePortraitVideoQualityPanel.this.dismissAllowingStateLoss();
                            mViewModel.getRoomDetailData().removeObserver(this);
                        }
                    }
                }
            });
    }

    @Override
    public int getLayoutRes() {
        return AppLayouts.live_portrait_quality_panel;
    }

    @Override
    public int getTheme() {
        return AppStyles.portrait_quality_panel_dialog_theme;
    }

    @Nullable
    @Override
    public View getDialogView() {
        return null;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
