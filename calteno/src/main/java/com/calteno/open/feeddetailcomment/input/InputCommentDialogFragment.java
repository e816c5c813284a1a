/*
 * A dialog for typing either a new comment on an article or a reply to an existing comment, built
 * on a base input dialog. The newInstance factories put the article key, an optional reply target
 * and flags into the argument bundle, and keep the lifecycle owner in a field. onCreateView parses
 * those arguments and may request comment templates. initView then restores a saved draft for the
 * same article and sets the hint. Each text change saves the draft and refreshes the template
 * suggestions; templates that arrive over EventBus between onCreate and onDestroy are capped and
 * stored in the shared template manager. Sending validates the text and the network, reports a
 * click stat, and hands the request to CommentManager with a listener that dismisses the dialog on
 * success.
 */
package com.calteno.open.feeddetailcomment.input;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.event.LoadCommentTemplateSuccessEvent;
import com.calteno.open.feeddetailcomment.manager.CommentManager;
import com.calteno.open.feeddetailcomment.manager.CommentTemplateManager;
import com.calteno.open.feeddetailcomment.manager.SendCommentData;
import com.calteno.open.feeddetailcomment.pojo.CommentDraft;
import com.calteno.open.feeddetailcomment.util.CommentUtils;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.comment.BaseInputCommentDialogFragment;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectionUtils3;
import unnamed.FoldScreenHelper2;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.ResHelper;
import unnamed.StringResIds2;
import unnamed.StringUtils5;

/**
 * 弹框版评论页输入框
 */
public class InputCommentDialogFragment extends BaseInputCommentDialogFragment {
    private static final String TAG = InputCommentDialogFragment.class.getSimpleName();

    private static final String ARG_COMMENT_DATA_KEY = "comment_data_key";
    private static final String ARG_COMMENT_MODEL = "comment_model";
    private static final String ARG_IS_DETAIL = "is_detail";
    private static final String ARG_ACTIVITY = "is_activity";
    private static final String ARG_STAT_INFO = "stat_info";

    private CommentDraft mCommentDraft;
    private View mContentView;
    /**
     * Set in parseArg from the arguments. Its articleId keys the draft, the template reload check
     * and the stored template ids.
     */
    @NonNull
    private CommentDataKey mCommentDataKey;
    private CommentModel mCommentModel;
    private boolean isDetail;
    private boolean isActivity;
    /**
     * Assigned only by the newInstance factories, not restored from the bundle. It is passed to
     * the template manager when loaded templates are stored.
     */
    @NonNull
    private LifecycleOwner mLifecycleOwner;
    /**
     * Extra tracking pairs merged into the send click event. They come from the arguments or from
     * setStatInfo.
     */
    @Nullable
    private HashMap<String, String> mStatInfo;

    /**
     * 初始化默认内容
     */
    private void initDefaultContent() {
        // A draft is restored only when its id equals the current articleId and its text is
        // non-empty, so a draft left by another article is ignored.
        mCommentDraft = CommentUtils.getCommentDraft();
        // 恢复草稿
        if (mCommentDraft != null && TextUtils.equals(mCommentDataKey.articleId, mCommentDraft.id)
                && !StringUtils5.isEmpty(mCommentDraft.comment)) {
            setEditInputText(mCommentDraft.comment);
            // A draft made only of spaces is shown, but send stays disabled.
            setSendEnable(!StringUtils5.isBlank(mCommentDraft.comment));
            // 匹配默认的模板
            List<String> templateList = CommentUtils.filterSpecialContent(1, 3, mCommentDraft.comment,
                    CommentTemplateManager.getInstance().getComments());
            setTemplateData(templateList);
            // INVISIBLE rather than GONE, so the template row keeps its layout space when there
            // are no matches.
            setTemplateViewVisibility(CollectionUtils3.isCollectionEmpty(templateList) ? View.INVISIBLE : View.VISIBLE);
        }

        String hint;
        // A null model means a new comment and uses the generic hint. A reply formats the reply
        // hint with the target's userName, and only when that resource is non-empty.
        if (mCommentModel == null) {
            hint = ResHelper.getString(R.string.comment_input_hint);
        } else {
            hint = ResHelper.getString(R.string.comment_reply_space);
            if (!StringUtils5.isEmpty(hint)) {
                hint = String.format(hint, mCommentModel.userName);
            }
        }
        setEditInputHint(hint);
    }

