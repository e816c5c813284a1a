/*
 * Hosts a RecyclerView of comments for one CommentDataKey and keeps it in step with the comment
 * backend, which it talks to only through CommentManager requests and EventBus result events.
 * bind() wires the adapter, the CommentViewHelper and the lifecycle observer, then refresh() asks
 * CommentManager for page 1. The matching Paging*Success or Paging*Failure event feeds the page
 * into the helper through handlePagingData, or shows an error. Taps arrive through handleEvent and
 * open input, delete or detail dialogs, or start a like. The add, like and delete success events
 * then patch single rows in place rather than reloading. A key that carries a commentId turns the
 * view into a reply list for that one comment, and most branches split on that isDetailList flag.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.detail.CommentDetailDialogFragment;
import com.calteno.open.feeddetailcomment.event.AddCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.event.AddReplySuccessEvent;
import com.calteno.open.feeddetailcomment.event.DeleteCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.event.DeleteReplySuccessEvent;
import com.calteno.open.feeddetailcomment.event.LikeCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.event.LikeReplySuccessEvent;
import com.calteno.open.feeddetailcomment.event.PagingCommentRefreshEvent;
import com.calteno.open.feeddetailcomment.event.PagingLoadCommentFailureEvent;
import com.calteno.open.feeddetailcomment.event.PagingLoadCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.event.PagingLoadReplyFailureEvent;
import com.calteno.open.feeddetailcomment.event.PagingLoadReplySuccessEvent;
import com.calteno.open.feeddetailcomment.event.UpdateCommentEvent;
import com.calteno.open.feeddetailcomment.input.InputCommentDialogFragment;
import com.calteno.open.feeddetailcomment.list.CommentListViewAdapter;
import com.calteno.open.search.widget.recycle.WrapContentLinearLayoutManager;
import com.calteno.open.feeddetailcomment.manager.CommentManager;
import com.calteno.open.feeddetailcomment.pojo.CommentPageInfo;
import com.calteno.open.feeddetailcomment.util.CommentViewHelper;
import com.calteno.open.feeddetailcomment.util.EventParamsKey;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.account.LoginCancelException;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountForceOfflineEvent;
import unnamed.AguaManagerImpl;
import unnamed.AutoDisposeBinder;
import unnamed.CollectionUtils3;
import unnamed.DialogViewHolder;
import unnamed.FontLoader;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;
import unnamed.UserKickedEvent;

/**
 * A comment list view that acts as the IObserver for its own adapter's item events, as the
 * load-more callback for CommentViewHelper and as an observer of the bound owner's lifecycle, so
 * it can hold back reloads while the screen is not resumed.
 */
public class CommentListView extends BaseFrameLayout implements IObserver, CommentViewHelper.OnLoadMore, LifecycleObserver {

    /**
     * Each method first checks this hook; when AndroidInstantRuntime.support accepts it, the call
     * goes through ipc$dispatch and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * The fragment tags below are the ones the input dialog and the detail dialog are shown under
     * in the activity's FragmentManager.
     */
    private static final String INPUT_DIALOG_TAG = "list_input_dialog";
    private static final String INPUT_DETAIL_DIALOG_TAG = "list_detail_input_dialog";
    private static final String TAG = CommentListView.class.getSimpleName();

    /**
     * Set once in bind() and compared against the key on every incoming event, so events for other
     * articles or lists are ignored.
     */
    private CommentDataKey mCommentDataKey;
    /**
     * Holds every comment loaded so far: page 1 replaces it and later pages append to its comments
     * list.
     */
    private CommentPageInfo<CommentModel> mCommentPageInfo;

    private CommentViewHelper mCommentHelper;
    private RecyclerView mCommentListView;
    @Nullable
    private CommentListViewAdapter mCommentListViewAdapter;
    private LifecycleOwner mLifecycleOwner;
    private WrapContentLinearLayoutManager mSafeLinearLayoutManager;

    /**
     * Opaque paging token taken from the last successful page and sent back unchanged with the
     * next page request.
     */
    private String mTransferInfo;
    /**
     * The page last confirmed by a success event; load-more asks for mPage + 1 and does not
     * advance this itself.
     */
    private int mPage = 1;
    /**
     * isResumed follows ON_RESUME/ON_PAUSE; isPendingRefresh records a refresh asked for while
     * paused; isRequestingLoadMore blocks duplicate load-more calls until a success or failure
     * event clears it.
     */
    private boolean isResumed;
    private boolean isPendingRefresh;
    private boolean isRequestingLoadMore;
    private boolean isDetailList;
    @Nullable
    private HashMap<String, String> mStatInfo;
    @Nullable
    private CommentDetailDialogFragment mCommentDetailDialogFragment;

