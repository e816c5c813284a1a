/*
 * Shows a horizontally paged list of radio items on the base audio player screen. On creation it
 * inflates the binding, links page selection to the view model, observes the radio list request
 * and starts the first load. Each request state switches between a loading layer, the content
 * views, a lazily inflated error view and a toast for empty data; on success the pager opens on
 * the item that is already playing. Each page selection posts a task that moves page-view tracking
 * from the previously tracked position to the new one, with currentPosition holding the last
 * tracked index.
 */
package com.calteno.open.biz.audio;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.viewpager2ex.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.databinding.ActivityRadioListPlayerBinding;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.Page;

import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;
import unnamed.DrawableResources8;
import unnamed.FeedsTrackUtil;
import unnamed.LayoutIds6;
import unnamed.StringResourceIds9;
import unnamed.ViewIds17;

@Page(bizPage = RadioListPlayerActivity.BIZ_PAGE_NAME)
@Route(path = "/audioplayer/radio_list")
public class RadioListPlayerActivity extends BaseAudioPlayerActivity {

    public static final String BIZ_PAGE_NAME = "radio_page_detail";

    /**
     * -1 means no page has been tracked yet, so exitPage skips unregistering on the first
     * selection.
     */
    private int currentPosition = -1;
    /**
     * Holds only the most recently posted PageChangeTask so onDestroy can remove it if it has not
     * run yet; earlier tasks are overwritten.
     */
    @Nullable
    private Runnable mStatTask;

    /**
     * Posted to the pager instead of running inside onPageSelected, so the item view lookup
     * happens after the selection callback returns.
     */
    public class PageChangeTask implements Runnable {
        public final int position;

        public PageChangeTask(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            // move page-view tracking from the previous item to the selected one
            exitPage(currentPosition);
            enterPage(position);
            // Advanced even when enterPage found no view or data, so the next exitPage targets
            // this position.
            currentPosition = position;
        }
    }

