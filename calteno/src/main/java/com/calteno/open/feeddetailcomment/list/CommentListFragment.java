/*
 * Hosts the comment list either as a full fragment or inside a dialog. newInstance records the
 * CommentDataKey and a dialog flag in the arguments bundle and keeps the LifecycleOwner on the
 * instance, and setStatInfo may add a copied stat map to the same bundle. onCreateView inflates
 * the layout, then parseArg reads the bundle back into fields. initView uses those fields to hide
 * or show the title, bind the CommentListView and bind the title to the article id. onDestroyView
 * unbinds the list.
 */
package com.calteno.open.feeddetailcomment.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.widget.CommentListView;
import com.calteno.open.feeddetailcomment.widget.CommentTitle;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseFragment;
import com.calteno.open.service.module.services.comment.CommentDataKey;

import java.util.HashMap;
import java.util.Map;

import unnamed.CollectionUtils3;

public class CommentListFragment extends BaseFragment {
    /**
     * Same dispatch guard as in the other methods: when AndroidInstantRuntime.support accepts a
     * method's id, the call goes to this object instead of the method body.
     */
    private static transient IpChange $ipChange = null;
    /**
     * Bundle keys; parseArg and setStatInfo use the same strings as literals, so renaming one
     * requires changing both places.
     */
    private static final String ARG_COMMENT_DATA_KEY = "comment_data_key";
    private static final String ARG_IS_FROM_DIALOG = "is_from_dialog";
    private static final String ARG_STAT_INFO = "stat_info";
    private static final String TAG = CommentListFragment.class.getSimpleName();
    private CommentDataKey mCommentDataKey;
    private CommentListView mCommentListView;
    private View mContentView;
    private boolean isFromDialog;
    /**
     * Set only by newInstance and never saved in the arguments, so it is null after the system
     * recreates the fragment, and initView then skips binding the list.
     */
    private LifecycleOwner mLifecycleOwner;
    @Nullable
    private HashMap<String, String> mStatInfo;
    private CommentTitle mTitleItem;

    public static CommentListFragment newInstance(@NonNull LifecycleOwner lifecycleOwner, @NonNull CommentDataKey commentDataKey) {
        if (AndroidInstantRuntime.support($ipChange, "10714")) {
            return (CommentListFragment) $ipChange.ipc$dispatch("10714", new Object[]{lifecycleOwner, commentDataKey});
        }
        // Defaults to the full-page layout, with the title shown.
        return newInstance(lifecycleOwner, commentDataKey, false);
    }

    public static CommentListFragment newInstance(@NonNull LifecycleOwner lifecycleOwner, @NonNull CommentDataKey commentDataKey, boolean isDialog) {
        if (AndroidInstantRuntime.support($ipChange, "10795")) {
            return (CommentListFragment) $ipChange.ipc$dispatch("10795", new Object[]{lifecycleOwner, commentDataKey, Boolean.valueOf(isDialog)});
        }
        AssertUtil.assertNotNull(commentDataKey);
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COMMENT_DATA_KEY, commentDataKey);
        args.putBoolean(ARG_IS_FROM_DIALOG, isDialog);
        fragment.setArguments(args);
        fragment.mLifecycleOwner = lifecycleOwner;
        return fragment;
    }

    private void initView() {
        if (AndroidInstantRuntime.support($ipChange, "10566")) {
            $ipChange.ipc$dispatch("10566", new Object[]{this});
            return;
        }
        this.mTitleItem = (CommentTitle) this.mContentView.findViewById(R.id.title_item);
        // The title takes no space inside a dialog.
        this.mTitleItem.setVisibility(this.isFromDialog ? View.GONE : View.VISIBLE);
        this.mCommentListView = (CommentListView) this.mContentView.findViewById(R.id.comment_list);
        if (this.mLifecycleOwner != null) {
            this.mCommentListView.bind(this.mLifecycleOwner, this.mCommentDataKey, this.mStatInfo, this.isFromDialog);
        }
        if (this.mCommentDataKey != null) {
            this.mTitleItem.bindArticleId(this.mLifecycleOwner, this.mCommentDataKey.articleId);
        }
    }

    private void parseArg() {
        if (AndroidInstantRuntime.support($ipChange, "11050")) {
            $ipChange.ipc$dispatch("11050", new Object[]{this});
            return;
        }
        // Reads back what newInstance and setStatInfo stored, so the fields match the arguments
        // again after recreation.
        Bundle arguments = ensureArguments();
        this.mCommentDataKey = (CommentDataKey) arguments.getParcelable("comment_data_key");
        // The stat map exists only if setStatInfo ran; otherwise mStatInfo keeps its current
        // value, null by default.
        if (arguments.containsKey("stat_info")) {
            this.mStatInfo = (HashMap) arguments.getSerializable("stat_info");
        }
        this.isFromDialog = arguments.getBoolean("is_from_dialog", false);
    }

    public RecyclerView getCommentListView() {
        if (AndroidInstantRuntime.support($ipChange, "10494")) {
            return (RecyclerView) $ipChange.ipc$dispatch("10494", new Object[]{this});
        } else if (this.mCommentListView != null) {
            return this.mCommentListView.getCommentListView();
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "10846")) {
            return (View) $ipChange.ipc$dispatch("10846", new Object[]{this, inflater, container, savedInstanceState});
        }
        this.mContentView = inflater.inflate(R.layout.comment_list_fragment, container, false);
        // parseArg must run before initView, which reads the key, dialog flag and stat map that
        // parseArg sets.
        parseArg();
        initView();
        return this.mContentView;
    }

    @Override
    public void onDestroyView() {
        if (AndroidInstantRuntime.support($ipChange, "10971")) {
            $ipChange.ipc$dispatch("10971", new Object[]{this});
            return;
        }
        super.onDestroyView();
        this.mCommentListView.unbind();
    }

    /**
     * Copies the map so later changes by the caller are not seen, stores it in the arguments as a
     * Serializable so it survives recreation, and updates the field. A null or empty map becomes
     * an empty HashMap, never null. The list only picks up a map set before onCreateView, since
     * initView binds the list with the reference held at that time.
     */
    public void setStatInfo(@Nullable Map<String, String> statInfo) {
        if (AndroidInstantRuntime.support($ipChange, "11118")) {
            $ipChange.ipc$dispatch("11118", new Object[]{this, statInfo});
            return;
        }
        Bundle arguments = ensureArguments();
        HashMap<String, String> newMap = new HashMap<>();
        if (!CollectionUtils3.isMapEmpty(statInfo)) {
            newMap.putAll(statInfo);
        }
        arguments.putSerializable("stat_info", newMap);
        this.mStatInfo = newMap;
    }
}
