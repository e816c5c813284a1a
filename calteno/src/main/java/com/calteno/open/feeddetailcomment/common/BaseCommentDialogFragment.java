/*
 * Base for full-screen, draggable comment panels whose list, extra views, tracking page and input
 * dialog come from subclasses. onCreateView reads the comment key, model and tracking args from
 * the arguments, builds the shared views, registers the page with the tracker and subscribes to
 * EventBus. onActivityCreated then slides the panel up from below while fading in the background.
 * Dragging down fades the background, and a full close dismisses the dialog; the close icon and
 * the area above the panel both trigger that same slide-down. Comment update events keep
 * mCommentModel and the arguments in step, and onDestroyView undoes the animation, tracking and
 * EventBus setup.
 */
package com.calteno.open.feeddetailcomment.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.detail.CommentDetailDialogFragment;
import com.calteno.open.feeddetailcomment.event.UpdateCommentEvent;
import com.calteno.open.framework.ui.dialog.SafeDialogFragment;
import com.calteno.open.framework.ui.widget.VerticalDragLayout;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectionUtils3;
import unnamed.StatusBarUtils;
import unnamed.StringUtils5;
import unnamed.FontLoader;

/**
 * @description: 评论卡片弹窗
 */
public abstract class BaseCommentDialogFragment extends SafeDialogFragment implements View.OnClickListener {

    private static final String TAG = CommentDetailDialogFragment.class.getSimpleName();
    /**
     * Show animation length in milliseconds, shared by the slide and the background fade.
     */
    private static final int DEFAULT_DURATION = 300;

    public static final String INPUT_DIALOG_TAG = "detail_input_dialog";

    public static final String ARG_COMMENT_DATA_KEY = "comment_data_key";
    public static final String ARG_COMMENT_MODEL = "comment_model";
    /**
     * Written only through setStatInfo and read back in parseArg.
     */
    private static final String ARG_STAT_INFO = "stat_info";

    public View mRootView;
    public View mTitleContainer;
    public View mTopPlaceholder;
    public TextView mTvTitle;
    public ImageView mIvClose;
    public VerticalDragLayout mDragLayout;
    public TextView mTvInput;
    public View mTitleLayout;
    public FrameLayout mContentContainer;
    public View mPlaceHolder;

    public CommentDataKey mCommentDataKey;
    public CommentModel mCommentModel;
    /**
     * Null until parseArg finds the key or setStatInfo is called.
     */
    @Nullable
    public HashMap<String, String> mStatInfo;
    public LifecycleOwner mLifecycleOwner;

    public View mContentView;

    /**
     * Kept so onDestroyView can cancel a show animation still running when the view goes away.
     */
    private AnimatorSet mShowAnimSet;

