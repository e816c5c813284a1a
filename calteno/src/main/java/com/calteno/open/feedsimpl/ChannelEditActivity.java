/*
 * Shows the channel edit panel in its own screen, fed through the static EditStateHolder. A caller
 * stores the observer and channel list with setData before the activity starts. onCreate finishes
 * at once when CollectionUtils3 reports the list empty; otherwise buildChannelEditPanelView hands
 * the list to the panel and then clears the holder. Back handling goes through onBackPressed,
 * where flags set by the back button and by a channel tap decide whether the panel is exited and
 * the screen closed, or only edit mode is left.
 */
package com.calteno.open.feedsimpl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.channeledit.ChannelEditPanelView;
import com.calteno.open.feeds.ui.biz.channeledit.ChannelGridAdapter;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.annotation.Page;

import java.util.List;

import unnamed.DimenResIds;
import unnamed.CollectionUtils3;
import unnamed.StringUtils5;
import unnamed.LayoutResIds;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;
import unnamed.ViewResIds;

@Page(bizPage = "ch_manage_page")
@ParallaxBack
public class ChannelEditActivity extends BaseActivity {

    private static final int GRID_COLUMN_COUNT = 4;

    private ChannelEditPanelView mChannelEditPanelView;

    /**
     * Set by a channel tap just before onBackPressed, so that call finishes without calling
     * exitEditPanel a second time; it is reset when used.
     */
    private boolean mBackFromChannelClick;
    /**
     * Set by the on-screen back button so onBackPressed exits the panel and finishes even while in
     * edit mode.
     */
    private boolean mBackJustForce;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResIds.activity_channel_edit);

        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setLightMode(this, false);
        StatusBarUtils.applyStatusBarPadding(findViewById(ViewResIds.layout_root), this);

        // The guard runs before the panel is built, because buildChannelEditPanelView feeds this
        // same list to the panel. After clearData, a later onCreate sees null unless setData runs
        // again.
        if (CollectionUtils3.isCollectionEmpty(EditStateHolder.getChannelItems())) {
            finish();
            return;
        }

        initChannelEditPanelView();

        findViewById(ViewResIds.channel_edit_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackJustForce = true;
                onBackPressed();
            }
        });

        ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(this);
        if (backLayout != null) {
            backLayout.setSlideCallback(new ParallaxBackLayout.ParallaxSlideCallback() {
                @Override
                public void onSlideFinished() {
                    // A finished swipe-back leaves without choosing a channel, so it passes -1,
                    // the same value the other non-channel exits pass.
                    mChannelEditPanelView.exitEditPanel(-1);
                }

                @Override
                public void onPositionChanged(float percent) {

                }

                @Override
                public void onStateChanged(int state) {

                }
            });
        }
    }

    private void initChannelEditPanelView() {
        buildChannelEditPanelView(this);

        FrameLayout contentLayout = findViewById(ViewResIds.channel_edit_container);
        int channelEditGridHSpace = (int) ResHelper.getDimen(DimenResIds.iflow_channeledit_grid_h_space);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each side gets one and a half grid spaces, truncated to int: a space of 7 gives 10.5, so
        // 10.
        contentParams.leftMargin = contentParams.rightMargin = (int) (1.5 * channelEditGridHSpace);
        contentLayout.addView(mChannelEditPanelView, contentParams);
    }

    private void buildChannelEditPanelView(Context context) {
        mChannelEditPanelView = new ChannelEditPanelView.ChannelEditPanelBuilder()
                .setObserver(EditStateHolder.getObserver())
                .setChannelEditListener(new ChannelGridAdapter.OnChannelEditListener() {
                    @Override
                    public void onChannelItemClick(ChannelItem channelItem) {
                        // Clears the op mark on the tapped item and records the click in localInfo
                        // before the item goes to the panel.
                        if (!StringUtils5.isEmpty(channelItem.op_showmark)) {
                            channelItem.localInfo.opMarkClicked = true;
                            channelItem.op_showmark = "";
                        }

                        // The tapped channel's id goes to exitEditPanel here; the flag then makes
                        // onBackPressed finish without a second exit call.
                        mChannelEditPanelView.exitEditPanel(channelItem.getId());
                        mBackFromChannelClick = true;
                        onBackPressed();
                    }

                    @Override
                    public void onSelectionChanged(List<?> oldSelection, List<?> newSelection) {
                    }
                })
                .setGridColumnCount(GRID_COLUMN_COUNT)
                .create(context);

        mChannelEditPanelView.setEditStateChangedListener(isInEditState -> {
            ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(this);
            if (backLayout != null) {
                // Swipe-back is turned off while the panel is in edit state, so swiping back is
                // unavailable during editing.
                backLayout.setEnableGesture(!isInEditState);
            }
        });

        mChannelEditPanelView.onDataChanged(EditStateHolder.getChannelItems());

        // Clearing after onDataChanged drops the holder's static references to the observer and
        // the list once the panel has been given them.
        EditStateHolder.clearData();
    }

    @Override
    public void onBackPressed() {
        if (mBackFromChannelClick) {
            mBackFromChannelClick = false;
            super.onBackPressed();
        } else if (mBackJustForce) {
            mBackJustForce = false;

            mChannelEditPanelView.exitEditPanel(-1);

            super.onBackPressed();
        } else if (mChannelEditPanelView.isInEditMode()) {
            mChannelEditPanelView.exitEditMode();
        } else {
            mChannelEditPanelView.exitEditPanel(-1);

            super.onBackPressed();
        }
    }

    public static class EditStateHolder {
        public static IObserver observer;
        public static List<ChannelItem> channelItems;

        public static List getChannelItems() {
            return channelItems;
        }

        public static IObserver getObserver() {
            return observer;
        }

        public static void setData(IObserver observer, List<ChannelItem> channelItems) {
            EditStateHolder.observer = observer;
            EditStateHolder.channelItems = channelItems;
        }

        public static void clearData() {
            observer = null;
            channelItems = null;
        }
    }
}
