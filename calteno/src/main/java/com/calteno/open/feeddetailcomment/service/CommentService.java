/*
 * Implements IInteractionComment, registered through AutoService, as the entry point other modules
 * call for comments. It builds and shows the comment list and input panels. It also keeps
 * listeners per article id and relays EventBus add-comment events to them. Paging is forwarded to
 * CommentManager and status queries to ArticleCommentStatusDataFacade. A listener lives only as
 * long as the LifecycleOwner it was registered with and is removed when that owner is destroyed.
 */
package com.calteno.open.feeddetailcomment.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.auto.service.AutoService;
import com.calteno.open.feeddetailcomment.event.AddCommentFailureEvent;
import com.calteno.open.feeddetailcomment.event.AddCommentSuccessEvent;
import com.calteno.open.feeddetailcomment.input.InputCommentDialogFragment;
import com.calteno.open.feeddetailcomment.list.CommentListDialogFragment;
import com.calteno.open.feeddetailcomment.list.CommentListFragment;
import com.calteno.open.feeddetailcomment.manager.CommentManager;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionComment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectionUtils3;
import unnamed.FlagState;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import unnamed.Logger4;
import io.reactivex.rxjava3.core.Observable;
import unnamed.StringUtils5;

@AutoService(IInteractionComment.class)
public class CommentService implements IInteractionComment {
    public static final String TAG = "CommentService";

    /**
     * Each article id has its own CopyOnWriteArrayList of listeners. Event loops walk a snapshot,
     * so a listener can unregister during dispatch without disturbing the loop.
     */
    @NonNull
    public final Map<String, List<ICommentListener>> listenersByArticle = new ConcurrentHashMap<>();
    
    public CommentService() {
        EventBus.getDefault().register(this);
    }
    
    @Nullable
    @Override
    public RecyclerView getCommentListView(Fragment panel) {
        // Only a CommentListFragment exposes a list view; any other Fragment, or null, yields
        // null.
        if (panel instanceof CommentListFragment) {
            return ((CommentListFragment) panel).getCommentListView();
        }
        return null;
    }
    
    @Override
    public Fragment createCommentListPanel(@NonNull LifecycleOwner owner, @NonNull CommentDataKey dataKey,
                                          @Nullable Map<String, String> statInfo) {

        // Unlike showCommentListPanel this only builds the fragment for the caller to add, and a
        // null statInfo is skipped without a warning.
        CommentListFragment panel = CommentListFragment.newInstance(owner, dataKey);
        if (statInfo != null) {
            panel.setStatInfo(statInfo);
        }

        return panel;
    }
    
    @Override
    public void showCommentListPanel(@NonNull LifecycleOwner owner,
                                     @NonNull FragmentManager fragmentManager, @Nullable String tag,
                                     @NonNull CommentDataKey dataKey,
                                     @Nullable Map<String, String> statInfo) {

        CommentListDialogFragment panel = CommentListDialogFragment.newInstance(owner, dataKey);
        // A missing statInfo only logs a warning; the dialog is shown either way.
        if (statInfo != null) {
            panel.setStatInfo(statInfo);
        } else {
            Logger4.warn(TAG, "showComment-stat:NULL");
        }
        panel.show(fragmentManager, tag);

    }

    public final void registerListener(@NonNull LifecycleOwner owner, @NonNull CommentDataKey dataKey,
                                  @NonNull ICommentListener listener) {
        String articleId = dataKey.articleId;
        AssertUtil.assertNotNull(articleId);
        
        // Whatever the assert does, an empty id returns here without registering anything.
        if (StringUtils5.isEmpty(articleId)) {
            return;
        }
        
        List<ICommentListener> listenerList = listenersByArticle.get(articleId);
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
            listenersByArticle.put(articleId, listenerList);
        }
        
        // A listener already in the list (by equals) is not added again and gets no new lifecycle
        // binding. It is therefore removed when the owner of its first registration is destroyed,
        // even if it was registered again for another owner.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
            
