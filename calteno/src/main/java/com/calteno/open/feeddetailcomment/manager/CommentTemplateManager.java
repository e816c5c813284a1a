/*
 * Caches one list of comment template strings, plus the article and category ids it was loaded
 * for, in a single lazily created shared instance. Callers check shouldReloadCommentTemplate with
 * the ids they need, and it asks for a reload when no ids are stored or either one differs.
 * setCommentTemplateId records the ids, while setComments stores the list and attaches a fresh
 * observer to the given lifecycle owner. When that owner is destroyed, the observer empties the
 * list and blanks both ids, so the next check asks for a reload.
 */
package com.calteno.open.feeddetailcomment.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.StringUtils;

/**
 * comment template data manager
 *
 */
public class CommentTemplateManager {

    /**
     * Being volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    public static volatile CommentTemplateManager instance;
    public String mArticleId;
    public String mCategoryId;
    @Nullable
    public List<String> comments = new ArrayList<>();
    /**
     * Observer of the owner most recently passed to setComments; only its ON_DESTROY wipes the
     * cached state.
     */
    public CommentTemplateLifecycleObserve lifecycleObserve = new CommentTemplateLifecycleObserve();

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static CommentTemplateManager getInstance() {
        if (instance == null) {
            synchronized (CommentTemplateManager.class) {
                if (instance == null) {
                    instance = new CommentTemplateManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public List<String> getComments() {
        return comments;
    }

    public void setCommentTemplateId(String articleId, String categoryId) {
        this.mArticleId = articleId;
        this.mCategoryId = categoryId;
    }

    public void setComments(@NonNull LifecycleOwner owner, @Nullable List<String> comments) {
        // A new observer replaces the previous one, so observers already added to earlier owners
        // still get ON_DESTROY but return at the identity check in onDestroy.
        lifecycleObserve = new CommentTemplateLifecycleObserve();
        owner.getLifecycle().addObserver(lifecycleObserve);
        this.comments = comments;
    }

    /**
     * @return
     * item_id and item_category_id should be consistent
     */
    public boolean shouldReloadCommentTemplate(@NonNull String articleId, @NonNull String categoryId) {
        // Empty ids, as left by onDestroy, always force a reload.
        if (StringUtils.isEmpty(mArticleId) || StringUtils.isEmpty(mCategoryId)) {
            return true;
        } else {
            Logger.log("CommentTemplateManager", "shouldReloadCommentTemplate-mArticleId:" + mArticleId);
            Logger.log("CommentTemplateManager", "shouldReloadCommentTemplate-mCategoryId:" + mCategoryId);
            Logger.log("CommentTemplateManager", "shouldReloadCommentTemplate-articleId:" + articleId);
            Logger.log("CommentTemplateManager", "shouldReloadCommentTemplate-categoryId:" + categoryId);
            // For example, stored "a1"/"c1" against requested "a1"/"c2" gives true because the
            // category differs.
            return !mArticleId.equals(articleId) || !mCategoryId.equals(categoryId);
        }
    }

    public class CommentTemplateLifecycleObserve implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Logger.log("CommentTemplateManager", "onDestroy");
            // Only the observer from the latest setComments call may wipe state, so destroying an
            // older owner leaves the current cache intact.
            if (lifecycleObserve != this) {
                return;
            }
            // comments can be null because setComments accepts null. clear empties the same list
            // object that was passed in, so anyone still holding it sees it emptied.
            if (!CollectionUtils.isCollectionEmpty(comments)) {
                comments.clear();
            }
            mArticleId = "";
            mCategoryId = "";
        }
    }

}
