/*
 * Handles the toolbar actions of an audio album page: adding or removing a favorite, checking
 * favorite status, and opening a share panel. Services are looked up from ServiceManager on each
 * call, and a missing favorite service is turned into an IllegalAccessException. doFavorite first
 * runs a login step, then adds or deletes through the favorite service. isFavorite queries the
 * current status. Each async action reports through its own pair of LiveData, one for the value
 * and one for the error. doShare builds share data from the album and shows a ShareMenuPanel built
 * with this view model's plugin list.
 */
package com.calteno.open.audio.album.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.open.audio.album.model.bean.AudioAlbumData;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.interaction.IInteractionFav;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.AudioAlbumConverter;
import unnamed.Logger4;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ThreadManager;

public class ToolbarViewModel extends BaseViewModel {

  private final String TAG = "ToolbarViewModel";
  /**
   * There are two separate value/error pairs: the mDoFavorite pair reports the result of a
   * favorite toggle, and the mIsFavorite pair reports a status query. Observers of one pair do not
   * see the other's results.
   */
  private MutableLiveData<Boolean> mDoFavoriteLiveData;
  private MutableLiveData<Throwable> mDoFavoriteLiveDataThrow;
  private MutableLiveData<Boolean> mIsFavoriteLiveData;
  private MutableLiveData<Throwable> mIsFavoriteLiveDataThrow;

  // 分享插件列表
  private List<BaseActionPlugin> mActionPluginList;

  public ToolbarViewModel(final Application application) {
    super(application);
    initData();
  }

  private void initData() {
    // The same list instance is handed to every ShareMenuPanel that doShare creates; 10 is only an
    // initial capacity.
    mActionPluginList = new ArrayList<>(10);
    mDoFavoriteLiveData = new MutableLiveData<>();
    mDoFavoriteLiveDataThrow = new MutableLiveData<>();
    mIsFavoriteLiveData = new MutableLiveData<>();
    mIsFavoriteLiveDataThrow = new MutableLiveData<>();
  }

