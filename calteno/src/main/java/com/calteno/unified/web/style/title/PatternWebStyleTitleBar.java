/*
 * Title bar for web article detail pages and feeds article detail pages. The constructor inflates
 * the bar, fills mChildView with each item view under a TitleBarItem key, and wires click handlers
 * to the view model or to the observer. setContextProvider links the view model and web view,
 * registers the page's JS actions and observes the view model's live events. setBizParamConfig
 * decides which items may be toggled and shown, and processCommand applies later commands. Clicks
 * that reach the view model do nothing until setContextProvider has run, and
 * UPDATE_ITEM_VISIBILITY needs the item list that setBizParamConfig stores.
 */
package com.calteno.unified.web.style.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareBizMonitorUtil;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.widget.IFollowView;
import com.calteno.open.framework.ui.widget.WeMediaFollowButton;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.pojo.HeaderUi;
import com.calteno.open.js.pojo.More;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.js.pojo.StatusBarUI;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.unified.web.pojo.InteractionSwitch;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.calteno.unified.web.style.content.BaseContentLayer;
import com.uc.webview.export.WebView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.WeMediaAuthor;
import unnamed.JsPlugin;
import unnamed.JsonUtils;
import unnamed.PosterHelper;
import unnamed.CollectionUtils3;
import unnamed.EventDispatcher;
import unnamed.StringResIds2;
import unnamed.TextInfo;
import unnamed.ColorResources9;
import unnamed.ViewModelUtil;
import unnamed.StateHolder2;
import unnamed.DimenResIds2;
import unnamed.DrawableResourceIds3;
import unnamed.StatusBarUtils;
import unnamed.ViewIds13;
import unnamed.LayoutResIds;
import unnamed.FeedsFollowViewModel;
import unnamed.ChannelConfig;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.PluginUtils2;
import unnamed.StringUtils5;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.DefaultStyleConfig;
import unnamed.LayerViewUtils;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;

/**
 * 图文详情页及FEEDS图文详情页的title bar布局
 */
public class PatternWebStyleTitleBar extends ConstraintLayout implements IProcessor, ITitleBarService {

    public PatternWebStyleTitleBar(Context context) {
        this(context, null);
    }

    public PatternWebStyleTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Maps each TitleBarItem key to its child view, so channel config entries can be matched to
     * views by their getValue() string; the constructor puts six entries, and
     * updateItemViewSupportState, updateItemViewVisibility and setBizParamConfig iterate or look
     * up through it.
     */
    @NonNull
    private final Map<String, View> mChildView = new HashMap<>(4);

    /**
     * The final view fields declared below are all assigned here. mBackgroundColor's initializer
     * runs right after super(), before this body, so the background set from it below already
     * holds the resolved resource color.
     */
    public PatternWebStyleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout's views children of this bar, which is
        // what lets the findViewById calls below find them.
        inflater.inflate(LayoutResIds.unified_webview_title_bar, this, true);
        mTitleBarView = findViewById(ViewIds13.layout_title);
        mIvBack = findViewById(ViewIds13.iv_back);
        mTvTitle = findViewById(ViewIds13.tv_title);
        mIvMore = findViewById(ViewIds13.iv_more);
        mIvClose = findViewById(ViewIds13.iv_close);
        mIvVoice = findViewById(ViewIds13.iv_voice);
        mLayoutVoice = findViewById(ViewIds13.layout_voice);

        mChildView.put(TitleBarItem.ITEM_BACK, mIvBack);
        mChildView.put(TitleBarItem.ITEM_TITLE, mTvTitle);
        mChildView.put(TitleBarItem.ITEM_MORE, mIvMore);
        mChildView.put(TitleBarItem.ITEM_CLOSE, mIvClose);
        mChildView.put(TitleBarItem.ITEM_AUDIO, mLayoutVoice);
        mTitleBarView.setBackgroundColor(mBackgroundColor);