    public CommentListView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout immediately, but nothing is loaded until bind() supplies the owner and
     * key.
     */
    public CommentListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Walks the adapter's data for the first item that compareCommentId matches and pairs it with
     * its view position from getMappingViewPosition, which can differ from the data index. It
     * returns null when the model or adapter is null (the adapter is cleared on detach) or when
     * the data is empty.
     */
    @Nullable
    private Pair<Integer, CommentModel> findParentCommentModel(CommentModel commentModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26035")) {
            return (Pair<Integer, CommentModel>) ipChange.ipc$dispatch("26035", new Object[]{this, commentModel});
        }
        if (commentModel != null && mCommentListViewAdapter != null) {
            List<CommentModel> data = mCommentListViewAdapter.getData();
            if (CollectionUtils3.isCollectionEmpty(data)) {
                return null;
            }
            for (int i = 0; i < data.size(); i++) {
                CommentModel item = data.get(i);
                if (item.compareCommentId(commentModel)) {
                    return new Pair<>(mCommentListViewAdapter.getMappingViewPosition(i), item);
                }
            }
        }
        return null;
    }

    /**
     * Dialogs can only be shown when the context is a FragmentActivity; callers return early on
     * null.
     */
    @Nullable
    private FragmentManager getFragmentManager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26103")) {
            return (FragmentManager) ipChange.ipc$dispatch("26103", new Object[]{this});
        }
        if (getContext() instanceof FragmentActivity) {
            return ((FragmentActivity) getContext()).getSupportFragmentManager();
        }
        return null;
    }

    /**
     * Reads the page size from the remote "comment" dictionary and falls back to 25 when no value
     * is configured.
     */
    private int getPageSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26148")) {
            return (Integer) ipChange.ipc$dispatch("26148", new Object[]{this});
        }
        return AguaManagerImpl.getInstance().getDictValue("comment", "comment_count_perpage", 25).intValue();
    }

    /**
     * Keeps at most one detail dialog open: any earlier one is dismissed before a new one is
     * created for the tapped comment.
     */
    private void goToDetailPage(CommentModel model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26164")) {
            ipChange.ipc$dispatch("26164", new Object[]{this, model});
            return;
        }
        if (mCommentDetailDialogFragment != null) {
            mCommentDetailDialogFragment.dismissAllowingStateLoss();
            mCommentDetailDialogFragment = null;
        }
        FragmentManager fragmentManager = getFragmentManager();

        // With no FragmentManager the old dialog is still dismissed but no new one is shown.
        if (fragmentManager != null) {
            mCommentDetailDialogFragment = CommentDetailDialogFragment.newInstance(mLifecycleOwner, mCommentDataKey, model, false);
            mCommentDetailDialogFragment.setStatInfo(mStatInfo);
            mCommentDetailDialogFragment.show(fragmentManager, INPUT_DETAIL_DIALOG_TAG);
        }
    }

    /**
     * Adds a new reply to its parent locally so the row updates without reloading the page.
     */
    private void handleAddReply(@NonNull CommentModel parentCommentModel, @NonNull CommentModel commentModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26212")) {
            ipChange.ipc$dispatch("26212", new Object[]{this, parentCommentModel, commentModel});
            return;
        }
        // New replies go first; a parent without a reply list gets a fresh list holding only this
        // reply.
        List<CommentModel> list = parentCommentModel.commentReplies;
        if (list == null) {
            list = new ArrayList<>();
            list.add(commentModel);
            parentCommentModel.commentReplies = list;
        } else {
            list.add(0, commentModel);
        }
        // Reply count rises by one; e.g. 3 becomes 4 after this reply is added.
        parentCommentModel.mMaxReplies++;
        // The event tells other listeners about the changed parent, and the helper then redraws
        // the row in this list.
        EventBus.getDefault().post(new UpdateCommentEvent(parentCommentModel));
        mCommentHelper.updateComment(parentCommentModel);
    }

    /**
     * Removes a deleted comment or reply from the list once the delete success event arrives.
     */
    private void handleDeleteSuccessResult(CommentModel commentModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26282")) {
            ipChange.ipc$dispatch("26282", new Object[]{this, commentModel});
            return;
        }
        if (commentModel == null) {
            return;
        }
        // In a reply list every row, and in the main list every top-level comment, can be deleted
        // directly by the helper; other replies are only shown inside a parent row.
        if (isDetailList || commentModel.isFirst) {
            mCommentHelper.deleteComment(commentModel);
        } else {
            // A reply in the main list is found through the adapter item that compareCommentId
            // matches, then removed from that item's commentReplies by compareReplyId.
            Pair<Integer, CommentModel> parent = findParentCommentModel(commentModel);
            if (parent == null) {
                return;
            }
            CommentModel parentCommentModel = parent.second;
            if (parentCommentModel == null) {
                return;
            }
            if (CollectionUtils3.isCollectionEmpty(parentCommentModel.commentReplies)) {
                return;
            }
            // Removing inside the for-each is followed at once by break, so the loop never goes on
            // over the changed list; only the first matching reply is removed.
            for (CommentModel reply : parentCommentModel.commentReplies) {
                if (reply.compareReplyId(commentModel)) {
                    parentCommentModel.commentReplies.remove(reply);
                    parentCommentModel.mMaxReplies--;
                    EventBus.getDefault().post(new UpdateCommentEvent(parentCommentModel));
                    mCommentHelper.updateComment(parentCommentModel);
                    break;
                }
            }
        }
    }

    /**
     * Like and unlike both go through login first; with no account service registered, a single
     * empty value is emitted so the like goes ahead at once.
     */
    private void handleLike(CommentModel commentModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26384")) {
            ipChange.ipc$dispatch("26384", new Object[]{this, commentModel});
            return;
        }
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        (accountService == null ? Observable.create(emitter -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "26429")) {
                ipChange2.ipc$dispatch("26429", new Object[]{emitter});
                return;
            }
            emitter.onNext("");
            emitter.onComplete();
        }) : accountService.login(getContext())).observeOn(AndroidSchedulers.mainThread()).to(AutoDisposeBinder.bindOwner(mLifecycleOwner, Lifecycle.Event.ON_DESTROY))
                .subscribe(s -> {
                    IpChange ipChange3 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange3, "26450")) {
                        ipChange3.ipc$dispatch("26450", new Object[]{this, commentModel, s});
                    } else {
                        // The stat is reported before the toggle so it reads the pre-toggle
                        // isLiked and likeCount; the manager is asked for the opposite of the
                        // current state.
                        reportLikeStat(commentModel);
                        CommentManager.getInstance().like(mCommentDataKey, commentModel, !commentModel.isLiked);
                    }
                }, e -> {
                    IpChange ipChange3 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange3, "26490")) {
                        ipChange3.ipc$dispatch("26490", new Object[]{e});
                        return;
                    }
                    // A login the user cancelled is silent; any other login error shows a toast
                    // and logs the stack trace.
                    if (e instanceof LoginCancelException) {
                        return;
                    }
                    ToastManager.getInstance().showText(ResHelper.getString3(R.string.comment_login_error), 0);
                    Logger4.error(TAG, Log.getStackTraceString(e));
                });
    }

    /**
     * Merges a loaded page into the list; mPage has already been set from the event, so a result
     * for page 1 always replaces the old data.
     */
    private void handlePagingData(@NonNull CommentPageInfo<CommentModel> commentPageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26408")) {
            ipChange.ipc$dispatch("26408", new Object[]{this, commentPageInfo});
            return;
        }
        if (mPage == 1) {
            mCommentPageInfo = commentPageInfo;
            mCommentHelper.clear();
        } else {
            // For later pages only non-empty comment lists are appended to the stored page info.
            if (!CollectionUtils3.isCollectionEmpty(commentPageInfo.comments)) {
                mCommentPageInfo.comments.addAll(commentPageInfo.comments);
            }
        }
        // The helper gets only this page's comments, or an empty list when the page has none, in
        // reply-detail or comment form depending on the list type.
        List<CommentModel> comments = commentPageInfo.comments == null ? Collections.emptyList() : commentPageInfo.comments;
        if (isDetailList) {
            mCommentHelper.queryCommentDetail(comments);
        } else {
            mCommentHelper.queryCommentModel(comments);
        }
        // The page's hasMore flag switches load-more on or off for the next scroll.
        mCommentHelper.setEnLoadMore(commentPageInfo.hasMore);
    }

    /**
     * WrapContentLinearLayoutManager is kept in a field because onAddReplySuccess needs its first
     * visible position to work out scroll offsets.
     */
    private void initView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26421")) {
            ipChange.ipc$dispatch("26421", new Object[]{this, context});
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.comment_list, this, true);
        mCommentListView = findViewById(R.id.recycler_view);
        mCommentListView.setLayoutManager(mSafeLinearLayoutManager = new WrapContentLinearLayoutManager(getContext()));
    }

    /**
     * Marks the view as not resumed so that any refresh asked for while paused is stored as
     * pending instead of sent.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26944")) {
            ipChange.ipc$dispatch("26944", new Object[]{this});
            return;
        }
        isResumed = false;
    }

    /**
     * Runs any refresh that was held back while the owner was paused, clearing the pending flag
     * first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26966")) {
            ipChange.ipc$dispatch("26966", new Object[]{this});
            return;
        }
        isResumed = true;
        if (isPendingRefresh) {
            isPendingRefresh = false;
            refresh();
        }
    }

    /**
     * Shows the loading state and sends the request; the result arrives later as a Paging*Success
     * or Paging*Failure event.
     */
    private void pagingLoadData(int page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27010")) {
            ipChange.ipc$dispatch("27010", new Object[]{this, Integer.valueOf(page)});
            return;
        }

        mCommentHelper.showLoading();
        // A reply list pages the replies of the key's comment; the main list pages top-level
        // comments; both send the current transfer token.
        if (isDetailList) {
            CommentManager.getInstance().pagingLoadReplyList(mCommentDataKey, page, getPageSize(), mTransferInfo);
        } else {
            CommentManager.getInstance().pagingLoadCommentList(mCommentDataKey, page, getPageSize(), mTransferInfo);
        }
    }

    /**
     * Reloads from page 1, but only while resumed; otherwise sets the pending flag so onResume
     * performs the reload.
     */
    private void refresh() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27047")) {
            ipChange.ipc$dispatch("27047", new Object[]{this});
            return;
        }
        if (!isResumed) {
            isPendingRefresh = true;
            return;
        }
        isPendingRefresh = false;
        // Clears both the helper's rows and the stored page info before the request, so a failing
        // reload leaves an empty list with the error state.
        mCommentHelper.clear();
        if (mCommentPageInfo != null) {
            mCommentPageInfo.clear();
        }
        mPage = 1;
        pagingLoadData(mPage);
    }

    /**
     * Sends a delete_btn click to Seer with the comment/reply ids and any extra stat fields given
     * in bind().
     */
    private void reportDeleteStat(CommentModel commentModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27059")) {
            ipChange.ipc$dispatch("27059", new Object[]{this, commentModel});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("comment_area");
        clickEvent.setElement("delete_btn");
        Map<String, String> bizArgs = new HashMap<>(8);
        setCommentAndReplyId(commentModel, bizArgs);
        if (!CollectionUtils3.isMapEmpty(mStatInfo)) {
            bizArgs.putAll(mStatInfo);
        }
        clickEvent.setBizArgs(bizArgs);
        Seer.getTracker().click(clickEvent);
    }

    /**
     * Sends a like_btn click describing the state the tap will produce, before the toggle is
     * applied.
     */
    private void reportLikeStat(CommentModel commentModel) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27091")) {
            ipChange.ipc$dispatch("27091", new Object[]{this, commentModel});
            return;
        }
        if (commentModel == null) {
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("comment_area");
        clickEvent.setElement("like_btn");
        Map<String, String> bizArgs = new HashMap<>(8);
        // An unliked comment reports result "0", a liked one "1".
        bizArgs.put("result", !commentModel.isLiked ? "0" : "1");
        // The count is projected one step past the tap and clamped at zero: unliked with 3 likes
        // reports 4, liked with 0 likes gives -1 and reports 0.
        long likeCount = !commentModel.isLiked ? commentModel.likeCount + 1 : commentModel.likeCount - 1;
        bizArgs.put("like_num", String.valueOf(likeCount < 0 ? 0 : likeCount));

        setCommentAndReplyId(commentModel, bizArgs);
        if (!CollectionUtils3.isMapEmpty(mStatInfo)) {
            bizArgs.putAll(mStatInfo);
        }
        clickEvent.setBizArgs(bizArgs);
        Seer.getTracker().click(clickEvent);
    }

    /**
     * Posts the header comment of a reply list so a main list of the same article can update that
     * comment's row; it only runs for a reply list whose helper has a header.
     */
    private void sendUpdateMainCommentEvent() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27170")) {
            ipChange.ipc$dispatch("27170", new Object[]{this});
            return;
        }
        if (isDetailList && mCommentHelper != null && mCommentHelper.getCommentHeader() != null) {
            EventBus.getDefault().post(new PagingCommentRefreshEvent(mCommentDataKey, mCommentHelper.getCommentHeader()));
        }
    }

    /**
     * A top-level comment reports its own id as comment_id; a reply reports the key's commentId as
     * comment_id and its own id as reply_id.
     */
    private void setCommentAndReplyId(CommentModel commentModel, @NonNull Map<String, String> bizArgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27210")) {
            ipChange.ipc$dispatch("27210", new Object[]{this, commentModel, bizArgs});
            return;
        }
        if (commentModel == null) {
            return;
        }
        if (commentModel.isFirst) {
            bizArgs.put("comment_id", String.valueOf(commentModel.commentId));
        } else {
            bizArgs.put("comment_id", String.valueOf(mCommentDataKey.commentId));
            bizArgs.put("reply_id", String.valueOf(commentModel.commentId));
        }
    }

    /**
     * Only a failed first page keeps a minimum height, the empty view plus the title row, so the
     * error state stays visible; any other case sets it back to zero.
     */
    private void setMiniHeight(boolean isError) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27239")) {
            ipChange.ipc$dispatch("27239", new Object[]{this, isError});
            return;
        }
        if (isError && (mPage == 1)) {
            setMinimumHeight(ResHelper.getDimenAsInt(R.dimen.comment_empty_view_height) + ResHelper.getDimenAsInt(R.dimen.comment_list_title_item_height));
        } else {
            setMinimumHeight(0);
        }
    }

    /**
     * Asks for confirmation before deleting; the row itself only changes later, when the delete
     * success event arrives.
     */
    private void showDeleteConfirm(CommentModel commentModel) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27270")) {
            ipChange.ipc$dispatch("27270", new Object[]{this, commentModel});
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        new CommonDialogFragment.Builder(fragmentManager)
                .setLayoutRes(R.layout.layout_title_content_two_button_dialog)
                .setDimAmountWithContext(getContext(), 0.75F)
                .setDismissOnWindowResize()
                .setOnBindViewListener(new OnBindViewListener() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void bindView(DialogViewHolder holder) {

                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "25831")) {
                            change.ipc$dispatch("25831", new Object[]{this, holder});
                            return;
                        }
                        holder.setText2(R.id.tv_title, ResHelper.getString3(R.string.comment_delete_tips));
                        // The shared two-button layout is reused with its content text hidden,
                        // keeping only title, cancel and confirm.
                        holder.findView(R.id.tv_content).setVisibility(GONE);
                        holder.setTextRes(R.id.btn_left, R.string.comment_input_cancel);
                        holder.setTextRes(R.id.btn_right, R.string.comment_input_ok);
                        int color = ResHelper.getColor(R.color.common_primary1_color);
                        holder.setTextColor2(R.id.btn_right, color);
                        holder.setTypeface(R.id.tv_title, FontLoader.getBoldTypeface());
                        holder.setTypeface(R.id.btn_right, FontLoader.getBoldTypeface());
                    }

                })
                .setOnViewClickListener(new OnViewClickListener() {

                    private static transient IpChange $ipChange;

                    @Override
                    public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment dialog) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "25781")) {
                            change.ipc$dispatch("25781", new Object[]{this, holder, view, dialog});
                            return;
                        }
                        // Both buttons close the dialog; only the right button first reports the
                        // stat and sends the delete request.
                        int id = view.getId();
                        if (id == R.id.btn_left) {
                            dialog.dismissAllowingStateLoss();
                        } else if (id == R.id.btn_right) {
                            reportDeleteStat(commentModel);
                            CommentManager.getInstance().delete(mCommentDataKey, commentModel);
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }, R.id.btn_left, R.id.btn_right)
                .build().show();
    }

    /**
     * Opens the reply/comment input for the tapped model; the dialog is told whether it belongs to
     * a reply list.
     */
    private void showInputDialog(CommentModel commentModel) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27291")) {
            ipChange.ipc$dispatch("27291", new Object[]{this, commentModel});
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        InputCommentDialogFragment dialogFragment = InputCommentDialogFragment.newInstance(mLifecycleOwner, mCommentDataKey, commentModel, isDetailList);
        dialogFragment.setStatInfo(mStatInfo);
        dialogFragment.show(fragmentManager, INPUT_DIALOG_TAG);
    }

    /**
     * Must be called before the view loads anything: it sets the key, builds the adapter and
     * helper, registers for EventBus and starts the first load.
     */
    public void bind(@NonNull LifecycleOwner lifecycleOwner, @NonNull CommentDataKey commentDataKey, HashMap<String, String> statInfo, boolean isInDialog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25940")) {
            ipChange.ipc$dispatch("25940", new Object[]{this, lifecycleOwner, commentDataKey, statInfo, Boolean.valueOf(isInDialog)});
            return;
        }
        mLifecycleOwner = lifecycleOwner;
        // Adding the observer replays lifecycle events up to the owner's current state, so a
        // resumed owner sets isResumed before refresh() below runs.
        mLifecycleOwner.getLifecycle().addObserver(this);
        mCommentDataKey = commentDataKey;
        mStatInfo = statInfo;
        // A key with a non-empty commentId makes this a reply list for that comment; the flag
        // picks the request, the helper mode and several event branches.
        isDetailList = StringUtils5.isNotEmpty(commentDataKey.commentId);
        mCommentListViewAdapter = new CommentListViewAdapter(mCommentDataKey.articleId, this);
        mCommentListView.setAdapter(mCommentListViewAdapter);
        // The helper is given 1 when the list sits inside a dialog and 0 otherwise.
        mCommentHelper = new CommentViewHelper(getContext(), isInDialog ? 1 : 0, mCommentListViewAdapter, this, mCommentListView, isDetailList);
        mCommentHelper.addLoadMoreListener(mCommentListView, this);
        EventBus.getDefault().register(this);
        // Content is shown before refresh() so the helper can show the loading state in it.
        showContentPage();
        refresh();
    }

    public RecyclerView getCommentListView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26076")) {
            return (RecyclerView) ipChange.ipc$dispatch("26076", new Object[]{this});
        }
        return mCommentListView;
    }

    /**
     * Handles item events sent by the adapter and helper; the returned value tells the sender
     * whether the event was consumed.
     */
    @Override
    public boolean handleEvent(int i, RecyclableBundle recyclableBundle,
                               @Nullable RecyclableBundle recyclableBundle1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26320")) {
            return (Boolean) ipChange.ipc$dispatch("26320", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle1});
        }
        boolean handled;
        // The item actions run only when the first bundle carries a CommentModel; without one,
        // handled is set to true and only the id checks below apply.
        if (recyclableBundle != null && recyclableBundle.getValue(EventParamsKey.COMMENT_DATA) instanceof CommentModel) {
            CommentModel commentModel = (CommentModel) recyclableBundle.getValue(EventParamsKey.COMMENT_DATA);
            switch (i) {
                // Codes 5 and 6 both toggle the like of the tapped comment.
                case 5:
                case 6: {
                    handleLike(commentModel);
                    handled = true;
                    break;
                }
                // Codes 8 and 10 open the input dialog only if CommentDataKey allows writing;
                // otherwise a tracker message is logged and the tap is still treated as handled.
                case 8:
                case 10: {
                    if (CommentDataKey.isEnableWriteComment(mCommentDataKey)) {
                        showInputDialog(commentModel);
                    } else {
                        TrackerLogger2.info("comment", "list_item").message("禁止发评论，点击评论不应调起评论输入框").commit();
                    }
                    handled = true;
                    break;
                }
                // Code 11 asks for confirmation before deleting.
                case 11: {
                    showDeleteConfirm(commentModel);
                    handled = true;
                    break;
                }
                // Codes 12 and 14 open the detail dialog for the tapped comment.
                case 12:
                case 14: {
                    goToDetailPage(commentModel);
                    handled = true;
                    break;
                }
                default: {
                    handled = false;
                    break;
                }
            }
        } else {
            handled = true;
        }
        // Codes 1 and 15 act regardless of the bundle and always return false; code 17 writes this
        // list's key into the second bundle and returns true; any other code returns handled. E.g.
        // code 5 with a CommentModel returns true, and code 1 reloads and returns false.
        boolean result = false;
        if (i == 1) {
            refresh();
        } else if (i == 15) {
            onLoadMore();
        } else if (i == 17) {
            if (recyclableBundle1 != null) {
                recyclableBundle1.put(EventParamsKey.COMMENT_DATA_KEY, mCommentDataKey);
            }
            result = true;
        } else {
            result = handled;
        }
        return result;

    }

    /**
     * Inserts a newly posted top-level comment at the top and scrolls there, but only for this
     * exact key and only when the comment may be shown before review.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentSuccess(AddCommentSuccessEvent event) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26513")) {
            ipChange.ipc$dispatch("26513", new Object[]{this, event});
            return;
        }
        if (event != null
                && mCommentDataKey.equals(event.commentDataKey) && event.commentModel != null && event.commentModel.showUnauditedCommentOrReply()) {
            mCommentHelper.addComment(event.commentModel);
            mCommentListView.smoothScrollToPosition(0);
        }
    }

    /**
     * Places a newly posted reply; this event is filtered on articleId only, unlike the exact-key
     * match used for new comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddReplySuccess(AddReplySuccessEvent event) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26560")) {
            ipChange.ipc$dispatch("26560", new Object[]{this, event});
            return;
        }
        if (event != null
                && StringUtils5.isEqual(mCommentDataKey.articleId, event.commentDataKey.articleId) && event.commentModel != null && event.commentModel.showUnauditedCommentOrReply()) {
            // A reply list shows the reply as its own row at the top.
            if (isDetailList) {
                mCommentHelper.addDetailComment(event.commentModel);
                mCommentListView.smoothScrollToPosition(0);
            } else {
                // The adapter position of the parent is looked up first so the scroll below can
                // find its row.
                Pair<Integer, CommentModel> parent = findParentCommentModel(event.parentCommentModel);
                // Replying to a top-level comment adds the reply under it and scrolls that row to
                // the top of the list.
                if (event.parentCommentModel.isFirst) {
                    handleAddReply(event.parentCommentModel, event.commentModel);
                    // Adapter position minus first visible position gives the child index; e.g.
                    // parent at position 7 with position 5 first visible gives child 2, which is
                    // scrolled by its top. With no parent found, the first visible child is used.
                    int childIndex = parent == null ? 0 : parent.first - mSafeLinearLayoutManager.findFirstVisibleItemPosition();
                    // A parent that is off screen gives an index outside the visible children, and
                    // no scroll is done.
                    if (childIndex >= 0 && childIndex < mCommentListView.getChildCount()) {
                        int top = mCommentListView.getChildAt(childIndex).getTop();
                        mCommentListView.smoothScrollBy(0, top);
                    }
                } else {
                    // Replying to a reply attaches it to the adapter item found for that reply,
                    // then scrolls to the top.
                    if (parent != null && parent.second != null) {
                        handleAddReply(parent.second, event.commentModel);
                    }
                    mCommentListView.smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * Re-registers the lifecycle observer after a re-attach, since detaching removes it; before
     * bind() there is no owner and nothing is added.
     */
    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26610")) {
            ipChange.ipc$dispatch("26610", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Deleted comments are matched by article only and then removed as a comment or a reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentSuccess(DeleteCommentSuccessEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26649")) {
            ipChange.ipc$dispatch("26649", new Object[]{this, event});
            return;
        }
        if (event != null
                && StringUtils5.isEqual(mCommentDataKey.articleId, event.commentDataKey.articleId) && event.commentModel != null) {
            handleDeleteSuccessResult(event.commentModel);
        }
    }

    /**
     * Deleted replies go through the same removal path as deleted comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteReplySuccess(DeleteReplySuccessEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26719")) {
            ipChange.ipc$dispatch("26719", new Object[]{this, event});
            return;
        }
        if (event != null
                && StringUtils5.isEqual(mCommentDataKey.articleId, event.commentDataKey.articleId) && event.commentModel != null) {
            handleDeleteSuccessResult(event.commentModel);
        }
    }

    /**
     * Undoes bind(): stops events, drops the adapter so findParentCommentModel returns null,
     * closes the detail dialog and stops lifecycle callbacks.
     */
    @Override
    public void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26745")) {
            ipChange.ipc$dispatch("26745", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        mCommentListViewAdapter = null;
        if (mCommentDetailDialogFragment != null) {
            mCommentDetailDialogFragment.dismissAllowingStateLoss();
            mCommentDetailDialogFragment = null;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * A forced logout reloads the main list; reply lists are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogout(AccountForceOfflineEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26763")) {
            ipChange.ipc$dispatch("26763", new Object[]{this, event});
            return;
        }
        if (isDetailList) {
            return;
        }
        refresh();
    }

    /**
     * Updates a liked comment: the main list redraws its row, and a reply list, whose comment is
     * the header, refreshes its title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeCommentSuccess(LikeCommentSuccessEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26800")) {
            ipChange.ipc$dispatch("26800", new Object[]{this, event});
            return;
        }
        if (event == null
                || !StringUtils5.isEqual(mCommentDataKey.articleId, event.commentDataKey.articleId)
                || event.commentModel == null) {
            return;
        }
        if (StringUtils5.isEmpty(mCommentDataKey.commentId)) {
            mCommentHelper.updateComment(event.commentModel);
        } else {
            mCommentHelper.setDetailTitle(event.commentModel);
        }
    }

    /**
     * Reply likes need the exact key match and only redraw the matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeReplySuccess(LikeReplySuccessEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26815")) {
            ipChange.ipc$dispatch("26815", new Object[]{this, event});
            return;
        }
        if (event != null
                && mCommentDataKey.equals(event.commentDataKey) && event.commentModel != null) {
            mCommentHelper.updateComment(event.commentModel);
        }
    }

    /**
     * Load-more from scrolling or event code 15; the flag ignores further calls until the next
     * page's success or failure event.
     */
    @Override
    public void onLoadMore() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26833")) {
            ipChange.ipc$dispatch("26833", new Object[]{this});
            return;
        }
        if (isRequestingLoadMore) {
            return;
        }
        isRequestingLoadMore = true;
        pagingLoadData(mPage + 1);
    }

    /**
     * Receives the header comment posted by a reply list's sendUpdateMainCommentEvent and redraws
     * that comment in this main list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagingCommentRefreshEvent(PagingCommentRefreshEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26848")) {
            ipChange.ipc$dispatch("26848", new Object[]{this, event});
            return;
        }
        // It only applies to a main list of the same article that has loaded comments, and only
        // for a top-level parent comment.
        if (event == null
                || mCommentDataKey == null
                || isDetailList
                || mCommentHelper == null
                || mCommentPageInfo == null
                || event.parentCommentModel == null
                || event.commentDataKey == null
                || !StringUtils5.isEqual(mCommentDataKey.articleId, event.commentDataKey.articleId)
                || CollectionUtils3.isCollectionEmpty(mCommentPageInfo.comments)
                || event.parentCommentModel == null
                || !event.parentCommentModel.isFirst) {
            return;
        }
        // The comment must be among the loaded comments; otherwise nothing changes.
        CommentModel old = null;
        for (CommentModel commentModel : mCommentPageInfo.comments) {
            if (commentModel != null && commentModel.compareCommentId(event.parentCommentModel)) {
                old = commentModel;
                break;
            }
        }
        if (old == null) {
            return;
        }
        // The row is updated from a copy of the event's model, so this list does not share the
        // object with the list that posted it.
        CommentModel item = event.parentCommentModel.copy();
        mCommentHelper.updateComment(item);
    }

    /**
     * A failed comment page empties the helper's rows, keeps the first-page minimum height, shows
     * the error state and allows load-more again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagingLoadCommentFailure(PagingLoadCommentFailureEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26875")) {
            ipChange.ipc$dispatch("26875", new Object[]{this, event});
            return;
        }
        // Events are matched by reference to this view's own key object, so only results for
        // requests this view sent are applied.
        if (event != null && mCommentDataKey == event.commentDataKey) {
            mCommentHelper.queryCommentModel(Collections.emptyList());
            setMiniHeight(true);
            mCommentHelper.showErrorLoad();
            isRequestingLoadMore = false;
        }

    }

    /**
     * Accepts a loaded comment page for this key: the page number and transfer token come from the
     * response before the data is merged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagingLoadCommentSuccess(PagingLoadCommentSuccessEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26887")) {
            ipChange.ipc$dispatch("26887", new Object[]{this, event});
            return;
        }
        if (event == null || mCommentDataKey != event.commentDataKey || event.commentPageInfo == null) {
            return;
        }
        mPage = event.currentPage;
        mTransferInfo = event.commentPageInfo.transferInfo;
        setMiniHeight(false);
        // handlePagingData reads mPage, so mPage must be set first for page 1 to replace the old
        // data.
        handlePagingData(event.commentPageInfo);
        // Cleared only after merging, so another load-more during the merge is still refused.
        isRequestingLoadMore = false;
    }

    /**
     * Same error handling as comment pages, but empties the reply-detail rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagingLoadReplyFailure(PagingLoadReplyFailureEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26904")) {
            ipChange.ipc$dispatch("26904", new Object[]{this, event});
            return;
        }
        if (event == null || mCommentDataKey != event.commentDataKey) {
            return;
        }
        mCommentHelper.queryCommentDetail(Collections.emptyList());
        setMiniHeight(true);
        mCommentHelper.showErrorLoad();
        isRequestingLoadMore = false;
    }

    /**
     * Loaded reply pages follow the same order as comment pages: page and token first, then merge,
     * then clear the load-more flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagingLoadReplySuccess(PagingLoadReplySuccessEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26925")) {
            ipChange.ipc$dispatch("26925", new Object[]{this, event});
            return;
        }
        if (event == null || mCommentDataKey != event.commentDataKey || event.commentPageInfo == null) {
            return;
        }
        mPage = event.currentPage;
        mTransferInfo = event.commentPageInfo.transferInfo;
        setMiniHeight(false);
        handlePagingData(event.commentPageInfo);
        isRequestingLoadMore = false;
    }

    /**
     * A kicked user reloads the main list; reply lists are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserKicked(UserKickedEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26986")) {
            ipChange.ipc$dispatch("26986", new Object[]{this, event});
            return;
        }
        if (isDetailList) {
            return;
        }
        refresh();
    }

    /**
     * Stops events and, for a reply list, posts the current header so the main list can show its
     * latest state.
     */
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27330")) {
            ipChange.ipc$dispatch("27330", new Object[]{this});
            return;
        }
        EventBus.getDefault().unregister(this);
        sendUpdateMainCommentEvent();
    }
}
