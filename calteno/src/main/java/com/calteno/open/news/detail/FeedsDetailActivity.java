/*
 * Hosts the feeds detail web page on the "/feeds/detail" route, extending a web-style base
 * activity with page info for its view model and extra JS plugins. onCreate registers the activity
 * as the view model's page info provider, so the model can pull the current title and URL from it.
 * registerJsPlugin first runs the base registration, then attaches audio, article and video
 * plugins to mWebView under this activity's lifecycle.
 */
package com.calteno.open.news.detail;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.news.detail.js.CustomArticleJsPlugin;
import com.calteno.open.news.detail.js.CustomAudioJsPlugin;
import com.calteno.open.news.detail.js.CustomVideoJsPlugin;

import java.util.Map;

@Route(path = "/feeds/detail")
public class FeedsDetailActivity extends BaseWebStyleActivity<FeedsDetailViewModel> implements FeedsDetailViewModel.IWebPageInfoProvider {

    @Override
    public FeedsDetailViewModel createViewModel() {
        return obtainViewModel(FeedsDetailViewModel.class);
    }

    @Override
    public String getWebPageTitle() {
        return mCurrentPageTitle;
    }

    @Override
    public String getWebPageUrl() {
        // Read live from the web view, so it follows navigation inside the page; null while the
        // web view does not exist.
        return mWebView != null ? mWebView.getUrl() : null;
    }

    @Override
    public void observeLiveData() {
        super.observeLiveData();
        mViewModel.mPreloadCommentLiveEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String comment) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the variant without the close style pins soft input to adjust-nothing, so the
        // keyboard overlays the page instead of resizing the window.
        if (!mViewModel.isFeedsWithCloseStyle()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // mViewModel is already in use on the lines above, so it exists here; the provider is set
        // only after the base onCreate has run.
        mViewModel.setWebPageInfoProvider(this);
    }

    @Override
    public void registerJsPlugin() {
        super.registerJsPlugin();
        // The anonymous provider reads the view model's stat args and mUrl at call time, so the
        // audio plugin always gets current values rather than a snapshot.
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView,
                new CustomAudioJsPlugin(new CustomAudioJsPlugin.IAudioProvider() {

                    @NonNull
                    @Override
                    public Map<String, String> getPlayStat() {
                        return mViewModel.feedsDetailStatArgs();
                    }

                    @NonNull
                    @Override
                    public String getUrl() {
                        return mUrl;
                    }
                }));
        // One article plugin instance is registered twice, as a lifecycle processor and with the
        // notification center, so both channels reach the same object and its state.
        CustomArticleJsPlugin plugin = new CustomArticleJsPlugin(mViewModel);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView, plugin);
        JsNotificationCenter.getInstance().register(this, mWebView, plugin);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView,
                new CustomVideoJsPlugin(mViewModel));
    }
}
