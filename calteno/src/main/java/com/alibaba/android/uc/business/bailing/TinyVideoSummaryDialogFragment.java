/*
 * Shows a full-screen dialog with a web page summarising one tiny video item. The page slides up
 * on open and closes when dragged down. newInstance stores the item id in the arguments.
 * onCreateView then reads it, builds the views, creates the web view through ServiceManager,
 * registers the JS bridge, builds the URL and loads it. onActivityCreated starts the slide-in once
 * the drag layout has been laid out, and the drag layout's scroll listener fades the background
 * and dismisses the dialog. The page's "getArticle" call is answered with feed details fetched
 * from the hosting activity, using the same mItemId that getUrl puts in the URL.
 */
package com.alibaba.android.uc.business.bailing;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.dialog.SafeDialogFragment;
import com.calteno.open.framework.ui.widget.VerticalDragLayout;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebView;
import com.calteno.open.service.module.services.web.IWebViewProvider;
import com.calteno.open.service.module.services.web.IWebViewProviderService;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.AppContextHolder;
import unnamed.CloseWindowBridge;
import unnamed.FontLoader;
import unnamed.JsBridgeManager;
import unnamed.LayoutRes;
import unnamed.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RxSchedulers;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.StyleRes;
import unnamed.TinyVideoJsBridge;
import unnamed.TrackerLogger;
import unnamed.ViewIds;

public class TinyVideoSummaryDialogFragment extends SafeDialogFragment {

    private static final String TAG = TinyVideoSummaryDialogFragment.class.getSimpleName();

    /**
     * Argument key shared by newInstance, which writes it, and parseArg, which reads it.
     */
    private static final String ARG_ITEM_ID = "item_id";
    /**
     * Length of the show animation in milliseconds; the slide and the background fade both use it.
     */
    private static final int DEFAULT_DURATION = 300;
    /**
     * Manifest meta-data key that getUrl reads only when TinyVideoAguaManager gives no summary
     * URL.
     */
    private static final String URL_KEY = "com.calteno.open.immersivevideo.summaryDetailUrl";

    /**
     * Its background alpha is driven both by the show animation and by the drag listener.
     */
    public View mRootView;
    private VerticalDragLayout mDragLayout;
    /**
     * Stays null when no provider or context is available; shouldIntercept, initView and
     * onCreateView check for null before using it.
     */
    private IWebView mIWebView;
    private ViewGroup mWebViewContainer;

    /**
     * A null or empty id makes getUrl return null and makes "getArticle" reply with an empty
     * success result.
     */
    private String mItemId;

    /**
     * Created inside the first global-layout callback and cancelled and cleared in onDestroyView.
     */
    @Nullable
    private AnimatorSet mShowAnimSet;

    /**
     * Creates the web view at most once; it binds to the view lifecycle owner and is called from
     * initView while the view is being built. On failure it logs which dependency was missing and
     * leaves mIWebView null.
     */
    private void createWebView() {
        if (mIWebView == null) {
            IWebViewProviderService service =
                    ServiceManager.instance.getService(IWebViewProviderService.class);
            if (service != null) {
                IWebViewProvider webViewProvider = service.getWebViewProvider("tiny_video");
                if (webViewProvider != null && getContext() != null) {
                    mIWebView =
                            webViewProvider.createIWebView(getContext(), false);
                    mIWebView.bindToLifecycle(this, getViewLifecycleOwner());
                    mIWebView.setContainerType("web");
                    CloseWindowBridge.registerCloseWindow(getViewLifecycleOwner(), mIWebView, this);
                } else {
                    TrackerLogger.error("immersive", "summary")
                            .withMessage("create webView error, IWebViewProvider is null : " + (webViewProvider == null) + " , or context is null: " + (getContext() == null))
                            .submit();
                }
            } else {
                TrackerLogger.warn("immersive", "summary")
                        .withMessage("create webView error, IWebViewProviderService is null")
                        .submit();
            }
        }
    }