    private VerticalDragLayout.ScrollListener mScrollListener = new VerticalDragLayout.ScrollListener() {
        @Override
        public boolean shouldIntercept() {
            // The drag layout takes the gesture only when the list is already at its top, so the
            // list scrolls first; with no list it never intercepts.
            return getRecyclerView() != null && !getRecyclerView().canScrollVertically(-1);
        }

        @Override
        public void onScrollChange(float fraction) {
            try {
                if (mRootView == null) {
                    return;
                }

                Drawable background = mRootView.getBackground();
                if (background == null) {
                    return;
                }

                // Alpha falls with the square of the remaining fraction, fading faster than
                // linear: at fraction 0.5, 255 * 0.25 = 63.75, truncated to 63.
                int alpha = (int) (255 * Math.pow(1f - fraction, 2));
                background.setAlpha(alpha);
            } catch (Throwable e) {
            }
        }

        @Override
        public void onScrollFinish(int open) {
            // 1 means the panel finished fully closed, so it is hidden and the dialog dismissed
            // even after state saving; 0 means it sprang back open; other values are ignored.
            if (open == 1) {
                mDragLayout.setVisibility(View.GONE);
                dismissAllowingStateLoss();
            } else if (open == 0) {
                mDragLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public int getTheme() {
        return R.style.dialog_theme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the fragment is being recreated; that instance closes itself
        // instead of restoring the panel.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.comment_base_dialog, container, true);
        // Arguments are parsed before initView so subclass hooks already see mCommentModel and the
        // other fields.
        parseArg();

        initView(mContentView);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window neither resizes nor pans when the keyboard appears.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        //打点初始化
        TrackerHelper.putBizPage(mContentView, getBizPage());
        TrackerHelper.putPagePriority(mContentView, getPagePriority());
        // Page args are attached before the view is registered and reported, so the first page
        // event carries them.
        updateStatInfo();
        Seer.getTracker().registerPageView(mContentView);
        Seer.getTracker().notifyPageChanged(mContentView);

        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so each view lifetime has exactly one
        // of each.
        EventBus.getDefault().register(this);

        return mContentView;
    }

    public void initView(View rootView) {
        // Applied to the parent so the dialog content is inset below the system bars.
        if (rootView.getParent() instanceof View) {
            ((View) rootView.getParent()).setFitsSystemWindows(true);
        }

        mRootView = rootView.findViewById(R.id.root_layout);

        mTitleContainer = rootView.findViewById(R.id.title_layout);

        mTopPlaceholder = rootView.findViewById(R.id.top_placeholder);
        mTopPlaceholder.setOnClickListener(this);

        mTvTitle = rootView.findViewById(R.id.tv_dialog_title);
        mTvTitle.setIncludeFontPadding(false);
        mTvTitle.setTypeface(FontLoader.getBoldTypeface());

        mIvClose = rootView.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);

        mDragLayout = rootView.findViewById(R.id.drag_layout);
        mDragLayout.setScrollListener(mScrollListener);

        mTvInput = rootView.findViewById(R.id.tv_input);
        mTvInput.setOnClickListener(this);

        mTitleLayout = rootView.findViewById(R.id.title_container);
        mContentContainer = rootView.findViewById(R.id.content_container);
        mPlaceHolder = rootView.findViewById(R.id.placeholder);
        // Subclass hooks run last, after every base view field is assigned.
        initListView(rootView);
        initOtherView(rootView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // Without an activity the panel stays at its laid-out position with no entrance animation.
        startShowAnim();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // Dismissal is not immediate: it follows when the slide ends and onScrollFinish
            // receives 1.
            mDragLayout.slideDown();
        } else if (id == R.id.tv_input) {
            showInputDialog(mCommentModel);
        } else if (id == R.id.top_placeholder) {
            mDragLayout.slideDown();
        }
    }

    /**
     * The placeholder shows while the panel slides and the real content is revealed when it ends;
     * overrides may return null to skip this.
     */
    public Animator.AnimatorListener getShowAnimatorListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mContentContainer.setVisibility(View.VISIBLE);
                mPlaceHolder.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mContentContainer.setVisibility(View.GONE);
                mPlaceHolder.setVisibility(View.VISIBLE);
            }
        };
    }

    public int getContentContainerId() {
        return R.id.content_container;
    }

    private void startShowAnim() {
        // Waits for layout so the measured height is known, and removes itself so the animation
        // starts only once.
        mDragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mDragLayout.getMeasuredHeight();
                // Starts one full height below its rest position: with a height of 1200 px the
                // panel moves from 1200 to 0 over 300 ms while the background alpha climbs from 0
                // to 255.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mDragLayout, View.TRANSLATION_Y, height, 0f);
                ValueAnimator backgroundAnimator = ValueAnimator.ofInt(0, 255);
                backgroundAnimator.addUpdateListener(animation -> updateBackgroundAlpha(animation));
                mShowAnimSet = new AnimatorSet();
                Animator.AnimatorListener listener = getShowAnimatorListener();
                if (listener != null) {
                    mShowAnimSet.addListener(listener);
                }
                mShowAnimSet.setDuration(DEFAULT_DURATION);
                mShowAnimSet.playTogether(animator, backgroundAnimator);
                mShowAnimSet.start();
            }

            private void updateBackgroundAlpha(ValueAnimator animation) {
                mRootView.getBackground().setAlpha((int) animation.getAnimatedValue());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = null;
        if (getDialog() != null) {
            dialogWindow = getDialog().getWindow();
        }
        if (dialogWindow != null) {
            // Fills the screen and asks for dark status bar icons over the light panel.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            StatusBarUtils.setLightStatusBar(dialogWindow, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animation from driving views that are being destroyed.
        if (mShowAnimSet != null && mShowAnimSet.isStarted()) {
            mShowAnimSet.cancel();
        }
        mShowAnimSet = null;
        Seer.getTracker().unregisterPageView(mContentView);

        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCommentEvent(UpdateCommentEvent event) {
        // Only an event for the same comment id as the shown model is applied; others are ignored.
        if (event == null || event.commentModel == null || mCommentModel == null
                || !event.commentModel.compareCommentId(mCommentModel)) {
            return;
        }

        mCommentModel = event.commentModel;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Writing back to the arguments means a later parseArg, for a recreated view, reads
            // the updated model.
            bundle.putParcelable(ARG_COMMENT_MODEL, mCommentModel);
        }
    }

    private void updateStatInfo() {
        // Before the view exists this does nothing; onCreateView calls it again, so stat info set
        // earlier is still applied.
        if (mContentView == null || CollectionUtils3.isMapEmpty(mStatInfo)) {
            return;
        }
        for (Map.Entry<String, String> entry : mStatInfo.entrySet()) {
            // Entries with an empty key or value are skipped rather than sent to the tracker.
            if (entry == null || StringUtils5.isEmpty(entry.getKey()) || StringUtils5.isEmpty(entry.getValue())) {
                continue;
            }
            TrackerHelper.putPageArgs(mContentView, entry.getKey(), entry.getValue());
        }
    }

    public void setStatInfo(@Nullable Map<String, String> statInfo) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The input is copied into a fresh map, so a null or empty input stores an empty map
        // instead of null.
        HashMap<String, String> result = new HashMap<>();
        if (!CollectionUtils3.isMapEmpty(statInfo)) {
            result.putAll(statInfo);
        }
        bundle.putSerializable(ARG_STAT_INFO, result);
        mStatInfo = result;
        updateStatInfo();
    }

    private void parseArg() {
        Bundle bundle = getArguments();
        // With no arguments every field stays null and parseCustomArg is not called.
        if (bundle == null || bundle.isEmpty()) {
            return;
        }

        if (bundle.containsKey(ARG_COMMENT_DATA_KEY)) {
            mCommentDataKey = bundle.getParcelable(ARG_COMMENT_DATA_KEY);
        }
        if (bundle.containsKey(ARG_COMMENT_MODEL)) {
            mCommentModel = bundle.getParcelable(ARG_COMMENT_MODEL);
        }
        if (bundle.containsKey(ARG_STAT_INFO)) {
            mStatInfo = (HashMap<String, String>) bundle.getSerializable(ARG_STAT_INFO);
        }
        // Runs last with the same bundle so subclasses can read their own keys.
        parseCustomArg(bundle);
    }

    /**
     * Default reads nothing; subclasses override it for extra arguments.
     */
    public void parseCustomArg(Bundle bundle) {

    }

    public abstract String getBizPage();

    public abstract int getPagePriority();

    /**
     * Called from initView once the shared views are bound.
     */
    public abstract void initListView(View rootView);

    public abstract void initOtherView(View rootView);

    /**
     * Invoked when the input bar is tapped, with the current comment model, which may still be
     * null.
     */
    public abstract void showInputDialog(CommentModel commentModel);

    /**
     * May return null; the drag layout then never takes over the gesture.
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * No-op before initView has bound the drag layout.
     */
    public void slideDown() {
        if (mDragLayout != null) {
            mDragLayout.slideDown();
        }
    }
}