    @NonNull
    private ActivityRadioListPlayerBinding mBinding;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Inflated without a parent, so full-size FrameLayout params are supplied when it is
        // attached through setPageContentView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutIds6.activity_radio_list_player, null, false);
        setPageContentView(mBinding.getRoot(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        );

        mBinding.radioList.setViewModel(mViewModel);
        mBinding.radioList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Playback switching and preloading happen at once, while tracking is deferred to
                // the posted task.
                mViewModel.switchRadio(position);
                mBinding.radioList.preloadIfNeed(position);

                mBinding.radioList.post(mStatTask = new PageChangeTask(position));
            }
        });

        setBackgroundResource(DrawableResources8.radio_list_bg);

        observeLiveData();

        // The observer is registered before the first load request; onRetryClick reuses the same
        // call.
        mViewModel.loadRadioList(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until the first page selection.
        if (mStatTask != null) {
            mBinding.radioList.removeCallbacks(mStatTask);
        }
    }

    private void observeLiveData() {
        mViewModel.mRadioListLiveEvent.observe(this, new Observer<RequestEvent<List<AudioViewData>>>() {
            @Override
            public void onChanged(RequestEvent<List<AudioViewData>> event) {
                switch (event.status) {
                    case LOADING:
                        showLoadingPage();
                        break;
                    case SUCCESS:
                        // A null or empty list only shows a toast through showNoContentPage, and
                        // the current loading and content visibility stays as it was.
                        if (CollectionUtils3.isCollectionEmpty(event.data)) {
                            showNoContentPage();
                        } else {
                            showContentPage();
                            mBinding.radioList.bind(event.data);

                            // Example: if items 0 and 1 are not playing and item 2 is, the pager
                            // opens on 2; if none is playing it opens on 0.
                            int position = getPlayingPosition(event.data);
                            mBinding.radioList.setCurrentItem(position);
                        }
                        break;
                    case FAILURE:
                        // A failure with the message "no-data" is handled like an empty success;
                        // any other failure shows the error page.
                        if ("no-data".equals(event.msg)) {
                            showNoContentPage();
                        } else {
                            showErrorPage();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns the index of the first playing item, or 0 when none is playing; callers pass only
     * non-empty lists.
     */
    private int getPlayingPosition(@NonNull List<AudioViewData> list) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            if (list.get(i).isPlaying()) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void setAudioData(AudioViewData viewModel) {
        super.setAudioData(viewModel);
        // Keeps the pager item in step with audio data set through the base class.
        mBinding.radioList.notifyItemChanged(viewModel);
    }


    @Override
    public void showContentPage() {
        super.showContentPage();

        setContentPageVisibility(true);
        setErrorPageVisibility(false);
        setLoadingPageVisibility(false);
        // Adds the pager to the swipe-back layout's white list once content is shown; skipped when
        // the activity has no back layout.
        initParallaxWhiteList();
    }

    @Override
    public void showLoadingPage() {
        // Content stays visible under the loading layer, unlike the error page, which hides it.
        setContentPageVisibility(true);
        setErrorPageVisibility(false);
        setLoadingPageVisibility(true);
    }

    @Override
    public void showNoContentPage() {
        // Only shows a toast; the loading, content and error views are left unchanged.
        ToastManager.getInstance()
                .showText(getString(StringResourceIds9.content_offline), 0);
    }


    /**
     * Toggles together the four views that make up the list page.
     */
    private void setContentPageVisibility(boolean visibility) {
        mBinding.flRadioList.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBinding.ivAudioListRuler.setVisibility(visibility ? View.VISIBLE : View.GONE);

        mBinding.vRedLine.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBinding.ivBg.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    private void initParallaxWhiteList() {
        ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(this);
        if (backLayout != null) {
            backLayout.addViewToWhiteList(mBinding.radioList);
        }
    }

    @Override
    @NonNull
    public String getPageType() {
        return "radioList";
    }

    @Nullable
    private View mNetworkError;

    @Override
    public void showErrorPage() {
        // The error view is inflated from the stub on first use and then reused; the binding's
        // getViewStub() returns null after inflation, so the check also prevents a second inflate.
        if (mNetworkError == null
                && mBinding.viewStubNetworkError.getViewStub() != null) {
            mNetworkError = mBinding.viewStubNetworkError.getViewStub().inflate();
            // Removes the shared error layout's background, padding and icon margins; the margin
            // reset applies only when the icon uses LinearLayout params.
            mNetworkError.findViewById(ViewIds17.ll_error_root).setBackgroundColor(Color.TRANSPARENT);
            mNetworkError.findViewById(ViewIds17.ll_error_root).setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = mNetworkError
                    .findViewById(ViewIds17.iv_default_state_error_icon).getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
            }

            mNetworkError.findViewById(ViewIds17.btn_default_state_error_retry).
                    setOnClickListener(this::onRetryClick);
        }

        setContentPageVisibility(false);
        setErrorPageVisibility(true);
        setLoadingPageVisibility(false);
    }


    @Override
    public void onRetryClick(View v) {
        mViewModel.loadRadioList(true);
    }

    private void setErrorPageVisibility(boolean visibility) {
        // Does nothing until the error view has been inflated.
        if (mNetworkError != null) {
            mNetworkError.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    private void setLoadingPageVisibility(boolean visibility) {
        mBinding.layoutLoading.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void enterPage(int position) {
        // Both the item view and its data must exist, otherwise no page view is registered for
        // this position.
        final View view = mBinding.radioList.getItemView(position);
        final AudioViewData data = mBinding.radioList.getItem(position);
        if (view == null || data == null) {
            return;
        }
        putPageArgs(view, data);
        Seer.getTracker().registerPageView(view);  //view 发送页面曝光
    }

    private void exitPage(int position) {
        // A negative position, such as the initial -1, means nothing was tracked.
        if (position >= 0) {
            final View view = mBinding.radioList.getItemView(position);
            if (view != null) {
                Seer.getTracker().unregisterPageView(view);
            }
        }
    }

    /**
     * Tags the item view with the page name, the app's "appKey" meta-data as the biz type, and
     * every argument FeedsTrackUtil builds for the item, before the view is registered for page
     * views.
     */
    private void putPageArgs(@NonNull View itemView, @NonNull AudioViewData viewData) {
        TrackerHelper.putBizPage(itemView, BIZ_PAGE_NAME);
        TrackerHelper.putBizType(itemView, AppUtils.getMetaData(AppContextHolder3.getContext(), "appKey"));

        Map<String, String> map = FeedsTrackUtil.buildAudioArgs(viewData);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            TrackerHelper.putPageArgs(itemView, entry.getKey(), entry.getValue());
        }
    }


}
