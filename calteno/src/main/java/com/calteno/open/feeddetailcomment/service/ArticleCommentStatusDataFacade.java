/*
 * Keeps the latest comment state per article id and pushes changes to two kinds of RxJava
 * subjects. BehaviorSubjects keep the last value for late subscribers, while PublishSubjects
 * deliver only later emissions and are tied to subscriber lifecycles. updateStatus writes the
 * cache at once and posts the emission to both subjects through ThreadManager. Emissions reach
 * only subjects that already exist, so a subscriber must obtain its subject before the updates it
 * wants to see. Force-logout and kicked events wipe the cache and re-emit the last replayed states
 * with a zeroed timestamp.
 */
package com.calteno.open.feeddetailcomment.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountForceOfflineEvent;
import unnamed.CollectionUtils3;
import unnamed.FlagState;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import unnamed.Logger4;
import io.reactivex.rxjava3.core.Observable;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.UserKickedEvent;

/**
 * 评论状态对外数据外观类
 * 组件内部动态更新，所有外部访问不允许直接修改不允许持有
 * 由单线程模块进行更新
 */
public class ArticleCommentStatusDataFacade {
    /**
     * Latest status per article id. updateStatus writes it, removeStatus drops an entry and
     * clearAll empties it; changing it never notifies subscribers by itself.
     */
    public Map<String, FlagState>                            statusCache        = new ConcurrentHashMap<>();
    /**
     * 有状态的观察者保存，按文章ID缓存
     */
    public Map<String, BehaviorSubject<FlagState>>        replaySubjects     = new ConcurrentHashMap<>();
    /**
     * 无状态的观察者保存，订阅者销毁时移除
     */
    public Map<String, PublishSubject<FlagState>>            publishSubjects    = new ConcurrentHashMap<>();
    /**
     * 每个文章ID当前绑定的订阅者生命周期数量
     */
    private final Map<String, Integer>                       ownerCounts        = new ConcurrentHashMap<>();

    /**
     * INSTANCE is built on first use of this nested class, and building it registers the facade
     * with EventBus.
     */
    public static class InstanceHolder {

        public static final ArticleCommentStatusDataFacade INSTANCE = new ArticleCommentStatusDataFacade();

        private InstanceHolder() {}

        public static ArticleCommentStatusDataFacade getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Registering here lets onForceLogout and onUserKicked receive account events on the main
     * thread.
     */
    private ArticleCommentStatusDataFacade() {
        EventBus.getDefault().register(this);
    }

    public static ArticleCommentStatusDataFacade getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Empties the status cache but keeps every subject. For each replay subject holding a value,
     * that same FlagState object gets timestamp 0 and is emitted again to both subjects of its id.
     * Subjects with no value yet are skipped by the emit methods' null check. It must run on the
     * main thread because the emit methods assert it.
     */
    public final void clearAll() {
        statusCache.clear();
        if (!CollectionUtils3.isMapEmpty(replaySubjects)) {
            for (Map.Entry<String, BehaviorSubject<FlagState>> entry : replaySubjects.entrySet()) {
                String key = entry.getKey();
                BehaviorSubject<FlagState> value = entry.getValue();
                if (value != null) {
                    FlagState lastState = value.getValue();
                    if (lastState != null) {
                        lastState.timestamp = 0L;
                    }
                    emitToReplaySubject(key, lastState);
                    emitToPublishSubject(key, lastState);
                }
            }
        }
    }

    /**
     * Only a replay subject already created by getArticleCommentStatusSync(String) receives the
     * status. An empty id, a null status or an id with no subject is ignored, and nothing is
     * created.
     */
    public final void emitToReplaySubject(String articleId, FlagState status) {
        AssertUtil.assertMainThread();

        if (StringUtils5.isNotEmpty(articleId) && status != null) {
            BehaviorSubject<FlagState> subject = replaySubjects.get(articleId);
            if (subject == null) {
                return;
            }

            subject.onNext(status);
        }
    }

    /**
     * Publish subjects exist only between a getArticleCommentStatusSynWithNoCached call and the
     * destruction of the last owner bound to that id.
     */
    public final void emitToPublishSubject(String articleId, FlagState status) {
        AssertUtil.assertMainThread();

        if (StringUtils5.isNotEmpty(articleId) && status != null) {
            PublishSubject<FlagState> subject = publishSubjects.get(articleId);
            if (subject == null) {
                return;
            }

            subject.onNext(status);
        }
    }

