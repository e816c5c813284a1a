/*
 * Builds the view layers of a news detail page: a content layer that holds the shared WebView,
 * optionally stacked above a native comment panel inside a consecutive scroller, with an error
 * view over both, plus a title bar, a tool bar and empty dividers. createContentLayer must run
 * before reloadWebView or showErrorView, because it fills webView, webContainer, errorView and
 * webViewUiModel. createTitleBar fills titleBar, which the scroll listener later recolours. The
 * content provider's processCommand adds the comment list, scrolls to it, resizes the web area and
 * toggles comment visibility. While the comment area is hidden, comment and height work waits in
 * pendingCommentTask and pendingHeightTask until a state change shows it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;
import com.calteno.open.news.detail.pojo.InteractionUiState;
import com.calteno.open.news.detail.style.TitleBar;
import com.calteno.open.news.detail.style.ToolBar;
import com.calteno.open.news.detail.style.WebViewCallback;
import com.calteno.open.news.detail.view.CommentFrameLayout;
import com.calteno.unified.web.view.ConsecutiveScrollerLayout;
import com.calteno.open.news.detail.view.ErrorView;
import com.calteno.unified.web.style.content.WebFrameLayout;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.uc.webview.export.WebView;

import java.util.Collections;
import java.util.Map;

/**
 * 新闻类详情页-Layout创建器
 */
public class NewsDetailLayoutCreator implements ILayoutCreator {
    public static final String TAG = "rj3";

    /**
     * Static final, so it is computed once when the class initializes and is not refreshed later.
     */
    public static final int SCREEN_HEIGHT = DisplayUtils.getScreenHeightWithNav(AppContextHolder.getContext(), true);

    /**
     * 为true时，评论与高度调整任务先暂存，待评论区可见后再执行
     */
    public boolean runImmediately;

    /**
     * Set by ADD_NATIVE_COMMENT and cleared once run; a second command before it runs replaces the
     * first, so only the latest request survives.
     */
    @Nullable
    public Runnable pendingCommentTask;
    /**
     * Same single-slot rule as pendingCommentTask: each CHANGE_WEB_VIEW_HEIGHT that changes the
     * height overwrites any task still waiting.
     */
    @Nullable
    public Runnable pendingHeightTask;

    //上下联动滚动
    public boolean consecutiveScroll;

    /**
     * 文章详情ID
     */
    public String articleId;

    /**
     * Returned by getLifecycle and handed to the comment service as the owner of the comment
     * panel.
     */
    public LifecycleOwner lifecycleOwner;

    public WebViewCallback webViewCallback;

    /**
     * Reassigned from the callback on every createContentLayer call; the command handlers and
     * applyWebHeight read this field rather than a local copy.
     */
    public WebView webView;
    /**
     * Either the scroller (comments enabled) or the bare web wrapper; showErrorView and
     * reloadWebView swap its visibility with the error view.
     */
    public View webContainer;
    /**
     * Only assigned when the WebView is a WVUCWebView, otherwise it stays null.
     */
    public WebViewOverlay webViewUiModel;
    public TitleBar titleBar;
    public View errorView;
    /**
     * Upper bound for every height command: screen height minus the tool bar height.
     */
    public int defaultWebHeight;
    /**
     * Last height applied or queued; it starts equal to defaultWebHeight, so a first request at or
     * above that cap changes nothing.
     */
    public int webHeight;


    public NewsDetailLayoutCreator(String articleId,
                                   LifecycleOwner lifecycleOwner,
                                   WebViewCallback webViewCallback) {
        this.articleId = articleId;
        this.webViewCallback = webViewCallback;
        this.lifecycleOwner = lifecycleOwner;
        // Computed in the constructor from SCREEN_HEIGHT and a dimension resource.
        defaultWebHeight = computeDefaultHeight();
        webHeight = defaultWebHeight;
    }

    /**
     * 判断是不是Feeds默认样式
     */
    public static boolean isFeedsDefault(StateHolder2 stateHolder) {
        // A null holder is treated as not the default feeds style.
        if (stateHolder == null) {
            return false;
        }
        // Exact, case-sensitive match on the callback title. Unlike isFeedsDefaultType, there is
        // no URL parsing; a holder without a callback gives false.
        return "feeds_default".equals(FeedsChannelUtil.getChannelName(stateHolder));
    }

