/*
 * Hosts a full-screen audio player whose playback logic lives in AudioPlayerViewModel: initView
 * inflates the binding, obtains the view model, subscribes to its two LiveData streams and hands
 * it load parameters built from the launch arguments or the restored state. Loaded audio data is
 * bound to the layout, decides whether the share button shows, and is merged into a
 * FeedsDetailStat that is copied into the page's tracking args. User actions (transport buttons,
 * seek bar, play list, share) are forwarded to the view model or open panels and routes.
 * Subclasses supply the page type and may add content, backgrounds and extra handling of loaded
 * data.
 */
package com.calteno.open.biz.audio;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.databinding.ActivityBaseAudioPlayerBinding;
import com.calteno.open.biz.audio.viewmodel.AudioPlayerViewModel;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import unnamed.AnimResource;
import unnamed.AudioDataRepositoryFactory;
import unnamed.ColorResources;
import unnamed.DimenResourceIds;
import unnamed.DrawableResources;
import unnamed.FeedsDetailStatParser;
import unnamed.FeedsTrackUtil;
import unnamed.ImageBindingAdapter;
import unnamed.LayoutIds;
import unnamed.NetworkStatus;
import unnamed.ResourceUtils;
import unnamed.SafeClickListener;
import unnamed.StatusBarUtils;
import unnamed.StringResourceIds;
import unnamed.TimeUtils;
import unnamed.TitleBar;
import unnamed.ViewIds;

@ParallaxBack(edge = ParallaxBack.Edge.TOP)
@FloatingHide
@FloatingRemove({2, 5})
public abstract class BaseAudioPlayerActivity extends BaseLayoutActivity implements View.OnClickListener {

    // Fragment tag for the play list panel, passed to show() on the support fragment manager.
    private static final String AUDIO_PLAY_LIST = "audio_play_list";
    // Fragment tag for the share menu panel.
    private static final String SHARE_MENU = "share_menu";

    // Assigned in initView, so it is null until then despite the annotation; every method that
    // touches the views depends on initView having run.
    @NonNull
    private ActivityBaseAudioPlayerBinding mBinding;
    // Obtained in initView; public so subclasses can call the view model directly.
    @NonNull
    public AudioPlayerViewModel mViewModel;