            ContextLifecycleObserver lifecycleWrap = new ContextLifecycleObserver();
            lifecycleWrap.setCallback(new ContextLifecycleObserver.IContextLifecycleCallback() {

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    ContextLifecycleObserver.IContextLifecycleCallback.super.onDestroy(owner);
                    unregisterListener(articleId, listener);
                }
            });
            lifecycleWrap.bindToLifecycle(owner);
        }
    }

    /**
     * When the list is empty after removal the article entry is dropped, so the next
     * registerListener starts a new list.
     */
    public final void unregisterListener(@NonNull String articleId, @NonNull ICommentListener listener) {
        List<ICommentListener> listenerList = listenersByArticle.get(articleId);
        if (listenerList != null) {
            listenerList.remove(listener);
        }

        if (CollectionUtils3.isCollectionEmpty(listenerList)) {
            listenersByArticle.remove(articleId);
        }
    }
    
    @Override
    public void showInputCommentPanel(@NonNull LifecycleOwner owner,
                                      @NonNull FragmentManager fragmentManager, @Nullable String tag,
                                      @NonNull CommentDataKey dataKey, boolean replyPanel,
                                      @Nullable Map<String, String> statInfo) {

        // Delegates with a null listener, so nothing is registered.
        showInputCommentPanel(owner, fragmentManager, tag, dataKey, replyPanel, statInfo, null);
    }
    
    @Override
    public void showInputCommentPanel(@NonNull LifecycleOwner owner, @NonNull FragmentManager fragmentManager,
                                      @Nullable String tag, @NonNull CommentDataKey dataKey, boolean replyPanel,
                                      @Nullable Map<String, String> statInfo,
                                      @Nullable ICommentListener listener) {

        InputCommentDialogFragment panel = InputCommentDialogFragment.newInstance(owner, dataKey, replyPanel);
        if (statInfo != null) {
            panel.setStatInfo(statInfo);
        } else {
            Logger4.warn(TAG, "doComment-stat:NULL");
        }
        // The listener is registered before the panel shows, so it is in place for events raised
        // from this panel. Its lifetime follows owner, not the panel.
        if (listener != null) {
            registerListener(owner, dataKey, listener);
        }
        panel.show(fragmentManager, tag);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentFailure(AddCommentFailureEvent event) {
        if (event == null) {
            return;
        }
        
        // Listeners are matched by the event's article id only. Events for an id with no listeners
        // are dropped and null entries are skipped.
        String articleId = event.commentDataKey.articleId;
        List<ICommentListener> listenerList = listenersByArticle.get(articleId);
        if (listenerList == null) {
            return;
        }
        
        for (ICommentListener listener : listenerList)
            if (listener != null) {
                listener.onAddCommentFailure(event.commentDataKey, event.throwable);
            }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentSuccess(AddCommentSuccessEvent event) {
        if (event == null) {
            return;
        }
        
        // Same dispatch as the failure path, passing the new comment model instead of the error.
        String articleId = event.commentDataKey.articleId;
        List<ICommentListener> listenerList = listenersByArticle.get(articleId);
        if (listenerList == null) {
            return;
        }
        
        for (ICommentListener listener : listenerList) {
            if (listener != null) {
                listener.onAddCommentSuccess(event.commentDataKey, event.commentModel);
            }
        }
    }
    
    @Override
    public void pagingLoadCommentList(@NonNull CommentDataKey dataKey, int offset, int limit,
                                      @Nullable String order) {
        CommentManager.getInstance().pagingLoadCommentList(dataKey, offset, limit, order);
    }
    
    @Override
    public FlagState getArticleCommentStatus(String articleId) {
        return ArticleCommentStatusDataFacade.getInstance().getArticleCommentStatus(articleId);
    }
    
    @NonNull
    @Override
    public Observable<FlagState> getArticleCommentStatusSync(String articleId, LifecycleOwner lifecycleOwner) {
        // The facade takes the owner first, so the arguments are reordered here. The returned
        // subject keeps no value and is bound to lifecycleOwner for cleanup.
        return ArticleCommentStatusDataFacade.getInstance().getArticleCommentStatusSync(lifecycleOwner, articleId);
    }
    
    @NonNull
    @Override
    public BehaviorSubject<FlagState> getArticleCommentStatusSync(String articleId) {
        // Returns the per-id replay subject holding the last emitted state; for an empty id it is
        // a fresh, unstored subject.
        return ArticleCommentStatusDataFacade.getInstance().getArticleCommentStatusSync(articleId);
    }
}
