/*
 * Builds a shared activity frame: a base layout whose root view is wrapped by a PageLayoutHelper
 * that holds the subclass content plus an optional title bar, a bottom bar and loading, no-content
 * and error state pages. onCreate assembles these in a fixed order and then hands control to
 * initView. After that, the UI and state-delegate methods forward to the helper. Subclasses supply
 * the content layout and may override the resource hooks, newTitleBar and onRetryClick.
 */
package com.calteno.open.framework.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;

import unnamed.DefaultTitleBar;
import unnamed.IdResources;
import unnamed.LayoutIds;
import unnamed.PageLayoutHelper;
import unnamed.TitleBar;

public abstract class BaseLayoutActivity extends BaseActivity implements BaseFrameLayout.IViewStateDelegate {

  /**
   * Assigned in onCreate, so any method that forwards to it fails if called before then.
   */
  @NonNull
  public PageLayoutHelper mLayoutDelegate;

  /**
   * Null when newTitleBar returned null, meaning the page has no title bar.
   */
  @Nullable
  public TitleBar mTitleBar;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Calls the superclass directly because this class's own setContentView(int) is a no-op. The
    // base layout must exist before setupContentView looks up root_view.
    super.setContentView(LayoutIds.layout_base_activity);

    setupContentView();
    // Runs after setupContentView because it uses the helper's layout as the inflation container.
    setupTitleBar(LayoutInflater.from(this), mLayoutDelegate.getLayout(), savedInstanceState);
    setupBottomBar();
    setupStatePages();

    // Called last, so subclasses see a fully assembled frame with content, bars and state pages in
    // place.
    initView(savedInstanceState);
  }

  private void setupContentView() {
    mLayoutDelegate = PageLayoutHelper.of(findViewById(IdResources.root_view))
        .setRetryListener(new OnSingleClickListener() {
          @Override
          public void onSingleClick(View view) {
            // Retry taps on state pages are routed to the overridable onRetryClick.
            onRetryClick(view);
          }
        })
        .setContentViewRes(getLayoutResId());
  }

  @SuppressWarnings("deprecation")
  private void setupTitleBar(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mTitleBar = newTitleBar(this);
    if (mTitleBar != null) {
      View titleBarView = mTitleBar.createView(inflater, container, savedInstanceState);
      mLayoutDelegate.setTitleBarView(titleBarView);
    }
  }

  @SuppressWarnings("deprecation")
  private void setupBottomBar() {
    mLayoutDelegate.setBottomBar(getBottomBarResId());
  }

  private void setupStatePages() {
    mLayoutDelegate.setLoadingPageLayout(getLoadingPageResId());
    mLayoutDelegate.setContentErrorPageLayout(getNoContentPageResId());
    mLayoutDelegate.setErrorPageLayout(getErrorPageResId());
  }

  /**
   * Ignores retries by default; override it to reload after an error page.
   */
  public void onRetryClick(View view){
    // do nothing
  }

  // ———————————————————————————————————————————— UI ————————————————————————————————————————————————

  @Nullable
  public TitleBar getTitleBar() {
    return mTitleBar;
  }

  public void setBottomBarVisibility(int visibility) {
    mLayoutDelegate.setBottomBarVisibility(visibility);
  }

  public void setTitleBarVisibility(int visibility) {
    mLayoutDelegate.setTitleBarVisibility(visibility);
  }

  @Nullable
  public View getBottomBar() {
    return mLayoutDelegate.getBottomBar();
  }

  @Override
  public int getCurrentStatePageType() {
    return mLayoutDelegate.getCurrentStatePageType();
  }

  @Nullable
  @Override
  public View getCurrentStatePageView() {
    return mLayoutDelegate.getCurrentStatePageView();
  }

  /**
   * Final no-op: content comes only from getLayoutResId, so a subclass cannot replace the frame
   * with a raw layout id.
   */
  @Override
  public final void setContentView(int layoutResID) {
    // do Nothing
  }

  /**
   * View-based variants go into the helper's content area instead of replacing the window content.
   */
  @Override
  public final void setContentView(View view) {
    mLayoutDelegate.setContentView(view);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    mLayoutDelegate.setContentViewWithParams(view, params);
  }

  /**
   * Final no-op, so nothing is added outside the helper-managed frame.
   */
  @Override
  public final void addContentView(View view, ViewGroup.LayoutParams params) {
    // Do Nothing
  }

  @Override
  public void showContentPage() {
    mLayoutDelegate.showContentPage();
  }

  @Override
  public void showErrorPage() {
    mLayoutDelegate.showErrorPage();
  }

  @Override
  public void showLoadingPage() {
    mLayoutDelegate.showLoadingPage();
  }

  @Override
  public void showNoContentPage() {
    mLayoutDelegate.showNoContentPage();
  }

  // ——————————————————————————————————— Subclass Optional Override Methods ————————————————————————————————————

  @LayoutRes
  public abstract int getLayoutResId();

  public abstract void initView(@Nullable Bundle savedInstanceState);

  /**
   * Optional Override
   */
  @LayoutRes
  public int getLoadingPageResId() {
    return LayoutIds.layout_default_state_loading;
  }

  /**
   * Optional Override
   */
  @LayoutRes
  public int getNoContentPageResId() {
    return LayoutIds.layout_default_state_no_content_error;
  }

  /**
   * Optional Override
   */
  @LayoutRes
  public int getErrorPageResId() {
    return LayoutIds.layout_default_state_error;
  }

  /**
   * Optional Override
   */
  @LayoutRes
  public int getBottomBarResId() {
    // View.NO_ID by default; return a layout resource to pass a bottom bar layout to the helper.
    return View.NO_ID;
  }

  /**
   * Return null to build the page without a title bar.
   */
  @Nullable
  public TitleBar newTitleBar(Context context) {
    return new DefaultTitleBar(context);
  }
}
