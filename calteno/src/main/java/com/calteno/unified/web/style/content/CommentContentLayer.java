/*
 * Stacks the web page above a native comment list inside one consecutive scroller, so the two
 * scroll as a single column. getContentLayer must run first: it wraps mBizWebView in a
 * WebFrameLayout, adds it and an invisible comment frame to the scroller, and the command handlers
 * later use those fields. processCommand receives web-side events: it loads the comment fragment,
 * scrolls to it, recolors backgrounds, clamps the web height to a maximum set in
 * setBizParamConfig, and shows or hides the comment area. While the comment area is hidden,
 * comment and height updates wait in pending runnables and are replayed when an interaction state
 * makes it visible again.
 */
package com.calteno.unified.web.style.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.unified.web.pojo.InteractionUiState;
import com.calteno.unified.web.style.title.ITitleBarService;
import com.calteno.unified.web.utils.ArticleUtils;
import com.calteno.unified.web.view.AbsConsecutiveScrollerLayout;
import com.calteno.unified.web.view.CommentFrameLayout;
import com.calteno.unified.web.view.ConsecutiveScrollerLayout;
import com.calteno.unified.web.view.ConsecutiveScrollerLayoutEx;

import java.util.Collections;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.ColorResources;
import unnamed.CommandIds;
import unnamed.CommandKeys;
import unnamed.ConsecutiveScrollUtils;
import unnamed.DefaultStyleConfig;
import unnamed.DimenResIds;
import unnamed.DisplayUtils;
import unnamed.LayerViewUtils;
import unnamed.Logger;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StateHolder2;
import unnamed.UnifiedWebConfig;
import unnamed.ViewUtils;
import unnamed.WebViewInitializer;

/**
 * 网页内容下方接原生评论列表的内容层
 */
public class CommentContentLayer extends BaseContentLayer {

    private static final String TAG = "unified-web." + CommentContentLayer.class.getSimpleName();

    /**
     * 屏幕高度
     */
    public static final int SCREEN_HEIGHT = DisplayUtils.getScreenHeightWithNav(AppContextHolder.getContext(), true);

    /**
     * webview最大高度
     */
    private int mWebViewMaxHeight;
    /**
     * webview实际内容高度
     */
    private int mHtmlContentHeight;
    /**
     * 上一次webview高度
     */
    private int mLastWebViewHeight;

    /**
     * Parent of mBizWebView inside the scroller; height events and the comment-visibility toggle
     * both resize this frame together with the web view.
     */
    private WebFrameLayout mWebFrameLayout;

    /**
     * Built once in getContentLayer; when non-null, getContentLayer returns it instead of building
     * again.
     */
    private AbsConsecutiveScrollerLayout mConsecutiveScrollerView;
    /**
     * Created as a CommentFrameLayout, which is why the comment update casts it back before
     * loading the fragment.
     */
    private View mCommentFrameLayout;

    /**
     * 是否应该延迟执行js命令，延迟自原生评论动态隐藏
     */
    private boolean mShouldDelayExecJs;


    /**
     * Found on the first scroll event with LayerViewUtils and cached; a null result is looked up
     * again on the next event.
     */
    private View mTitleBar;

    /**
     * The pending actions are stored while mShouldDelayExecJs is true and are run and cleared when
     * the comment area becomes visible; each newer event overwrites the older pending one.
     */
    @Nullable
    private Runnable mUpdateCommentPendingAction;
    @Nullable
    private Runnable mUpdateWebViewHeightPendingAction;
    /**
     * At most one delayed scroll is queued; it clears itself after running and is cancelled on
     * detach.
     */
    @Nullable
    private Runnable mScrollWebAfterHeightChangedRunnable;


    public CommentContentLayer(@NonNull Context context) {
        this(context, null);
    }

