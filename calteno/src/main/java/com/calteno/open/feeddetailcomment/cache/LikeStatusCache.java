/*
 * Caches the like records for the comments and replies of one item, loaded through LikeCommentDao
 * and keyed by currentItemId. A load for the item already cached returns the existing list, while
 * a load for a different item clears the list and queries the database again. queryLikeStatus
 * checks a comment synchronously. updateStatus loads asynchronously on a new thread and then
 * inserts or deletes one record in both the database and the list. A record with an empty replyId
 * is a like on a top-level comment, and a non-empty replyId marks a like on a reply.
 */
package com.calteno.open.feeddetailcomment.cache;

import android.text.TextUtils;

import com.calteno.open.database.dao.LikeCommentDao;
import com.calteno.open.database.table.LikeCommentTable;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.comment.CommentModel;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.core.Observable;
import unnamed.CollectionUtils;
import unnamed.RxSchedulers;
import unnamed.ServiceLocator;
import unnamed.StringUtils;

/**
 * 用于缓存帖子内点赞的状态
 */
public class LikeStatusCache {
    /**
     * Loads return this list itself, so a later load for another item changes what earlier callers
     * hold. Iteration works on a snapshot, so removing an entry inside a for-each loop does not
     * throw ConcurrentModificationException.
     */
    public List<LikeCommentTable> likeComments = new CopyOnWriteArrayList<>();
    /**
     * A null value matches no non-null id, so after clear() the next load always queries the
     * database.
     */
    public String currentItemId;

    private List getCachedLikes() throws Exception {
        return likeComments;
    }

    /**
     * Holds the same monitor as loadLikesForItem, so the two reloads cannot interleave their clear
     * and addAll steps.
     */
    private synchronized List reloadLikesByItemId(String itemId) throws Exception {
        currentItemId = itemId;
        likeComments.clear();
        // An empty result still sets currentItemId. For example, item "A" with no likes returns an
        // empty list on the repeat call without querying again.
        List<LikeCommentTable> likeCommentTables = ServiceLocator.getService(LikeCommentDao.class).queryByItemId(itemId);
        if (!CollectionUtils.isCollectionEmpty(likeCommentTables)) {
            likeComments.addAll(likeCommentTables);
        }
        return likeComments;
    }

    /**
     * clear current status
     */
    public void clear() {
        currentItemId = null;
        if (!CollectionUtils.isCollectionEmpty(likeComments)) {
            likeComments.clear();
        }
    }

    /**
     * 从数据库加载所有点赞状态
     */
    public final synchronized List<LikeCommentTable> loadLikesForItem(String itemId) {
        AssertUtil.assertNotNull(itemId);
        // TextUtils.equals is null-safe, so a null currentItemId just falls through to a reload.
        if (TextUtils.equals(itemId, currentItemId)) {
            return likeComments;
        }

        currentItemId = itemId;
        likeComments.clear();
        List<LikeCommentTable> likeCommentTables = ServiceLocator.getService(LikeCommentDao.class).queryByItemId(itemId);
        if (!CollectionUtils.isCollectionEmpty(likeCommentTables)) {
            likeComments.addAll(likeCommentTables);
        }

        return likeComments;
    }

    public final Observable<List<LikeCommentTable>> loadLikesAsync(String itemId) {
        AssertUtil.assertNotNull(itemId);
        if (TextUtils.equals(itemId, currentItemId)) {
            // Even the cached path emits on a new thread, so subscribers always get the list
            // asynchronously.
            return Observable.<List<LikeCommentTable>>fromSupplier(() -> getCachedLikes()).subscribeOn(RxSchedulers.getNewThread());
        } else {
            return Observable.<List<LikeCommentTable>>fromSupplier(() -> reloadLikesByItemId(itemId)).subscribeOn(RxSchedulers.getNewThread());
        }
    }

    public final boolean matchesCommentId(LikeCommentTable likeCommentTable, CommentModel comment) {
        // A record matches on either the comment's own id or the id carried in its extra data.
        return TextUtils.equals(likeCommentTable.commentId, comment.commentId)
                || TextUtils.equals(likeCommentTable.commentId, comment.getCommentIdFromExtra());
    }

    public final boolean matchesReplyId(LikeCommentTable likeCommentTable, CommentModel comment) {
        String targetReplyId = comment.getParentReplyIdFromExtra();
        //优先根据parentId匹配
        if (StringUtils.isNotEmpty(targetReplyId) && !TextUtils.equals(likeCommentTable.parentId, targetReplyId)) {
            return false;
        }

        return TextUtils.equals(likeCommentTable.replyId, comment.replyId)
                || TextUtils.equals(likeCommentTable.replyId, comment.getVirtualIdFromExtra());
    }

