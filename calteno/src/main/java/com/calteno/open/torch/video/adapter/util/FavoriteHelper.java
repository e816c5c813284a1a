/*
 * Keeps a per-item favorite flag in step with the favorites service and reports it to a
 * FavoriteStatusListener. checkFavoriteStatus reads the stored state through IInteractionFav.isAdd
 * and writes it into favorite. toggleFavorite first gets a login observable, then adds or deletes
 * the item depending on the current flag, and on success flips the flag locally. Both flows end on
 * the main-looper handler, where the flag is written and the listener is told the new value, so
 * favorite is the state the read and write flows share. Run checkFavoriteStatus before
 * toggleFavorite, because the toggle picks add or delete from this cached flag.
 */
package com.calteno.open.torch.video.adapter.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.interaction.IInteractionFav;

import io.reactivex.rxjava3.core.ObservableSource;

import unnamed.AppContextHolder3;
import unnamed.FavoriteData;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ResHelper;
import unnamed.RxSchedulers;
import unnamed.StringResourceIds;
import unnamed.TimeUtils2;

/**
 * 收藏助手
 */
public class FavoriteHelper {
    /**
     * Every method first asks AndroidInstantRuntime.support with its own key; when that returns
     * true, the call and its arguments go to ipc$dispatch on this static field and the local body
     * is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * 是否已经收藏了
     */
    public boolean favorite;