    public CommentContentLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentContentLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @Nullable
    public View getContentLayer() {
        // Repeated calls return the same scroller, so the web frame and comment frame are added
        // only once.
        if (mConsecutiveScrollerView != null) {
            return mConsecutiveScrollerView;
        }
        // Nothing can be built without a web view, so AssertUtil reports it and no layer is
        // returned.
        if (mBizWebView == null) {
            String msg = "CommentContentLayer mWebView should not be null!!!";
            AssertUtil.fail(msg);
            return null;
        }
        mWebFrameLayout = new WebFrameLayout(getContext());
        // MarginLayoutParams are set here because the height handler later casts the web view's
        // params to that type.
        mBizWebView.setLayoutParams(
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.addViewSafely(mWebFrameLayout, mBizWebView);

        mConsecutiveScrollerView = buildConsecutiveScrollerLayout(mActivity, mBizParamConfig);
        AbsConsecutiveScrollerLayout.LayoutParams scrollerLayoutLp = new AbsConsecutiveScrollerLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web frame is added first and the comment frame second, so the comments sit below the
        // page.
        mConsecutiveScrollerView.addView(mWebFrameLayout, scrollerLayoutLp);

        mCommentFrameLayout = newCommentComponent(getContext());
        // Kept invisible until ON_ADD_NATIVE_COMMENT loads the fragment or an interaction state
        // shows it; INVISIBLE still keeps the frame in layout, unlike GONE.
        mCommentFrameLayout.setVisibility(View.INVISIBLE);
        mConsecutiveScrollerView.addView(mCommentFrameLayout);

        return mConsecutiveScrollerView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a queued delayed scroll so it cannot run against views that are no longer
        // attached.
        if (mScrollWebAfterHeightChangedRunnable != null) {
            removeCallbacks(mScrollWebAfterHeightChangedRunnable);
            mScrollWebAfterHeightChangedRunnable = null;
        }
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle inputPacket, RecyclableBundle outputPacket) {
        // Handled only after getContentLayer has built the comment frame; otherwise the command
        // falls through.
        if (CommandIds.ON_ADD_NATIVE_COMMENT == commandId && mCommentFrameLayout != null) {
            Logger.debug(TAG, "ON_ADD_NATIVE_COMMENT");

            String articleId = inputPacket.getValue(CommandKeys.ARTICLE_ID);
            String categoryId = inputPacket.getValue(CommandKeys.CATEGORY_ID);
            boolean enableWriteComment = inputPacket.getValue(CommandKeys.ENABLE_WRITE_COMMENT);
            int commentIndex = inputPacket.getValueOrDefault(CommandKeys.COMMENT_INDEX, -1);

            Logger.debug(TAG, "processCommand-articleId:" + articleId);
            Logger.debug(TAG, "processCommand-categoryId:" + categoryId);

            FeedsDetailStat feedsDetailStat = inputPacket.getValue(CommandKeys.FEEDS_DETAIL_STAT);
            // Captures the packet values so the frame can be shown and its fragment replaced
            // either now or later, when the comment area is shown again.
            mUpdateCommentPendingAction = () -> {
                mCommentFrameLayout.setVisibility(View.VISIBLE);
                updateCommentFragment(
                    getContext(), ((CommentFrameLayout)mCommentFrameLayout), articleId, categoryId, enableWriteComment,
                    feedsDetailStat);
            };
            // While the comment area is hidden, the action waits in the field; a second add before
            // then replaces the first.
            if (!mShouldDelayExecJs) {
                mUpdateCommentPendingAction.run();
                mUpdateCommentPendingAction = null;
            }
            return false;
        }

        if (CommandIds.ON_SCROLL_TO_COMMENT == commandId && mCommentFrameLayout != null && mConsecutiveScrollerView != null) {
            Logger.debug(TAG, "ON_SCROLL_TO_COMMENT...");
            scrollToComment();
            return false;
        }

        // Feeds style gets the light background and video style gets white, on both the comment
        // frame and the scroller; other styles are left unchanged.
        if (CommandIds.ON_UPDATE_BG_COLOR == commandId) {
            if (mCommentFrameLayout != null && mConsecutiveScrollerView != null) {
                if (DefaultStyleConfig.isFeedsDefault(mBizParamConfig)) {
                    mCommentFrameLayout.setBackgroundColor(
                        ResHelper.getColor(ColorResources.common_bg_light_color));
                    mConsecutiveScrollerView.setBackgroundColor(
                        ResHelper.getColor(ColorResources.common_bg_light_color));
                } else if(DefaultStyleConfig.isVideoDefault(mBizParamConfig)) {
                    mCommentFrameLayout.setBackgroundColor(
                        ResHelper.getColor(ColorResources.common_white_color));
                    mConsecutiveScrollerView.setBackgroundColor(
                        ResHelper.getColor(ColorResources.common_white_color));
                }
            }
            return false;
        }

        if (CommandIds.CHANGE_WEB_VIEW_HEIGHT_EVENT == commandId) {
            // A packet without a height reads as 0.
            int height = inputPacket.getValueOrDefault(CommandKeys.WEB_VIEW_HEIGHT, 0);
            mHtmlContentHeight = height;
            // Example: reported height 3000 with a maximum of 2250 gives heightFinal 2250; a
            // report of 1200 stays 1200.
            int heightFinal = Math.min(height, mWebViewMaxHeight);
            // Unchanged heights are skipped; because setBizParamConfig sets the last height to the
            // maximum, a first report at or above the maximum changes nothing.
            if (heightFinal != mLastWebViewHeight) {
                Logger.debug(TAG, "CHANGE_WEB_VIEW_HEIGHT_EVENT...height = " + height + ",heightFinal = " + heightFinal);
                mUpdateWebViewHeightPendingAction = () -> {
                    ViewGroup.LayoutParams wflp = mWebFrameLayout.getLayoutParams();
                    wflp.height = heightFinal;
                    mWebFrameLayout.setLayoutParams(wflp);

                    // The cast relies on getContentLayer having given the web view
                    // MarginLayoutParams.
                    ViewGroup.MarginLayoutParams wvlp = (ViewGroup.MarginLayoutParams)mBizWebView.getLayoutParams();
                    wvlp.height = heightFinal;
                    mBizWebView.setLayoutParams(wvlp);
                };
                if (!mShouldDelayExecJs) {
                    mUpdateWebViewHeightPendingAction.run();
                    mUpdateWebViewHeightPendingAction = null;
                }
                // Recorded even while the action is deferred, so repeats of the same height do not
                // replace the pending action.
                mLastWebViewHeight = heightFinal;
            }
            // Runs for every height event, including unchanged ones.
            delayScrollWebAfterHeightChanged();
            return false;
        }

        if (CommandIds.ON_INTERACTION_UI_STATE == commandId) {
            InteractionUiState uiState = inputPacket.getValue(CommandKeys.INTERACTION_UI_STATE);
            // An invalid state is the only case where processCommand returns true, and it changes
            // nothing.
            if (!uiState.valid()) {
                return true;
            }
            // Only the "comment" view is handled, ignoring case; other views fall through to
            // return false.
            if ("comment".equalsIgnoreCase(uiState.view)) {
                if (null == mCommentFrameLayout) {
                    return false;
                }

                // The visibility is applied first and then read back to choose the layout mode.
                mCommentFrameLayout.setVisibility(uiState.getVisibility());

                ViewGroup.LayoutParams iwvlp = mBizWebView.getLayoutParams();
                AbsConsecutiveScrollerLayout.LayoutParams wflp = (AbsConsecutiveScrollerLayout.LayoutParams)mWebFrameLayout.getLayoutParams();

                // Visible: the web frame wraps its content and joins consecutive scrolling, then
                // pending comment and height actions are replayed. getLayoutParams returns the
                // view's own params object, so a replayed height writes into the same objects and
                // its clamped height replaces the WRAP_CONTENT just assigned.
                if (mCommentFrameLayout.getVisibility() == View.VISIBLE) {
                    wflp.isConsecutive = true;
                    wflp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    iwvlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (null != mUpdateCommentPendingAction) {
                        mUpdateCommentPendingAction.run();
                        mUpdateCommentPendingAction = null;
                    }
                    if (null != mUpdateWebViewHeightPendingAction) {
                        mUpdateWebViewHeightPendingAction.run();
                        mUpdateWebViewHeightPendingAction = null;
                    }
                    mShouldDelayExecJs = false;
                } else {
                    // Hidden: the web frame fills the scroller and stops consecutive scrolling,
                    // and later comment and height events are deferred.
                    mShouldDelayExecJs = true;
                    wflp.isConsecutive = false;
                    wflp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    iwvlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                // Both params objects are applied after the branch so the new heights and the
                // consecutive flag take effect.
                mBizWebView.setLayoutParams(iwvlp);
                mWebFrameLayout.setLayoutParams(wflp);
            }
            return false;
        }

        return false;
    }

    public void scrollToComment() {
        if (mConsecutiveScrollerView != null) {
            // In feeds style, the scroll stops the status bar plus title bar height short of the
            // comment top, so the comments start below the title bar; otherwise the scroll goes to
            // the child's top.
            if (DefaultStyleConfig.isFeedsDefault(mBizParamConfig)) {
                mConsecutiveScrollerView.smoothScrollToChildWithOffset(mCommentFrameLayout,
                        DisplayUtils.getStatusBarHeight() + ResHelper
                                .getDimenAsInt(DimenResIds.titlebar_default_height));
            } else {
                mConsecutiveScrollerView.smoothScrollToChild(mCommentFrameLayout);
            }
        }
    }

    private void delayScrollWebAfterHeightChanged() {
        long delay = UnifiedWebConfig.getInstance().getDelayScrollWebAfterHeightChanged();
        // The delayed scroll is queued only when the configured delay is positive, both views
        // exist, the comment top is above the bottom layer and the style is feeds.
        if (delay > 0 && mWebFrameLayout != null && mConsecutiveScrollerView != null
                && isCommentShownOnScreen() && DefaultStyleConfig.isFeedsDefault(mBizParamConfig)) {
            // 先移除，再post，确保只有一次在执行
            if (mScrollWebAfterHeightChangedRunnable != null) {
                removeCallbacks(mScrollWebAfterHeightChangedRunnable);
            }
            mScrollWebAfterHeightChangedRunnable = () -> {
                // 检测是否需要执行移动
                if (isCommentShownOnScreen()) {
                    // 未滑到底时，向下滚动网页剩余的距离
                    if (!mConsecutiveScrollerView.isScrollBottom()) {
                        int shouldScrollDistance = ConsecutiveScrollUtils.getRemainingScrollDown(mWebFrameLayout);
                        mConsecutiveScrollerView.scrollBy(0, shouldScrollDistance);
                    } else { // 已滑到底，将网页内容滚动到底部
                        mConsecutiveScrollerView.scrollChildContentToBottom(mWebFrameLayout);
                    }
                }

                // Cleared after running so onDetachedFromWindow and the next call see nothing
                // pending.
                mScrollWebAfterHeightChangedRunnable = null;
            };
            // The delay comes from UnifiedWebConfig and is measured in milliseconds, as
            // postDelayed requires.
            mConsecutiveScrollerView.postDelayed(mScrollWebAfterHeightChangedRunnable, delay);
        }
    }

    /**
     * The Ex variant is used when mEnableScrollOpt is set; over-scroll follows WebViewInitializer;
     * only feeds style adds the title-bar fade listener.
     */
    private AbsConsecutiveScrollerLayout buildConsecutiveScrollerLayout(FragmentActivity activity, @Nullable StateHolder2 bizConfig) {
        AbsConsecutiveScrollerLayout layout;
        if (UnifiedWebConfig.getInstance().getConfig().mEnableScrollOpt) {
            layout = new ConsecutiveScrollerLayoutEx(activity);
        } else {
            layout = new ConsecutiveScrollerLayout(activity);
        }
        if (WebViewInitializer.getInstance().isOverScrollDisabled()) {
            layout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            layout.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        }

        // A one-element array lets the lambda keep the last applied alpha between events; it
        // starts at fully transparent.
        final int[] lastAlpha = {0};
        if (DefaultStyleConfig.isFeedsDefault(bizConfig)) {
            final int titleBarHeight = ResHelper.getDimenAsInt(DimenResIds.titlebar_default_height)
                    + DisplayUtils.getStatusBarHeight();
            layout.setOnVerticalScrollChangeListener((view, scrollX, scrollY) -> {
                // Forwards each scroll to the embedded video host, passing scrollX and scrollY in
                // the order the listener receives them.
                if (mIContextProvider != null && mIContextProvider.getEmbedVideoViewHost() != null) {
                    mIContextProvider.getEmbedVideoViewHost().notifyOnScrollChange(view, 0, scrollX, 0, scrollY);
                }

                if (mTitleBar == null) {
                    mTitleBar = LayerViewUtils.findTopLayer(activity);
                }
                // If the top layer is not an ITitleBarService, no alpha is applied.
                ITitleBarService titleBar = mTitleBar instanceof ITitleBarService ? ((ITitleBarService)mTitleBar) : null;
                if (null == titleBar) {
                    return;
                }

                // 按滚动距离计算标题栏背景透明度，超过标题栏高度即完全不透明
                int newAlpha;
                // Example: titleBarHeight 200 and scrollX 100 give 0.5 × 255 = 127.5, cast to 127;
                // a negative value is clamped to 0; anything above 200 gives 255.
                if (scrollX > titleBarHeight) {
                    newAlpha = 255;
                } else {
                    newAlpha = (int)(Math.max((float)scrollX * 1.0f / titleBarHeight, 0) * 255);
                }

                // The title bar is updated only when the alpha changes, which avoids a call for
                // every scroll pixel.
                if (activity != null && lastAlpha[0] != newAlpha) {
                    lastAlpha[0] = newAlpha;
                    titleBar.updateBgColorAlphaComponent(newAlpha);
                }
            });
        }

        return layout;
    }


    @Override
    public void setBizParamConfig(@NonNull StateHolder2 bizConfig) {
        super.setBizParamConfig(bizConfig);
        // The maximum depends on the style, so it is recomputed whenever the config is set; the
        // last height starts at the same value.
        mLastWebViewHeight = mWebViewMaxHeight = getWebViewMaxHeight(bizConfig);
    }


    /**
     * Compares window y positions: true when the comment frame's top is above the top of the
     * activity's bottom layer; false if either view is missing.
     */
    private boolean isCommentShownOnScreen() {
        View bottomLayer = LayerViewUtils.findBottomLayer(mActivity);
        if (mCommentFrameLayout != null && bottomLayer != null) {
            int[] commentPos = new int[2];
            mCommentFrameLayout.getLocationInWindow(commentPos);
            int[] bottomPos = new int[2];
            bottomLayer.getLocationInWindow(bottomPos);

            return commentPos[1] < bottomPos[1];
        }
        return false;
    }


    private View newCommentComponent(Context context) {
        LinearLayout view = new CommentFrameLayout(context);
        // Gives the new frame a unique view id.
        view.setId(View.generateViewId());
        AbsConsecutiveScrollerLayout.LayoutParams lp =
            new AbsConsecutiveScrollerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    private void updateCommentFragment(@NonNull Context context, @NonNull CommentFrameLayout layout,
            @NonNull String articleId, @NonNull String categoryId,
            boolean enableWriteComment, @Nullable FeedsDetailStat feedsDetailStat) {
        // Example: articleId "42" gives the tag "CommentListFragment_42", so each article has its
        // own fragment.
        String commentListFragmentTag = "CommentListFragment_" + articleId;

        FragmentManager fragmentManager = null;
        if (mActivity != null) {
            fragmentManager = mActivity.getSupportFragmentManager();
        }
        // Without an activity there is no FragmentManager, and the method returns with the frame
        // already made visible but empty.
        if (fragmentManager == null) {
            return;
        }
        Fragment oldFragment = fragmentManager.findFragmentByTag(commentListFragmentTag);
        if (oldFragment != null) {
            // 同步删除清空 oldFragment
            fragmentManager.beginTransaction().remove(oldFragment).commitNowAllowingStateLoss();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 获取 IInteractionComment
        IInteractionComment iInteractionComment = ServiceManager.Companion.getService(IInteractionComment.class);
        if (iInteractionComment != null) {
            CommentDataKey commentDataKey = new CommentDataKey();
            commentDataKey.articleId = articleId;
            commentDataKey.itemCategoryId = categoryId;
            commentDataKey.enableWriteComment = enableWriteComment;
            Map<String, String> map;
            // The stat arguments are passed to the panel when available; otherwise an empty map is
            // passed.
            if (feedsDetailStat != null) {
                map = feedsDetailStat.args();
            } else {
                map = Collections.emptyMap();
            }

            Fragment commentListFragment = iInteractionComment.createCommentListPanel(
                mIContextProvider.getLifecycleOwner(), commentDataKey, map);

            // 新增 newCommentFragment
            transaction.add(layout.getFragmentContainerResId(), commentListFragment, commentListFragmentTag);

            // 同步隐藏 其他 CommentListFragment
            for (Fragment fragment : fragmentManager.getFragments()) {
                // Hides every other article's comment fragment in the same transaction; the
                // fragment just added is excluded by its tag.
                if (fragment.getTag() != null && fragment.getTag().startsWith("CommentListFragment_")
                        && !commentListFragmentTag.equals(fragment.getTag())) {
                    transaction.hide(fragment);
                }
            }
            // 同步最终commit
            transaction.commitNowAllowingStateLoss();
            // 给 layout 设置 recyclerView 的获取方式，按需拿到 recyclerView
            layout.setRecyclerViewSupplier(() -> iInteractionComment.getCommentListView(commentListFragment));
        } else {
            String msg = "Didn't find comment interface.";
            AssertUtil.fail(msg);
        }
    }

    /**
     * Example: screen 2400, aspect 675, status bar 80, toolbar 150 gives 2400 − 675 − 80 − 150 =
     * 1495 for "video_default"; any other config gives 2400 − 150 = 2250.
     */
    private int getWebViewMaxHeight(@NonNull StateHolder2 bizConfig) {
        int height;
        // Chooses the branch by the "video_default" config id.
        if (DefaultStyleConfig.hasConfigId(bizConfig, "video_default")) {
            int aspectHeight = ArticleUtils.getAspectHeight();
            int statusBarHeight = SystemUtil.getStatusBarHeight(AppContextHolder.getContext());
            int toolbarHeight = ResHelper.getDimenAsInt(DimenResIds.web_container_tool_bar_height);
            height = SCREEN_HEIGHT - aspectHeight - statusBarHeight - toolbarHeight;
        } else {
            int toolbarHeight = ResHelper.getDimenAsInt(DimenResIds.web_container_tool_bar_height);
            height = SCREEN_HEIGHT - toolbarHeight;
        }
        return height;
    }
}
