package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.input.LiveInputCommentListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import autodispose2.AutoDispose;

/**
 * A live room page's listener of its comment input: it keeps the text being written in the room's
 * view model, posts a comment through it (once the input has signed the user in) and, on success,
 * clears the input and tells the page; the page shows or hides the input's container when asked.
 */
public abstract class InputCommentListener implements LiveInputCommentListener {
    @NonNull
    private final LiveViewModel mViewModel;
    @NonNull
    private final FragmentActivity mActivity;

    public InputCommentListener(@NonNull LiveViewModel viewModel, @NonNull FragmentActivity activity) {
        mViewModel = viewModel;
        mActivity = activity;
    }

    @Override
    public void onSendComment(String text) {
        onSendComment(text, 0);
    }

    @Override
    public void onSendComment(String text, int type) {
        ((ObservableSubscribeProxy<UserResponse>) mViewModel.publishComment(text, type)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity, Lifecycle.Event.ON_DESTROY))))
                .subscribe(response -> {
                    // A "success" answer may carry no info; a refused one carries the message to show.
                    mViewModel.setLastInputComment("");
                    onContentCleared();
                    UserResponse.UserInfo userInfo = response.getData();
                    if (userInfo != null) {
                        onSendSuccess(userInfo);
                    }
                }, this::onSendFailed);
    }

    @Override
    public void onSendFailed(@Nullable Throwable error) {
        ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds8.live_video_comment_send_error), 0);
    }

    @Override
    public void onTextChanged(String text) {
        mViewModel.setLastInputComment(text);
    }

    @Override
    public void onShow() {
    }

    public void onCommentViewShow() {
        onShowRequested();
    }

    public void onCommentViewHidden() {
        onHideRequested();
    }

    public void onShowRequested() {
    }

    public void onHideRequested() {
    }

    public void onContentCleared() {
    }
}