    /**
     * Counts owners per id so the shared publish subject outlives all but the last one. Example:
     * owners A and B bind "x", so the count goes to 1 and then 2. When A is destroyed the count is
     * 1 and the subject stays; when B is destroyed the compute returns null, which removes both
     * the count and the subject. A null owner changes nothing.
     */
    public final void bindStatusCleanup(final String articleId, final LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            ownerCounts.merge(articleId, 1, Integer::sum);
            ContextLifecycleObserver lifecycleWrap = new ContextLifecycleObserver();
            lifecycleWrap.setCallback(new DefaultLifecycleObserver() {

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onDestroy(owner);
                    /**
                     * 在组件onDestroy时必需要释放所有订阅者对对象的持有关系
                     */
                    Logger4.debug("Facede", "owner: " + owner.hashCode() + "  ,lifecycleOwner: lifecycleOwner");
                    // The subject is removed only when the last bound owner for this id is
                    // destroyed; the next call for this id then creates a fresh subject.
                    if (ownerCounts.compute(articleId, (id, count) -> count == null || count <= 1 ? null : count - 1) == null) {
                        publishSubjects.remove(articleId);
                    }
                }
            });
            lifecycleWrap.bindToLifecycle(lifecycleOwner);

        }
    }

    /**
     * Returns the cached status's timestamp field, or 0 when the id is empty or nothing is cached,
     * as after removeStatus or clearAll.
     */
    public long getArticleCommentCount(String articleId) {
        FlagState articleCommentStatus = getArticleCommentStatus(articleId);
        long articleCount = articleCommentStatus != null ? articleCommentStatus.timestamp : 0;
        return articleCount;
    }
    
    @Nullable
    public FlagState getArticleCommentStatus(String articleId) {
        FlagState status = null;
        if (StringUtils5.isNotEmpty(articleId)) {
            status = statusCache.get(articleId);
        }

        return status;
    }

    
    /**
     * 获取模块响应式对象数据，订阅者后续数据更新会一直接收到通知，生命周期由订阅者控制，不处理弱饮用
     * 这个接口不做缓存处理
     * 
     * @param lifecycleOwner 订阅者生命周期，由订阅者触发声明周期
     * @param articleId 模块ID
     */
    @NonNull
    public Observable<FlagState> getArticleCommentStatusSynWithNoCached(LifecycleOwner lifecycleOwner, String articleId) {
        AssertUtil.assertNotNullWith(lifecycleOwner, "lifecycleOwner must not be null");

        // An empty id gets an Observable that completes at once; no subject is stored and no owner
        // is bound.
        if (StringUtils5.isEmpty(articleId)) {
            return Observable.empty();
        }

        // All owners of an id share one subject. A PublishSubject holds no value, so a new
        // subscriber sees only emissions made after it subscribes.
        PublishSubject<FlagState> publishSubject = publishSubjects.get(articleId);
        if (publishSubject == null) {
            publishSubject = PublishSubject.create();
            publishSubjects.put(articleId, publishSubject);
        }
        // Every owner asking for this id gets its own cleanup binding on the shared subject.
        bindStatusCleanup(articleId, lifecycleOwner);
        
        return publishSubject;
    }

    /**
     * 获取模块响应式对象数据，订阅者后续数据更新会一直接收到通知，生命周期由订阅者控制，不处理弱饮用
     * 
     * @param lifecycleOwner 订阅者生命周期，由订阅者触发声明周期
     * @param articleId 模块ID
     */
    @NonNull
    public Observable<FlagState> getArticleCommentStatusSync(LifecycleOwner lifecycleOwner, String articleId) {
        return getArticleCommentStatusSynWithNoCached(lifecycleOwner,articleId);
    }

    /**
     * 获取模块响应式对象数据，按文章ID缓存，生命周期由订阅者控制，不处理弱饮用
     *
     * @param articleId 模块ID
     */
    @NonNull
    public BehaviorSubject<FlagState> getArticleCommentStatusSync(String articleId) {

        // For an empty id a new subject is returned but not stored, so no emission ever reaches
        // it.
        if (StringUtils5.isEmpty(articleId)) {
            return BehaviorSubject.<FlagState>create();
        }

        // Nothing here removes stored replay subjects, so an id keeps one subject and late
        // subscribers get its last emitted state.
        BehaviorSubject<FlagState> replaySubject = replaySubjects.get(articleId);
        if (replaySubject == null) {
            replaySubject = BehaviorSubject.<FlagState>create();
            replaySubjects.put(articleId, replaySubject);
        }
        
        return replaySubject;
    }

    /**
     * 强制退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogout(@NonNull AccountForceOfflineEvent event) {
        clearAll();
    }
    
    /***
     * 用户异地登录或者手机侧登出
     * 清理评论状态数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserKicked(@NonNull UserKickedEvent event) {
        clearAll();
    }

    /**
     * 移除被删除的状态数据
     */
    public void removeStatus(String articleId) {
        // Only the cache entry goes. The subjects keep their last state and no subscriber is
        // notified.
        if (StringUtils5.isNotEmpty(articleId)) {
            statusCache.remove(articleId);
        }
    }
    
    /**
     * 通用接口，更新文章评论状态，并通知订阅者
     */
    public void updateStatus(String articleId, boolean isReplied, long newCount) {
        if (StringUtils5.isEmpty(articleId)) {
            return;
        }

        // The cache is written on the caller's thread, so getArticleCommentStatus sees the new
        // state at once. Subscribers hear of it only when the posted task runs, and both subjects
        // get the same FlagState instance.
        final FlagState status = FlagState.of(isReplied, newCount);
        statusCache.put(articleId, status);
        ThreadManager.postTo(2, new Runnable() {
            @Override
            public void run() {
                emitToReplaySubject(articleId, status);
                emitToPublishSubject(articleId, status);
            }
        });
    }
}
