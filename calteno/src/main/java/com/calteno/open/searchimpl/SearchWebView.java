/*
 * Hosts a search results web view with loading and error overlays above it. Page state comes from
 * the web view's JS plugin listener or from loadUrl, and switches between loading, content and
 * error views. An 8-second timer turns a load that never reports completion into the error page.
 * The timer's disposable is shared state: startTimer skips when one is active, and the error
 * state, the loaded state and destroy cancel it.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc.webview.export.WebView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RxSchedulers;
import unnamed.SearchViewFactory;

public class SearchWebView extends AbsSearchView {
  @Nullable
  private WebView mWebView;
  private LoadingView mLoadingView;
  private ErrorView mErrorView;
  @Nullable
  private Disposable mTimerDisposable;

  public SearchWebView(@NonNull Context context) {
    this(context, null);
  }

  public SearchWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void cancelTimer() {
    if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
      mTimerDisposable.dispose();
      mTimerDisposable = null;
    }
  }

  private FrameLayout.LayoutParams getChildLayoutParams() {
    return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
  }

  private void init() {
    // Children are added in this order, so the loading and error views, added later, draw above
    // the web view.
    initWebView();
    initLoadingView();
    initErrorView();
  }

  private void initErrorView() {
    mErrorView = new ErrorView(getContext());
    mErrorView.setSearchOptions(mSearchOptions);
    setRetryClickListener(mErrorView);
    mErrorView.setVisibility(GONE);
    addView(mErrorView, getChildLayoutParams());
  }

  private void initLoadingView() {
    mLoadingView = new LoadingView(getContext());
    mLoadingView.setVisibility(GONE);
    addView(mLoadingView, getChildLayoutParams());
  }

  private void initWebView() {
    CustomH5PageStateJsPlugin.OnWebViewStateChangeListener listener =
        new CustomH5PageStateJsPlugin.OnWebViewStateChangeListener() {
      @Override
      public void onChanged(int state, @Nullable Map<String, String> data) {
        changeWebViewState(state, data);
      }
    };
    // The factory may return null; the view then has no web view, and loadUrl shows the error page
    // instead of loading.
    mWebView = SearchViewFactory.createWebView(getContext(), listener);
    if (mWebView != null) {
      addView(mWebView, getChildLayoutParams());
    }
  }

  private boolean isErrorPageShowing() {
    return mErrorView.getVisibility() == VISIBLE;
  }

  private void showContent() {
    mLoadingView.setVisibility(GONE);
    mErrorView.setVisibility(GONE);
  }

  private void showErrorPage() {
    mLoadingView.setVisibility(GONE);
    mErrorView.setVisibility(VISIBLE);
  }

  private void showLoadingPage() {
    mErrorView.setVisibility(GONE);
    mLoadingView.setVisibility(VISIBLE);
  }

  // Shows the error page if the page is still loading after 8 seconds.
  private void startTimer() {
    // A timer that is already running is kept, so repeated loading reports do not restart the
    // 8-second window.
    if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
      return;
    }
    // Observable.timer emits once and then completes. Completion is delivered on the main thread,
    // where it stops the load and shows the error page. onSubscribe stores the disposable so
    // cancelTimer can stop the timer early.
    Observable.timer(8000L, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers.getNewThread())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
      @Override
      public void onComplete() {
        mWebView.stopLoading();
        showErrorPage();
        mTimerDisposable = null;
      }

      @Override
      public void onError(@NonNull Throwable e) {
        mTimerDisposable = null;
      }

      @Override
      public void onNext(@NonNull Long aLong) {
      }

      @Override
      public void onSubscribe(@NonNull Disposable d) {
        mTimerDisposable = d;
      }
    });
  }

  // state: 0 = error, 1 = loaded, 2 = loading
  @Override
  public void changeWebViewState(int state, @Nullable Map<String, String> data) {
    super.changeWebViewState(state, data);
    switch (state) {
      case 0:
        cancelTimer();
        showErrorPage();
        // The error view receives the failed query from the state data when that data is present.
        if (data != null) {
          mErrorView.setQuery(data.get("query"));
        }
        break;
      case 1:
        // A loaded report that arrives while the error page is visible is ignored, so the error
        // view stays shown.
        if (isErrorPageShowing()) {
          break;
        }
        cancelTimer();
        showContent();
        break;
      case 2:
        showLoadingPage();
        startTimer();
        break;
    }

  }

  @Override
  public void clear() {
    super.clear();
    if (mWebView != null) {
      // Loading about:blank empties the page without destroying the web view.
      mWebView.loadUrl("about:blank");
    }
  }

  @Override
  public void destroy() {
    try {
      cancelTimer();
      // The isDestroied check keeps the web view from being destroyed twice.
      if (mWebView != null && !mWebView.isDestroied()) {
        mWebView.destroy();
      }
    } catch (Exception e) {  }
    
  }

  @Nullable
  @Override
  public WebView getWebView() {
    return mWebView;
  }

  @Override
  public void loadUrl(String url) {
    super.loadUrl(url);
    if (mWebView == null) {
      showErrorPage();
      return;
    }
    // Reporting state 2 first shows the loading page and starts the timeout before the load
    // begins.
    changeWebViewState(2, null);
    mWebView.loadUrl(url);
  }

  @Override
  public void reload() {
    if (mWebView != null && !mWebView.isDestroied()) {
      mWebView.reload();
    }
  }
}
