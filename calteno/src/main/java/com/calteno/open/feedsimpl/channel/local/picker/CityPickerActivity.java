/*
 * Hosts the city picker screen. It sets its own enter and exit animations, hides the title bar,
 * and adds the province picker fragment to the content container once, under a fixed tag.
 */
package com.calteno.open.feedsimpl.channel.local.picker;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.annotation.Page;

import unnamed.AnimRes2;
import unnamed.ViewIds9;
import unnamed.LayoutRes7;
import unnamed.StatusBarUtils;

@Route(path = "/picker/city_picker")
@Page(bizPage = "region_switch_page")
@ParallaxBack
public class CityPickerActivity extends BaseLayoutActivity {
    private static final String CITY_PICKER_TAG = "city_picker";

    @Override
    public void finish() {
        super.finish();
        // Comes after super.finish() so the exit animation replaces the default close transition.
        overridePendingTransition(AnimRes2.anim_none, AnimRes2.feeds_city_picker_exit_anim);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes7.feeds_city_picker_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setupWindow(getWindow());
        StatusBarUtils.setStatusBarDarkMode(this, false);
        setTitleBarVisibility(View.GONE);

        final FragmentManager fm = getSupportFragmentManager();
        // The tag check stops a second province fragment from being stacked when the activity is
        // recreated and the fragment manager has already restored the first one.
        if (fm.findFragmentByTag(CITY_PICKER_TAG) == null) {
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the add being lost if that saved state is later restored.
            fm.beginTransaction().add(ViewIds9.content_container, ProvincePickerFragment.newInstance(), CITY_PICKER_TAG)
                                 .commitAllowingStateLoss();
        }

        showContentPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, pairing the picker's enter animation with no animation for
        // the screen underneath.
        overridePendingTransition(AnimRes2.feeds_city_picker_enter_anim, AnimRes2.anim_none);
        super.onCreate(savedInstanceState);
    }
}
