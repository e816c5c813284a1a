/*
 * Backs a web page's "more" share panel and its favorite toggle. setMoreData stores the page's
 * More data. When that data shows a favorite action, it asks the favorite service whether the item
 * is already saved and caches the answer in isFavorite. clickMore tracks the click, then posts the
 * share info, the action plugin list and the stat args to mMoreLiveEvent so the view can open the
 * panel. A FavoritePlugin click runs doFavoriteAction, and ToggleFavoriteConsumer then flips
 * isFavorite and posts a toast text through mToastLiveEvent.
 */
package com.calteno.open.biz.webview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.mvvm.livedata.pojo.Value3;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.js.pojo.InteractionInfo;
import com.calteno.open.js.pojo.More;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.interaction.IInteractionFav;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.FeedsDetailTracker;
import unnamed.Logger;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;

public class BizWebFragmentViewModel extends BizWebViewModel {

    static final String TAG = "BizWebFragmentViewModel";

    /**
     * Stat holder shared by the trackers; clickMore adds More's business args to it, and statArgs
     * reads it back.
     */
    private FeedsDetailStat mFeedsDetailStat;
    private More mMore;
    /**
     * Holds the share info, the panel's action plugins, and a pair of the entry name "toolbar_top"
     * with the current stat args.
     */
    public SingleLiveEvent<Value3<WebpageShareInfo, List<BaseActionPlugin>, Value2<String, Map<String, String>>>> mMoreLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mToastLiveEvent = new SingleLiveEvent<>();
    /**
     * Cached favorite state of the current item. It starts false and is set by the async query.
     * FavoritePlugin and ToggleFavoriteConsumer read and flip it directly, since they share this
     * package.
     */
    boolean isFavorite;

    public BizWebFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    ///////////////////////////////////////////////////////////////////////////
    // private method
    ///////////////////////////////////////////////////////////////////////////

    private void asyncFavoriteState(@NonNull String itemId) {
        IInteractionFav<?> service = ServiceManager.INSTANCE.getService(IInteractionFav.class);
        if (service != null) {
            // The subscription goes through bindUntilDestroy; on error only a warning is logged
            // and the cached state keeps its earlier value.
            service.isAdd(itemId)
                    .to(bindUntilDestroy())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isAdd) throws Throwable {
                            Logger.info(TAG, "syncFavoriteState = " + isAdd);
                            setFavorite(isAdd);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            Logger.warn(TAG, "syncFavoriteState", throwable);
                        }
                    });
        } else {
            // Without the service the cached state stays as it was, and the missing interface is
            // reported through AssertUtil.
            AssertUtil.failWith("Didn't find favorite interface.");
        }
    }

    private BaseActionPlugin createFavPlugin(InteractionInfo info, boolean isFavorite) {
        return new FavoritePlugin(this, isFavorite, info);
    }

    private List<BaseActionPlugin> getSharePanelActionPluginList() {
        // No More data, or a page that hides favorites, gives an empty list, so the panel gets no
        // extra actions.
        if (mMore == null || !mMore.showFavorite()) {
            return Collections.emptyList();
        }
        // The plugin is built with the state cached at this moment; later toggles update it
        // through ToggleFavoriteConsumer.
        return Arrays.asList(createFavPlugin(mMore.favorite, isFavorite()));
    }

    private boolean isFavorite() {
        return isFavorite;
    }

    final void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void clickMore() {
        Map<String, String> args = Collections.emptyMap();
        // More's business args are merged into the stat before tracking, so both the share-click
        // event and later statArgs calls carry them; without More an empty map is added.
        if (mMore != null) args = mMore.getBizArgs();
        mFeedsDetailStat.addArgs(args);

        // 点击进入分享面板的统计
        FeedsDetailTracker.trackTopShareClick(mFeedsDetailStat);

        // The click is always tracked, but the panel event is posted only when More can build
        // share info.
        WebpageShareInfo webpageShareInfo = mMore == null ? null : mMore.buildWebpageShareInfo();
        if (webpageShareInfo != null) {
            mMoreLiveEvent.setValue(new Value3<>(webpageShareInfo,
                    getSharePanelActionPluginList(),
                    new Value2<>("toolbar_top", statArgs())));
        }
    }

    /**
     * Logs in first, then deletes the item when isFavorite is true or adds it otherwise, emitting
     * the service's Boolean result. The parameter is the state before the click, so the tracker
     * gets the target state: true becomes false for an unfavorite.
     */
    public Observable<Boolean> doFavoriteAction(@NonNull InteractionInfo info, boolean isFavorite) {
        // 收藏按钮点击统计
        FeedsDetailTracker.trackShareFavoriteClick(mFeedsDetailStat, !isFavorite);
        IAccountService accountService = ServiceManager.INSTANCE
                .getService(IAccountService.class);
        // With no account service, an Observable that emits one empty uid and completes is used,
        // so flatMap still runs the favorite step once.
        Observable<String> loginObsr = accountService == null ?
                Observable.create(emitter -> {
                    emitter.onNext("");
                    emitter.onComplete();
                }) : accountService.login(AppContextHolder.getContext());
        return loginObsr.flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String uid) throws Throwable {
                        IInteractionFav favoriteInterface = ServiceManager.INSTANCE
                                .getService(IInteractionFav.class);
                        if (favoriteInterface != null) {
                            if (isFavorite) {
                                return favoriteInterface.delete(info.itemId);
                            }
                            // Adding stores a table row built from InteractionInfo.create(info),
                            // while deleting needs only the itemId.
                            ArticleFavoriteTable t = new ArticleFavoriteTable(InteractionInfo.create(info));
                            return favoriteInterface.add(t);
                        } else {
                            // A missing service becomes an error signal, which FavoritePlugin's
                            // subscription passes to FavoriteErrorConsumer.
                            return Observable.error(new IllegalAccessException("Didn't find favorite interface."));
                        }
                    }
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    ///////////////////////////////////////////////////////////////////////////
    // getter/setter
    ///////////////////////////////////////////////////////////////////////////

    @Nullable
    public FeedsDetailStat getFeedsDetailStat() {
        return mFeedsDetailStat;
    }

    public void setFeedsDetailStat(FeedsDetailStat feedsDetailStat) {
        mFeedsDetailStat = feedsDetailStat;
    }

    /**
     * Replacing More re-queries the favorite state only when the new data shows the favorite
     * action; otherwise isFavorite keeps its earlier value.
     */
    public void setMoreData(More more) {
        this.mMore = more;
        if (more != null && more.showFavorite()) {
            asyncFavoriteState(mMore.favorite.itemId);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 统计
    ///////////////////////////////////////////////////////////////////////////

    public Map<String, String> statArgs() {
        // Returns an empty map instead of null before any stat is set.
        return mFeedsDetailStat == null ? Collections.emptyMap() : mFeedsDetailStat.args();
    }
}