    /**
     * Takes the base URL from TinyVideoAguaManager, falling back to manifest meta-data, and adds
     * itemId. For a hash-routed base ending in "#/summary" with item 42, the fragment "/summary"
     * becomes "/summary?itemId=42", so the result ends "#/summary?itemId=42". Returns null if the
     * base or the item id is empty.
     */
    @Nullable
    private String getUrl() {
        String result = null;
        String originalUrl = TinyVideoAguaManager.getInstance().getSummaryDetailUrl();
        if (StringUtils.isEmpty(originalUrl)) {
            originalUrl = AppUtils.getMetaData(AppContextHolder.getAppContext(), URL_KEY);
        }
        TrackerLogger.info("immersive", "summary")
                .withMessage("original url: " + originalUrl)
                .submit();
        if (StringUtils.isNotEmpty(originalUrl) && StringUtils.isNotEmpty(mItemId)) {
            // A "#/" marks a client-side route, so the id must go into the fragment's own query
            // string, where the page router can read it.
            if (originalUrl.indexOf("#/") >= 0) {
                try {
                    String fragmentPart = Uri.parse(originalUrl).getFragment();
                    fragmentPart = Uri.parse(fragmentPart)
                            .buildUpon()
                            .appendQueryParameter("itemId", mItemId)
                            .toString();
                    result = Uri.parse(originalUrl)
                            .buildUpon()
                            .encodedFragment(fragmentPart)
                            .toString();
                } catch (Throwable t) {
                    TrackerLogger.error("immersive", "summary")
                            .withMessage("process url error: " + Logger.stackTraceOf(t))
                            .submit();
                }
            }

            try {
                // Reached with an empty result when there was no "#/" or the fragment rewrite
                // threw; the id then goes into the normal query, for example "x?a=1" becomes
                // "x?a=1&itemId=42".
                if (StringUtils.isEmpty(result)) {
                    result = Uri.parse(originalUrl)
                            .buildUpon()
                            .appendQueryParameter("itemId", mItemId)
                            .toString();
                }
            } catch (Throwable t) {
                TrackerLogger.error("immersive", "summary")
                        .withMessage("process url error: " + Logger.stackTraceOf(t))
                        .submit();
            }
        }

        if (StringUtils.isEmpty(result)) {
            TrackerLogger.error("immersive", "summary")
                    .withMessage("process url result is empty")
                    .submit();
        } else {
            TrackerLogger.info("immersive", "summary")
                    .withMessage("process url result: " + result)
                    .submit();
        }

        return result;
    }

