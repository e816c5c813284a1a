/*
 * Implements a web-page title bar with a back button, a title and a "more" button that shows
 * either an icon or text. The constructor inflates the layout and pads the top by the status bar
 * height. setContextProvider then connects it to the page: it gets the shared
 * FeedsDetailViewModel, observes its more-click and toast events, and registers JavaScript
 * handlers for setStatusBarUI, setHeaderUI and setMoreData. A more click either sends a
 * headerMoreClick event to the page or asks the view model, whose event opens the more dialog.
 * setHeaderUI and setStatusBarUI share mWebMatchParentWhenHideTitleBar to choose the content
 * layer's top margin. setContextProvider must run before the more button is tapped, because
 * mViewModel and mIContextProvider are null until then.
 */
package com.calteno.unified.web.style.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.pojo.HeaderUi;
import com.calteno.open.js.pojo.More;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.js.pojo.StatusBarUI;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.calteno.unified.web.style.content.BaseContentLayer;
import com.uc.webview.export.WebView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.DimenResIds2;
import unnamed.DisplayUtils3;
import unnamed.EventDispatcher;
import unnamed.JsPlugin;
import unnamed.JsonUtils;
import unnamed.LayerViewUtils;
import unnamed.LayoutResIds;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StateHolder2;
import unnamed.StatusBarUtils;
import unnamed.StringUtils5;
import unnamed.TitleBarHelper;
import unnamed.UnifiedWebConfig;
import unnamed.ViewIds13;
import unnamed.ViewModelUtil;