    /**
     * @param itemId item id
     */
    public synchronized boolean queryLikeStatus(String itemId, CommentModel comment, boolean isSecondReplyId) {
        // Returns false without touching the cache when there is no comment or no item id.
        if (comment == null || TextUtils.isEmpty(itemId)) {
            return false;
        }
        // This call may replace the cached list if itemId differs from the cached item.
        loadLikesForItem(itemId);
        if (CollectionUtils.isCollectionEmpty(likeComments)) return false;

        for (LikeCommentTable likeComment : likeComments) {
            // Reply likes need a non-empty replyId plus matching comment and reply ids. Comment
            // likes need an empty replyId.
            if (isSecondReplyId) {
                if (StringUtils.isNotEmpty(likeComment.replyId) && matchesCommentId(likeComment, comment) && matchesReplyId(likeComment, comment)) {
                    return true;
                }
            } else {
                if (StringUtils.isEmpty(likeComment.replyId) && matchesCommentId(likeComment, comment)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新点赞我们维护的点赞状态列表
     */
    public Observable<Boolean> updateStatus(String itemId, CommentModel comment, boolean isSecondReplyId, boolean addStatus) {
        return loadLikesAsync(itemId).map(new Function<List<LikeCommentTable>, Boolean>() {
            @Override
            public Boolean apply(List<LikeCommentTable> likeComments) throws Throwable {
                LikeCommentTable likeComment = new LikeCommentTable();
                likeComment.itemId = itemId;
                String commentId = comment.commentId;
                // Falls back to the extra-data id. If both are empty, the exception reaches the
                // subscriber as an onError.
                if (StringUtils.isEmpty(commentId)) {
                    commentId = comment.getCommentIdFromExtra();
                }
                if (StringUtils.isEmpty(commentId)) {
                    throw new IllegalArgumentException("Comment id is empty");
                }
                String replyId;
                likeComment.commentId = commentId;
                if (isSecondReplyId) {
                    replyId = comment.getParentReplyIdFromExtra();
                    // With no parent reply id, the reply is parented directly to the comment.
                    likeComment.parentId = StringUtils.isEmpty(replyId) ? commentId : replyId;
                    replyId = comment.replyId;
                    if (StringUtils.isEmpty(replyId)) {
                        replyId = comment.getVirtualIdFromExtra();
                    }
                    likeComment.replyId = replyId;

                    // The check comes after assignment, but the record is discarded anyway,
                    // because the throw ends the mapping.
                    if (StringUtils.isEmpty(replyId)) {
                        throw new IllegalArgumentException("Reply id is empty");
                    }
                }
                likeComment.createTime = System.currentTimeMillis();
                // On removal the newly built record is never stored. The id checks above still
                // apply and still throw for empty ids.
                if (!addStatus) {
                    if (isSecondReplyId) {
                        for (Object cached : getLikeComments(LikeStatusCache.this)) {
                            LikeCommentTable likeComment_ = (LikeCommentTable) cached;
                            if (StringUtils.isNotEmpty(likeComment_.replyId) && commentMatches(LikeStatusCache.this, likeComment_, comment) && replyMatches(LikeStatusCache.this, likeComment_, comment)) {
                                // Only the first matching record is removed, in memory and then in
                                // the database, by commentId and replyId.
                                getLikeComments(LikeStatusCache.this).remove(likeComment_);
                                ServiceLocator.getService(LikeCommentDao.class).deleteLike(itemId, likeComment_.commentId, likeComment_.replyId);
                                break;
                            }
                        }
                    } else {
                        for (Object cached : getLikeComments(LikeStatusCache.this)) {
                            LikeCommentTable likeComment_ = (LikeCommentTable) cached;
                            if (StringUtils.isEmpty(likeComment_.replyId) && commentMatches(LikeStatusCache.this, likeComment_, comment)) {
                                getLikeComments(LikeStatusCache.this).remove(likeComment_);
                                // Comment-level likes are deleted by commentId alone.
                                ServiceLocator.getService(LikeCommentDao.class).deleteLike(itemId, likeComment_.commentId);
                                break;
                            }
                        }
                    }
                } else {
                    // Writes to the database first, then appends to the cached list.
                    ServiceLocator.getService(LikeCommentDao.class).insert(likeComment);
                    getLikeComments(LikeStatusCache.this).add(likeComment);
                }

                // Returns true whenever no exception was thrown, even if the removal found no
                // matching record.
                return true;
            }
        });
    }

    /**
     * Static accessors that expose instance members to the anonymous Function above. They return
     * the live list, not a copy.
     */
    public static List getLikeComments(LikeStatusCache likeStatusCache) {
        return likeStatusCache.likeComments;
    }

    public static boolean commentMatches(LikeStatusCache likeStatusCache, LikeCommentTable likeCommentTable, CommentModel comment) {
        return likeStatusCache.matchesCommentId(likeCommentTable, comment);
    }

    public static boolean replyMatches(LikeStatusCache likeStatusCache, LikeCommentTable likeCommentTable, CommentModel comment) {
        return likeStatusCache.matchesReplyId(likeCommentTable, comment);
    }
}
