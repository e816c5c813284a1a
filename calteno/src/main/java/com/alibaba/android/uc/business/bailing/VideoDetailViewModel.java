/*
 * Holds the state of one video detail screen and turns like, favorite, comment and detail requests
 * into calls on interaction services looked up through ServiceManager. Results come back through
 * single-fire live events. setData has to run first. Most methods return early while the stored
 * VideoData is null, and getVideoDetail reads its id directly. Each callback writes into that one
 * shared VideoData object and republishes it. mVideoModelLiveEvent pairs it with a method tag so
 * one observer can tell which refresh arrived. Every subscription passes through bindUntilDestroy,
 * so it is tied to the owner's lifetime.
 */
package com.alibaba.android.uc.business.bailing;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersiveVideoModelHelper;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.database.table.ArticleLikeTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.service.module.services.interaction.IInteractionLike;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import unnamed.ArticleRequests;
import unnamed.CollectActionPlugin;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;

public class VideoDetailViewModel extends BaseViewModel {
    /**
     * Tags sent as the first value of mVideoModelLiveEvent, naming the request whose result
     * updated the VideoData.
     */
    public static final String METHOD_DO_LIKE = "do-like";
    public static final String METHOD_GET_COMMENT = "get-comment";
    public static final String METHOD_LIKE_STATE = "get-like-state";
    private static final String TAG = "DetailViewModel";

    /**
     * Fires with the new favorite state only after a toggle succeeds, while mFavClickLiveEvent
     * fires at click time with the intended state, before any request runs.
     */
    public final SingleLiveEvent<Boolean> mFavResultLiveEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<VideoData> mVideoDataSingleLiveEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Value2<String, VideoData>> mVideoModelLiveEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> mFavClickLiveEvent = new SingleLiveEvent<>();

    /**
     * Shared object that every callback changes in place; observers receive this same instance
     * each time, not a fresh one per event.
     */
    private VideoData mVideoData;

    private String mChannelId;
    /**
     * Last known favorite state, seeded asynchronously by the isAdd query in createFavPlugin. It
     * is flipped only after a toggle succeeds, so a click before that query returns acts as if the
     * state were false.
     */
    private boolean mIsFavorite;

    /**
     * Kept so that a new comment count query can cancel the previous one.
     */
    private Disposable mCommentDisposable;

