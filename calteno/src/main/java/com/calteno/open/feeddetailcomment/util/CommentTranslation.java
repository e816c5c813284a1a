/*
 * Converts the comment POJOs parsed from the service into the CommentModel objects of the comment
 * service module. A top-level comment maps through transferComment, which converts each of its
 * replies with transferCommentDetail and passes down the parent's comment id. The list and page
 * variants loop over the page's comments with that same call, and transferReply flattens a comment
 * and its replies into one list. Marks become CommonMark objects through transferCommentMark, and
 * the extra field is parsed from a JSON string into a map.
 */
package com.calteno.open.feeddetailcomment.util;

import androidx.annotation.Nullable;

import com.calteno.open.feeddetailcomment.pojo.CommentDetail;
import com.calteno.open.feeddetailcomment.pojo.CommentMark;
import com.calteno.open.feeddetailcomment.pojo.CommentPageInfo;
import com.calteno.open.feeddetailcomment.pojo.CommentReplyDetail;
import com.calteno.open.service.module.services.comment.CommentModel;
import com.calteno.open.service.module.services.comment.CommonMark;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;

public class CommentTranslation {
    public static CommentModel transferComment(CommentDetail item) {
        CommentModel model = new CommentModel();
        model.userId = item.userId;
        model.userAvatar = item.userImage;
        model.userName = item.userName;
        model.commentId = item.commentId;
        model.likeCount = item.like;
        model.message = item.message;
        // replyCount is narrowed with an int cast before it is stored in mMaxReplies.
        model.mMaxReplies = (int) item.replyCount;
        model.createTime = item.createTime;
        // A malformed extra string is ignored, leaving model.extra at whatever CommentModel sets
        // by default.
        try {
            model.extra = CommentParser.parseMap(item.extra);
        } catch (Exception e) {
        }
        // commentReplies is assigned only when replies exist, so a comment without replies keeps
        // the field's default; transferReply relies on this with its null check.
        if (!CollectionUtils3.isCollectionEmpty(item.replies)) {
            List<CommentModel> replyList = new ArrayList<>();
            for (CommentReplyDetail reply : item.replies) {
                replyList.add(transferCommentDetail(item.commentId, reply));
            }
            model.commentReplies = replyList;
        }
        // isFirst true marks a top-level comment; transferCommentDetail sets it to false for
        // replies.
        model.isFirst = true;
        model.showUserMark = item.showUserMark;
        model.hideUnauditedComment = item.hideUnauditedComment;
        model.showToast = item.showToast;
        model.toastMessage = item.toastMessage;
        model.commonMark = transferCommentMark(item.commentMark);
        model.verifiedInfo = item.verifiedInfo;
        model.verifiedIcon = item.verifiedIcon;
        return model;
    }

    public static List<CommentModel> transferComment(CommentPageInfo<CommentDetail> item) {
        List<CommentModel> modelList = new ArrayList<>();
        for (CommentDetail detail : item.comments) {
            modelList.add(transferComment(detail));
        }
        return modelList;
    }

    public static CommentModel transferCommentDetail(String commentId, CommentReplyDetail item) {
        CommentModel model = new CommentModel();
        model.userId = item.userId;
        model.userAvatar = item.userImage;
        model.userName = item.userName;
        // Each reply model carries its parent's comment id together with its own replyId, so it
        // holds both ids.
        model.commentId = commentId;
        model.replyId = item.replyId;
        model.createTime = item.createTime;
        model.likeCount = item.like;
        model.message = item.message;
        model.isFirst = false;

        try {
            model.extra = CommentParser.parseMap(item.extra);
        } catch (Exception e) {
        }

        model.showUserMark = item.showUserMark;
        model.hideUnauditedComment = item.hideUnauditedComment;
        model.showToast = item.showToast;
        model.toastMessage = item.toastMessage;
        model.commonMark = transferCommentMark(item.commentMark);
        model.verifiedInfo = item.verifiedInfo;
        model.verifiedIcon = item.verifiedIcon;
        model.addRepliesNumOnTotal = item.addRepliesNumOnTotal;
        return model;
    }

    @Nullable
    public static CommonMark transferCommentMark(@Nullable CommentMark commentMark) {
        if (commentMark == null) {
            return null;
        }
        CommonMark commonMark = new CommonMark();
        // The type is fixed at 2 for every converted mark.
        commonMark.setType(2);
        commonMark.setContent(commentMark.content);
        commonMark.setColor(commentMark.color);
        commonMark.setBackgroundColor(commentMark.backgroundColor);
        return commonMark;
    }

    /**
     * Unlike the list overload of transferComment, this keeps the page metadata (total, approved
     * total, last index, enable flag, transfer info) alongside the converted comments.
     */
    public static CommentPageInfo<CommentModel> transferCommentPageInfo(CommentPageInfo<CommentDetail> pageInfo) {
        List<CommentModel> modelList = new ArrayList<>();
        for (CommentDetail detail : pageInfo.comments) {
            modelList.add(transferComment(detail));
        }
        CommentPageInfo<CommentModel> pageInfoModel = new CommentPageInfo<>();
        pageInfoModel.total = pageInfo.total;
        pageInfoModel.cmtEnabled = pageInfo.cmtEnabled;
        pageInfoModel.lastIdx = pageInfo.lastIdx;
        pageInfoModel.totalApproved = pageInfo.totalApproved;
        pageInfoModel.comments = modelList;
        pageInfoModel.transferInfo = pageInfo.transferInfo;
        return pageInfoModel;
    }

    /**
     * Example: a comment with two replies yields three models, the comment first and then its
     * replies in their original order.
     */
    public static List<CommentModel> transferReply(CommentDetail item) {
        final List<CommentModel> modelList = new ArrayList<>();
        CommentModel model = transferComment(item);
        modelList.add(model);
        if (model.commentReplies != null) {
            modelList.addAll(model.commentReplies);
        }
        return modelList;
    }
}