    /**
     * Built on the main looper, so the writes to favorite and the listener calls made by the check
     * and toggle flows run on the main thread as posted tasks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 根据数据构造基础收藏属性
     *
     * @param data 视频相关数据
     * @return 收藏表数据
     */
    public final BaseArticleInteractionTable createInteractionTable(FavoriteData data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44025")) {
            return (BaseArticleInteractionTable) change.ipc$dispatch("44025", new Object[]{this, data});
        } else {
            // id and itemId both take data.itemId, so the row is keyed by the item, and opTime
            // records the server time from TimeUtils2 at the moment of the call.
            BaseArticleInteractionTable table = new BaseArticleInteractionTable();
            table.id = data.itemId;
            table.opTime = TimeUtils2.getCurrentServerTime();
            table.itemId = data.itemId;
            table.itemType = data.itemType;
            return table;
        }
    }

    /**
     * 切换收藏状态
     *
     * @param data          数据
     * @param favoriteState 收藏状态
     */
    public void toggleFavorite(FavoriteData data, FavoriteStatusListener favoriteState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44028")) {
            change.ipc$dispatch("44028", new Object[]{this, data, favoriteState});
            return;
        }
        // A null data returns at once and the listener is not called.
        if (data == null) {
            return;
        }
        // The login observable emits, the chain switches to the main thread, requestFavoriteChange
        // picks delete or add from the flag at that moment, and each emitted result posts a flip.
        // Subscription starts on RxSchedulers.getNewThread(). On an error, including a missing
        // service, the flag keeps its value and the listener is not called.
        getLoginObservable().observeOn(AndroidSchedulers.mainThread()).flatMap(o -> requestFavoriteChange(data, o)).subscribeOn(RxSchedulers.getNewThread()).subscribe(o -> dispatchFavoriteResult(favoriteState, o), throwable -> {
            IpChange errorChange = $ipChange;
            if (AndroidInstantRuntime.support(errorChange, "44037")) {
                errorChange.ipc$dispatch("44037", new Object[]{throwable});
            }
        });
    }

    private ObservableSource<Boolean> requestFavoriteChange(FavoriteData data, String o) throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44035")) {
            return (ObservableSource) change.ipc$dispatch("44035", new Object[]{this, data, o});
        } else {
            IInteractionFav interaction = ServiceManager.instance.getService(IInteractionFav.class);
            if (interaction != null) {
                // The current flag sets the direction: true means the item is stored and is
                // deleted by itemId, false means a new ArticleFavoriteTable built from
                // createInteractionTable is added.
                if (favorite) {
                    return interaction.delete(data.itemId);
                } else {
                    return interaction.add(new ArticleFavoriteTable(createInteractionTable(data)));
                }
            } else {
                // Returning an error observable instead of throwing sends the failure to the error
                // callback in toggleFavorite.
                return Observable.error(new IllegalAccessError("Didn't find favorite interface."));
            }
        }
    }

    private void dispatchFavoriteResult(FavoriteStatusListener favoriteState, Boolean aBoolean) throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44036")) {
            change.ipc$dispatch("44036", new Object[]{this, favoriteState, aBoolean});
        } else {
            // The flip is posted through handler, so it runs on a later main-looper turn after the
            // service call has emitted.
            handler.post(() -> flipFavoriteStatus(favoriteState));
        }
    }

    /**
     * 检查收藏状态
     *
     * @param data          数据
     * @param favoriteState 收藏的状态
     */
    public void checkFavoriteStatus(FavoriteData data, FavoriteStatusListener favoriteState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44031")) {
            change.ipc$dispatch("44031", new Object[]{this, data, favoriteState});
            return;
        }
        if (data == null) {
            return;
        }

        IInteractionFav<?> instance = ServiceManager.instance.getService(IInteractionFav.class);
        if (instance != null) {
            // The stored state is looked up by itemId. The result is observed on the main thread
            // and then posted again through handler before it is applied.
            instance.isAdd(data.itemId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> handleIsAddResult(favoriteState, aBoolean)
                            , throwable -> notifyCurrentStatusOnError(favoriteState, throwable));
        } else {
            // Without the service, AssertUtil.failWith is called and the listener, if given,
            // receives the cached flag unchanged.
            AssertUtil.failWith("Didn't find favorite interface.");
            if (favoriteState != null) {
                favoriteState.notifyFavoriteStatus(favorite);
            }
        }
    }

    private void handleIsAddResult(FavoriteStatusListener favoriteState, Boolean aBoolean) throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44039")) {
            change.ipc$dispatch("44039", new Object[]{this, favoriteState, aBoolean});
        } else {
            handler.post(() -> applyFavoriteStatus(aBoolean, favoriteState));
        }
    }

    private void notifyCurrentStatusOnError(FavoriteStatusListener favoriteState, Throwable throwable) throws Throwable {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44041")) {
            change.ipc$dispatch("44041", new Object[]{this, favoriteState, throwable});
        } else {
            if (favoriteState != null) {
                // On a lookup error the cached flag is reported unchanged, so the listener still
                // gets a value when the query fails.
                favoriteState.notifyFavoriteStatus(favorite);
            }
        }
    }

    /**
     * 应用收藏的状态
     *
     * @param aBoolean 是否已收藏
     */
    private void applyFavoriteStatus(Boolean aBoolean, FavoriteStatusListener favoriteState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44043")) {
            change.ipc$dispatch("44043", new Object[]{this, aBoolean, favoriteState});
        } else {
            // Unboxing here means a null aBoolean would throw NullPointerException. Example: isAdd
            // emits true, favorite becomes true, and the listener receives true.
            favorite = aBoolean;

            if (favoriteState != null) {
                favoriteState.notifyFavoriteStatus(favorite);
            }
        }
    }

    /**
     * 翻转收藏状态
     */
    private void flipFavoriteStatus(FavoriteStatusListener favoriteState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44044")) {
            change.ipc$dispatch("44044", new Object[]{this, favoriteState});
        } else {
            // Example: favorite was false and the add succeeded, so favorite becomes true, the
            // listener receives true and the toast_fav_success text is shown. Starting from true,
            // the delete leads to false and toast_fav_cancel.
            favorite = !favorite;

            if (favoriteState != null) {
                favoriteState.notifyFavoriteStatus(favorite);
            }
            ToastManager.getInstance().showText(favorite ? ResHelper.getString3(StringResourceIds.toast_fav_success) : ResHelper.getString3(StringResourceIds.toast_fav_cancel)
                    , Toast.LENGTH_SHORT);
        }
    }

    /**
     * 获取登录 ob 对象
     */
    public final Observable<String> getLoginObservable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44047")) {
            return (Observable<String>) change.ipc$dispatch("44047", new Object[]{this});
        } else {
            IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
            if (accountService != null) {
                // With an account service, its login observable for the application context is
                // returned as is, and that service decides what it emits and when.
                return accountService.login(AppContextHolder3.getContext());
            }

            // Without an account service, this fallback emits one item and completes, so
            // toggleFavorite still reaches requestFavoriteChange with no login step.
            return Observable.create(emitter -> {
                IpChange emitterChange = $ipChange;
                if (AndroidInstantRuntime.support(emitterChange, "44042")) {
                    emitterChange.ipc$dispatch("44042", new Object[]{emitter});
                    return;
                }
                emitter.onNext("");
                emitter.onComplete();
            });
        }
    }

    /**
     * 获取当前是否已收藏
     *
     * @return 已收藏
     */
    public boolean getFavorite() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44032")) {
            return (Boolean) change.ipc$dispatch("44032", new Object[]{this});
        } else {
            return favorite;
        }
    }

    /**
     * 设置当前收藏的状态
     *
     * @param favorite 是否收藏了
     */
    public void setFavorite(boolean favorite) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44048")) {
            change.ipc$dispatch("44048", new Object[]{this, favorite});
        } else {
            // Only the cached flag changes. No listener is notified and the service is not called,
            // so a later toggleFavorite picks add or delete from this value.
            this.favorite = favorite;
        }
    }

    /**
     * 收藏状态监听
     */
    public interface FavoriteStatusListener {
        /**
         * 收藏状态变更
         *
         * @param favorite 是否收藏了
         */
        void notifyFavoriteStatus(boolean favorite);
    }
}
