/*
 * Keeps one comment-status subscription for the current CardOverlayModel and passes each FlagState
 * it emits to the subclass through onDataChanged. The subscription is opened by setData or
 * onAttachedToWindow, runs on a new-thread scheduler and delivers on the Android main thread. It
 * is disposed on detach, on clear, or when setData switches to a different id.
 * mCommentStatusDisposable is the shared state: null means no subscription is open, and both
 * setData and the attach path rely on that.
 */
package com.calteno.open.feedsimpl.channel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.service.IDataObserver;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteractionComment;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

import unnamed.CardOverlayModel;
import unnamed.FlagState;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;

/**
 * 评论反馈信息
 */
public abstract class BaseCommentStatusBottomBar extends LinearLayout implements IDataObserver<String, FlagState> {

    private static final String TAG = BaseCommentStatusBottomBar.class.getSimpleName();

    @Nullable
    public CardOverlayModel mData;

    @Nullable
    public Map<String, String> mCommonStatBizArgs;

    @Nullable
    public IObserver mObserver;

    @Nullable
    public Disposable mCommentStatusDisposable;

    public BaseCommentStatusBottomBar(@NonNull Context context) {
        this(context, (IObserver) null);
    }

    public BaseCommentStatusBottomBar(@NonNull Context context, @Nullable IObserver observer) {
        // Delegating with null attrs runs init, which sets mObserver to null, so the observer has
        // to be stored after it; swapping the two steps would lose the observer.
        this(context, (AttributeSet) null);

        setObserver(observer);
    }

    public BaseCommentStatusBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCommentStatusBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    /**
     * Setting the field back to null after disposing is what lets setData see that no subscription
     * is open and start a new one.
     */
    private void disposeCommentStatusObserver() {
        if (mCommentStatusDisposable != null) {
            if (!mCommentStatusDisposable.isDisposed()) {
                mCommentStatusDisposable.dispose();
            }
            mCommentStatusDisposable = null;
        }
    }

    private void subscribeCommentStatus() {
        // Without an id there is nothing to query, so no subscription is made and the disposable
        // stays null.
        if (mData == null || StringUtils5.isEmpty(mData.id)) {
            return;
        }

        IInteractionComment service = ServiceManager.INSTANCE.getService(IInteractionComment.class);
        if (service == null) {
            // A missing service is reported and then skipped, so the bar gets no status updates.
            AssertUtil.failWith("Didn't find comment interface.");
            return;
        }
        mCommentStatusDisposable = service.getArticleCommentStatusSync(mData.id)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FlagState>() {
                    @Override
                    public void accept(FlagState status) throws Throwable {
                        // This runs on the main thread because of observeOn, so subclasses may
                        // update views in onDataChanged.
                        onDataChanged(mData.id, status);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors are only logged; the stream ends and no further status arrives
                        // until a new subscription is made.
                        Logger4.error(TAG, Logger4.getStackTraceString(throwable));
                    }
                });
    }

    public void clear() {
        disposeCommentStatusObserver();

        mData = null;
        mCommonStatBizArgs = null;
    }

    @Nullable
    public CardOverlayModel getData() {
        return mData;
    }

    public void init(Context context, @Nullable IObserver observer) {
        mObserver = observer;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Disposing first avoids two live subscriptions when setData already subscribed before
        // attachment, and each re-attach fetches a fresh status.
        disposeCommentStatusObserver();
        subscribeCommentStatus();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeCommentStatusObserver();
    }

    public void setData(@NonNull CardOverlayModel data, @Nullable Map<String, String> commonStatArgs) {
        // Only a change of id drops the subscription; calling setData again with the same id keeps
        // the existing one and makes no new request.
        if (mData != null && !TextUtils.equals(mData.id, data.id)) {
            disposeCommentStatusObserver();
        }

        mData = data;
        mCommonStatBizArgs = commonStatArgs;

        // This does not check attachment, so a setData after detach, which nulled the disposable,
        // subscribes right away.
        if (mCommentStatusDisposable == null) {
            subscribeCommentStatus();
        }
    }

    public void setObserver(@Nullable IObserver observer) {
        mObserver = observer;
    }

    @Override
    public abstract void onDataChanged(String key, FlagState status);
}
