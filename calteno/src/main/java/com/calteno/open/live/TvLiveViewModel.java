/*
 * Holds the state of a TV live screen: the channel category list, the detail of the playing
 * channel and the selected channel. The selected channel id is kept in preferences obtained by the
 * name KEY_SP. getCategory fills the category event. getChannelList then takes one category's
 * channels, marks the stored id as selected (or the first channel if the id is not found) and
 * writes that id back. Category and channel positions are found by searching for the stored id.
 * Favoriting waits for accountLogin to emit, then adds or deletes through the favorite service.
 */
package com.calteno.open.live;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.live.repositorys.TvLiveModel;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.interaction.IInteractionFav;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import unnamed.ShareUtils;
import unnamed.ChannelItem2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.SharedPrefsProvider;
import unnamed.StringUtils5;
import unnamed.TimeUtils2;
import unnamed.TvChannelCategory;
import unnamed.TvVideoDetail;

public class TvLiveViewModel extends BaseViewModel {

  // ~~ 存储在SP中的当前频道ID的key
  private static final String KEY_CURRENT_CHANNEL_ID = "key_channel_id";

  private static final String KEY_SP = "TV_LIVE_MODULE";

  // ~~ 频道分类列表
  private RequestLiveEvent<List<TvChannelCategory>> mChannnelCategoryLiveEvent = new RequestLiveEvent<>();

  /**
   * Written as itemType into each favorite record this class builds.
   */
  public static final int ITEM_TYPE_TV_LIVE = 116;

  // ~~ 直播频道详情
  private RequestLiveEvent<TvVideoDetail> mTvVideoDetailLiveEvent = new RequestLiveEvent<>();
  private TvLiveModel mModel;

  /**
   * Channel list of the category most recently chosen in getChannelList. setCurrentChannelItem
   * flips its selected flags in place.
   */
  private List<ChannelItem2> mCurChannelList;
  /**
   * Stays null until setCurrentChannelItem runs on a non-empty list.
   */
  private ChannelItem2 mCurrentChannelBean;


  public TvLiveViewModel(@NonNull Application application) {
    super(application);
    mModel = TvLiveModel.newInstance();
  }

  /**
   * The detail id is used as both the record id and the itemId. opTime is taken from the server
   * clock at conversion time.
   */
  private BaseArticleInteractionTable convertRoomDetailToArticleInteractionTable(
      @NonNull TvVideoDetail feedsDetail) {
    BaseArticleInteractionTable interactionTable = new BaseArticleInteractionTable();
    interactionTable.id = feedsDetail.id;
    interactionTable.opTime = TimeUtils2.getCurrentServerTime();
    interactionTable.itemId = feedsDetail.id;
    interactionTable.itemType = ITEM_TYPE_TV_LIVE;
    interactionTable.title = feedsDetail.title;
    interactionTable.thumbnail = feedsDetail.thumbnail;
    return interactionTable;
  }

  /**
   * Always publishes a success, even when rawData or its liveRoom is null. In that case the detail
   * is empty apart from the pullUrl placeholder.
   */
  public void applyTvVideoDetailData(FeedsDetail rawData) {
    TvVideoDetail detail = new TvVideoDetail();
    if (rawData != null && rawData.liveRoom != null) {
      detail.id = rawData.id;
      detail.favoriteEnabled = rawData.favEnable;
      detail.shareEnabled = rawData.shareEnable;
      detail.title = rawData.title;
      if (!CollectionUtil.isEmpty(rawData.thumbnails)) {
        detail.thumbnail = rawData.thumbnails.get(0).getUrl();
      }
      // Only the first camera's first pull address is used, and both lists are checked for
      // emptiness before indexing.
      if (!CollectionUtil.isEmpty(rawData.liveRoom.liveCameraList)
          && !CollectionUtil.isEmpty(rawData.liveRoom.liveCameraList.get(0).pullUrlList)) {
        detail.pullUrl = rawData.liveRoom.liveCameraList.get(0).pullUrlList.get(0).pullAddress;
      }
      detail.contentSource = rawData.contentSource;
      detail.shareTitle = ShareUtils.getShareTitle(rawData);
      detail.shareUrl = ShareUtils.getShareUrl(rawData);
      detail.shareDescription = ShareUtils.getShareDesc(rawData);
      detail.shareThumbUrl = ShareUtils.getShareThumbUrl(rawData);
      if (!CollectionUtil.isEmpty(rawData.videos)) {
        if (rawData.videos.get(0) != null) {
          detail.umsId = rawData.videos.get(0).ums_id;
        }
      }
    }
    // A missing address is replaced with a readable message, so the player receives text rather
    // than an empty value.
    if (StringUtils5.isEmpty(detail.pullUrl)) {
      detail.pullUrl = "获取不到视频地址";
    }
    mTvVideoDetailLiveEvent.success(detail);
  }

  /**
   * Returns null before categories arrive or when position is at or past the list size. Otherwise
   * it has side effects: it replaces mCurChannelList and reapplies the selection, which can
   * overwrite the stored id.
   */
  @Nullable
  public List<ChannelItem2> getChannelList(int position) {
    if (mChannnelCategoryLiveEvent.getValue() == null) {
      return null;
    }
    List<TvChannelCategory> categories = mChannnelCategoryLiveEvent.getValue().data;
    if (categories == null || categories.size() <= position) {
      return null;
    }
    mCurChannelList = categories.get(position).tvChannels;
    setCurrentChannelItem(getCurrentChannelId());
    return mCurChannelList;
  }

