/*
 * Shows the comment list inside a dialog built on BaseCommentDialogFragment. newInstance puts the
 * CommentDataKey into the arguments and sets the lifecycle owner on the instance. initListView
 * adds the list layout to mContentContainer and binds its CommentListView to that owner, the key
 * and mStatInfo, and onDestroyView unbinds it again. initOtherView fills the title, close icon and
 * input bar. showInputDialog opens an InputCommentDialogFragment as a child dialog, built either
 * from the key alone or around a given CommentModel.
 */
package com.calteno.open.feeddetailcomment.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.common.BaseCommentDialogFragment;
import com.calteno.open.feeddetailcomment.input.InputCommentDialogFragment;
import com.calteno.open.feeddetailcomment.manager.CommentManager;
import com.calteno.open.feeddetailcomment.widget.CommentListView;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

public class CommentListDialogFragment extends BaseCommentDialogFragment {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id string, that method
     * hands its arguments to this object and returns its result instead of running its own body;
     * every method in this class starts with that check.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = CommentListDialogFragment.class.getSimpleName();
    private CommentListView mCommentListView;

    /**
     * The key travels in the arguments Bundle under "comment_data_key", but a LifecycleOwner
     * cannot go into a Bundle, so it is only assigned to the field and is not restored when the
     * system recreates the fragment.
     */
    public static CommentListDialogFragment newInstance(@NonNull LifecycleOwner lifecycleOwner, @NonNull CommentDataKey commentDataKey) {
        if (AndroidInstantRuntime.support($ipChange, "10102")) {
            return (CommentListDialogFragment) $ipChange.ipc$dispatch("10102", new Object[]{lifecycleOwner, commentDataKey});
        }
        CommentListDialogFragment commentDialogFragment = new CommentListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("comment_data_key", commentDataKey);
        commentDialogFragment.setArguments(args);
        commentDialogFragment.mLifecycleOwner = lifecycleOwner;
        return commentDialogFragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        if (AndroidInstantRuntime.support($ipChange, "9770")) {
            return (RecyclerView) $ipChange.ipc$dispatch("9770", new Object[]{this});
        }
        // mCommentListView is assigned in initListView, so calling this earlier throws a
        // NullPointerException.
        return this.mCommentListView.getCommentListView();
    }

    @Override
    public void initListView(View rootView) {
        if (AndroidInstantRuntime.support($ipChange, "9832")) {
            $ipChange.ipc$dispatch("9832", new Object[]{this, rootView});
            return;
        }
        // The inflated content is attached to mContentContainer first, because the lookup below
        // searches for comment_list from rootView.
        this.mContentContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.comment_dialog_list_content, this.mContentContainer, false));
        this.mCommentListView = (CommentListView) rootView.findViewById(R.id.comment_list);
        // The last argument is true here, in the same place where CommentListFragment passes its
        // is-from-dialog flag.
        this.mCommentListView.bind(this.mLifecycleOwner, this.mCommentDataKey, this.mStatInfo, true);
    }

    @Override
    public void initOtherView(View rootView) {
        int i;
        if (AndroidInstantRuntime.support($ipChange, "9898")) {
            $ipChange.ipc$dispatch("9898", new Object[]{this, rootView});
            return;
        }
        // When writing is disabled the input bar takes no space.
        this.mTvTitle.setText(CommentManager.getInstance().getCommentTitle());
        this.mIvClose.setImageResource(R.drawable.icon_c_cancel);
        if (!CommentDataKey.isEnableWriteComment(this.mCommentDataKey)) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            i = 8;
        } else {
            i = 0;
        }
        this.mTvInput.setVisibility(i);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "10116")) {
            $ipChange.ipc$dispatch("10116", new Object[]{this, savedInstanceState});
            return;
        }
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
        }
    }

    @Override
    public void onDestroyView() {
        if (AndroidInstantRuntime.support($ipChange, "10292")) {
            $ipChange.ipc$dispatch("10292", new Object[]{this});
            return;
        }
        super.onDestroyView();
        // Ends the binding made in initListView.
        this.mCommentListView.unbind();
    }

    @Override
    public void showInputDialog(CommentModel data) {
        InputCommentDialogFragment inputDialog;
        if (AndroidInstantRuntime.support($ipChange, "10364")) {
            $ipChange.ipc$dispatch("10364", new Object[]{this, data});
            return;
        }
        // A null model uses the two-argument factory; otherwise the given comment is passed along
        // with false.
        if (data == null) {
            inputDialog = InputCommentDialogFragment.newInstance(this.mLifecycleOwner, this.mCommentDataKey);
        } else {
            inputDialog = InputCommentDialogFragment.newInstance(this.mLifecycleOwner, this.mCommentDataKey, data, false);
        }
        inputDialog.setStatInfo(this.mStatInfo);
        // Shown through the child fragment manager under the tag "detail_input_dialog", so the
        // input dialog belongs to this dialog fragment.
        inputDialog.show(getChildFragmentManager(), "detail_input_dialog");
    }

    @Override
    public String getBizPage() {
        if (AndroidInstantRuntime.support($ipChange, "9416")) {
            return (String) $ipChange.ipc$dispatch("9416", new Object[]{this});
        }
        return "comment_page_list";
    }

    @Override
    public int getPagePriority() {
        if (AndroidInstantRuntime.support($ipChange, "9489")) {
            return ((Integer) $ipChange.ipc$dispatch("9489", new Object[]{this})).intValue();
        }
        return 2;
    }
}