    // Source-retention marker with no members, so it has no effect at runtime.
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }

    @Override
    public boolean needDrawSystemBarBackground() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        // The content view is not taken from this id; initView inflates it through data binding
        // and sets it itself.
        return 0;
    }

    @NonNull
    public abstract String getPageType();

    // Each call adds common_dimen_22 again on top of the current bottom padding, so it must run
    // only once per view; for example, a bottom padding of 10px and a dimension of 66px gives
    // 76px.
    private void adjustPaddingBottomForUsingTranslucentNavigation(@Nullable View targetView) {
        if (targetView != null) {
            int pxValue = ResourceUtils.getDimenAsInt(DimenResourceIds.common_dimen_22);
            // A missing or zero dimension leaves the padding untouched.
            if (pxValue > 0) {
                targetView.setPadding(
                    targetView.getPaddingLeft(),
                    targetView.getPaddingTop(),
                    targetView.getPaddingRight(),
                    targetView.getPaddingBottom() + pxValue
                );
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initClickEvent() {
        mBinding.btnCycleMode.setOnClickListener(this);
        mBinding.btnPrevious.setOnClickListener(this);
        mBinding.btnPlay.setOnClickListener(this);
        mBinding.btnNext.setOnClickListener(this);
        mBinding.btnPlayList.setOnClickListener(this);

        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move the tip; progress updates set from code are ignored
                // here.
                if (fromUser) {
                    // The view model is marked as seeking on the first user move, so the tip is
                    // made visible once per drag rather than on every change.
                    if (!mViewModel.isSeeking()) {
                        mViewModel.setSeeking();
                        mBinding.seekTip.setVisibility(View.VISIBLE);
                    }
                    setSeekTip(seekBar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The actual seek happens only on release, using the final progress, so
                // intermediate drag positions never reach the player.
                mViewModel.seekTo(seekBar.getProgress());
                mBinding.seekTip.setVisibility(View.INVISIBLE);
            }
        });

        mBinding.seekBar.setOnTouchListener(new View.OnTouchListener() {
            // When a connection exists this returns false and the seek bar handles the touch
            // normally.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // consume the touch so the seek bar cannot be dragged
                return !NetworkStatus.isNetworkConnected();
            }
        });
    }

    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setLeftIcon(DrawableResources.icon_c_narrow_down);
            int titleBarIconColor = ColorResources.common_white_75_color;
            titleBar.setLeftIconColor(titleBarIconColor);
            titleBar.setLeftClickListener((view) -> {
                finish();
            });

            // The share button starts hidden; setTitleBarMoreBtnVisibility shows it once loaded
            // data allows sharing.
            titleBar.setRightVisibility(View.GONE);
            titleBar.setRightIcon(DrawableResources.icon_c_share);
            titleBar.setRightIconColor(titleBarIconColor);
            // SafeClickListener wraps the share action so that it goes through onSafeClick rather
            // than a plain onClick.
            titleBar.setRightClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    showSharePanel();
                }
            });
        }
    }

    private void observeLiveData() {
        mViewModel.mAudioDataLiveEvent.observe(this, new Observer<RequestEvent<AudioViewData>>() {
            @Override
            public void onChanged(RequestEvent<AudioViewData> event) {
                // Only SUCCESS and FAILURE change the page; any other status, such as an
                // in-progress event, is ignored.
                switch (event.status) {
                    case SUCCESS:
                        showContentPage();
                        // The content page is shown before the data is bound, and the share button
                        // visibility is set last because it reads the view model's current audio
                        // data.
                        setAudioData(event.data);
                        setTitleBarMoreBtnVisibility();
                        break;
                    case FAILURE:
                        // A FAILURE whose message is exactly "no-data" shows the offline state
                        // page; any other failure message shows the error page.
                        if ("no-data".equals(event.msg)) {
                            showNoContentPage();
                        } else {
                            showErrorPage();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mViewModel.mAudioPlayStateSingleLiveEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // 4: loading, 1: playing, 3: finished
                if (4 == state) {
                    // While loading, the spinner replaces the play button; every other state
                    // restores the button.
                    mBinding.playLoding.setVisibility(View.VISIBLE);
                    mBinding.btnPlay.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.playLoding.setVisibility(View.GONE);
                    mBinding.btnPlay.setVisibility(View.VISIBLE);
                }
                // State 3 closes the player, and any state other than 1 or 3 resets the icon to
                // play.
                switch (state) {
                    case 1:
                        mBinding.btnPlay.setImageResource(DrawableResources.icon_c_pause);
                        break;
                    case 3:
                        finish();
                        break;
                    default:
                        mBinding.btnPlay.setImageResource(DrawableResources.icon_c_play);
                        break;
                }
            }
        });
    }

    private void receiveFeedsDetailStat(@NonNull Bundle bundle) {
        // Falls back to a default stat when the bundle carries none; the stat is stored in the
        // view model first so later updates in updateFeedsDetailStat modify the same object.
        FeedsDetailStat detailStat = FeedsDetailStatParser.getStatOrDefault(bundle);
        mViewModel.setFeedsDetailStat(detailStat);
        updatePageArgs(detailStat);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar();

        // Inflated without a parent and added with -1, -1 (MATCH_PARENT) so the player fills the
        // content frame.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutIds.activity_base_audio_player, null, false);
        setContentView(mBinding.getRoot(), new FrameLayout.LayoutParams(-1, -1));

        // The view model has to exist before observeLiveData and the load params, since both use
        // it.
        mViewModel = obtainViewModel(AudioPlayerViewModel.class);
        observeLiveData();

        Bundle arguments = ensureArguments();
        // On recreation the saved state replaces the launch arguments; onSaveInstanceState copies
        // those arguments into it, so the same keys are read either way.
        if (savedInstanceState != null) {
            arguments = savedInstanceState;
        }
        mViewModel.setLoadParams(AudioDataRepositoryFactory.buildLoadParams(arguments, getPageType()));

        initClickEvent();

        receiveFeedsDetailStat(arguments);
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by identity against the bound views; any other view is ignored.
        if (view == mBinding.btnCycleMode) {
            mViewModel.switchCycleModel();
        } else if (view == mBinding.btnPrevious) {
            mViewModel.playPrevious();
        } else if (view == mBinding.btnPlay) {
            mViewModel.playOrPause();
        } else if (view == mBinding.btnNext) {
            mViewModel.playNext();
        } else if (view == mBinding.btnPlayList) {
            showPlayListPanel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The player slides up over the previous screen, which stays in place.
        overridePendingTransition(AnimResource.activity_slide_in_up, AnimResource.activity_out_stay);

        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarDarkMode(this, true);

        // The translucent navigation bar lets content draw under it, so the bottom padding is
        // increased to keep controls clear of it; this needs mBinding to be set by this point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            adjustPaddingBottomForUsingTranslucentNavigation(mBinding.clContent);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Bundle arguments = ensureArguments();
        // The arguments are copied before super saves its own state, so initView can rebuild the
        // load params and stats from the restored bundle.
        outState.putAll(arguments);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getErrorPageResId() {
        return LayoutIds.layout_default_state_error_gray;
    }

    @Override
    public void finish() {
        super.finish();

        // Must follow super.finish(); 0 means the screen being revealed does not animate, while
        // this one slides out at the bottom.
        overridePendingTransition(0, AnimResource.activity_slide_out_bottom);
    }

    // Overriding subclasses must call super, or the layout and the tracking stats will not see the
    // new data.
    @CallSuper
    public void setAudioData(AudioViewData viewData) {
        mBinding.setAudioData(viewData);

        updateFeedsDetailStat(viewData);
    }

    public void setBackgroundImage(String imageUrl) {
        ImageBindingAdapter.loadCroppedImage(mBinding.ivBackground, imageUrl);
    }

    public void setBackgroundResource(@DrawableRes int resId) {
        mBinding.playerLayout.setBackgroundResource(resId);
    }

    // Replaces whatever a subclass set before, so flContent holds at most one view added through
    // this method.
    public void setPageContentView(View view, ViewGroup.LayoutParams params) {
        mBinding.flContent.removeAllViews();
        mBinding.flContent.addView(view, params);
    }

    @Override
    public void showNoContentPage() {
        // Uses the gray no-content layout and fills its icon and title with the offline image and
        // text.
        mLayoutDelegate.getLayout().showNoContentPage(LayoutIds.layout_default_state_no_content_error_gray)
            .setStatePageIcon(ViewIds.iv_default_state_content_error_icon,
                DrawableResources.img_content_offline_gray)
            .setStatePageText(ViewIds.tv_default_state_content_error_title,
                StringResourceIds.content_offline);
    }

    private void setSeekTip(@NonNull SeekBar seekbar) {
        // The tip reads "position / duration": both the max and the current progress go through
        // the same formatter, and the separator is prepended to the duration text.
        int seekMax = seekbar.getMax();
        String duration = TimeUtils.formatMinutesSeconds(seekMax);
        int seekProgress = seekbar.getProgress();
        String currentPosition = TimeUtils.formatMinutesSeconds(seekProgress);

        String spaceText = " / ";
        mBinding.seekTipPosition.setText(currentPosition);
        mBinding.seekTipDuration.setText(spaceText + duration);
    }

    private void setTitleBarMoreBtnVisibility() {
        TitleBar titleBar = getTitleBar();
        AudioViewData viewData = mViewModel.getAudioViewData();
        // Does nothing until both the title bar and loaded audio data exist.
        if (titleBar != null && viewData != null) {
            titleBar.setRightVisibility(viewData.isShareEnable() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Radio business (2) opens the radio program list page, anything else shows the play list panel.
     *
     * @see AudioViewData#getBusiness()
     */
    private void showPlayListPanel() {
        AudioViewData viewData = mViewModel.getAudioViewData();
        // Missing data also falls back to the play list panel, so the router is only reached with
        // a non-null viewData.
        if (viewData == null || viewData.getBusiness() != 2) {
            PlayListPanel playListPanel = new PlayListPanel();
            playListPanel.show(getSupportFragmentManager(), AUDIO_PLAY_LIST);
            return;
        }

        // Passes the radio id and the current stat to the program list, so that page can continue
        // the same tracking context.
        Postcard postcard = CRouter.postcardForPath("/radio/programlist")
            .withString("business", "radio")
            .withString("radioId", viewData.getRadioId())
            .withParcelable("key_stat", mViewModel.getFeedsDetailStat());
        // Channel details are added only when the page type is "radioList"; other page types send
        // only business, radio id and stat.
        if ("radioList".equals(getPageType())) {
            postcard.withString("channelId", mViewModel.getChannelId());
            postcard.withString("channelType", mViewModel.getChannelType());
            postcard.withString("type", mViewModel.getPageType());
        }
        postcard.navigation();
    }

    private void showSharePanel() {
        AudioViewData audioViewData = mViewModel.getAudioViewData();
        // Sharing before data has loaded does nothing and records no click.
        if (audioViewData == null) {
            return;
        }
        WebpageShareInfo shareInfo = new WebpageShareInfo();
        shareInfo.url = audioViewData.getShareUrl();
        shareInfo.title = audioViewData.getShareTitle();
        shareInfo.description = audioViewData.getShareDesc();
        shareInfo.thumbUrl = audioViewData.getShareThumbUrl();
        ShareMenuPanel sharePanel = new ShareMenuPanel(this, this, shareInfo);

        FeedsDetailStat feedsDetailStat = mViewModel.getFeedsDetailStat();
        // Share stats are attached with the "toolbar_top" position only when a stat exists; the
        // panel still opens without one.
        if (feedsDetailStat != null) {
            sharePanel.setShareStatInfo(
                "toolbar_top",
                feedsDetailStat.args());
        }

        // Both callbacks only defer to the adapter's default behaviour.
        sharePanel.setShareListener(new BaseShareListenerAdapter() {
            @Override
            public void onShareSuccess(String platformName) {
                super.onShareSuccess(platformName);
            }

            @Override
            public void onShareFailure(String platformName, Exception e) {
                super.onShareFailure(platformName, e);
            }
        });
        sharePanel.show(getSupportFragmentManager(), SHARE_MENU);

        // The click is tracked after the panel is shown, using the same stat passed to the panel.
        FeedsTrackUtil.trackShareClick(mViewModel.getFeedsDetailStat());
    }

    private void updateFeedsDetailStat(@NonNull AudioViewData viewData) {
        // Assumes a stat is already stored, which receiveFeedsDetailStat does during initView
        // before any data arrives.
        FeedsDetailStat detailStat = mViewModel.getFeedsDetailStat();

        // The item info and args are written into the shared stat object, then re-published so the
        // page args reflect the loaded audio.
        detailStat.updateItemInfo(viewData.getRadioId(), viewData.getItemType(), viewData.getContentSource());
        detailStat.addArgs("content_title", viewData.getTitle());
        detailStat.addArgs("page_url", viewData.getShareUrl());
        detailStat.addArgs("reco_id", viewData.getRecoid());
        detailStat.addArgs("show_id", viewData.getItemId());

        updatePageArgs(detailStat);
    }

    private void updatePageArgs(@Nullable FeedsDetailStat detailStat) {
        // A null stat leaves the page args unchanged.
        if (detailStat == null) {
            return;
        }
        // Every arg is copied as a separate page arg; keys already set are passed to putPageArgs
        // again with the current value.
        for (Map.Entry<String, String> entry : detailStat.args().entrySet()) {
            TrackerHelper.putPageArgs(this, entry.getKey(), entry.getValue());
        }
    }
}