  public RequestLiveEvent<List<TvChannelCategory>> getChannnelCategoryLiveEvent() {
    return mChannnelCategoryLiveEvent;
  }

  /**
   * Returns the index of the first category whose channels contain the stored id. With the id in
   * the third category this gives 2; with no match it gives 0.
   */
  public int getCurrentCategoryPos() {
    if (mChannnelCategoryLiveEvent.getValue() == null) {
      return 0;
    }
    List<TvChannelCategory> categories = mChannnelCategoryLiveEvent.getValue().data;
    if (categories == null || categories.size() <= 0) {
      return 0;
    }
    String channelId = getCurrentChannelId();
    int index = 0;
    for (TvChannelCategory category : categories) {
      for (ChannelItem2 channelItem : category.tvChannels) {
        if (channelId.equals(channelItem.itemId)) {
          return index;
        }
      }
      index++;
    }
    return 0;
  }

  public ChannelItem2 getCurrentChannelBean() {
    return mCurrentChannelBean;
  }

  public String getCurrentChannelId() {
    return SharedPrefsProvider.getPreferencesByName(KEY_SP).getString(KEY_CURRENT_CHANNEL_ID, "");
  }

  /**
   * Loops until the stored id matches. With no match it returns the list size, so three channels
   * and an unknown id give 3.
   */
  public int getCurrentChannelPos() {
    if (CollectionUtil.isEmpty(mCurChannelList)) {
      return 0;
    }
    String channelId = getCurrentChannelId();
    int i = 0;
    for (ChannelItem2 tvChannel : mCurChannelList) {
      if (channelId.equals(tvChannel.itemId)) {
        break;
      }
      ++i;
    }
    return i;
  }

  public RequestLiveEvent<TvVideoDetail> getTvVideoDetailLiveEvent() {
    return mTvVideoDetailLiveEvent;
  }

  /**
   * Sets loading first, then success with the list or failure(1, ""). Callbacks run on the main
   * thread, and no subscribe scheduler is set here.
   */
  public void getCategory() {
    mChannnelCategoryLiveEvent.loading();
    mModel.fetchTvCategories()
        .observeOn(AndroidSchedulers.mainThread())
        .to(bindUntilDestroy())
        .subscribe(
            new Consumer<List<TvChannelCategory>>() {
              @Override
              public void accept(List<TvChannelCategory> categoryBeans) throws Throwable {
                mChannnelCategoryLiveEvent.success(categoryBeans);
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Throwable {
                mChannnelCategoryLiveEvent.failure(1, "");
              }
            });
  }

  /**
   * True deletes by the detail id; false adds a new favorite record built from the detail. If the
   * favorite service is missing, the stream ends with an IllegalAccessException.
   */
  public Observable<Boolean> doFavoriteAction(boolean isFavorited,
      @NonNull TvVideoDetail videoDetail) {
    return accountLogin().flatMap(
        new Function<String, ObservableSource<? extends Boolean>>() {
          @Override
          public ObservableSource<? extends Boolean> apply(String accountId) throws Throwable {
            IInteractionFav interaction = ServiceManager.instance.getService(
                IInteractionFav.class);
            if (interaction != null) {
              return isFavorited ? interaction.delete(videoDetail.id) : interaction.add(
                  new ArticleFavoriteTable(convertRoomDetailToArticleInteractionTable(videoDetail)));
            }
            return Observable.error(new IllegalAccessException("Didn't find favorite interface."));
          }
        });
  }

  /**
   * Writes only when the id differs from the stored value, which skips redundant preference
   * writes.
   */
  public void saveCurrentChannelId(String channelId) {
    if (!getCurrentChannelId().equals(channelId)) {
      SharedPrefsProvider.getPreferencesByName(KEY_SP).putString(KEY_CURRENT_CHANNEL_ID, channelId);
    }
  }

  /**
   * 选择当前选中的频道项
   */

  public void setCurrentChannelItem(String channelId) {
    // Example: with list [A, B] and channelId "B", B is selected, A is cleared and "B" is saved.
    // With an empty or unknown id, the first item is selected and its id is saved.
    if (CollectionUtil.isEmpty(mCurChannelList)) {
      return;
    }
    boolean find = false;
    if (StringUtils5.isNotEmpty(channelId)) {
      for (ChannelItem2 channelItem : mCurChannelList) {
        if (channelId.equals(channelItem.itemId)) {
          channelItem.selected = true;
          find = true;
          mCurrentChannelBean = channelItem;
        } else {
          channelItem.selected = false;
        }
      }
    }
    if (!find) {
      ChannelItem2 invalidChannelItem = mCurChannelList.get(0);
      invalidChannelItem.selected = true;
      mCurrentChannelBean = invalidChannelItem;
      channelId = invalidChannelItem.itemId;
    }
    // 保存当前频道ID
    saveCurrentChannelId(channelId);
  }

  /**
   * Without an account service, it emits "" once and completes, so the favorite chain still
   * proceeds. Otherwise it delegates to login and delivers the result on the main thread.
   */
  private Observable<String> accountLogin() {
    IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
    if (accountService == null) {
      return Observable.create(new ObservableOnSubscribe<String>() {
        @Override
        public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
          emitter.onNext("");
          emitter.onComplete();
        }
      });
    }
    return accountService.login(getApplication()).observeOn(AndroidSchedulers.mainThread());
  }
}
