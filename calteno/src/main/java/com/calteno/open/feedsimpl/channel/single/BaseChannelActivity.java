/*
 * Hosts a single feed channel. onCreate sets the subclass layout, wires the back button and bold
 * title, obtains a view model of the subclass's type, starts it from the launch intent and makes
 * the status bar transparent. The view model's title LiveData drives the title text.
 * initFragmentController, called later, creates the FragmentController on first use, adds the view
 * model's fragment class under FRAGMENT_TAG with the navigation type as argument, shows it and
 * points it at the view model's channel.
 */
package com.calteno.open.feedsimpl.channel.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calteno.fragment.FragmentController;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.annotation.Page;

import unnamed.FontLoader;
import unnamed.StatusBarUtils;
import unnamed.TrackerLogger2;
import unnamed.ViewIds9;

/**
 * Description: 单频道feeds的容器页
 */
@ParallaxBack
@Page(priority = -100)
public abstract class BaseChannelActivity<VM extends BaseChannelPageVM> extends BaseActivity {
    /**
     * Key names; NAVIGATION_TYPE is also the bundle key for the fragment's arguments below.
     */
    public static final String CHANNEL_ID = "channelId";
    public static final String CHANNEL_NAME = "channelName";
    public static final String CHANNEL_TYPE = "channelType";
    public static final String NAVIGATION_TYPE = "navigationType";
    private static final String TAG = BaseChannelActivity.class.getSimpleName();
    public static final String FRAGMENT_TAG = BaseChannelActivity.class.getSimpleName();

    /**
     * Set in initViewModel during onCreate and read through viewModel().
     */
    @NonNull
    public VM mViewModel;
    @Nullable
    public FragmentController mFragmentController;


    @NonNull
    public ImageView mIvBack;
    @NonNull
    public TextView mTvTitle;


    public abstract int getLayoutResId();

    public abstract Class<VM> getVMClass();

    public boolean lightStatusBar() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.saveInstanceStateNeedCallSuper(false);
        setContentView(getLayoutResId());
        // initView must run before initViewModel, because the title observer writes into mTvTitle;
        // the status bar goes last because it looks up a view in the content just set.
        initView();
        initViewModel(savedInstanceState);
        configStatusBar();
    }

    /**
     * A subclass overriding this must call super, which finds the back button and title and makes
     * back finish the activity.
     */
    @CallSuper
    public void initView() {
        mIvBack = findViewById(ViewIds9.btn_navigation);
        mTvTitle = findViewById(ViewIds9.tv_title);

        mIvBack.setOnClickListener(v -> finish());
        mTvTitle.setTypeface(FontLoader.getBoldTypeface());
    }

    public void initViewModel(@Nullable Bundle savedInstanceState) {
        mViewModel = obtainViewModel(getVMClass());
        viewModel().getTitleLiveData().observe(this, title -> mTvTitle.setText(title));

        Intent intent = getIntent();
        // Without an intent, init is skipped and nothing is logged.
        if (intent != null) {
            ChannelItem ch = mViewModel.init(intent, savedInstanceState);
            TrackerLogger2.debug("feeds", "single").message(ch.toString()).log();
        }
    }

    private void configStatusBar() {
        StatusBarUtils.transparentStatusBar(getWindow());
        StatusBarUtils.addStatusBarPadding(getStatusBarPaddingView(), this);
        StatusBarUtils.setStatusBarLightMode(this, lightStatusBar());
    }

    public View getStatusBarPaddingView() {
        // 子类可覆写，返回需要添加状态栏padding的view
        return findViewById(ViewIds9.ll_root);
    }

    public final void initFragmentController() {
        // Requires the view model to hold a channel with a positive id, so call this only after
        // init has set one.
        AssertUtil.assertTrue(viewModel().channelItem().id > 0);

        // Created once; later calls reuse the controller and the fragment already added, but still
        // switch to it and point it at the current channel.
        if (mFragmentController == null) {
            mFragmentController = new FragmentController<BaseFeedsFragment>(ViewIds9.fragment_container, getSupportFragmentManager());

            Bundle bundle = new Bundle();
            bundle.putParcelable(NAVIGATION_TYPE, viewModel().getNavigationType());

            mFragmentController.addFragment(FRAGMENT_TAG, viewModel().getFragmentClass(), bundle);
        }

        mFragmentController.switchFragmentByTag(FRAGMENT_TAG);
        Fragment f = mFragmentController.getCurrentFragment();
        // Only a BaseFeedsFragment is told which channel to load, by id and name.
        if (f instanceof BaseFeedsFragment) {
            ((BaseFeedsFragment) f).switchToChannel(viewModel().channelItem().id, viewModel().channelItem().name, null);
        }
    }

    @NonNull
    public final VM viewModel() {
        return mViewModel;
    }

}