  /**
   * Logs in through the account service; without one, emits an empty string.
   */
  private Observable<String> login() {
    IAccountService service = ServiceManager.INSTANCE.getService(IAccountService.class);
    if (service != null) {
      return service.login(AppContextHolder3.getContext());
    }
    // The fallback emits exactly once and then completes, so doFavorite's flatMap still runs once
    // even without an account service; the emitted value itself is ignored.
    return Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Throwable {
        emitter.onNext("");
        emitter.onComplete();
      }
    });
  }

  public void doFavorite(final boolean isFavorite, @androidx.annotation.NonNull final AudioAlbumData article) {
    // Login must emit before any favorite work starts; if login errors, the flatMap is skipped and
    // the error goes straight to the error consumer below.
    login().flatMap(
            new Function<String, ObservableSource<Boolean>>() {
              @Override
              public ObservableSource<Boolean> apply(final String s) throws Throwable {
                Logger4.debug(TAG, "doFavorite:login-isFavorite:" + isFavorite);
                IInteractionFav service = ServiceManager.INSTANCE.getService(IInteractionFav.class);
                if (service != null) {
                  // isFavorite is the target state, not the current one. For example,
                  // isFavorite=false deletes by audioAlbumId, while true converts the album into
                  // an ArticleFavoriteTable row and adds it.
                  if (!isFavorite) {
                    return service.delete(article.audioAlbumId);
                  } else {
                    return service.add(
                            new ArticleFavoriteTable(
                                    AudioAlbumConverter.toArticleInteractionTable(article)));
                  }
                }
                // A missing service is raised as a stream error rather than thrown, so it reaches
                // the same error consumer and mDoFavoriteLiveDataThrow.
                return Observable.error(
                        new IllegalAccessException("Didn't find Favorite interface."));
              }
            })
        .to(bindUntilDestroy())
        .subscribe(
            new Consumer<Boolean>() {
              @Override
              public void accept(final Boolean b) throws Throwable {
                // The service's Boolean b is ignored; observers receive the requested isFavorite
                // value, handed off through ThreadManager and then postValue.
                ThreadManager.postTo(
                    2,
                    new Runnable() {
                      @Override
                      public void run() {
                        mDoFavoriteLiveData.postValue(isFavorite);
                      }
                    });
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(final Throwable throwable) throws Throwable {
                Logger4.error(TAG, "doFavorite:FAILED", throwable);
                // Failures from login, the service lookup, and add or delete all end up here.
                mDoFavoriteLiveDataThrow.postValue(throwable);
              }
            });
  }

  public void doShare(
      LifecycleOwner owner,
      Activity activity,
      @androidx.annotation.NonNull AudioAlbumData articleEntityWrapper,
      FragmentManager supportFragmentManager,
      @Nullable FeedsDetailStat articleDetailInfo) {
    WebpageShareInfo info = new WebpageShareInfo();
    // 分享标题
    info.title = articleEntityWrapper.shareTitle;
    // 分享内容
    info.description = articleEntityWrapper.shareDesc;
    // 跳转地址
    info.url = articleEntityWrapper.shareUrl;
    // 缩略图地址
    info.thumbUrl = articleEntityWrapper.shareThumbUrl;
    ShareMenuPanel shareWindowDialog =
        new ShareMenuPanel(owner, activity, mActionPluginList, info);
    // The stat info is optional; when it is null, the panel is shown without the "toolbar_top"
    // stat arguments.
    if (articleDetailInfo != null) {
      shareWindowDialog.setShareStatInfo("toolbar_top", articleDetailInfo.args());
    }
    shareWindowDialog.setShareListener(
        new BaseShareListenerAdapter() {
          @Override
          public void onImageDownloadProgress(final long current, final long total) {
            super.onImageDownloadProgress(current, total);
          }
        });
    shareWindowDialog.show(supportFragmentManager, "ShareFragment");
  }

  public LiveData<Boolean> getDoFavoriteLiveData() {
    return mDoFavoriteLiveData;
  }

  public LiveData<Throwable> getDoFavoriteLiveDataThrow() {
    return mDoFavoriteLiveDataThrow;
  }

  public LiveData<Boolean> getIsFavoriteLiveData() {
    return mIsFavoriteLiveData;
  }

  public LiveData<Throwable> getIsFavoriteLiveDataThrow() {
    return mIsFavoriteLiveDataThrow;
  }

  /**
   * The answer goes to mIsFavoriteLiveData, not the doFavorite pair, so a status check never looks
   * like a completed toggle.
   */
  public void isFavorite(@androidx.annotation.NonNull final String articleId) {
    IInteractionFav<?> service = ServiceManager.INSTANCE.getService(IInteractionFav.class);
    if (service != null) {
      // Success and failure are each logged and then posted, mirroring doFavorite's reporting.
      service
          .isAdd(articleId)
          .to(bindUntilDestroy())
          .subscribe(
              new Consumer<Boolean>() {
                @Override
                public void accept(final Boolean aBoolean) throws Throwable {
                  Logger4.debug(TAG, "syncFavorite:SUCCEED");
                  Logger4.debug(TAG, "syncFavorite-isFavorite:" + aBoolean);
                  mIsFavoriteLiveData.postValue(aBoolean);
                }
              },
              new Consumer<Throwable>() {
                @Override
                public void accept(final Throwable throwable) throws Throwable {
                  Logger4.error(TAG, "syncFavorite:FAILED", throwable);
                  mIsFavoriteLiveDataThrow.postValue(throwable);
                }
              });
    } else {
      AssertUtil.failWith("Didn't find favorite interface.");
      // The missing service is also posted as an error, so observers of the throw LiveData are
      // told, matching doFavorite's behavior when the service is absent.
      mIsFavoriteLiveDataThrow.postValue(
          new IllegalAccessException("Didn't find favorite interface."));
    }
  }
}