        // 微头条视图
        mViewMedia = findViewById(ViewIds13.layout_media);
        mChildView.put(TitleBarItem.ITEM_MEDIA, mViewMedia);
        mIvMediaAvatar = findViewById(ViewIds13.iv_media_avatar);
        mTvMediaName = findViewById(ViewIds13.tv_media_name);
        mFollowButton = findViewById(ViewIds13.view_media_follow);
        mFollowButton.setButtonStyle(IFollowView.ButtonStyle.STYLE_DEFAULT);
        mFollowButton.setTexts(ResHelper.getString3(StringResIds2.go_to_wemedia_home_page) ,ResHelper.getString3(StringResIds2.follow));

        // 折叠view
        mTvMore = findViewById(ViewIds13.more_text);

        // Back clicks go to the view model; until setContextProvider has set mViewModel the click
        // is ignored.
        mIvBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mViewModel != null) {
                    mViewModel.clickBackBtn();
                }
            }
        });
        mIvClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Close clicks are not handled here: the clicked view is packed under CLOSE_VIEW
                // and dispatched as CLOSE_EVENT to whatever observer setObserver supplied.
                RecyclableBundle.obtain()
                        .put(CommandIds.CLOSE_VIEW, v)
                        .dispatchEvent(CommandIds.CLOSE_EVENT, observer)
                        .recycle();
            }
        });

        mLayoutVoice.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RecyclableBundle.obtain()
                        .dispatchEvent(CommandIds.VOICE_CLICK, observer)
                        .recycle();
            }
        });
        mIvMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mViewModel != null) {
                    mViewModel.clickMore();
                }
            }
        });
        // The text form of the more button notifies the web page through a "headerMoreClick" event
        // instead of opening the native menu, and only once a web view is attached.
        mTvMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (mWebView != null) {
                    EventDispatcher.getInstance().fireEvent(mWebView, "headerMoreClick", null);
                }
            }
        });
    }

    private static final String TAG = "unified-web." + PatternWebStyleTitleBar.class.getSimpleName();
    /**
     * Duration in milliseconds of the AutoTransition that setVisibility(View, int) runs when a
     * single item is shown or hidden.
     */
    private static final long CHANGE_VISIBILITY_DURATION = 120L;

    @NonNull
    private final View mTitleBarView;
    private final ImageView mIvBack;
    private final TextView mTvTitle;
    private final ImageView mIvMore;
    private final ImageView mIvClose;
    private final ThemeLottieView mIvVoice;
    private final View mLayoutVoice;

    private final View mViewMedia;
    private final ImageView mIvMediaAvatar;
    private final TextView mTvMediaName;
    private final WeMediaFollowButton mFollowButton;

    private final TextView mTvMore;
    private IObserver observer;
    /**
     * 是否隐藏titleBar并且webview铺满屏幕
     */
    private boolean mWebMatchParentWhenHideTitleBar;

    @Nullable
    private FeedsDetailViewModel mViewModel;
    @Nullable
    private WebView mWebView;

    /**
     * Base color for the bar, kept even when the color actually drawn is made transparent, so
     * updateBgColorAlphaComponent always applies its alpha to this full color.
     */
    @ColorInt
    private int mBackgroundColor = ResHelper.getColor(ColorResources9.common_bg_base_color);

    /**
     * Set through SET_INTERACTION_SWITCH; supplies share info for the poster and decides whether
     * the more button may show.
     */
    private InteractionSwitch mInteractionSwitch;
    @Nullable
    private List<TextInfo> mBarItemConfigs;

    @Nullable
    private StateHolder2 mBizParamConfig;
    /**
     * Created lazily on the first animated visibility change and reused afterwards.
     */
    private Transition mChangeVisibilityTransition;

    /**
     * Gets the view model scoped to the provider's store owner, then registers the JS actions and
     * live-data observers against the provider's lifecycle owner, so both are tied to that
     * lifecycle.
     */
    @Override
    public void setContextProvider(@NonNull DefaultLayoutCreator.IContextProvider provider) {
        mViewModel = ViewModelUtil.getViewModel(provider.getViewModelStoreOwner()
                , provider.getLifecycleOwner()
                , FeedsDetailViewModel.class);
        mWebView = provider.getHybridStyleWebView().getWebView();

        registerJs(provider.getLifecycleOwner(), mWebView, mViewModel);
        observeLiveData(provider.getLifecycleOwner(), mViewModel);
    }

    private void observeLiveData(@NonNull LifecycleOwner owner, @NonNull FeedsDetailViewModel viewModel) {
        viewModel.getMoreClickLiveEvent().observe(owner, value -> {
            // The share menu needs an AppCompatActivity, so in any other context the more click
            // event is dropped.
            if (getContext() instanceof AppCompatActivity) {
                WebpageShareInfo shareInfo = (WebpageShareInfo) value.a;
                List items = (List) value.b;
                ShareBizMonitorUtil.checkShareContentAndAddBizMonitorIfNeeded(viewModel.getItemId(), shareInfo, "0");
                FeedsDetail feedsDetail = viewModel.getFeedsDetail();
                InteractionSwitch interactionSwitch = mInteractionSwitch;
                // The menu gets a copy of the share info enriched with poster parameters built
                // from the feeds detail; without an interaction switch the poster gets null share
                // info.
                PageShareInfoWrapper wrapper = PageShareInfoWrapper.copy(shareInfo,
                        PosterHelper.createPosterParamsFromDetail(feedsDetail,
                                interactionSwitch != null ? interactionSwitch.shareInfo : null));
                viewModel.getShareService().showMoreMenu((AppCompatActivity) getContext(), wrapper, items,
                        mViewModel.getFeedsDetail());
            }
        });
        // Back and close events both resolve the content layer from the context and do nothing
        // unless it is a BaseContentLayer.
        viewModel.getBackClickLiveEvent().observe(owner, ignored -> {
            View contentLayer = LayerViewUtils.findContentLayer(getContext());
            if (contentLayer instanceof BaseContentLayer) {
                ((BaseContentLayer) contentLayer).onBackPressed();
            }
        });
        viewModel.getCloseClickLiveEvent().observe(owner, ignored -> {
            View contentLayer = LayerViewUtils.findContentLayer(getContext());
            if (contentLayer instanceof BaseContentLayer) {
                ((BaseContentLayer) contentLayer).finishActivity();
            }
        });
        viewModel.getWeMediaController().getAuthorEvent().observe(owner, author -> setMediaUi(author));
        // A null follow state counts as not followed, because only Boolean.TRUE passes the equals
        // check.
        viewModel.getWeMediaController().getFollowState().observe(owner,
                followed -> mFollowButton.setFollowState(Boolean.TRUE.equals(followed)));
    }

    /**
     * Handles the setHeaderUI, setStatusBarUI and setMoreData actions, matched without regard to
     * case; returning true marks the action as handled, and any other action falls through to
     * JsPlugin's own execute.
     */
    private void registerJs(@NonNull LifecycleOwner owner, @NonNull WebView webView, @NonNull final FeedsDetailViewModel viewModel) {
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webView, new JsPlugin() {

            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext context) {
                if ("setHeaderUI".equalsIgnoreCase(action)) {
                    handleSetHeaderUi(context);
                    return true;
                }

                if ("setStatusBarUI".equalsIgnoreCase(action)) {
                    setStatusBarUI(context);
                    return true;
                }

                if ("setMoreData".equalsIgnoreCase(action)) {
                    handleSetMoreData(context, viewModel);
                    return true;
                }
                return super.execute(action, context);
            }
        });
    }

    /**
     * The tint applies whatever the type is. Type "text" with non-empty text swaps the icon for
     * the text view, with an optional color and a size given in dp. Type "text" with empty text
     * leaves both views as they are. Any other type brings the icon back. For example, fontSize 14
     * is converted with dpToPxInt and set in PX units, so it is scaled only once.
     */
    private void configMoreUi(@NonNull HeaderUi.More more, @NonNull ImageView ivMore, @NonNull TextView tvMore) {
        Integer color = PluginUtils2.parseColor(more.tint);
        if (color != null) {
            ImageViewCompat.setImageTintList(ivMore, ColorStateList.valueOf(color));
        }
        if (StringUtils5.isEqual(more.type, "text")) {
            HeaderUi.Text text = more.text;
            if (text != null && StringUtils5.isNotEmpty(text.text)) {
                ivMore.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText(text.text);
                Integer textColor = PluginUtils2.parseColor(text.textColor);
                if (textColor != null) {
                    tvMore.setTextColor (textColor);
                }
                if (text.fontSize > 0) {
                    tvMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPxInt(text.fontSize));
                }
            }
        } else {
            ivMore.setVisibility(VISIBLE);
            tvMore.setVisibility(GONE);
        }
    }

    /**
     * Returns the first argument that is non-null and exactly VISIBLE, so argument order sets
     * priority; INVISIBLE or GONE views are skipped, and null comes back when none qualify.
     */
    private View findFirstVisibleView(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                return view;
            }
        }

        return null;
    }

    /**
     * Opens the author's home page route, passing the author id and the numeric author type as a
     * string.
     */
    private void gotoWeMediaHomePage(@NonNull WeMediaAuthor author) {
        CRouter.postcardForPath("/wemedia/home")
                .withString("toc_source_id", "feeds_detail")
                .withString("wemedia_id", author.wmId)
                .withString("wemedia_type", String.valueOf(author.wmType))
                .navigation();
    }

    /**
     * Parses the HeaderUi JSON from the string returned by getPageUrl and fails with that same
     * string if parsing yields null. A visibility of 0 hides the bar, pulls the content layer up
     * to the top and returns before any styling. Any other value shows the bar and applies
     * background, back tint, more button, title margins and title in that order.
     */
    private void handleSetHeaderUi(@NonNull PluginContext pluginContext) {
        HeaderUi headerUi = JsonUtils.fromJson(pluginContext.getPageUrl(), HeaderUi.class);
        if (headerUi == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        View contentLayer = LayerViewUtils.findContentLayer(getContext());
        MarginLayoutParams contentLayoutParam = null;

        if (contentLayer != null) {
            contentLayoutParam = (MarginLayoutParams) contentLayer.getLayoutParams();
        }

        if (headerUi.visibility == 0) {
            // 隐藏titleBar
            mWebMatchParentWhenHideTitleBar = true;
            setVisibility(View.GONE);
            if (contentLayer != null && contentLayoutParam != null) {
                contentLayoutParam.topMargin = 0;
                contentLayer.setLayoutParams(contentLayoutParam);
            }
            pluginContext.success(Result.success().toJSONObject());
            return;
        } else {
            // 显示titleBar
            mWebMatchParentWhenHideTitleBar = false;
            setVisibility(View.VISIBLE);
        }

        Integer color = HeaderUi.stringToColor(headerUi.backgroundColor);
        if (color != null) {
            // The full color is stored before any alpha change. Under the "feeds_default" config
            // the bar is drawn fully transparent, yet later alpha updates start from the stored
            // color: an opaque white header with alpha 128 becomes half-transparent white.
            mBackgroundColor = color;
            if (DefaultStyleConfig.hasConfigId(mBizParamConfig, "feeds_default")) {
                color = ColorUtils.setAlphaComponent(color, 0);
            }
            mTitleBarView.setBackgroundColor(color);
        }

        if (headerUi.back != null) {
            HeaderUi.Back back = headerUi.back;
            Integer backColor = HeaderUi.stringToColor(back.tint);
            if (backColor != null) {
                ImageViewCompat.setImageTintList(mIvBack, ColorStateList.valueOf(backColor));
            }
        }

        if (headerUi.more != null) {
            HeaderUi.More more = headerUi.more;
            configMoreUi(more, mIvMore, mTvMore);
        }
        // Runs after the more button is configured, because switching between icon and text
        // changes which right-side view counts as visible.
        updateTitleMargin();

        if (headerUi.title != null) {
            HeaderUi.Title title = headerUi.title;
            // The title is made visible even when content is null; in that case the previous text
            // stays.
            mTvTitle.setVisibility(View.VISIBLE);
            if (title.content != null) {
                mTvTitle.setText(title.content);
            }
            Integer textColor = PluginUtils2.parseColor(title.textColor);
            if (textColor != null) {
                mTvTitle.setTextColor (textColor);
            }

        }

        pluginContext.success(Result.success().toJSONObject());
    }

    /**
     * Parses the More JSON from the getPageUrl string and hands it to the view model; the action
     * fails with that string when parsing yields null.
     */
    private void handleSetMoreData(@NonNull PluginContext pluginContext,
                                   @NonNull FeedsDetailViewModel viewModel) {
        More more = JsonUtils.fromJson(pluginContext.getPageUrl(), More.class);
        if (more == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        viewModel.setMoreData(more);
        pluginContext.success(Result.success().toJSONObject());
    }

    /* 是否支持设置显示隐藏 */
    private static boolean isItemViewSupport(@NonNull View view) {
        // A view with no tag yields null and counts as unsupported, so setTitle and
        // setVisibility(View, int) ignore it until updateItemViewSupportState marks it.
        Object value = view.getTag(ViewIds13.support_title_item_tag);

        return Boolean.TRUE.equals(value);
    }

    /* 标记view是否能设置显示隐藏 */
    private static void setItemViewSupport(@NonNull View view, boolean isSupport) {
        // The support flag is stored as a view tag under a dedicated id, so it travels with the
        // view and needs no separate set.
        view.setTag(ViewIds13.support_title_item_tag, isSupport);
    }

    /**
     * When the feature switch is off, the method returns without touching the media view at all.
     * An author that is null, invalid or has an empty id hides the view. Otherwise it loads the
     * avatar circle-cropped through Glide, sets the name and follow state, and installs click
     * listeners that capture this author.
     */
    private void setMediaUi(@Nullable WeMediaAuthor author) {
        final IFeatureSwitch iFeatureSwitch = ServiceManager.instance.getServiceOrProxy(IFeatureSwitch.class);
        if (!iFeatureSwitch.enable()) {
            // 灰度未打开
            return;
        }
        if (author == null || !author.isValid() || StringUtils5.isEmpty(author.wmId)) {
            mViewMedia.setVisibility(View.GONE);
            return;
        }
        // The follow controller is read once here, so the listeners below keep this controller
        // even if the view model changes later.
        FeedsFollowViewModel weMediaController = mViewModel == null ? null : mViewModel.getWeMediaController();
        mViewMedia.setVisibility(View.VISIBLE);

        Thumbnail thumbnail = author.authorIcon;
        final String imageUrl = thumbnail != null ? thumbnail.getUrl() : null;
        Glide.with(mIvMediaAvatar)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mIvMediaAvatar);
        mTvMediaName.setText(author.name != null ? author.name : "");
        mFollowButton.setFollowState(author.isFollowed);

        final FeedsFollowViewModel finalFollowController = weMediaController;
        mFollowButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The first click on an unfollowed author shows followed at once, asks the
                // controller to toggle, and marks the author followed; from then on the same
                // button opens the home page instead.
                if (author.isFollowed) {
                    gotoWeMediaHomePage(author);
                } else {
                    mFollowButton.setFollowState(true);
                    if (finalFollowController != null) {
                        finalFollowController.toggleFollow(author);
                    }
                    author.isFollowed = true;
                }
            }
        });
        // 点击微头条进入个人主页
        mViewMedia.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clicking the media area reports the click when a controller exists, then always
                // opens the author's home page.
                if (finalFollowController != null) {
                    finalFollowController.reportMediaClick(author);
                }
                gotoWeMediaHomePage(author);
            }
        });
    }

    /**
     * Sets the content layer's top margin to 0 when the page overlays the status bar or the title
     * bar is hidden. Otherwise the margin is the status bar height plus the default title bar
     * height, for example 24 + 48 = 72 px. It then adjusts the status bar text if the context is
     * an Activity.
     */
    private void setStatusBarUI(@NonNull PluginContext pluginContext) {
        StatusBarUI statusBarUI = JsonUtils.fromJson(pluginContext.getPageUrl(), StatusBarUI.class);
        if (statusBarUI == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }

        View contentLayer = LayerViewUtils.findContentLayer(getContext());
        if (contentLayer != null) {
            final MarginLayoutParams contentMargin = (MarginLayoutParams) contentLayer.getLayoutParams();
            if (statusBarUI.isOverlayStatusBar() || mWebMatchParentWhenHideTitleBar) {
                contentMargin.topMargin = 0;
            } else {
                contentMargin.topMargin = DisplayUtils3.getStatusBarHeight() + ResHelper.getDimenAsInt(DimenResIds2.titlebar_default_height);
            }
            contentLayer.setLayoutParams(contentMargin);
        }

        if (getContext() instanceof Activity) {
            // A hidden status bar gets dark text and a visible one gets light text; a state that
            // is neither leaves it unchanged. The white-text setting is applied only while the bar
            // is not hidden.
            if (statusBarUI.isStatusBarHidden()) {
                StatusBarUtils.setDarkText(((Activity) getContext()).getWindow(), true);
            } else if (statusBarUI.isStatusBarVisible()) {
                StatusBarUtils.setDarkText(((Activity) getContext()).getWindow(), false);
            }

            if (!statusBarUI.isStatusBarHidden()) {
                StatusBarUtils.setStatusBarTextWhite((Activity) getContext(), statusBarUI.isStatusBarTextWhite());
            }
        }

        pluginContext.success(Result.success().toJSONObject());

    }

    /**
     * Title text changes only take effect while the title view is marked as supported by the
     * channel config.
     */
    private void setTitle(@NonNull String title) {
        if (!isItemViewSupport(mTvTitle)) {
            return;
        }
        mTvTitle.setText(title);
    }


    /**
     * Ignores unsupported views and views already in the target state. Ending running transitions
     * on this bar before starting a new one stops rapid toggles from stacking animations.
     */
    private void setVisibility(@NonNull View view, int visibility) {
        if (!isItemViewSupport(view)) {
            return;
        }
        if (view.getVisibility() == visibility) {
            return;
        }
        if (mChangeVisibilityTransition == null) {
            mChangeVisibilityTransition = new AutoTransition();
            mChangeVisibilityTransition.setDuration(CHANGE_VISIBILITY_DURATION);
        }
        TransitionManager.endTransitions(this);
        TransitionManager.beginDelayedTransition(this, mChangeVisibilityTransition);
        view.setVisibility(visibility);
    }

    /**
     * Every item is first set INVISIBLE and unsupported. Then only items named in the config are
     * marked supported; names that match no key, and null entries, are skipped. An empty or null
     * config leaves every item unsupported.
     */
    private void updateItemViewSupportState(@Nullable List<TextInfo> itemConfigs) {
        // 刷新view状态为隐藏 and 设置全部不支持自定义
        for (View itemView : mChildView.values()) {
            if (itemView != null) {
                itemView.setVisibility(View.INVISIBLE);
                setItemViewSupport(itemView, false);
            }
        }

        if (CollectionUtils3.isCollectionEmpty(itemConfigs)) {
            return;
        }

        // 支持设置显示隐藏
        for (TextInfo item : itemConfigs) {
            if (item == null) {
                continue;
            }
            View itemView = mChildView.get(item.getValue());
            if (itemView != null) {
                setItemViewSupport(itemView, true);
            }
        }
    }

    /**
     * Each configured item becomes VISIBLE unless its flag is set, in which case it is GONE. When
     * a switch is present, the more item follows canShowTitleBarMoreBtn instead of its flag. Items
     * missing from the config keep their current visibility. Title margins are recomputed
     * afterwards because the visible edge views may have changed.
     */
    private void updateItemViewVisibility(@Nullable List<TextInfo> itemConfigs, @Nullable InteractionSwitch interactionSwitch) {
        if (CollectionUtils3.isCollectionEmpty(itemConfigs)) {
            return;
        }

        for (TextInfo item : itemConfigs) {
            if (item == null) {
                continue;
            }
            View itemView = mChildView.get(item.getValue());
            if (itemView == null) {
                continue;
            }
            int visibility = View.VISIBLE;
            if (interactionSwitch != null) {
                // 开关拦截
                if (TitleBarItem.ITEM_MORE.equals(item.getValue())) {
                    visibility = interactionSwitch.canShowTitleBarMoreBtn() ? View.VISIBLE : View.GONE;
                } else {
                    visibility = item.isFlag() ? View.GONE : View.VISIBLE;
                }
            } else {
                visibility = item.isFlag() ? View.GONE : View.VISIBLE;
            }
            itemView.setVisibility(visibility);
        }
        updateTitleMargin();
    }

    /**
     * Gives the title equal left and right margins so it stays centred between the visible side
     * buttons. The left side uses the right edge of close or back, and the right side uses screen
     * width minus the left edge of voice, more or more-text. For example, back ending at 120 and
     * more starting at 960 on a 1080-wide screen give max(120, 120) = 120 on both sides. A right
     * view whose left edge is 0 is ignored, and a result of 0 leaves the margins unchanged.
     */
    private void updateTitleMargin() {
        View firstVisibleViewFromRight = findFirstVisibleView(mLayoutVoice, mIvMore, mTvMore);
        View firstVisibleViewFromLeft = findFirstVisibleView(mIvClose, mIvBack);

        int leftMargin = firstVisibleViewFromLeft == null ? 0 : firstVisibleViewFromLeft.getRight();
        int rightMargin = firstVisibleViewFromRight != null && (firstVisibleViewFromRight.getLeft() > 0)
                ? DisplayUtils3.getResourcesWidth() - firstVisibleViewFromRight.getLeft()
                : 0;
        int entity = Math.max(leftMargin, rightMargin);
        if (entity > 0) {
            LayoutParams layoutParams = (LayoutParams) mTvTitle.getLayoutParams();
            layoutParams.leftMargin = entity;
            layoutParams.rightMargin = entity;
            mTvTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * Voice on plays the looping animation; voice off shows the static podcast icon in the level-1
     * color and cancels any running animation.
     */
    private void updateVoiceUI(boolean voiceOn) {
        if (voiceOn) {
            playLottieView();
        } else {
            mIvVoice.setImageResource(DrawableResourceIds3.icon_c_podcast_fill);
            ColorStateList stateList = ColorStateList.valueOf(ResHelper.getColor(ColorResources9.common_level1_color));
            ImageViewCompat.setImageTintList(mIvVoice, stateList);
            mIvVoice.cancelAnimation();
        }
    }

    private void playLottieView() {
        mIvVoice.setAnimation("live_status.json");
        mIvVoice.setRepeatCount(Animation.INFINITE);
        mIvVoice.setTintColorResId(ColorResources9.common_primary1_color);
        mIvVoice.startAnimation();
        // Clears the static icon that the voice-off state set, once the animation has started.
        mIvVoice.setImageResource(0);
    }

    /**
     * Pads the bar's top by the status bar height so its content sits below the status bar, which
     * setBizParamConfig makes transparent (color 0). The padding is only rewritten when it
     * differs, which avoids a needless relayout.
     */
    public void addStatusBarPadding() {
        final int statusBarHeight = DisplayUtils3.getStatusBarHeight();
        if (mTitleBarView.getPaddingTop() != statusBarHeight) {
            mTitleBarView.setPadding(mTitleBarView.getPaddingLeft(), statusBarHeight, mTitleBarView.getPaddingRight(),
                    mTitleBarView.getPaddingBottom());
        }
    }

    /**
     * Only SET_TITLE returns true, even when its empty title is ignored; every other command
     * returns false after it is applied. SET_CLOSE_VISIBLE defaults to hidden (GONE) when the key
     * is missing. UPDATE_ITEM_VISIBILITY reuses the stored items with the current switch, so any
     * SET_INTERACTION_SWITCH must come before it to take effect.
     */
    @Override
    public boolean processCommand(int id, RecyclableBundle payload, RecyclableBundle retValue) {
        Logger4.log(TAG, "processCommand id = " + id);

        // 设置标题
        if (id == CommandIds.SET_TITLE) {
            String title = payload.getValue(CommandKeys.TITLE);
            if (StringUtils5.isNotEmpty(title)) {
                setTitle(title);
            }
            return true;
        } else if (id == CommandIds.SET_INTERACTION_SWITCH) {
            mInteractionSwitch = payload.getValue(CommandKeys.INTERACTION_SWITCH);
        } else if (id == CommandIds.SET_CLOSE_VISIBLE) {
            boolean visibility = payload.getValueOrDefault(CommandKeys.CLOSE_VISIBLE, false);
            setVisibility(mIvClose, visibility ? View.VISIBLE : View.GONE);
        } else if (id == CommandIds.UPDATE_VOICE) {
            updateVoiceUI(payload.getValue(CommandKeys.VOICE_ON));
        } else if (id == CommandIds.UPDATE_ITEM_VISIBILITY) {
            updateItemViewVisibility(mBarItemConfigs, mInteractionSwitch);
        } else if (id == CommandIds.UPDATE_STATUS_BAR) {
            addStatusBarPadding();
        }
        return false;
    }

    /**
     * Colors only the inner bar view, not this layout, and leaves mBackgroundColor untouched, so a
     * later alpha update goes back to the stored base color.
     */
    @Override
    public void setBackgroundColor(@ColorInt int argb) {
        mTitleBarView.setBackgroundColor(argb);
    }

    /**
     * Stores the config, marks which items are supported, then shows items by config if the config
     * has "feeds_with_close". Otherwise every item goes INVISIBLE and only back is shown, even if
     * back is not marked supported. Finally the status bar is colored 0 (transparent) in an
     * AppCompatActivity and the bar is padded below it.
     */
    @Override
    public void setBizParamConfig(@NonNull StateHolder2 bizParamConfig) {
        mBizParamConfig = bizParamConfig;
        ChannelConfig channelConfig = bizParamConfig.getCallback().getChannelConfig();
        mBarItemConfigs = channelConfig == null ? null : channelConfig.getItems();
        updateItemViewSupportState(mBarItemConfigs);
        if (DefaultStyleConfig.hasConfigId(mBizParamConfig, "feeds_with_close")) {
            updateItemViewVisibility(mBarItemConfigs, null);
        } else {
            // 隐藏全部条目，只显示返回按钮
            for (View view : mChildView.values()) {
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
            mIvBack.setVisibility(View.VISIBLE);
        }

        Activity activity = null;
        if (getContext() instanceof AppCompatActivity) {
            activity = ((AppCompatActivity) getContext());
        }

        if (activity != null) {
            StatusBarUtils.setStatusBarColor(activity.getWindow(), 0);
        }
        addStatusBarPadding();
    }

    /**
     * Applies the alpha to the stored base color, not to the color currently drawn; for example,
     * base 0xFFFFFFFF with alpha 0x80 draws 0x80FFFFFF.
     */
    @Override
    public void updateBgColorAlphaComponent(@IntRange(from = 0, to = 255) int alpha) {
        if (alpha < 0 || alpha > 255) {
            AssertUtil.failWith("alpha must be between 0 and 255.");
        }
        int color = ColorUtils.setAlphaComponent(mBackgroundColor, alpha);
        mTitleBarView.setBackgroundColor(color);
    }

    /**
     * Receiver of the close and voice click events dispatched from the constructor's listeners.
     */
    public void setObserver(IObserver observer) {
        this.observer = observer;
    }

    /**
     * Keys of mChildView; a channel config item selects a view when its getValue() equals one of
     * these strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleBarItem {
        String ITEM_BACK = "back_item";
        String ITEM_TITLE = "title_item";
        String ITEM_MORE = "more_item";
        String ITEM_CLOSE = "close_item";
        String ITEM_AUDIO = "audio_item";
        String ITEM_MEDIA = "media_item";
    }
}