    /**
     * The id goes into the arguments rather than a field so that parseArg can read it during view
     * creation.
     */
    public static TinyVideoSummaryDialogFragment newInstance(String itemId) {
        TinyVideoSummaryDialogFragment fragment = new TinyVideoSummaryDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_ID, itemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves mItemId null when there are no arguments or they are empty.
     */
    private void parseArg() {
        Bundle bundle = getArguments();
        if (bundle == null || bundle.isEmpty()) {
            return;
        }
        mItemId = bundle.getString(ARG_ITEM_ID);
    }

    @Override
    public int getTheme() {
        return StyleRes.dialog_theme;
    }

    /**
     * Links the drag gesture to the dialog: it fades the background while dragging, hides and
     * dismisses when fully dragged down, and lets the drag layout take touches only when the web
     * page is at its top.
     */
    private VerticalDragLayout.ScrollListener mScrollListener = new VerticalDragLayout.ScrollListener() {
        @Override
        public void onScrollChange(float v) {
            //渐变 DynamicBackGround
            try {
                if (mRootView == null) {
                    return;
                }
                Drawable background = mRootView.getBackground();
                if (background == null) {
                    return;
                }
                // The quadratic curve fades faster early in the drag: v = 0 gives 255, v = 0.5
                // gives 63 and v = 1 gives 0.
                int alpha = (int) (Math.pow((1 - v), 2) * 255);
                background.setAlpha(alpha);
            } catch (Throwable t) {
                AssertUtil.reportFatal(t);
            }
        }

        @Override
        public void onScrollFinish(int state) {
            // State 1 is handled as fully slid down, so the layout is hidden and the dialog
            // dismissed; isAdded skips the dismiss once the fragment is detached.
            if (state == 1) {
                mDragLayout.setVisibility(View.GONE);
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            } else if (state == 0) {
                mDragLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldIntercept() {
            if (mIWebView == null) {
                return false;
            }
            // When the page can still scroll up, the web view keeps the gesture; only at the top
            // does a downward drag move the sheet. Without a web view no drag is intercepted.
            return !mIWebView.getUCWebView().canScrollVertically(-1);
        }
    };

    /**
     * Must run before startShowAnim, because the animation uses mDragLayout and mRootView. Both
     * the top area and the close button call slideDown instead of dismiss, so closing always goes
     * through onScrollFinish.
     */
    public void initView(View rootView) {
        if (rootView.getParent() instanceof View) {
            ((View) rootView.getParent()).setFitsSystemWindows(true);
        }

        mRootView = rootView.findViewById(ViewIds.root_layout);

        rootView.findViewById(ViewIds.top_placeholder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDragLayout != null) {
                    mDragLayout.slideDown();
                }
            }
        });


        TextView titleView = (com.calteno.open.framework.ui.widget.textview.TextView) rootView.findViewById(ViewIds.tv_dialog_title);
        titleView.setTypeface(FontLoader.getBoldTypeface());
        // The title comes from the same config as the summary URL.
        titleView.setText(TinyVideoAguaManager.getInstance().getSummaryDetailTitle());

        ImageView closeBtn = (ImageView) rootView.findViewById(ViewIds.iv_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDragLayout != null) {
                    mDragLayout.slideDown();
                }
            }
        });

        mDragLayout = (VerticalDragLayout) rootView.findViewById(ViewIds.drag_layout);
        mDragLayout.setScrollListener(mScrollListener);
        mWebViewContainer = rootView.findViewById(ViewIds.web_container);

        // The container has to be looked up first, because the new web view is added to it filling
        // both dimensions.
        createWebView();
        if (mIWebView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWebViewContainer.addView(mIWebView.getView(), params);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mDragLayout is already assigned when startShowAnim registers
        // its listener.
        if (getActivity() == null) {
            return;
        }
        startShowAnim();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is dismissed straight away instead of showing a dialog rebuilt from
        // saved state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dialog_tiny_video_summary, container, true);

        // Order matters: mItemId must be set before getUrl, and initView must create the web view
        // before the JS bridge is attached and the URL is loaded.
        parseArg();
        initView(view);

        registerJsPlugin();
        String url = getUrl();
        ImmersiveLogger.d(TAG, "load url: " + url);
        if (mIWebView != null) {
            mIWebView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the animator from updating a destroyed view's translation and
        // background; clearing the field stops a later onDestroyView from cancelling it again.
        if (mShowAnimSet != null && mShowAnimSet.isStarted()) {
            mShowAnimSet.cancel();
        }
        mShowAnimSet = null;
    }

    @Override
    public void onSmallestScreenSize() {
        super.onSmallestScreenSize();
        // Closes the dialog whenever the base class reports this callback.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window != null) {
            // The dialog window is stretched to full width and height so the drag layout can slide
            // over the whole screen; the status bar mode is set on that same window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            StatusBarUtils.setStatusBarDarkMode(window, true);
        }
    }

    /**
     * Waits for the first global layout so the measured height is known, then removes the listener
     * so it runs once. For a height of 1200 px the layout starts 1200 px down and slides to 0
     * while the background alpha goes from 0 to 255 over 300 ms.
     */
    private void startShowAnim() {
        mDragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mDragLayout.getMeasuredHeight();
                ObjectAnimator slideAnim = ObjectAnimator.ofFloat(mDragLayout, View.TRANSLATION_Y, height, 0);
                ValueAnimator values = ValueAnimator.ofInt(0, 255);
                values.addUpdateListener(animation -> {
                    mRootView.getBackground().setAlpha(((Integer) animation.getAnimatedValue()));
                });
                mShowAnimSet = new AnimatorSet();
                mShowAnimSet.setDuration(DEFAULT_DURATION);
                mShowAnimSet.playTogether(slideAnim, values);
                mShowAnimSet.start();
            }
        });
    }

    /**
     * Handles only "getArticle" (in any letter case) and returns true for it; other names go to
     * the base bridge.
     */
    public void registerJsPlugin() {
        JsBridgeManager.getInstance().attachJsBridge(this, mIWebView, new TinyVideoJsBridge() {
            @Override
            public boolean execute(final String functionName, final PluginContext wrapper) {
                ImmersiveLogger.d(TAG, "TOCTinyVideoJSBridge execute method: " + functionName);
                if ("getArticle".equalsIgnoreCase(functionName)) {
                    if (StringUtils.isEmpty(mItemId)) {
                        TrackerLogger.error("immersive", "summary")
                                .withMessage("get article error, itemId is empty")
                                .submit();
                        wrapper.success(Result.success().toJSONObject());
                    } else {
                        FragmentActivity activity = getActivity();
                        // A reply is sent only when the hosting activity can supply feed details.
                        if (activity instanceof ITinyVideoFeedDetailGetter) {
                            ITinyVideoFeedDetailGetter getter = (ITinyVideoFeedDetailGetter) activity;
                            // Loading runs on a new thread and the reply is sent on the main
                            // thread. The subscription is bound to the wrapper's lifetime through
                            // bindUntilDestroy.
                            getter.getFeedsDetailById(mItemId)
                                    .subscribeOn(RxSchedulers.getNewThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .to(bindUntilDestroy(wrapper))
                                    .subscribe(new Consumer<FeedsDetail>() {
                                        @Override
                                        public void accept(FeedsDetail feedsDetail) throws Throwable {
                                            // FeedsDetail.EMPTY is turned into null data, so the
                                            // page gets a success result with no article.
                                            wrapper.success(Result.success(feedsDetail == FeedsDetail.EMPTY ? null : feedsDetail).toJSONObject());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Throwable {
                                            TrackerLogger.error("immersive", "summary")
                                                    .withMessage("getFeedsDetailById error: " + Logger.stackTraceOf(throwable))
                                                    .submit();
                                            // Errors are logged but still reported to the page as
                                            // an empty success.
                                            wrapper.success(Result.success().toJSONObject());
                                        }
                                    });

                        }
                    }
                    return true;
                } else {
                    return super.execute(functionName, wrapper);
                }
            }
        });
    }
}
