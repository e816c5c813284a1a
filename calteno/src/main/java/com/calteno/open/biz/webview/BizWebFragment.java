/*
 * Shows a BizWebView page under a title bar that the page can restyle through JS. onViewCreated
 * finds the web view, reports it to the optional page monitor, builds the title bar and registers
 * a plugin for setHeaderUI and setMoreData. onActivityCreated, which the lifecycle runs
 * afterwards, binds the view, applies user data and stat arguments, loads the url and observes the
 * view model. The view model stores the more-menu data, answers icon clicks, and emits events that
 * open the more dialog or show toasts. A text-style more button sends its clicks to the page
 * instead.
 */
package com.calteno.open.biz.webview;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.base.BaseFragment;
import com.calteno.open.hybrid.webview.adapter.PreloadWebView;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.pojo.HeaderUi;
import com.calteno.open.js.pojo.More;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebPageMonitor;

import java.util.Map;

import unnamed.BundleUtils2;
import unnamed.EventDispatcher;
import unnamed.FeedsDetailStatParser;
import unnamed.JsPlugin;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.LayoutIds7;
import unnamed.NetworkStatus;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StatusBarUtils;
import unnamed.StringUtils5;
import unnamed.ViewIds20;

public class BizWebFragment extends BaseFragment {

    private static final String TAG = BizWebFragment.class.getSimpleName();

    public static final String KEY_URL = "url";

    /**
     * Null until onViewCreated assigns it from the layout.
     */
    @Nullable
    private BizWebView mBizWebView;
    private String mUrl;

    /**
     * UI
     */
    private View mTitleView;
    /**
     * These title-bar views stay null when the web view supplies no title bar; initTitleView fills
     * them.
     */
    private ImageView mIvNavigation;
    private TextView mTvTitle;
    private FrameLayout mMoreParent;
    private ImageView mMoreImageView;
    private TextView mMoreTextView;

    private BizWebFragmentViewModel mViewModel;


    public static final String MORE_TYPE_TEXT = "text";

