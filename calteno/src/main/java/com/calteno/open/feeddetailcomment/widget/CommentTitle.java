/*
 * Shows the heading row of a comment list: a bold text view with the title read from
 * CommentManager at construction, optionally followed by a formatted count. The constructor builds
 * the row through init, which shows the bare title because the count starts at 0. bindArticleId or
 * onAttachedToWindow opens a count subscription once an article id is set and a LifecycleOwner is
 * available. Its main-thread callback stores each new value and re-renders through setTitle.
 * onDetachedFromWindow disposes the subscription and clears the handle so that a later attach can
 * subscribe again. Each method first checks $ipChange and, when AndroidInstantRuntime supports the
 * method's key, forwards the call through ipc$dispatch instead of running its own body.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.list.item.ICommentItem;
import com.calteno.open.feeddetailcomment.manager.CommentManager;
import com.calteno.open.feeddetailcomment.service.ArticleCommentStatusDataFacade;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.service.module.services.comment.CommentModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import unnamed.CountFormatter;
import unnamed.ConfigSwitches;
import unnamed.FlagState;
import unnamed.FontLoader;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ResHelper;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;

/**
 * 评论列表的标题项，显示评论标题及评论数量。
 */
public class CommentTitle extends LinearLayout implements ICommentItem {
    /**
     * Shared by all instances; when it is set and supported for a method's key, that method's own
     * body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = CommentTitle.class.getSimpleName();
    /**
     * Last count received from the status subscription. It is 0 until the first value arrives, and
     * any value of 0 or below shows the title alone.
     */
    private long mCurrentCommentCount = 0L;
    private TextView mTvTitle;
    /**
     * 原始标题，不携带评论数量
     */
    @NonNull
    private final String mCommentTitle;
    /**
     * Set by bindArticleId. While it is null or empty, initArticleCommentStatusObserver does
     * nothing, so attaching before binding opens no subscription.
     */
    private String mArticleId;
    /**
     * Non-null while a subscription is held. This is the guard that keeps bind and attach from
     * subscribing twice, and onDetachedFromWindow resets it to null.
     */
    private Disposable mArticleCommentStatusDisposable;

    public CommentTitle(Context context) {
        this(context, null);
    }

