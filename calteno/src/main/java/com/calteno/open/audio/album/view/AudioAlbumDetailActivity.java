/*
 * Opens the album detail screen. It takes the album passed in the "data_album" Intent extra and
 * hands it to a single AudioAlbumDetailFragment through a FragmentController. When the fragment
 * reports its exit button, the screen closes without an exit animation. The status bar is made
 * transparent with light text, and no title bar is supplied.
 */
package com.calteno.open.audio.album.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calteno.fragment.FragmentController;
import com.calteno.open.audio.album.model.bean.AudioAlbumData;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.parallax.ParallaxBack;

import unnamed.LayoutIds;
import unnamed.StatusBarUtils;
import unnamed.TitleBar;
import unnamed.ViewIds19;

/**
 * 音频专辑 详情页面
 */
@ParallaxBack
public class AudioAlbumDetailActivity extends BaseLayoutActivity {
    private static final String TAG_FRAGMENT_DETAIL = "AudioAlbumDetail";

    private FragmentController mFragmentController;

    @Override
    public int getLayoutResId() {
        return LayoutIds.albummain;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The key must match the one the fragment reads in initView. A missing extra passes null
        // along, and the fragment then leaves its views unfilled.
        AudioAlbumData albumData = getIntent().getParcelableExtra("data_album");
        Bundle argsBundle = new Bundle();
        argsBundle.putParcelable("data_album", albumData);

        mFragmentController = new FragmentController(ViewIds19.audioAlbumContainer, getSupportFragmentManager());
        mFragmentController.addFragment(
                TAG_FRAGMENT_DETAIL, AudioAlbumDetailFragment.class);
        // Arguments are stored under the same tag before switching, so the fragment can find the
        // album when it builds its view.
        mFragmentController.setArguments(TAG_FRAGMENT_DETAIL, argsBundle);
        mFragmentController.switchFragmentByTag(TAG_FRAGMENT_DETAIL);
        // The cast holds because the detail fragment is the only one registered with this
        // controller.
        if (null != mFragmentController.getCurrentFragment()) {
            // 退出时不使用转场动画
            ((AudioAlbumDetailFragment) mFragmentController.getCurrentFragment()).setListener(() -> {
                finish();
                // Zero resource ids for both enter and exit turn off the close transition.
                overridePendingTransition(0, 0);
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeTransparent(getWindow());
        StatusBarUtils.setDarkStatusBarText(this, false);
    }

    @Override
    public TitleBar newTitleBar(Context vAty) {
        return null;
    }
}