    public VideoDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds a share-panel plugin whose click toggles the favorite, then queries the current state
     * to initialise both mIsFavorite and the plugin's display. If the favorite service is absent,
     * failWith is called and the plugin is still returned with the state unchanged.
     */
    public BaseActionPlugin createFavPlugin(VideoData videoModel) {
        CollectActionPlugin plugin = new CollectActionPlugin(1) {
            @Override
            public void onClick() {
                // Published before the request, so if the request fails no correcting event
                // follows and mIsFavorite keeps its old value.
                mFavClickLiveEvent.setValue(!mIsFavorite);
                // The current state is passed in, so true means remove. For example, with
                // mIsFavorite true the item is deleted, and on success the state becomes false and
                // the plugin shows false.
                doFavoriteAction(videoModel, mIsFavorite)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(result -> {
                            ImmersiveLogger.d(TAG, "createFavPlugin updatePluginInfo,aBoolean=" + result);
                            // The flip happens in doOnNext on the main thread, before the
                            // subscriber runs, so mFavResultLiveEvent below already carries the
                            // new value.
                            mIsFavorite = !mIsFavorite;
                            updatePluginInfo(mIsFavorite);
                        })
                        .to(bindUntilDestroy())
                        .subscribe(result -> {
                            ImmersiveLogger.d(TAG, "createFavPlugin " + result);
                            mFavResultLiveEvent.setValue(mIsFavorite);
                        }, e -> {
                            ImmersiveLogger.d(TAG, "createFavPlugin, " + e.getMessage());
                        });
            }
        };

        IInteractionFav<?> server = ServiceManager.instance.getService(IInteractionFav.class);
        if (server != null) {
            server.isAdd(videoModel.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(isFavorite -> {
                        ImmersiveLogger.d(TAG, "isFavorite " + isFavorite);
                        mIsFavorite = isFavorite;
                        plugin.updatePluginInfo(mIsFavorite);
                    }, e -> {
                        ImmersiveLogger.d(TAG, "isFavorite, " + e.getMessage());
                    });
        } else {
            AssertUtil.failWith("Didn't find favorite interface.");
        }
        return plugin;
    }

    /**
     * Runs login first and, for each login value emitted, deletes the favorite when favorite is
     * true or adds it when false. With no account service, a single empty string is emitted so the
     * favorite step still runs once. The returned Observable is cold: nothing happens until the
     * caller subscribes, and the chain is subscribed on a new thread.
     */
    public Observable<Boolean> doFavoriteAction(@NonNull VideoData videoModel, boolean favorite) {
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        Observable<String> loginObservable;
        if (accountService == null) {
            loginObservable = Observable.create(emitter -> {
                emitter.onNext("");
                emitter.onComplete();
            });
        } else {
            loginObservable = accountService.login(getApplication());
        }
        return loginObservable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(loginInfo -> {
                    IInteractionFav interactionFav = ServiceManager.instance.getService(IInteractionFav.class);
                    if (interactionFav != null) {
                        if (favorite) {
                            return interactionFav.delete(videoModel.id);
                        } else {
                            return interactionFav.add(new ArticleFavoriteTable(ImmersiveVideoModelHelper.createArticleInteractionTable(videoModel)));
                        }
                    } else {
                        // Reaches the caller's error handler, which in createFavPlugin only logs
                        // it.
                        return Observable.error(new IllegalAccessException("Didn't find favorite interface."));
                    }
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * Likes or unlikes the stored video after login and keeps likeCount in step locally. For
     * example, with isLiked false and likeCount 10, a successful doLike(true) sets true and 11 and
     * publishes METHOD_DO_LIKE. A second doLike(true) still calls add but changes nothing and
     * publishes nothing. Errors are dropped silently.
     */
    public void doLike(boolean isLike) {
        if (mVideoData == null) {
            return;
        }
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        Observable<String> loginObservable;
        if (accountService == null) {
            loginObservable = Observable.create(emitter -> {
                emitter.onNext("");
                emitter.onComplete();
            });
        } else {
            loginObservable = accountService.login(getApplication());
        }

        // No subscribeOn is applied here, unlike doFavoriteAction, so the chain starts on whatever
        // thread login delivers on.
        loginObservable.flatMap(loginInfo -> {
                    IInteractionLike<ArticleLikeTable> interactionLike = ServiceManager.instance.getService(IInteractionLike.class);
                    if (interactionLike != null) {
                        if (isLike) {
                            return interactionLike.add(new ArticleLikeTable(ImmersiveVideoModelHelper.createArticleInteractionTable(mVideoData)));
                        } else {
                            return interactionLike.delete(mVideoData.id, mVideoData.itemType);
                        }
                    } else {
                        return Observable.error(new IllegalAccessException("Didn't find Like interface."));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    ImmersiveLogger.d(TAG, "doLike result " + result);
                    // Guards against counting twice when the requested state already matches the
                    // stored one.
                    if (mVideoData.isLiked != isLike) {
                        mVideoData.isLiked = isLike;
                        if (isLike) {
                            mVideoData.likeCount = mVideoData.likeCount + 1;
                        } else {
                            mVideoData.likeCount = mVideoData.likeCount - 1;
                        }
                        mVideoModelLiveEvent.setValue(new Value2<>(METHOD_DO_LIKE, mVideoData));
                    }
                }, e -> {

                });
    }

    /**
     * Loads the comment count for the stored video. Each value emitted writes its timestamp field
     * into commentCount and republishes with METHOD_GET_COMMENT. Does nothing before setData, and
     * errors are ignored.
     */
    public void getCommentCount() {
        if (mVideoData == null) {
            return;
        }
        ImmersiveLogger.d(TAG, "getCommentCount " + mVideoData.toSimpleString());
        // Cancelling the earlier query stops an older stream from overwriting commentCount after a
        // newer query has started.
        if (mCommentDisposable != null && !mCommentDisposable.isDisposed()) {
            mCommentDisposable.dispose();
        }
        IInteractionComment interactionComment = ServiceManager.instance.getService(IInteractionComment.class);
        if (interactionComment != null) {
            mCommentDisposable = interactionComment.getArticleCommentStatusSync(mVideoData.id, getLifecycleOwner())
                    .subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(count -> {
                        ImmersiveLogger.d(TAG, "getCommentCount " + count.timestamp + ", " + mVideoData.toSimpleString());
                        mVideoData.commentCount = count.timestamp;
                        mVideoModelLiveEvent.setValue(new Value2<>(METHOD_GET_COMMENT, mVideoData));
                    }, e -> {

                    });
        } else {
            AssertUtil.failWith("Didn't find comment interface.");
        }
    }

    /**
     * Asks the comment service to load one page for this article, using a key that holds only the
     * article id. Any return value is discarded here, so the loaded list reaches listeners only
     * through the service itself.
     */
    public void getCommentData() {
        if (mVideoData == null) {
            return;
        }
        IInteractionComment interactionComment = ServiceManager.instance.getService(IInteractionComment.class);
        if (interactionComment != null) {
            CommentDataKey key = new CommentDataKey();
            key.articleId = mVideoData.id;
            interactionComment.pagingLoadCommentList(key, 1, 1, "");
        } else {
            AssertUtil.failWith("Didn't find comment interface.");
        }
    }

    /**
     * Refreshes only isLiked from the like service and leaves likeCount untouched. The update is
     * published with METHOD_LIKE_STATE, and errors are ignored.
     */
    public void getLikeStatus() {
        if (mVideoData == null) {
            return;
        }
        ImmersiveLogger.d(TAG, "getLikeStatus, " + mVideoData.toSimpleString());
        IInteractionLike<?> interactionLike = ServiceManager.instance.getService(IInteractionLike.class);
        if (interactionLike != null) {
            interactionLike.isAdd(mVideoData.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(isLike -> {
                        ImmersiveLogger.d(TAG, "getLikeStatus isLiked " + isLike);
                        mVideoData.isLiked = isLike;
                        mVideoModelLiveEvent.setValue(new Value2<>(METHOD_LIKE_STATE, mVideoData));
                    }, e -> {

                    });
        } else {
            AssertUtil.failWith("Didn't find like interface.");
        }
    }

    /**
     * Returns null before setData. Otherwise it returns a fixed-size list with one plugin, and
     * each call builds a new plugin and starts a new favorite-state query.
     */
    @Nullable
    public List<BaseActionPlugin> getSharePanelActionPluginList() {
        if (mVideoData == null) {
            return null;
        }
        BaseActionPlugin plugin = createFavPlugin(mVideoData);
        return Arrays.asList(plugin);
    }

    /**
     * Requires setData first, since it reads mVideoData.id with no null check. The detail is
     * fetched with scene 1 and converted, then selected fields are merged into the stored object
     * on the main thread.
     */
    public void getVideoDetail() {
        ArticleRequests.fetchArticleDetailWithScene(mVideoData.id, mChannelId, 1)
                .map((FeedsDetail detail) -> {
                    return ImmersiveVideoModelHelper.convert(detail);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(data -> {
                    // A null conversion result is skipped without publishing anything.
                    if (data != null) {
                        mVideoData.likeCount = data.likeCount;
                        // The larger count is kept, so a lower server value never lowers the local
                        // one. For example, local 12 and server 9 keep 12, whereas likeCount is
                        // overwritten unconditionally.
                        mVideoData.shareCount = Math.max(mVideoData.shareCount, data.shareCount);
                        mVideoData.content = data.content;
                        mVideoData.immersiveContentSwitch = data.immersiveContentSwitch;
                        mVideoDataSingleLiveEvent.setValue(mVideoData);
                    }
                }, e -> {
                    ImmersiveLogger.e(TAG, "getVideoDetail..." + e.getMessage());
                });
    }

    /**
     * Only stores the references. Callers must trigger the loading methods themselves afterwards.
     */
    public void setData(VideoData videoModel, String channelId) {
        mVideoData = videoModel;
        mChannelId = channelId;
    }

}