    /**
     * Lays the row out horizontally at full width and at the comment_list_title_item_height
     * dimension, centred vertically, with one title view inset 16dp from the left. mTvTitle must
     * be assigned before setTitle runs, because setTitle writes to it without a null check.
     */
    private void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27777")) {
            change.ipc$dispatch("27777", new Object[]{this});
        } else {
            setOrientation(LinearLayout.HORIZONTAL);
            final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(R.dimen.comment_list_title_item_height));
            setGravity(Gravity.CENTER_VERTICAL);
            setLayoutParams(layoutParams);

            mTvTitle = new TextView(getContext());
            mTvTitle.setIncludeFontPadding(false);
            mTvTitle.setTypeface(FontLoader.getBoldTypeface());
            mTvTitle.setTextColor(ResHelper.getColor(R.color.common_level1_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Passing COMPLEX_UNIT_PX makes the value from ResHelper.getDimen count as pixels, so
            // it is not scaled a second time.
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(R.dimen.comment_title_text_size));
            params.leftMargin = ResHelper.dpToPxInt(16.0F);
            mTvTitle.setLayoutParams(params);
            // mCurrentCommentCount is still 0 here, so this shows the bare title.
            setTitle(mCurrentCommentCount);
            addView(mTvTitle);
        }
    }

    /**
     * Subscribes only when an article id is set, no subscription is already held and the owner is
     * non-null; otherwise it returns without doing anything. The stream is subscribed on a
     * new-thread scheduler and delivered on the Android main thread, so the callbacks can touch
     * views.
     */
    private void initArticleCommentStatusObserver(LifecycleOwner lifecycleOwner) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27833")) {
            change.ipc$dispatch("27833", new Object[]{this, lifecycleOwner});
        } else if (!StringUtils5.isEmpty(mArticleId) && mArticleCommentStatusDisposable == null && lifecycleOwner != null) {
            mArticleCommentStatusDisposable = ArticleCommentStatusDataFacade.getInstance().getArticleCommentStatusSync(lifecycleOwner, mArticleId).subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FlagState>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void accept(FlagState flagState) throws Throwable {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "27685")) {
                                change.ipc$dispatch("27685", new Object[]{this, flagState});
                            } else if (mTvTitle == null || flagState == null) {
                            } else {
                                // A null state or a missing view leaves the title unchanged.
                                // Otherwise the state's timestamp field becomes the displayed
                                // count; for example, 1200 is stored and passed to setTitle.
                                mCurrentCommentCount = flagState.timestamp;
                                setTitle(mCurrentCommentCount);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "27719")) {
                                change.ipc$dispatch("27719", new Object[]{this, throwable});
                            } else {
                                // Only the stack trace is logged, and the title keeps its last
                                // text. The handle stays non-null after an error, so bind and
                                // attach make no new subscription until a detach clears it.
                                Logger4.e(TAG, Log.getStackTraceString(throwable));
                            }
                        }
                    });
        }
    }

    /**
     * Calls AssertUtil.failWith and returns true when the view's Context is not a LifecycleOwner,
     * and returns false when it is. Callers stop on true, which guards their cast of getContext()
     * to LifecycleOwner.
     */
    private boolean preCheckContextLifecycleOwner() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27975")) {
            return ((Boolean) change.ipc$dispatch("27975", new Object[]{this})).booleanValue();
        } else if (!(getContext() instanceof LifecycleOwner)) {
            AssertUtil.failWith("Context must be LifecycleOwner");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows mCommentTitle alone when count is 0 or negative, or when
     * ConfigSwitches.isInteractionCountShown() is false. Otherwise it shows the title, one space,
     * then CountFormatter's text for the count; a count of 35 gives the title followed by the
     * formatted 35.
     */
    private void setTitle(long count) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27992")) {
            change.ipc$dispatch("27992", new Object[]{this, Long.valueOf(count)});
        } else if (count <= 0 || !ConfigSwitches.isInteractionCountShown()) {
            mTvTitle.setText(mCommentTitle);
        } else {
            mTvTitle.setText(String.format("%s %s", mCommentTitle, CountFormatter.format(count)));
        }
    }

    /**
     * Stores the id even when it is empty, then returns early on an empty id or on a Context that
     * is not a LifecycleOwner. A null owner falls back to the Context. While a subscription is
     * already held, binding another id does not resubscribe for it.
     */
    public void bindArticleId(@Nullable LifecycleOwner lifecycleOwner, String articleId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27746")) {
            change.ipc$dispatch("27746", new Object[]{this, lifecycleOwner, articleId});
            return;
        }
        this.mArticleId = articleId;
        if (StringUtils5.isEmpty(articleId) || preCheckContextLifecycleOwner()) {
            return;
        }
        initArticleCommentStatusObserver(lifecycleOwner == null ? (LifecycleOwner) getContext() : lifecycleOwner);
    }

    /**
     * Tries to subscribe on every attach, using the Context as the owner. This brings updates back
     * after a detach, provided bindArticleId has already set an id.
     */
    @Override // android.view.View
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27877")) {
            change.ipc$dispatch("27877", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        if (preCheckContextLifecycleOwner()) {
            return;
        }
        initArticleCommentStatusObserver((LifecycleOwner) getContext());
    }

    /**
     * Disposes the subscription and clears the handle so that the next attach or bind can
     * subscribe again. If the handle is already disposed, the method returns and leaves it set.
     */
    @Override // android.view.View
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27929")) {
            change.ipc$dispatch("27929", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        Disposable disposable = mArticleCommentStatusDisposable;
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        mArticleCommentStatusDisposable.dispose();
        mArticleCommentStatusDisposable = null;
    }

    public CommentTitle(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor ends here. The title is read before init because setTitle in init shows
     * mCommentTitle.
     */
    public CommentTitle(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mCommentTitle = CommentManager.getInstance().getCommentTitle();
        init();
    }

    /**
     * Apart from the forwarding branch the body is empty. The row's count comes from the status
     * subscription, not from the bound model.
     */
    @Override
    public void onBindData(CommentModel commentModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27904")) {
            change.ipc$dispatch("27904", new Object[]{this, commentModel});
        }
    }

    /**
     * Likewise empty apart from forwarding, so expansion does not change the title.
     */
    @Override // com.calteno.open.feeddetailcomment.list.item.ICommentItem
    public void onExpandStatus(boolean expanded) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27959")) {
            change.ipc$dispatch("27959", new Object[]{this, Boolean.valueOf(expanded)});
        }
    }
}
