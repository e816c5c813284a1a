/*
 * Hosts a full-size content view supplied by a subclass and connects a detail-page view model to a
 * hybrid web view. The constructor finds the hosting FragmentActivity from the context.
 * setContextProvider fetches the FeedsDetailViewModel, registers four custom JS plugins on the
 * provider's web view under its lifecycle owner, and starts showing toast events.
 * setBizParamConfig stores the config and attaches the subclass's view, while addWebView caches
 * the web view pair. The plugins read mFeedsDetailViewModel, so setContextProvider has to run
 * before page scripts reach them.
 */
package com.calteno.unified.web.style.content;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.unified.web.BizWebView;
import com.calteno.unified.web.HybridStyleWebView;
import com.calteno.unified.web.js.CustomArticleJsPlugin;
import com.calteno.unified.web.js.CustomAudioJsPlugin;
import com.calteno.unified.web.js.CustomInteractionJsPlugin;
import com.calteno.unified.web.js.CustomTopicJsPlugin;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.uc.webview.export.WebView;

import java.util.Map;

import unnamed.ActivityUtil;
import unnamed.RecyclableBundle;
import unnamed.StateHolder2;
import unnamed.StringUtils5;
import unnamed.ViewModelUtil;
import unnamed.ViewUtils3;

/**
 * 内容层
 */
public abstract class BaseContentLayer extends FrameLayout implements IProcessor {
    /**
     * Null until setContextProvider assigns it; the JS plugins and the audio provider read it.
     */
    @Nullable
    public FeedsDetailViewModel mFeedsDetailViewModel;
    /**
     * Stays null when the context does not resolve to a FragmentActivity, and then finishActivity
     * and onBackPressed do nothing.
     */
    @Nullable
    public FragmentActivity mActivity;
    /**
     * Set by addWebView together with mBizWebView, which is taken from this same hybrid view.
     */
    @Nullable
    public HybridStyleWebView mHybridStyleWebView;
    @Nullable
    public BizWebView mBizWebView;
    @Nullable
    public DefaultLayoutCreator.IContextProvider mIContextProvider;

    /**
     * biz param config
     */
    @Nullable
    public StateHolder2 mBizParamConfig;

    public BaseContentLayer(@NonNull Context context) {
        this(context, null);
    }

    public BaseContentLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseContentLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Fills its parent both ways, so the content view attached later covers the whole area.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Any other activity type, or none, takes the assertion branch and leaves mActivity null.
        Activity activity = ActivityUtil.getActivity(context);
        if (activity instanceof FragmentActivity) {
            mActivity = (FragmentActivity) activity;
        } else {
            AssertUtil.failWith("BaseContentLayer context  must be FragmentActivity!!!! " + context);
        }
    }

    /**
     * @return 返回内容区的content layer根view
     */
    @Nullable
    public abstract View getContentLayer();

    /**
     * The observer is tied to the lifecycle owner. Null or empty messages are skipped, so only
     * real text reaches the toast manager.
     */
    private void observeLiveData(@NonNull LifecycleOwner lifecycleOwner, @NonNull FeedsDetailViewModel feedsDetailViewModel) {
        feedsDetailViewModel.getToastLiveEvent().observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(String toast) {
                if (StringUtils5.isNotEmpty(toast)) {
                    ToastManager.getInstance().showText(toast, 0);
                }
            }
        });
    }

    /**
     * The web view comes from the provider's hybrid view, not from mHybridStyleWebView, so this
     * works before addWebView is called. Each registration is tied to the provider's lifecycle
     * owner.
     */
    private void registerJs(DefaultLayoutCreator.IContextProvider iContextProvider) {
        LifecycleOwner lifecycleOwner = iContextProvider.getLifecycleOwner();
        WebView webView = iContextProvider.getHybridStyleWebView().getWebView();

        // 自定义的交互js
        CustomInteractionJsPlugin customInteractionJsPlugin = new CustomInteractionJsPlugin(mFeedsDetailViewModel);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, webView, customInteractionJsPlugin);

        // 自定义的音频js
        CustomAudioJsPlugin customAudioJsPlugin = new CustomAudioJsPlugin(new CustomAudioJsPlugin.IAudioProvider() {
            @NonNull
            @Override
            public Map<String, String> getPlayStat() {
                return mFeedsDetailViewModel.feedsDetailStatArgs();
            }

            @NonNull
            @Override
            public String getUrl() {
                return mFeedsDetailViewModel.getUrl();
            }
        });
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, webView, customAudioJsPlugin);

        // 自定义的文章js
        CustomArticleJsPlugin customArticleJsPlugin = new CustomArticleJsPlugin(mFeedsDetailViewModel);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, webView, customArticleJsPlugin);
        // The article and topic plugins also register with the notification center, so they can
        // receive pushed notifications as well as bridge calls.
        JsNotificationCenter.getInstance().register(lifecycleOwner, webView, customArticleJsPlugin);

        // 自定义话题js
        CustomTopicJsPlugin customTopicJsPlugin = new CustomTopicJsPlugin(mFeedsDetailViewModel);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, webView, customTopicJsPlugin);
        JsNotificationCenter.getInstance().register(lifecycleOwner, webView, customTopicJsPlugin);
    }

    /**
     * hybridWebView must be non-null, because getBizWebView is called on it right away.
     */
    public void addWebView(HybridStyleWebView hybridWebView) {
        mHybridStyleWebView = hybridWebView;
        mBizWebView = mHybridStyleWebView.getBizWebView();
    }

    public void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public void onBackPressed() {
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    /**
     * Handles no commands by default, returning false; subclasses override this to claim commands.
     */
    @Override
    public boolean processCommand(int command, RecyclableBundle inParams, RecyclableBundle outParams) {
        return false;
    }

    /**
     * getContentLayer is called on every call. A null result adds nothing, and addViewSafely does
     * the attaching.
     */
    public void setBizParamConfig(@NonNull StateHolder2 immutableBizParams) {
        mBizParamConfig = immutableBizParams;
        View contentLayer = getContentLayer();
        if (contentLayer != null) {
            ViewUtils3.addViewSafely(this, contentLayer);
        }
    }

    public void setContextProvider(@NonNull DefaultLayoutCreator.IContextProvider iContextProvider) {
        mIContextProvider = iContextProvider;
        // The view model must be assigned before registerJs, because the plugin constructors and
        // the audio provider use this field.
        mFeedsDetailViewModel = ViewModelUtil.getViewModel(iContextProvider.getViewModelStoreOwner(), iContextProvider.getLifecycleOwner(), FeedsDetailViewModel.class);

        // Toast observation comes after plugin registration and stays active for the lifecycle
        // owner's whole life.
        registerJs(iContextProvider);
        // 始终监听toast
        observeLiveData(iContextProvider.getLifecycleOwner(), mFeedsDetailViewModel);
    }
}