    /**
     * Tints the icon whenever the tint parses, even when text ends up shown. A text type with
     * non-empty text hides the icon and shows the text. Its colour is applied only if it parses,
     * and its size only if positive: fontSize 14 becomes dpToPxInt(14), set as raw pixels. Every
     * other type leaves the icon visible.
     */
    private void configMoreUi(PluginContext context, HeaderUi.More moreUI, ImageView iconView, TextView textView) {
        Integer checkColor = HeaderUi.stringToColor(moreUI.tint);
        if (checkColor != null) {
            ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(checkColor));
        }
        if (StringUtils5.isEqual(moreUI.type, "text")) {
            HeaderUi.Text text = moreUI.text;
            if (text != null && StringUtils5.isNotEmpty(text.text)) {
                iconView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(text.text);
                if (StringUtils5.isNotEmpty(text.textColor)) {
                    Integer textColor = HeaderUi.stringToColor(text.textColor);
                    if (textColor != null) {
                        textView.setTextColor(textColor);
                    }
                }
                if (text.fontSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPxInt(text.fontSize));
                }
                return;
            }
            // 文本类型缺少文本时回退为图标显示
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
        }
        iconView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }

    /**
     * Applies a HeaderUi parsed from the getPageUrl text, and unparsable input fails. Each part is
     * applied only when present, and colours only when stringToColor returns one, so an absent
     * part keeps its earlier styling. On this path the more container's visibility is always reset
     * from showMore().
     */
    private void handleSetHeaderUi(@NonNull PluginContext context) {
        HeaderUi headerUI = JsonUtils.parseObject(context.getPageUrl(), HeaderUi.class);
        if (headerUI == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        // visibility 为 0 时隐藏标题栏
        if (headerUI.visibility == 0) {
            // Hiding returns at once with success, so any other fields in the same call are
            // ignored.
            mTitleView.setVisibility(View.GONE);
            context.success(Result.success().toJSONObject());
            return;
        } else {
            mTitleView.setVisibility(View.VISIBLE);
        }
        Integer color = HeaderUi.stringToColor(headerUI.backgroundColor);
        if (color != null) {
            mTitleView.setBackgroundColor(color);
        }
        HeaderUi.Back back = headerUI.back;
        if (back != null) {
            Integer backColor = HeaderUi.stringToColor(back.tint);
            if (backColor != null) {
                ImageViewCompat.setImageTintList(mIvNavigation, ColorStateList.valueOf(backColor));
            }
        }
        HeaderUi.More more = headerUI.more;
        if (more != null) {
            configMoreUi(context, more, mMoreImageView, mMoreTextView);
        }
        HeaderUi.Title title = headerUI.title;
        if (title != null) {
            // A null content keeps the current title; an empty string would clear it.
            if (title.content != null) {
                mTvTitle.setText(title.content);
            }
            Integer textColor = HeaderUi.stringToColor(headerUI.title.textColor);
            if (textColor != null) {
                mTvTitle.setTextColor(textColor);
            }
        }

        if (headerUI.showMore()) {
            mMoreParent.setVisibility(View.VISIBLE);
        } else {
            mMoreParent.setVisibility(View.GONE);
        }
        context.success(Result.success().toJSONObject());
    }

    /**
     * Only stores the parsed menu data in the view model; nothing on screen changes here.
     */
    private void handleSetMoreData(@NonNull PluginContext context) {
        More more = JsonUtils.parseObject(context.getPageUrl(), More.class);
        if (more == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        mViewModel.setMoreData(more);
        context.success(Result.success().toJSONObject());
    }

    /**
     * Hands the shared title-bar layout to the web view and caches its child views. The bar starts
     * white with the more button hidden until the page calls setHeaderUI. Without a title bar none
     * of this runs.
     */
    private void initTitleView() {
        mBizWebView.setTitleBar(LayoutIds7.layout_common_titlebar);
        mTitleView = mBizWebView.getTitleBar();
        if (mTitleView != null) {
            StatusBarUtils.fitStatusBar(mTitleView, getActivity());

            mIvNavigation = mTitleView.findViewById(ViewIds20.btn_navigation);
            mTvTitle = mTitleView.findViewById(ViewIds20.tv_title);
            mMoreParent = mTitleView.findViewById(ViewIds20.fl_more);
            mMoreImageView = mTitleView.findViewById(ViewIds20.more_image);
            mMoreTextView = mTitleView.findViewById(ViewIds20.more_text);

            mMoreParent.setVisibility(View.GONE);
            mTitleView.setBackgroundColor(Color.WHITE);

            mIvNavigation.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Goes through the activity's onBackPressed, so in BizWebActivity the page
                    // gets the same onBackPressed event as with the system back key. The null
                    // check covers a detached fragment.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });

            mMoreParent.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {

                    // The visible child decides the route: a text button sends headerMoreClick to
                    // the page, while an icon lets the view model handle the click.
                    if (mMoreTextView.getVisibility() == View.VISIBLE){
                        EventDispatcher.getInstance().fireEvent(mBizWebView.getWebView(), "headerMoreClick", null);
                    }else{
                        mViewModel.clickMore();
                    }

                }
            });
        }
    }


    /**
     * The arguments hold only the url, under KEY_URL.
     */
    public static BizWebFragment newInstance(@NonNull String url) {
        BizWebFragment webFragment = new BizWebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        webFragment.setArguments(args);
        return webFragment;
    }

    /**
     * Uses the given bundle as the arguments, so every key BizWebActivity was launched with, such
     * as url, user data and unique id, is read here.
     */
    public static BizWebFragment newInstance(Bundle bundle) {
        BizWebFragment webFragment = new BizWebFragment();
        webFragment.setArguments(bundle);
        return webFragment;
    }

    private void observeLiveData() {
        // Both observers follow the view lifecycle and stop when the view is destroyed. Fields a
        // and b of the event, then both fields of its nested pair c, go to showMoreDialog in that
        // order.
        mViewModel.mMoreLiveEvent.observe(getViewLifecycleOwner(), moreArgsValue3 -> {
            Value2<String, Map<String, String>> moreUrlArgsValue2 = moreArgsValue3.c;
            mBizWebView.showMoreDialog(moreArgsValue3.a, moreArgsValue3.b, moreUrlArgsValue2.a, moreUrlArgsValue2.b);
        });


        mViewModel.mToastLiveEvent.observe(getViewLifecycleOwner(), s -> {
            // Empty messages produce no toast.
            if (StringUtils5.isNotEmpty(s)) {
                ToastManager.getInstance().showText(s, Toast.LENGTH_SHORT);
            }
        });
    }

    private void registerJs() {
        // Passes the view lifecycle owner, and each new fragment view registers a fresh plugin
        // against its own web view. Actions match case-insensitively; true marks one handled, and
        // others go to the base plugin.
        JsBridgeDispatcher.getInstance()
                .addLifecycleProcessor(getViewLifecycleOwner(), mBizWebView.getWebView(), new JsPlugin() {
                    @Override
                    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
                        if ("setHeaderUI".equalsIgnoreCase(action)) {
                            handleSetHeaderUi(context);
                            return true;
                        } if ("setMoreData".equalsIgnoreCase(action)) {
                            handleSetMoreData(context);
                            return true;
                        }
                        return super.execute(action, context);
                    }
                });
    }

    @Nullable
    public BizWebView getBizWebView() {
        return mBizWebView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so mBizWebView is already set; bindToLifecycle chains onto the
        // value that setUniqueId returns.
        mUrl = ensureArguments().getString(KEY_URL);
        mBizWebView
                .setUniqueId(BundleUtils2.getUniqueId(ensureArguments()))
                .bindToLifecycle(this, this);

        // User data is optional and is passed on only when the argument is present.
        String userdata = ensureArguments().getString(BizWebActivity.KEY_USER_DATA);
        if (userdata != null) {
            mBizWebView.setUserData(userdata);
        }

        // The view model receives the parsed stats first, then supplies the stat map, which is set
        // before the page starts loading.
        mViewModel = obtainViewModel(BizWebFragmentViewModel.class);
        FeedsDetailStat feedsDetailStat = FeedsDetailStatParser.getStatOrDefault(ensureArguments());
        Logger4.debug(TAG, "feedsDetailStat = " + feedsDetailStat);
        mViewModel.setFeedsDetailStat(feedsDetailStat);
        mBizWebView.setStatMap(mViewModel.statArgs());

        mBizWebView.loadUrl(mUrl);
        observeLiveData();
        // When offline, the error view is requested at once; BizWVUIModel turns that into a call
        // to its listener, if one is set.
        if (!NetworkStatus.isNetworkConnected()){
            if (mBizWebView != null){
                mBizWebView.getBizWVUIModel().showErrorView();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mBizWebView.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds7.fragment_biz_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBizWebView = view.findViewById(ViewIds20.bit_web_page);

        // Monitoring is optional; the preload type stays "none" unless the web view is a
        // PreloadWebView that reports its own.
        IWebPageMonitor pageMonitor = ((IWebPageMonitor) ServiceManager.instance.getService(IWebPageMonitor.class));
        if (pageMonitor != null) {
            String preloadType = "none";
            if (mBizWebView.getWebView() instanceof PreloadWebView) {
                preloadType = ((PreloadWebView) mBizWebView.getWebView()).getPreloadType();
            }
            pageMonitor.onWebViewCreated(BundleUtils2.getUniqueId(ensureArguments()), mBizWebView.getWebView().getCurrentViewCoreType(), preloadType);
        }

        // The title bar is built before the plugin that restyles it is registered.
        initTitleView();
        registerJs();
    }

    /**
     * Does nothing without a title bar; BizWebActivity calls this when handling setStatusBarUI.
     */
    public void overlayStatusBar(boolean overlay) {
        if (mTitleView != null) {
            mBizWebView.setTitleBarOverlay(overlay);
        }
    }
}
