/*
 * Fetches one article's detail by article and album id through ArticleRequests, and publishes the
 * outcome to two LiveData: the FeedsDetail on success and the Throwable on failure. Callers start
 * a load with getArticle and observe the two getters. Both holders are created in the constructor,
 * so the getters never return null.
 */
package com.calteno.open.audio.album.model;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.open.feeds.detail.model.FeedsDetail;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.ArticleRequests;

public class AudioAlbumViewModel extends BaseViewModel {

  private final String TAG = "ArticleViewModel";
  private MutableLiveData<FeedsDetail> mArticleLiveData;
  private MutableLiveData<Throwable> mArticleLiveDataThrow;

  public AudioAlbumViewModel(@NonNull Application application) {
    super(application);
    init();
  }

  private void init() {
    mArticleLiveData = new MutableLiveData<>();
    mArticleLiveDataThrow = new MutableLiveData<>();
  }

  /**
   * The subscription is passed through bindUntilDestroy from the base class, tying it to this view
   * model's lifecycle. Each call starts a new request, and the latest delivery overwrites the
   * LiveData value.
   */
  @SuppressLint("AutoDispose")
  public void getArticle(String articleId, String albumId) {
    ArticleRequests.fetchArticleDetail(articleId, albumId)
        .to(bindUntilDestroy())
        .subscribe(new Consumer<FeedsDetail>() {

          @Override
          public void accept(final FeedsDetail feedsDetail) throws Throwable {
            // postValue is used rather than setValue so the result can be delivered from whatever
            // thread the request completes on.
            mArticleLiveData.postValue(feedsDetail);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(final Throwable throwable) throws Throwable {
            mArticleLiveDataThrow.postValue(throwable);
          }
        });
  }

  public LiveData<FeedsDetail> getArticleLiveData() {
    return mArticleLiveData;
  }

  public LiveData<Throwable> getArticleLiveDataThrow() {
    return mArticleLiveDataThrow;
  }

}
