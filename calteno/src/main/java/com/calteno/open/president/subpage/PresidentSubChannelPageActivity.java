/*
 * Hosts a single PresidentSubChannelFragment on a routed page, passing it the channel id, channel
 * type and source taken from the launching intent. The fragment is looked up by tag first, so a
 * recreated activity reuses the fragment the manager restored instead of adding a second one.
 * Later intents that carry a channelId are forwarded to that fragment's switchToChannel, so the
 * same page switches channels in place.
 */
package com.calteno.open.president.subpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.annotation.Page;

import unnamed.LayoutRes6;
import unnamed.StringUtils5;
import unnamed.TitleBar;
import unnamed.TrackerLogger2;
import unnamed.ViewIds6;

@Page(priority = -100)
@ParallaxBack
@Route(path = "/chuanxilu/sub_channel_page")
public class PresidentSubChannelPageActivity extends BaseLayoutActivity {

    private static final String TAG = PresidentSubChannelPageActivity.class.getSimpleName();
    /**
     * This tag is used by both the lookup and the add in initView; if only one of them changed,
     * recreation would stack a second fragment.
     */
    private static final String SUB_FRAGMENT_TAG = "president_sub";

    private PresidentSubChannelFragment mPresidentSubChannelPageFragment;

    @Override
    public int getLayoutResId() {
        return LayoutRes6.president_sub_channel_activity;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // Only the title text is hidden; the title bar itself stays.
        TitleBar titleBar = getTitleBar();
        if (titleBar != null && titleBar.getTitleView() != null) {
            titleBar.getTitleView().setVisibility(View.GONE);
        }
        mPresidentSubChannelPageFragment = (PresidentSubChannelFragment) getSupportFragmentManager()
                .findFragmentByTag(SUB_FRAGMENT_TAG);
        // A fragment found by tag already has its arguments, so building new arguments and adding
        // the fragment are both skipped.
        if (mPresidentSubChannelPageFragment != null) {
            return;
        }
        mPresidentSubChannelPageFragment = new PresidentSubChannelFragment();
        Bundle args = new Bundle();
        // channelId and channelType arrive as strings and are parsed, while from is an int extra
        // defaulting to 0. Without extras, the fragment gets an empty Bundle.
        if (getIntent() != null && getIntent().getExtras() != null) {
            long chId = StringUtils5.parseLong(getIntent().getStringExtra("channelId"));
            args.putLong("channelId", chId);

            int channelType = StringUtils5.parseInt(getIntent().getStringExtra("channelType"));
            args.putInt("channelType", channelType);

            int from = getIntent().getIntExtra("from", 0);
            args.putInt("from", from);
            TrackerLogger2.info("president", "sub_channel").message("first switch chId:" + chId + " ,from: " + from).commit();
        }
        mPresidentSubChannelPageFragment.setArguments(args);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of losing the add if that state is later restored.
        getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds6.fragment_container, mPresidentSubChannelPageFragment, SUB_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        // Intents without a channelId key are ignored, even when they carry other extras.
        if (intent.getExtras() == null || !intent.getExtras().containsKey("channelId")) {
            return;
        }
        long chId = StringUtils5.parseLong(intent.getStringExtra("channelId"));
        TrackerLogger2.info("president", "sub_channel").message("again switch chId:" + chId).commit();
        // A parsed id of -1 is not switched to. initView assigns the fragment on both of its
        // paths, so after initView has run the fragment check passes.
        if (chId != -1 && mPresidentSubChannelPageFragment != null) {
            mPresidentSubChannelPageFragment.switchToChannel(chId, "", null);
        }
    }
}