    /**
     * 是否是主评论，而不是对副评论的回复
     */
    private boolean isAddComment() {
        return mCommentModel == null;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // With no content view, the draft and hint setup is skipped.
        if (contentView == null) {
            return;
        }
        initDefaultContent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tags the content view with a page name for tracking: detail or list, depending on
        // isDetail.
        if (getActivity() != null && mContentView != null) {
            if (isDetail) {
                TrackerHelper.putBizPage(mContentView, "comment_page_detail");
            } else {
                TrackerHelper.putBizPage(mContentView, "comment_page_list");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentTemplateLoad(LoadCommentTemplateSuccessEvent event) {
        // Runs on the main thread. With 1500 templates, subList(0, 1000) keeps indices 0 to 999.
        // An empty or null list only logs and leaves the manager as it was.
        if (!CollectionUtils3.isCollectionEmpty(event.commentTemplates)) {
            List<String> commentTemplates = new ArrayList<>();
            if (event.commentTemplates.size() > 1000) {
                commentTemplates.addAll(event.commentTemplates.subList(0, 1000));
            } else {
                commentTemplates.addAll(event.commentTemplates);
            }
            CommentTemplateManager.getInstance().setComments(mLifecycleOwner, commentTemplates);
            // The article and category ids are handed to the manager together with the templates.
            CommentTemplateManager.getInstance().setCommentTemplateId(mCommentDataKey.articleId,
                    mCommentDataKey.itemCategoryId);
        } else {
            Logger4.log(TAG, "onCommentTemplateLoad-event.commentTemplates:NULL");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.log(TAG, "onCreate");
        // The guard stops a second registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // parseArg runs first so that mCommentDataKey is set before the template reload check
        // below reads it.
        parseArg();
        mContentView = super.onCreateView(inflater, container, savedInstanceState);
        if (CommentTemplateManager.getInstance().shouldReloadCommentTemplate(mCommentDataKey.articleId,
                mCommentDataKey.itemCategoryId)) {
            CommentManager.getInstance().loadCommentTemplate(mCommentDataKey);
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始回复相关数据
     */
    private void parseArg() {
        Bundle bundle = getArguments();
        // With no arguments, every field keeps its default and nothing is parsed.
        if (bundle == null || bundle.isEmpty()) {
            return;
        }
        // A missing data key throws a NullPointerException here.
        mCommentDataKey = Objects.requireNonNull(bundle.getParcelable(ARG_COMMENT_DATA_KEY));
        // An empty articleId dismisses the dialog, but the remaining arguments are still read.
        if (StringUtils5.isEmpty(mCommentDataKey.articleId)) {
            dismiss();
        }
        // A factory that passed a null model still stores the key, so getParcelable returns null
        // and the dialog acts as a new comment.
        if (bundle.containsKey(ARG_COMMENT_MODEL)) {
            mCommentModel = bundle.getParcelable(ARG_COMMENT_MODEL);
        }
        isDetail = bundle.getBoolean(ARG_IS_DETAIL, false);
        isActivity = bundle.getBoolean(ARG_ACTIVITY, false);
        if (bundle.containsKey(ARG_STAT_INFO)) {
            mStatInfo = (HashMap<String, String>) bundle.getSerializable(ARG_STAT_INFO);
        }
    }

    @Override
    @SuppressLint("AutoDispose")
    public void onSendComment(@Nullable String comment) {
        // Checks run in this order: blank text, then network. Only after both pass is the keyboard
        // hidden, the stat reported and the send started.
        if (StringUtils5.isBlank(comment)) {
            ToastManager.getInstance().showText(ResHelper.getString(StringResIds2.add_comment_empty_tips),
                    Toast.LENGTH_SHORT);
            return;
        }
        if (!NetworkStatus.isNetworkConnected()) {
            ToastManager.getInstance().showText(ResHelper.getString(R.string.network_error_please_retry),
                    Toast.LENGTH_SHORT);
            return;
        }

        FoldScreenHelper2.hideKeyboard(mEtInput);
        // The stat is sent before the outcome is known, with result fixed at "0".
        reportSendStat();

        // "comment" is used only for a new comment outside the detail page. For example, isDetail
        // true with no model gives "reply".
        String replyType = (isAddComment() && !isDetail) ? "comment" : "reply";
        SendCommentData sendCommentData = new SendCommentData(replyType, mCommentDataKey, mCommentModel, comment,
                isDetail, isActivity);

        // The listener below receives the outcome.
        CommentManager.getInstance().sendCommentWhenLogin(this, sendCommentData, mSendCommentListener);
    }

    private ISendCommentListener mSendCommentListener = new ISendCommentListener() {
        @Override
        public void success() {
            // The dialog is marked as not cancelled before it is dismissed.
            // dismissAllowingStateLoss still closes it if the host has already saved its state.
            setCancel(false);
            dismissAllowingStateLoss();
        }

        @Override
        public void failure(String message) {
            ToastManager.getInstance().showText(message, Toast.LENGTH_SHORT);
        }

        // Cancellation leaves the dialog open and does nothing.
        @Override
        public void cancel() {

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window full width and as tall as its content, once the window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text enables send, including whitespace; blank text is rejected later in
        // onSendComment.
        if (!StringUtils5.isNullOrEmpty(s)) {
            setSendEnable(true);
        } else {
            setSendEnable(false);
        }
        // 更新草稿
        updateRecord(s.toString());
        // 匹配默认的模板
        List<String> templateList = CommentUtils.filterSpecialContent(1, 3, s.toString(),
                CommentTemplateManager.getInstance().getComments());
        setTemplateData(templateList);
        setTemplateViewVisibility(CollectionUtils3.isCollectionEmpty(templateList) ? View.INVISIBLE : View.VISIBLE);
    }

    private void reportSendStat() {
        ClickEvent event = new ClickEvent();
        event.setModule("comment_box");
        event.setElement("submit_btn");

        Map<String, String> bizArgs = new HashMap<>(8);
        // action_type is "0" for a new comment and "1" for a reply. A reply to a first-level
        // comment sends that model's commentId. Any deeper reply sends the key's commentId plus
        // the model's replyId.
        if (isAddComment()) {
            bizArgs.put("action_type", "0");
        } else {
            bizArgs.put("action_type", "1");
            if (mCommentModel.isFirst) {
                bizArgs.put("comment_id", String.valueOf(mCommentModel.commentId));
            } else {
                bizArgs.put("comment_id", String.valueOf(mCommentDataKey.commentId));
                bizArgs.put("reply_id", String.valueOf(mCommentModel.replyId));
            }
        }
        bizArgs.put("result", "0");
        // Merged last, so a key in mStatInfo such as "result" overrides the value set above.
        if (!CollectionUtils3.isMapEmpty(mStatInfo)) {
            bizArgs.putAll(mStatInfo);
        }
        event.setBizArgs(bizArgs);

        if (Seer.getTracker() != null) {
            Seer.getTracker().click(event);
        }
    }

    /**
     * Stores a copy of the given map; null or empty input yields an empty map. The copy goes into
     * the argument bundle and into the field.
     */
    public void setStatInfo(@Nullable Map<String, String> statInfo) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        HashMap<String, String> data = new HashMap<>();
        if (!CollectionUtils3.isMapEmpty(statInfo)) {
            data.putAll(statInfo);
        }
        bundle.putSerializable(ARG_STAT_INFO, data);
        mStatInfo = data;
    }

    private void updateRecord(String content) {
        // The draft is created lazily. Its id is then always overwritten, so a draft left from
        // another article is replaced rather than kept.
        if (mCommentDraft == null) {
            mCommentDraft = new CommentDraft();
        }
        mCommentDraft.id = mCommentDataKey.articleId;
        mCommentDraft.comment = content;
        CommentUtils.save(mCommentDraft);
    }

    /**
     * A new-comment dialog with isActivity false and isDetail left at its default of false.
     */
    public static InputCommentDialogFragment newInstance(@NonNull LifecycleOwner lifecycleOwner,
                                                         @NonNull CommentDataKey dataKey) {
        InputCommentDialogFragment dialogFragment = new InputCommentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COMMENT_DATA_KEY, dataKey);
        args.putBoolean(ARG_ACTIVITY, false);
        dialogFragment.setArguments(args);
        dialogFragment.mLifecycleOwner = lifecycleOwner;
        return dialogFragment;
    }

    /**
     * The same as the factory above, but the caller chooses the isActivity flag.
     */
    public static InputCommentDialogFragment newInstance(@NonNull LifecycleOwner lifecycleOwner,
                                                         @NonNull CommentDataKey dataKey, boolean isActivity) {
        InputCommentDialogFragment dialogFragment = new InputCommentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COMMENT_DATA_KEY, dataKey);
        args.putBoolean(ARG_ACTIVITY, isActivity);
        dialogFragment.setArguments(args);
        dialogFragment.mLifecycleOwner = lifecycleOwner;
        return dialogFragment;
    }

    /**
     * A reply dialog. ARG_ACTIVITY is not put, so parseArg reads false for isActivity.
     */
    public static InputCommentDialogFragment newInstance(@NonNull LifecycleOwner lifecycleOwner,
                                                         @NonNull CommentDataKey dataKey, CommentModel commentModel,
                                                         boolean isDetail) {
        InputCommentDialogFragment dialogFragment = new InputCommentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COMMENT_DATA_KEY, dataKey);
        args.putParcelable(ARG_COMMENT_MODEL, commentModel);
        args.putBoolean(ARG_IS_DETAIL, isDetail);
        dialogFragment.setArguments(args);
        dialogFragment.mLifecycleOwner = lifecycleOwner;
        return dialogFragment;
    }
}