@Deprecated
public class CommonTitleBar extends RelativeLayout implements ITitleBarService {
    private static final String TAG = "unified-web." + PatternWebStyleTitleBar.class.getSimpleName();
    private ImageView mIvNavigation;
    private TextView mTvTitle;
    private FrameLayout mMoreParent;
    private ImageView mMoreImage;
    private TextView mMoreTextView;
    private DefaultLayoutCreator.IContextProvider mIContextProvider;
    private FeedsDetailViewModel mViewModel;
    /**
     * Set to true when the page hides the header. While true, setStatusBarUI keeps the content
     * layer's top margin at 0.
     */
    private boolean mWebMatchParentWhenHideTitleBar;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutResIds.layout_common_titlebar, this, true);
        mIvNavigation = findViewById(ViewIds13.btn_navigation);
        mTvTitle = findViewById(ViewIds13.tv_title);
        mMoreParent = findViewById(ViewIds13.fl_more);
        mMoreImage = findViewById(ViewIds13.more_image);
        mMoreTextView = findViewById(ViewIds13.more_text);
        // The global config sets the starting visibility. A later setHeaderUI call replaces it
        // through showMore().
        mMoreParent.setVisibility(UnifiedWebConfig.getInstance().getConfig().isMoreButtonVisible() ? VISIBLE : GONE);
        setBackgroundColor(Color.WHITE);

        mIvNavigation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The back press is forwarded only when the found content layer is a
                // BaseContentLayer. Otherwise the tap does nothing.
                final View view = LayerViewUtils.findContentLayer(getContext());
                if (view instanceof BaseContentLayer) {
                    ((BaseContentLayer) view).onBackPressed();
                }
            }
        });
        mMoreParent.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A visible text view means configMoreUi chose text mode. In that mode the click
                // goes to the page as a JS event instead of the built-in more dialog.
                if (mMoreTextView.getVisibility() == View.VISIBLE) {
                    EventDispatcher.getInstance().fireEvent(mIContextProvider.getHybridStyleWebView().getWebView(), "headerMoreClick", null);
                } else {
                    mViewModel.clickMore();
                }
            }
        });
        addStatusBarPadding();
    }

    public void addStatusBarPadding() {
        int statusBarHeight = DisplayUtils3.getStatusBarHeight();
        // Padding is changed only when it differs, which avoids a needless layout pass on repeated
        // calls.
        if (getPaddingTop() != statusBarHeight) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public void setContextProvider(@NonNull DefaultLayoutCreator.IContextProvider contextProvider) {
        mIContextProvider = contextProvider;
        // The view model is looked up through the provider's store owner, so other views using the
        // same owner get the same instance and its events.
        mViewModel = ViewModelUtil.getViewModel(contextProvider.getViewModelStoreOwner(), contextProvider.getLifecycleOwner(), FeedsDetailViewModel.class);
        mViewModel.getMoreClickLiveEvent().observe(contextProvider.getLifecycleOwner(), value -> {
            WebpageShareInfo shareInfo = value.first;
            List<BaseActionPlugin> actionPlugins = value.second;
            String title;
            Map<String, String> params;
            Value2<String, Map<String, String>> extraInfo = value.third;
            // value.third is optional. A missing title becomes "" and missing params become an
            // empty map, so showMoreDialog never gets null for either.
            if (extraInfo != null) {
                title = extraInfo.first;
                params = extraInfo.second;
            } else {
                title = null;
                params = null;
            }
            if (title == null) {
                title = "";
            }
            if (params == null) {
                params = Collections.emptyMap();
            }
            contextProvider.getHybridStyleWebView().showMoreDialog(shareInfo, actionPlugins, title, params);
        });
        mViewModel.getToastLiveEvent().observe(contextProvider.getLifecycleOwner(), extraMsg -> {
            // Empty or null messages are ignored, so an empty event shows no toast.
            if (StringUtils5.isNotEmpty(extraMsg)) {
                ToastManager.getInstance().showText(extraMsg, Toast.LENGTH_SHORT);
            }
        });
        registerJs(contextProvider.getLifecycleOwner(), contextProvider.getHybridStyleWebView().getWebView());
    }

    private void registerJs(LifecycleOwner lifecycleOwner, WebView webView) {
        // Handlers are tied to the provider's lifecycle owner. Action names are matched ignoring
        // case, and any other action goes to the base plugin.
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner, webView, new JsPlugin() {
            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext pluginContext) {
                if ("setStatusBarUI".equalsIgnoreCase(action)) {
                    setStatusBarUI(pluginContext);
                    return true;
                } else if ("setHeaderUI".equalsIgnoreCase(action)) {
                    setHeaderUI(pluginContext);
                    return true;
                } else if ("setMoreData".equalsIgnoreCase(action)) {
                    handleSetMoreData(pluginContext);
                    return true;
                }
                return super.execute(action, pluginContext);
            }
        });
    }

    private void setHeaderUI(@NonNull PluginContext pluginContext) {
        // The HeaderUi JSON is parsed from the string returned by getPageUrl. If parsing yields
        // null, the call fails with an illegal-argument result carrying that same string, and
        // nothing changes.
        HeaderUi headerUI = JsonUtils.fromJson(pluginContext.getPageUrl(), HeaderUi.class);
        if (headerUI == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        Logger4.log(TAG, "setHeaderUI..." + headerUI);
        final View view = LayerViewUtils.findContentLayer(getContext());
        ViewGroup.MarginLayoutParams layoutParams = null;
        if (view != null) {
            // The content layer's layout params must be MarginLayoutParams, or the cast throws
            // ClassCastException.
            layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }
        // Only visibility 0 hides the bar; any other value, for example 1, shows it and applies
        // the styling below.
        if (headerUI.visibility == 0) {
            // 隐藏
            mWebMatchParentWhenHideTitleBar = true;
            setVisibility(GONE);
            if (view != null && layoutParams != null) {
                // With the bar gone, a top margin of 0 lets the content fill the space the bar
                // used.
                layoutParams.topMargin = 0;
                view.setLayoutParams(layoutParams);
            }
        } else {
            mWebMatchParentWhenHideTitleBar = false;
            setVisibility(View.VISIBLE);
            // A colour that stringToColor cannot turn into a value yields null and leaves the
            // current background unchanged. The same applies to the tint and text colours below.
            Integer bgColor = HeaderUi.stringToColor(headerUI.backgroundColor);
            if (bgColor != null) {
                setBackgroundColor(bgColor);
            }
            HeaderUi.Back back = headerUI.back;
            if (back != null) {
                Integer tintColor = HeaderUi.stringToColor(back.tint);
                if (tintColor != null) {
                    ImageViewCompat.setImageTintList(mIvNavigation, ColorStateList.valueOf(tintColor));
                }
            }
            HeaderUi.More more = headerUI.more;
            if (more != null) {
                configMoreUi(pluginContext, more, mMoreImage, mMoreTextView);
            }
            HeaderUi.Title title = headerUI.title;
            if (title != null) {
                if (headerUI.title.content != null) {
                    mTvTitle.setText(headerUI.title.content);
                }
                Integer textColor = HeaderUi.stringToColor(headerUI.title.textColor);
                if (textColor != null) {
                    mTvTitle.setTextColor(textColor);
                }
            }
            // showMore() decides the final visibility of the more button, overriding the config
            // value set in the constructor.
            if (headerUI.showMore()) {
                mMoreParent.setVisibility(VISIBLE);
            } else {
                mMoreParent.setVisibility(GONE);
            }
        }


        // Success is reported for every parsed header, whether it was shown or hidden.
        pluginContext.success(Result.success().toJSONObject());
    }

    private void configMoreUi(PluginContext pluginContext, HeaderUi.More more, ImageView moreImage, TextView moreTextView) {
        Integer tintColor = HeaderUi.stringToColor(more.tint);
        if (tintColor != null) {
            ImageViewCompat.setImageTintList(moreImage, ColorStateList.valueOf(tintColor));
        }
        // Text mode is chosen only when the type equals TitleBarMoreType.text. Any other type, and
        // text mode without usable text, ends in icon mode below.
        if (StringUtils5.isSameString(more.type, TitleBarMoreType.text)) {
            HeaderUi.Text textInfo = more.text;
            // Missing or empty text reports a failure but does not return. Control falls through
            // to the icon-mode lines, so the image stays visible.
            if (textInfo == null || !StringUtils5.isNotEmpty(textInfo.text)) {
                pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
                // 不隐藏
            } else {
                // 文本
                moreImage.setVisibility(GONE);
                moreTextView.setVisibility(VISIBLE);
                moreTextView.setText(textInfo.text);
                if (StringUtils5.isNotEmpty(textInfo.textColor)) {
                    Integer moreTextColor = HeaderUi.stringToColor(textInfo.textColor);
                    if (moreTextColor != null) {
                        moreTextView.setTextColor(moreTextColor);
                    }
                }
                // A fontSize of 0 or less keeps the current size. A positive value is treated as
                // dp, converted by ResHelper.dpToPxInt, and applied in pixels.
                int fontSize = textInfo.fontSize;
                if (fontSize > 0) {
                    moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPxInt(fontSize));
                }
                // Returning here skips the icon-mode reset below, which would hide the text just
                // set.
                return;
            }
        }
        moreImage.setVisibility(VISIBLE);
        moreTextView.setVisibility(GONE);
    }

    private void handleSetMoreData(@NonNull PluginContext pluginContext) {
        // The More data is parsed from the getPageUrl string in the same way as the header
        // payload.
        More moreInfo = JsonUtils.fromJson(pluginContext.getPageUrl(), More.class);
        if (moreInfo == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        // The view model stores the data. It is used when the more button is later clicked in icon
        // mode.
        mViewModel.setMoreData(moreInfo);
        pluginContext.success(Result.success().toJSONObject());
    }

    private void setStatusBarUI(@NonNull PluginContext pluginContext) {
        StatusBarUI statusBarUI = JsonUtils.fromJson(pluginContext.getPageUrl(), StatusBarUI.class);
        if (statusBarUI == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        final View view = LayerViewUtils.findContentLayer(getContext());
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Overlay mode, or a header hidden by setHeaderUI, puts the content at the top.
            // Otherwise the margin is status bar height plus the default title bar height, so 72
            // px and 144 px would give 216 px.
            if (statusBarUI.isOverlayStatusBar() || mWebMatchParentWhenHideTitleBar) {
                layoutParams.topMargin = 0;
            } else {
                int height = DisplayUtils3.getStatusBarHeight() + ResHelper.getDimenAsInt(DimenResIds2.titlebar_default_height);
                layoutParams.topMargin = height;
            }
            view.setLayoutParams(layoutParams);
        }
        // Status bar text colour can only be set through an Activity. With any other context that
        // step is skipped, but success is still reported.
        if (getContext() instanceof Activity) {
            boolean statusBarTextWhite = statusBarUI.isStatusBarTextWhite();
            StatusBarUtils.setStatusBarTextWhite((Activity) getContext(), statusBarTextWhite);
        }
        pluginContext.success(Result.success().toJSONObject());
    }

    @Override
    public void setBizParamConfig(StateHolder2 stateHolder2) {
        // Applying the business parameters is left entirely to TitleBarHelper, which receives this
        // view.
        TitleBarHelper.configure(this, stateHolder2);
    }

    @Override
    public void updateBgColorAlphaComponent(@IntRange(from = 0, to = 255) int alpha) {
        // The alpha, from 0 to 255, is passed to TitleBarHelper, which applies it to this view.
        TitleBarHelper.setAlpha(this, alpha);
    }


}
