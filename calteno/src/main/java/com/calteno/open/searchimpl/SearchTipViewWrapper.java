/*
 * Builds the search-tip bar, a tip view showing a hot word plus a close icon, styled and sized
 * from a LayoutStyle. A SearchHotWordPresenter drives the tip view and gets the search scope
 * through a callback that reads the host's current tab on each call. Tapping the tip opens the
 * search page and logs a click event. Tapping the close icon forwards to an optional outside
 * listener. Host lifecycle events or direct calls pass destroy, hide and exposure polling to the
 * presenter.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.home.IHostTabInfoProvider;
import com.calteno.open.service.module.services.search.ISearchScopeProvider;
import com.calteno.open.service.module.services.search.ISearchTipWidget;

import java.util.HashMap;
import java.util.Map;

import unnamed.LifecycleDispatch;
import unnamed.LayoutStyle;

import unnamed.ResourceUtils;
import unnamed.SearchHotWordPresenter;
import unnamed.SafeClickListener;
import unnamed.SearchLayoutIds;
import unnamed.SearchParams;
import unnamed.StringUtils3;
import unnamed.ViewIds21;

public class SearchTipViewWrapper extends LinearLayout implements ISearchTipWidget {

  @NonNull
  private IHostTabInfoProvider mHostTabInfoProvider;

  @NonNull
  private CustomSearchTipView mSearchTipView;

  @NonNull
  private ImageView mIvClose;

  @Nullable
  private View.OnClickListener mOnCloseClickListener;

  @NonNull
  private LayoutStyle mSearchTipWidgetConfig;

  @NonNull
  private SearchHotWordPresenter mSearchHotPresenter;

  public SearchTipViewWrapper(@NonNull Context context,
      @NonNull IHostTabInfoProvider hostTabInfoProvider,
      @NonNull LayoutStyle searchTipWidgetConfig) {
    super(context);
    mHostTabInfoProvider = hostTabInfoProvider;
    mSearchTipWidgetConfig = searchTipWidgetConfig;
    // The scope is supplied through this provider on demand, so the presenter sees whichever tab
    // is current when it asks, not the tab at construction time.
    mSearchHotPresenter = new SearchHotWordPresenter(new ISearchScopeProvider() {
      @NonNull
      @Override
      public String getSearchScope() {
        return getCurrentSearchScope();
      }
    });
    // Hot words are refreshed up front only when the config's cancelable flag is set; the
    // presenter must exist before initView, which hands it the tip view.
    if (mSearchTipWidgetConfig.cancelable) {
      mSearchHotPresenter.refreshHotWords();
    }
    initView();
  }

  @NonNull
  private String getCurrentSearchScope() {
    IHostTabInfoProvider.TabInfo currentTabInfo = mHostTabInfoProvider.getCurrentTabInfo();
    // Uses the current tab's iconUrl as the scope and falls back to "0" when there is no current
    // tab or the iconUrl is empty; for example, a tab whose iconUrl is "" yields "0".
    return currentTabInfo == null || !StringUtils3.isNotEmpty(currentTabInfo.iconUrl) ? "0"
            : currentTabInfo.iconUrl;
  }

  private void goToSearchPage() {
    // Passes the word the tip view shows at click time and the scope of the tab current at that
    // moment.
    mSearchHotPresenter.openSearchPage(mSearchTipView.getShowWord(), false,
        getCurrentSearchScope(), true);
  }

  private void initView() {
    // Inflating with attachToRoot true adds the layout's children to this wrapper, which is why
    // the findViewById calls below can reach the tip and close views.
    LayoutInflater.from(getContext()).inflate(SearchLayoutIds.search_tip_view_wrapper, this, true);

    mSearchTipView = findViewById(ViewIds21.search_tip_view);
    mSearchTipView.setBackground(ResourceUtils.getDrawable(mSearchTipWidgetConfig.placeholderRes));
    mSearchTipView.setSearchIconSize(mSearchTipWidgetConfig.maxLength);
    mSearchTipView.setSearchIconVisibility(!mSearchTipWidgetConfig.clickable ? GONE : VISIBLE);
    mSearchTipView.setSearchIconTintColor(mSearchTipWidgetConfig.textColor);
    mSearchTipView.setTipTextColor(mSearchTipWidgetConfig.tintColor);
    mSearchTipView.setSearchIconMargin(mSearchTipWidgetConfig.marginTop,
        mSearchTipWidgetConfig.marginBottom, mSearchTipWidgetConfig.marginStart,
        mSearchTipWidgetConfig.marginEnd);

    mSearchTipView.setSearchViewOnClickListener(new SafeClickListener() {
      @Override
      public void onSafeClick(View v) {
        goToSearchPage();
        ClickEvent event = new ClickEvent();
        event.setModule("toolbar_top");
        event.setElement("search_box");
        Map<String, String> map = new HashMap<>(5);
        IHostTabInfoProvider.TabInfo tabInfo = mHostTabInfoProvider.getCurrentTabInfo();
        // Tab id and title are logged only when a current tab exists, and the query only when the
        // tip view has a search text child, so any of these keys may be absent from the map.
        if (tabInfo != null) {
          map.put("tabid", tabInfo.tabId);
          map.put("cid", tabInfo.title);
        }
        if (mSearchTipView.getSearchText() != null) {
          map.put("query", mSearchTipView.getSearchText().getText());
        }
        event.setBizArgs(map);
        Seer.getTracker().click(event);
      }
    });

    // The cast requires the tip view's layout params to be LinearLayout.LayoutParams, or it throws
    // ClassCastException; the config's maxLines value becomes the height.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (mSearchTipView.getLayoutParams());
    layoutParams.height = mSearchTipWidgetConfig.maxLines;
    mSearchTipView.setLayoutParams(layoutParams);

    mSearchHotPresenter.setView(mSearchTipView);

    SearchParams searchItem = mSearchHotPresenter.getPreWord();
    if (mSearchTipView.getSearchText() != null) {
      mSearchTipView.showSearchWord(searchItem);
      mSearchTipView.getSearchText().setTransitionAnimation(true);
    }
    mIvClose = findViewById(ViewIds21.iv_close);

    mIvClose.setOnClickListener(new SafeClickListener() {
      @Override
      public void onSafeClick(View v) {
        // The listener is read at click time, so it may be set or cleared after construction; with
        // none set, the click does nothing.
        if (mOnCloseClickListener != null) {
          mOnCloseClickListener.onClick(v);
        }
      }
    });

    mIvClose.setColorFilter(ResourceUtils.getColor(mSearchTipWidgetConfig.backgroundColor));
    mIvClose.setBackground(ResourceUtils.getDrawable(mSearchTipWidgetConfig.iconRes));

    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mIvClose.getLayoutParams();
    // The close icon is made square, taking width and height from the same maxLines value used for
    // the tip's height.
    layoutParams2.width = layoutParams2.height = mSearchTipWidgetConfig.maxLines;

    mIvClose.setLayoutParams(layoutParams2);
  }

  @NonNull
  @Override
  public View getView() {
    return this;
  }

  @Override
  public void onDestroy() {
    mSearchHotPresenter.onDestroy();
  }

  @Override
  public void onHide() {
    mSearchHotPresenter.onHide();
  }

  @Override
  public void pollingExposure() {
    mSearchHotPresenter.pollingExposure();
  }

  @Override
  public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
    // Each call registers a separate observer. Inside it, this refers to the observer rather than
    // the wrapper. Destroy, pause and resume reach the presenter after LifecycleDispatch; create,
    // start and stop are only dispatched.
    owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onDestroy(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchDestroy(this, owner);
        mSearchHotPresenter.onDestroy();
      }

      @Override
      public void onPause(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchPause(this, owner);
        mSearchHotPresenter.onHide();
      }

      @Override
      public void onResume(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchResume(this, owner);
        mSearchHotPresenter.pollingExposure();
      }

      @Override
      public void onStart(LifecycleOwner owner) {
        LifecycleDispatch.dispatchStart(this, owner);
      }

      @Override
      public void onCreate(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchCreate(this, owner);
      }

      @Override
      public void onStop(@NonNull LifecycleOwner owner) {
        LifecycleDispatch.dispatchStop(this, owner);
      }
    });
  }

  @Override
  public void setOnCloseClickListener(@Nullable View.OnClickListener listener) {
    mOnCloseClickListener = listener;
  }
}
