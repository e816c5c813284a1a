/*
 * Gathers static helpers for the comment feature: draft storage, template listing and filtering,
 * the account-disable dialog and result toasts. A draft lives as fastjson text under
 * "comment_draft" in the "comment" preferences; save writes it, getCommentDraft reads it back and
 * cleanCommentDraft blanks it. The failure-toast methods first try showRpcFailedMsg, which shows
 * the server's message when an RpcFailedException carries one, and fall back to a localized
 * default otherwise.
 */
package com.calteno.open.feeddetailcomment.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.common.AccountDisableDialog;
import com.calteno.open.feeddetailcomment.pojo.CommentDraft;
import com.calteno.open.feeddetailcomment.pojo.CommentTemplateBean;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.SharedPrefsProvider;
import unnamed.StringUtils5;

public class CommentUtils {
    public static final String TAG = "CommentUtils";

    private CommentUtils() {
    }

    public static void cleanCommentDraft() {
        // Writing an empty string rather than removing the key works because getCommentDraft
        // treats an empty value as no draft.
        SharedPrefsProvider.getPreferencesByName("comment").putString("comment_draft", "");
    }

    @Nullable
    public static List<String> convertCommentTemplateBean2String(@NonNull CommentTemplateBean commentTemplateBean) {
        // Returns the template contents in list order, or null when the bean has no templates.
        if (!CollectionUtils3.isCollectionEmpty(commentTemplateBean.commentTemplates)) {
            final List<String> commentList = new ArrayList<>();
            for (int i = 0; i < commentTemplateBean.commentTemplates.size(); i++) {
                commentList.add(commentTemplateBean.commentTemplates.get(i).content);
            }
            return commentList;
        }
        return null;
    }

    /**
     * Returns null when content is blank, no longer than limit, or dataList is empty; otherwise
     * returns the entries containing content, capped at maxCount. Example: limit 1, maxCount 1,
     * content "ab" and list ["abc","xab","cd"] give ["abc"].
     */
    @Nullable
    public static List<String> filterSpecialContent(int limit, int maxCount, String content,
                                                   List<String> dataList) {
        if (StringUtils5.isBlank(content)) {
            return null;
        }
        if (content.length() <= limit) {
            return null;
        }
        Logger4.debug(TAG, "filterSpecialContent-dest:" + content);
        if (CollectionUtils3.isCollectionEmpty(dataList)) {
            return null;
        }
        Logger4.debug(TAG, "filterSpecialContent-src:" + dataList.size());
        // 过滤逻辑
        final List<String> result = new ArrayList<>();
        for (String str : dataList) {
            Logger4.debug(TAG, "filterSpecialContent-eachSrc:" + str);
            if (str.contains(content)) {
                result.add(str);
            }
        }
        Logger4.debug(TAG, "filterSpecialContent-result:" + result.size());

        if (result.size() > maxCount) {
            // subList returns a view backed by result, not a separate copy.
            return result.subList(0, maxCount);
        }
        return result;
    }

    @Nullable
    public static CommentDraft getCommentDraft() {
        final String comment = SharedPrefsProvider.getPreferencesByName("comment").getString("comment_draft", null);
        // Empty or missing text returns null before fastjson is asked to parse it.
        if (StringUtils5.isEmpty(comment)) {
            return null;
        }
        return JSON.parseObject(comment, CommentDraft.class);
    }

    public static void save(@NonNull CommentDraft commentDraft) {
        SharedPrefsProvider.getPreferencesByName("comment").putString("comment_draft", JSON.toJSONString(commentDraft));
    }

    @NonNull
    public static String ensureNoNull(@Nullable String content) {
        if (content == null) {
            return "";
        } else {
            return content;
        }
    }

    public static boolean showAccountDisableDialog(@NonNull FragmentManager fragmentManager,
                                                   RpcFailedException e) {
        // Only failure code 110 opens the dialog; the exception's data must parse as a long, and
        // any failure while parsing or showing is logged and reported as false.
        if (e != null && e.getFailedCode() == 110) {
            try {
                AccountDisableDialog accountDisableDialog
                        = AccountDisableDialog.newInstance(Long.valueOf(e.getData()));
                accountDisableDialog.show(fragmentManager, "account_disable_dialog");
                return true;
            } catch (Exception ex) {
                Logger4.error(TAG, Log.getStackTraceString(ex));
            }
        }
        return false;
    }

    public static void showAddCommentOrReplyFailureToast(Throwable throwable) {
        if (throwable instanceof RpcFailedException) {
            if (showRpcFailedMsg(throwable)) {
                return;
            }
        }
        // Shown when the throwable is not an RpcFailedException or its message is blank.
        ToastManager.getInstance().showText(ResHelper.getString3(R.string.comment_add_common_msg), 0);
    }

    public static void showAddCommentOrReplySuccessToast(@Nullable String toast) {
        // A null or empty toast falls back to the localized add-success text.
        toast = StringUtils5.isEmpty(toast) ? ResHelper.getString3(R.string.comment_add_success) : toast;
        ToastManager.getInstance().showText(toast, 0);
    }

    public static void showDeleteCommentOrReplyFailureToast(Throwable throwable) {
        if (throwable instanceof RpcFailedException) {
            if (showRpcFailedMsg(throwable)) {
                return;
            }
        }
        ToastManager.getInstance().showText(ResHelper.getString3(R.string.comment_delete_common_msg), 0);
    }

    public static void showDeleteCommentOrReplySuccessToast() {
        ToastManager.getInstance().showText(ResHelper.getString3(R.string.comment_delete_success), 0);
    }

    public static boolean showRpcFailedMsg(Throwable throwable) {
        if (throwable instanceof RpcFailedException) {
            final String msg = ((RpcFailedException) throwable).getMessage();
            // Returns true only when a non-blank message was shown, which lets callers skip their
            // default toast.
            if (!StringUtils5.isBlank(msg)) {
                ToastManager.getInstance().showText(msg, 0);
                return true;
            }
        }
        return false;
    }
}
