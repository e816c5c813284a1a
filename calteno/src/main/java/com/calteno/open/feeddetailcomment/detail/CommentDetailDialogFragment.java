/*
 * Detail dialog for a single comment and its replies, built on BaseCommentDialogFragment by
 * overriding its hooks. newInstance puts a data key narrowed to the chosen comment, the comment
 * model and a from-dialog flag into the arguments. parseCustomArg reads the flag back, and
 * initOtherView uses it to pick the close icon and to fill the reply hint. initListView hosts a
 * CommentListFragment as a child; getRecyclerView reads that child's list, so it needs
 * initListView to have run first. The dialog slides down when an account-offline or user-kicked
 * event arrives on the main thread.
 */
package com.calteno.open.feeddetailcomment.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.common.BaseCommentDialogFragment;
import com.calteno.open.feeddetailcomment.input.InputCommentDialogFragment;
import com.calteno.open.feeddetailcomment.list.CommentListFragment;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountForceOfflineEvent;
import unnamed.ResHelper;
import unnamed.UserKickedEvent;

/**
 * 评论详情页
 */
public class CommentDetailDialogFragment extends BaseCommentDialogFragment {
    /**
     * Patch hook checked at the top of every method: when AndroidInstantRuntime.support reports
     * true for that method's id, the call goes through ipc$dispatch and the body below is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = CommentDetailDialogFragment.class.getSimpleName();

    /**
     * Argument key written by newInstance and read by parseCustomArg; both must use this same
     * constant.
     */
    private static final String ARG_IS_FROM_DIALOG = "is_from_dialog";
    /**
     * Filled only by parseCustomArg and false until then; initOtherView uses it to choose between
     * the narrow-down and cancel close icons.
     */
    private boolean isFromDialog;

    /**
     * Created in initListView and null before that, so getRecyclerView must not be called earlier.
     */
    private CommentListFragment mCommentListFragment;

    /**
     * 新实例
     *
     * @param lifecycleOwner lifecycleOwner
     * @param commentDataKey commentDataKey
     * @param commentModel   commentModel
     * @param isFromDialog   isFromDialog
     * @return CommentDetailDialogFragment
     */
    public static CommentDetailDialogFragment newInstance(@NonNull LifecycleOwner lifecycleOwner, @NonNull CommentDataKey commentDataKey,
                                                          @NonNull CommentModel commentModel, boolean isFromDialog) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5868")) {
            return (CommentDetailDialogFragment) change.ipc$dispatch("5868", new Object[]{lifecycleOwner, commentDataKey, commentModel, isFromDialog});
        }
        CommentDetailDialogFragment fragment = new CommentDetailDialogFragment();
        Bundle bundle = new Bundle();
        // Builds a new key object from the caller's key before setting commentId, so the
        // assignment below changes only the detail key and not the key the caller passed in.
        CommentDataKey detailCommentDataKey = new CommentDataKey(commentDataKey);
        detailCommentDataKey.commentId = commentModel.commentId;
        bundle.putParcelable("comment_data_key", detailCommentDataKey);
        bundle.putParcelable("comment_model", commentModel);
        bundle.putBoolean(ARG_IS_FROM_DIALOG, isFromDialog);
        fragment.setArguments(bundle);
        // The lifecycle owner is set directly on the instance rather than through the bundle, so
        // it is not part of the saved arguments.
        fragment.mLifecycleOwner = lifecycleOwner;
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5653")) {
            return (RecyclerView) change.ipc$dispatch("5653", new Object[]{this});
        }
        // Delegates to the child list fragment; throws a NullPointerException if initListView has
        // not yet created it.
        return mCommentListFragment.getCommentListView();
    }

    @Override
    public void initListView(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5664")) {
            change.ipc$dispatch("5664", new Object[]{this, view});
            return;
        }
        // The child list gets this dialog's lifecycle owner, data key and stat info.
        mCommentListFragment = CommentListFragment.newInstance(mLifecycleOwner, mCommentDataKey, true);
        mCommentListFragment.setStatInfo(mStatInfo);

        // commit() only schedules the add into the container from getContentContainerId, so the
        // child's view may not exist yet when this method returns.
        getChildFragmentManager()
            .beginTransaction()
            .add(getContentContainerId(), mCommentListFragment)
            .commit();
    }

    @Override
    public void initOtherView(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5748")) {
            change.ipc$dispatch("5748", new Object[]{this, view});
            return;
        }
        mTvTitle.setText(R.string.comment_detail_title);
        // Opened from another dialog it shows a narrow-down arrow; otherwise it shows a cancel
        // icon.
        if (isFromDialog) {
            mIvClose.setImageResource(R.drawable.icon_c_narrow_down);
        } else {
            mIvClose.setImageResource(R.drawable.icon_c_cancel);
        }

        // The reply hint is formatted with the author's userName; without a model the hint text
        // stays as it was.
        if (mCommentModel != null) {
            mTvInput.setText(String.format(ResHelper.getString(R.string.comment_reply_space), mCommentModel.userName));
        }

        // The input entry is hidden (GONE, taking no space) when
        // CommentDataKey.isEnableWriteComment is false for this key.
        mTvInput.setVisibility(CommentDataKey.isEnableWriteComment(mCommentDataKey) ? View.VISIBLE : View.GONE);
    }

    /**
     * 账号被踢下线
     *
     * @param event AccountForceOfflineEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogout(AccountForceOfflineEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6193")) {
            change.ipc$dispatch("6193", new Object[]{this, event});
            return;
        }
        // A forced logout closes the detail dialog.
        slideDown();
    }

    /**
     * 用户被踢出
     *
     * @param event UserKickedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserKicked(UserKickedEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6256")) {
            change.ipc$dispatch("6256", new Object[]{this, event});
            return;
        }
        // Same response as a forced logout: the dialog slides down.
        slideDown();
    }

    /**
     * 获取参数
     *
     * @param arguments arguments
     */
    @Override
    public void parseCustomArg(Bundle arguments) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6268")) {
            change.ipc$dispatch("6268", new Object[]{this, arguments});
            return;
        }
        // Missing flag defaults to false, which selects the cancel icon.
        isFromDialog = arguments.getBoolean(ARG_IS_FROM_DIALOG, false);
    }

    @Override
    public void showInputDialog(final CommentModel commentModel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6341")) {
            change.ipc$dispatch("6341", new Object[]{this, commentModel});
            return;
        }
        // The input dialog gets the comment being replied to and is shown on the child fragment
        // manager under the tag detail_input_dialog, so it belongs to this dialog.
        InputCommentDialogFragment fragment = InputCommentDialogFragment.newInstance(mLifecycleOwner, mCommentDataKey, commentModel, true);
        fragment.setStatInfo(mStatInfo);
        fragment.show(getChildFragmentManager(), "detail_input_dialog");
    }

    /**
     * 获取页面埋点key
     */
    @Override
    public String getBizPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5463")) {
            return (String) change.ipc$dispatch("5463", new Object[]{this});
        }
        // Page key used for stat reporting of this detail view.
        return "comment_page_detail";
    }

    @Override
    public int getPagePriority() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5583")) {
            return (Integer) change.ipc$dispatch("5583", new Object[]{this});
        }
        return 3;
    }
}
