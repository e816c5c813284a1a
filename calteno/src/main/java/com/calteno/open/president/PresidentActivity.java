/*
 * Hosts a PresidentHomeFragment as the feeds page. The entry source is read from the launching
 * intent before the base onCreate, passed to the fragment, and later picks the exit animation in
 * finish. Enter-animation completion is forwarded to the fragment, and close ends the activity
 * through finish.
 */
package com.calteno.open.president;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.president.IPresidentHost;

import unnamed.AnimResIds;
import unnamed.LayoutRes6;
import unnamed.PresidentHostHelper;
import unnamed.TitleBar;
import unnamed.ViewIds6;

@Route(path = "/chuanxilu/feeds")
@Page(priority = -100)
public class PresidentActivity extends BaseLayoutActivity implements IPresidentHost {

    public static final String ARG_ENTER_FROM = "enter_from";
    private static final String PRESIDENT_FRAGMENT_TAG = "president";

    private PresidentHomeFragment mPresidentHomeFragment;
    private String mEnterFrom;

    @Override
    public int getLayoutResId() {
        return LayoutRes6.activity_president;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null && titleBar.getTitleView() != null) {
            titleBar.getTitleView().setVisibility(View.GONE);
        }
        // After recreation the fragment manager already holds the tagged fragment, so it is reused
        // and no second copy is added to the container.
        mPresidentHomeFragment = (PresidentHomeFragment) getSupportFragmentManager()
                .findFragmentByTag(PRESIDENT_FRAGMENT_TAG);
        if (mPresidentHomeFragment != null) {
            return;
        }
        mPresidentHomeFragment = new PresidentHomeFragment();
        // Only the entry source goes into the arguments; the fragment's pre-load flag is not set
        // here, so it reads as false.
        Bundle args = new Bundle();
        args.putString(ARG_ENTER_FROM, mEnterFrom);
        mPresidentHomeFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds6.fragment_container, mPresidentHomeFragment, PRESIDENT_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that mEnterFrom is already filled in for anything the base
        // onCreate triggers.
        parseIntent();
        super.onCreate(savedInstanceState);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mEnterFrom = intent.getStringExtra(ARG_ENTER_FROM);
    }

    @Override
    public void finish() {
        // The override comes after super.finish so it applies to this closing transition; a null
        // or unmatched source keeps the default animation.
        super.finish();
        if (TextUtils.equals(mEnterFrom, "feeds_side_slip") || TextUtils.equals(mEnterFrom, "feeds")) {
            overridePendingTransition(AnimResIds.president_fade_in_2, AnimResIds.president_left_exit_anim);
        } else if (TextUtils.equals(mEnterFrom, "feeds_bottom_line")) {
            overridePendingTransition(AnimResIds.president_fade_in_2, AnimResIds.president_fade_out_2);
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        if (mPresidentHomeFragment != null) {
            mPresidentHomeFragment.onEnterAnimationComplete();
        }
    }

    @Override
    public void preLoadFragment() {
        PresidentHostHelper.attach(this);
    }

    @Override
    public void close() {
        // Going through finish keeps the source-based exit animation.
        finish();
    }
}