    /**
     * 判断是不是Feeds默认样式
     */
    public static boolean isFeedsDefaultType(String type) {
        // Null or empty input returns false before any parsing is attempted.
        if (StringUtils.isEmpty(type)) {
            return false;
        }
        // The channel parameter is pulled out of the type string and compared ignoring case,
        // unlike the exact match in isFeedsDefault.
        String channelTypeParam = ChannelUrlUtils.extractChannelParam(type);
        return "feeds_default".equalsIgnoreCase(channelTypeParam);
    }

    /**
     * Wired up by createErrorView; reloads the same WebView instance that was passed when the
     * error view was built.
     */
    private void onErrorClick(WebView webView, View view) {
        reloadWebView(view, webViewUiModel, webView);
    }

    /**
     * 重新加载
     */
    public void reloadWebView(View errorView, @Nullable WebViewOverlay webViewOverlay, @NonNull WebView webView) {
        detachView(errorView);
        String url = webView.getUrl();
        // The URL is captured before this blank load, so the second load targets the page that
        // failed.
        webView.loadUrl("about:blank");
        webView.loadUrl(url);
        // Uses the errorView field, not the parameter, and reverses showErrorView by hiding the
        // error and showing the container again.
        this.errorView.setVisibility(View.GONE);
        webContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only works when the context is an AppCompatActivity; any other context returns without
     * adding anything. Panels are tagged per article, so re-adding for the same article replaces
     * the old panel while other articles' panels are hidden, not removed.
     */
    public final void addCommentListFragment(@NonNull Context context,
                                        @NonNull CommentFrameLayout commentFrameLayout,
                                        @NonNull String articleId,
                                        @NonNull String itemCategoryId,
                                        @Nullable FeedsDetailStat feedsDetailStat) {
        String fragmentTag = "CommentListFragment_" + articleId;
        FragmentManager fragmentManager = null;
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            fragmentManager = appCompatActivity.getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }
        Fragment oldFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (oldFragment != null) {
            // Committed now, so the old fragment is gone before the new one is added under the
            // same tag.
            fragmentManager.beginTransaction().remove(oldFragment).commitNowAllowingStateLoss();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // If the comment service is absent, no fragment or list supplier is set up and the
        // assertion helper is called instead.
        final IInteractionComment commentService = ServiceManager.INSTANCE.getService(IInteractionComment.class);
        if (commentService != null) {
            CommentDataKey commentDataKey = new CommentDataKey();
            commentDataKey.articleId = articleId;
            commentDataKey.itemCategoryId = itemCategoryId;
            DebugLogger2.debug(TAG, "commentDataKey.articleId = " + commentDataKey.articleId);
            DebugLogger2.debug(TAG, "commentDataKey.itemCategoryId = " + commentDataKey.itemCategoryId);
            // A missing stat object gives the panel an empty argument map.
            Map<String, String> args = feedsDetailStat != null ? feedsDetailStat.args() : Collections.emptyMap();
            Fragment commentFragment = commentService.createCommentListPanel(lifecycleOwner, commentDataKey, args);
            fragmentTransaction.add(commentFrameLayout.getFragmentContainerResId(), commentFragment, fragmentTag);

            //隐藏其它的评论Fragment
            for (Fragment fragment : fragmentManager.getFragments()) {
                // Untagged fragments are skipped; calling startsWith on a null tag would throw.
                if (fragment.getTag() == null) {
                    continue;
                }
                // For example, adding "CommentListFragment_42" hides an existing
                // "CommentListFragment_7". The new fragment is not in getFragments yet because
                // this transaction has not been committed.
                if (fragment.getTag().startsWith("CommentListFragment_") && !fragmentTag.equals(fragment.getTag())) {
                    fragmentTransaction.hide(fragment);
                }
            }
            // Synchronous commit, so the fragment exists before the supplier below can ask the
            // service for its list view.
            fragmentTransaction.commitNowAllowingStateLoss();

            // The list view is fetched lazily on each call of the supplier, not at setup time.
            commentFrameLayout.setRecyclerViewSupplier((() -> {
                return commentService.getCommentListView(commentFragment);
            }));
        } else {
            AssertUtil.failWith("Didn't find comment interface.");
        }
    }

    @Nullable
    @Override
    public ILayoutProvider<? extends View> createContentLayer(@NonNull Context context,
                                                              @NonNull StateHolder2 stateHolder,
                                                              @NonNull IObserver dataObserver) {
        // A null WebView means no content layer is built at all.
        webView = webViewCallback.getWebView();
        final AppCompatActivity appCompatActivity = (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;

        if (webView == null) {
            return null;
        }
        // A View may have only one parent; the same WebView can come back on later calls, so it is
        // detached before being re-added.
        if (webView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
        }
        TextHolder2 textHolder = getComponentInfo(stateHolder);
        // Comments are enabled only when the component state value is exactly "comment"; a missing
        // state disables them.
        boolean wvComment = "comment".equals(textHolder == null ? null : textHolder.getValue());
        // The scroller is only created when comments are enabled; otherwise it stays null and the
        // scroll commands are ignored.
        final ConsecutiveScrollerLayout consecutiveScrollerLayout = wvComment ? createScrollerLayout(appCompatActivity, stateHolder) : null;

        WebFrameLayout webWrapperLayout = new WebFrameLayout(context);
        webWrapperLayout.addView(webView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout rootLayout = new FrameLayout(context);
        View commentsContainerView = null;

        if (wvComment) {
            consecutiveScrollerLayout.addView(webWrapperLayout, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //创建评论列表界面
            commentsContainerView = createCommentContainer(context);
            // Starts INVISIBLE; it becomes visible through the ADD_NATIVE_COMMENT task or an
            // INTERACTION_STATE_CHANGED command.
            commentsContainerView.setVisibility(View.INVISIBLE);
            consecutiveScrollerLayout.addView(commentsContainerView);
            rootLayout.addView(consecutiveScrollerLayout);
            // The web wrapper is added first and the comment container second, so comments sit
            // below the article in the scroller.
            webContainer = consecutiveScrollerLayout;
        } else {
            rootLayout.addView(webWrapperLayout);
            webContainer = webWrapperLayout;
        }

        //异常视图
        errorView = createErrorView(context, webView);
        rootLayout.addView(errorView);
        AppCompatActivity finalAppCompatActivity = appCompatActivity;
        ConsecutiveScrollerLayout finalConsecutiveScrollerLayout = consecutiveScrollerLayout;
        View finalCommentsContainerView = commentsContainerView;
        return new ViewLayoutProvider2<View>(rootLayout) {
            @Override
            public boolean processCommand(int commandId, @NonNull RecyclableBundle args, @Nullable RecyclableBundle extra) {
                // Ignored when no comment container was built, in which case the command only
                // reaches super.
                if (CommandIds.ADD_NATIVE_COMMENT == commandId && finalCommentsContainerView != null) {
                    //显示原生评论列表
                    //任务暂存于pendingCommentTask，不需要延迟时立即执行
                    DebugLogger2.debug(TAG, "ON_ADD_NATIVE_COMMENT");
                    String articleId = args.getValue(CommandKeys.ARTICLE_ID);
                    String categoryId = args.getValue(CommandKeys.CATEGORY_ID);
                    int commentCount = args.getValueOrDefault(CommandKeys.COMMENT_COUNT, -1);
                    DebugLogger2.debug(TAG, "processCommand-articleId:" + articleId);
                    DebugLogger2.debug(TAG, "processCommand-categoryId:" + categoryId);
                    FeedsDetailStat feedsDetailStat = args.getValue(CommandKeys.STATS);
                    // Feeds default entry gets a light background on the comment area, but only
                    // when the context is an activity.
                    if (isFeedsDefault(stateHolder)) {
                    //feeds流入口
                        if (appCompatActivity != null) {
                            finalCommentsContainerView.setBackgroundColor(ResHelper.getColor(ColorResources.common_bg_light_color));
                        }
                    }
                    //评论任务
                    pendingCommentTask = () -> {
                        finalCommentsContainerView.setVisibility(View.VISIBLE);
                        addCommentListFragment(context, (CommentFrameLayout) finalCommentsContainerView, articleId, categoryId, feedsDetailStat);
                    };
                    // runImmediately defaults to false, so until a hidden-comment state arrives
                    // the task runs at once and the slot is cleared.
                    if (!runImmediately) {
                        pendingCommentTask.run();
                        pendingCommentTask = null;
                    }
                } else if(CommandIds.SCROLL_TO_COMMENT == commandId && finalCommentsContainerView != null && finalConsecutiveScrollerLayout != null) {
                    DebugLogger2.debug(TAG, "ON_SCROLL_TO_COMMENT...");
                    // consecutiveScroll is only set for the feeds default style; the offset of
                    // status bar plus title bar height keeps the comments from landing under the
                    // title bar.
                    if (consecutiveScroll) {
                        finalConsecutiveScrollerLayout.smoothScrollToChildWithOffset(finalCommentsContainerView, DisplayUtils.getStatusBarHeight() + ResHelper.getDimenAsInt(DimenResourceIds.titlebar_default_height));
                    } else {
                        finalConsecutiveScrollerLayout.smoothScrollToChild(finalCommentsContainerView);
                    }
                } else if (CommandIds.CHANGE_WEB_VIEW_HEIGHT == commandId) {
                    // A missing height reads as 0. With a default of 1800, a request of 2500 is
                    // capped to 1800 and skipped if webHeight is already 1800, while 900 is
                    // applied.
                    int height = args.getValueOrDefault(CommandKeys.HEIGHT, 0);
                    int heightFinal = Math.min(height, defaultWebHeight);
                    if (heightFinal != webHeight) {
                        //执行高度调整任务
                        DebugLogger2.debug(TAG, "CHANGE_WEB_VIEW_HEIGHT_EVENT...height = " + height + ",heightFinal = " + heightFinal);
                        pendingHeightTask = () -> {
                            applyWebHeight(webWrapperLayout, heightFinal);
                        };
                        if (!runImmediately) {
                            pendingHeightTask.run();
                            pendingHeightTask = null;
                        }
                        // Updated even when the task is deferred, so repeating the same height
                        // while it waits does not queue it again.
                        webHeight = heightFinal;
                    }
                } else if(CommandIds.INTERACTION_STATE_CHANGED == commandId) {
                    InteractionUiState interactionUiState = args.getValue(CommandKeys.INTERACTION_STATE);
                    // An invalid state returns true at once and is not passed to super.
                    if (!interactionUiState.valid()) {
                        //不合法的
                        return true;
                    }
                    // Only the "comment" view, matched ignoring case, is handled here.
                    if ("comment".equalsIgnoreCase(interactionUiState.view)) {
                        if (finalCommentsContainerView != null) {
                            finalCommentsContainerView.setVisibility(interactionUiState.getVisibility());
                            ViewGroup.LayoutParams layoutParams1 = webView.getLayoutParams();
                            // This cast holds because the comment container exists only when the
                            // wrapper was added to the scroller.
                            ConsecutiveScrollerLayout.LayoutParams layoutParams2 = (ConsecutiveScrollerLayout.LayoutParams) webWrapperLayout.getLayoutParams();
                            // Visible comments make the web area wrap its content and scroll as
                            // one with the comments. Waiting tasks then run in order: the comment
                            // list first, then the height.
                            if (finalCommentsContainerView.getVisibility() == View.VISIBLE) {
                                layoutParams2.isConsecutive = true;
                                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                if (pendingCommentTask != null) {
                                    pendingCommentTask.run();
                                    pendingCommentTask = null;
                                }
                                if (pendingHeightTask != null) {
                                    pendingHeightTask.run();
                                    pendingHeightTask = null;
                                }
                                runImmediately = false;
                            } else {
                                // Hidden comments let the web area fill the scroller, and later
                                // comment or height tasks are held back until the area is shown
                                // again.
                                runImmediately = true;
                                layoutParams2.isConsecutive = false;
                                layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                            // The mutated params are set again so the views request a new layout.
                            webView.setLayoutParams(layoutParams1);
                            webWrapperLayout.setLayoutParams(layoutParams2);
                        }
                    }

                }
                // Every command except an invalid interaction state also reaches the base
                // provider.
                return super.processCommand(commandId, args, extra);
            }

            // Sets the same fixed height on both the wrapper and the WebView. The wrapper's params
            // are read generically because their type comes from the scroller parent.
            private void applyWebHeight(WebFrameLayout webWrapperLayout, int heightFinal) {
                ViewGroup.LayoutParams layoutParams = webWrapperLayout.getLayoutParams();
                layoutParams.height = heightFinal;
                webWrapperLayout.setLayoutParams(layoutParams);
                ViewGroup.MarginLayoutParams webLayoutParams = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
                webLayoutParams.height = heightFinal;
                webView.setLayoutParams(webLayoutParams);
            }

            @Override
            public void bind() {
                super.bind();
                // For the "feeds_only_back" channel, the content layer view found in the activity
                // gets a top margin equal to the title bar height.
                if (FeedsChannelUtil.isChannel(stateHolder, "feeds_only_back")) {
                    //有topMargin
                    View contentLayerView = finalAppCompatActivity.findViewById(ViewIds.CONTENT_LAYER_VIEW_ID);
                    ViewGroup.LayoutParams layoutParams1 = contentLayerView == null ? null : contentLayerView.getLayoutParams();
                    if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams1).topMargin = ResHelper.getDimenAsInt(DimenResourceIds.titlebar_default_height);
                    }
                }
            }
        };
    }

    @Override
    public CompositeEventHandler createServiceProvider(@NonNull Context context, @NonNull IObserver baseLayer) {
        // Combines the business event handler with the base layer as observer and the given
        // context.
        return CompositeEventHandler.newBuilder()
                //业务处理器
                .addHandler(new BizEventHandler(context, baseLayer))
                //基层Layer
                .setObserver(baseLayer)
                //Context
                .setContext(context)
                .build();
    }

    @Nullable
    @Override
    public ViewLayoutProvider createExtraLayer(@NonNull Context context, @NonNull StateHolder2 stateHolder, @NonNull IObserver dataObserver) {
        // This page has no extra layer.
        return null;
    }

    @Override
    public ILayoutProvider<? extends View> createTitleBar(Context context, StateHolder2 currentState, IObserver dataObserver) {
        // The description is null when the channel config is missing, which rules out the
        // transparent title bar.
        ChannelConfig channelConfig = currentState.getCallback().getChannelConfig();
        titleBar = new TitleBar(context);
        titleBar.setBizParamConfig(currentState);
        titleBar.setObserver(dataObserver);
        AppCompatActivity appCompatActivity = (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;
        String desc = channelConfig == null ? null : channelConfig.getDesc();

        //判断是否透明标题栏
        if ("hover".equals(desc) && ChannelUrlUtils.isChannelMatch(currentState, "biz_transparent") && appCompatActivity != null) {
            StatusBarUtils.makeTransparent(appCompatActivity.getWindow());
            //给标题栏添加状态栏height
            titleBar.addStatusBarPadding();
            Window window = appCompatActivity.getWindow();
            StatusBarUtils.setStatusBarColor(window, Color.TRANSPARENT);
        }

        // Commands go to the title bar view; a null view reports the command as not handled.
        return new ViewLayoutProvider2<TitleBar>(titleBar) {
            @Override
            public boolean processCommand(int commandId, @NonNull RecyclableBundle args, @Nullable RecyclableBundle extra) {
                return view != null && view.processCommand(commandId, args, extra);
            }
        };
    }

    @Override
    public ILayoutProvider<? extends View> createToolBar(Context context, StateHolder2 currentState, IObserver dataObserver) {
        currentState.getCallback().getEventData();
        ToolBar toolBar = new ToolBar(context);
        toolBar.setBizParamConfig(currentState);
        toolBar.setObserver(dataObserver);
        // Fixed height from the same dimension that computeDefaultHeight subtracts from the screen
        // height.
        toolBar.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(DimenResourceIds.web_container_tool_bar_height)));
        return new ViewLayoutProvider2<ToolBar>(toolBar) {
            @Override
            public boolean processCommand(int commandId, @NonNull RecyclableBundle args, @Nullable RecyclableBundle extra) {
                return view != null && view.processCommand(commandId, args, extra);
            }
        };
    }

    @Override
    public View getBottomBarDivider(Context context) {
        // Both dividers are empty Space views that take up no drawing.
        return createSpacer(context);
    }

    @Override
    public View getTopBarDivider(Context context) {
        return createSpacer(context);
    }

    public final ConsecutiveScrollerLayout createScrollerLayout(AppCompatActivity activity, @NonNull StateHolder2 stateHolder) {
        ConsecutiveScrollerLayout consecutiveScrollerLayout = new ConsecutiveScrollerLayout(activity);
        // A one-element array lets the anonymous listener remember the last applied colour; it
        // starts transparent.
        int[] colorHolder = {Color.TRANSPARENT};
        if (isFeedsDefault(stateHolder)) {
            // Side effect: this makes SCROLL_TO_COMMENT use the offset scroll.
            consecutiveScroll = true;
            //设置滚动联动效果
            consecutiveScrollerLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View webContainer, int scrollY, int oldScrollY) {
                    DebugLogger2.debug(TAG, "webContainer = " + webContainer + ",scrollY = " + scrollY + ",oldScrollY =" + oldScrollY);
                    int bgBarColorCompat = Color.WHITE;
                    int titleBarHeight = ResHelper.getDimenAsInt(DimenResourceIds.titlebar_default_height);
                    // Fades white in over the title bar height. With a height of 100, scrollY 50
                    // gives progress 0.5 and alpha 127, while scrollY 150 skips this block and
                    // stays opaque white; negative scrollY is clamped to alpha 0.
                    if (scrollY <= titleBarHeight) {
                        //重新计算透明度
                        float progress = scrollY * 1.0f;
                        progress /= titleBarHeight;
                        progress = Math.max(progress, 0);
                        int alpha = (int) (255 * progress);
                        bgBarColorCompat = ColorUtils.setAlphaComponent(Color.WHITE, alpha);
                        DebugLogger2.debug(TAG, "progress = " + progress + ",color = " + Integer.toHexString(bgBarColorCompat));
                    }
                    //设置标题栏颜色
                    if (activity != null && colorHolder[0] != bgBarColorCompat) {
                        colorHolder[0] = bgBarColorCompat;
                        titleBar.setBackgroundColor(bgBarColorCompat);
                    }
                }
            });
        }
        return consecutiveScrollerLayout;
    }

    @NonNull
    public ErrorView createErrorView(@NonNull Context context, @NonNull WebView webView) {
        ErrorView newErrorView = new ErrorView(context);
        newErrorView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newErrorView.setVisibility(View.GONE);
        // The click listener keeps the WebView given here for reloadWebView.
        newErrorView.setOnErrorClickListener(view -> onErrorClick(webView, view));
        // Only a WVUCWebView gets the overlay, whose showErrorView routes back to this creator's
        // showErrorView.
        if (webView instanceof WVUCWebView) {
            webViewUiModel = new WebViewOverlay(context, webView) {
                @Override
                public void showErrorView() {
                    NewsDetailLayoutCreator.this.showErrorView();
                }
            };
            ((WVUCWebView) webView).setWvUIModel(webViewUiModel);
        }
        return newErrorView;
    }

    public final View createSpacer(Context context) {
        Space space = new Space(context);
        return space;
    }

    public Lifecycle getLifecycle() {
        // Throws if lifecycleOwner is null, since the call is made on it directly.
        return lifecycleOwner.getLifecycle();
    }

    @Nullable
    public final TextHolder2 getComponentInfo(StateHolder2 stateHolder) {
        // Null-safe chain: a null holder or a null callback both yield null.
        if (stateHolder == null) {
            return null;
        }
        ComponentState callback = stateHolder.getCallback();
        return callback == null ? null : callback.getState();
    }

    /**
     * 计算默认高度
     */
    public int computeDefaultHeight() {
        // Example: a screen of 2000 with a 120 tool bar gives a default web height of 1880.
        int screenHeight = SCREEN_HEIGHT - ResHelper.getDimenAsInt(DimenResourceIds.web_container_tool_bar_height);
        return screenHeight;
    }

    @Override
    public void updateWebViewLayout(@NonNull IWebViewLayout wvLayout, @NonNull StateHolder2 stateHolder) {
        // The web view layout container gets a white background from the colour resources.
        wvLayout.getContainer().setBackgroundColor(ResHelper.getColor(ColorResources.common_white_color));
    }

    public final View createCommentContainer(Context context) {
        CommentFrameLayout frameLayout = new CommentFrameLayout(context);
        // A runtime-generated id keeps this container distinct from other views in the hierarchy.
        frameLayout.setId(View.generateViewId());
        // WRAP_CONTENT lets the container grow with the comment list below the web area in the
        // scroller.
        ConsecutiveScrollerLayout.LayoutParams layoutParams = new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(layoutParams);
        return frameLayout;
    }

    /**
     * Needs errorView and webContainer from createContentLayer; the WebView overlay calls this
     * when the page fails.
     */
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        webContainer.setVisibility(View.GONE);
    }

    public void detachView(View view) {

    }
}
