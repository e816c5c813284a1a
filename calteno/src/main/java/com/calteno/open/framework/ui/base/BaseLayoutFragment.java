/*
 * Gives fragments the same framed layout as the activity base. onCreateView inflates the base
 * layout, wraps it in a PageLayoutHelper with the subclass content, title bar, bottom bar and
 * state pages, and returns it as the fragment view. initView runs later from onViewCreated with
 * that view. The UI and state-page methods forward to the helper, and the resource hooks,
 * newTitleBar and onRetryClick may be overridden.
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

import com.calteno.open.framework.ui.widget.BaseFrameLayout;

import unnamed.DefaultTitleBar;
import unnamed.LayoutIds;
import unnamed.PageLayoutHelper;
import unnamed.TitleBar;

public abstract class BaseLayoutFragment extends BaseFragment implements BaseFrameLayout.IViewStateDelegate {

  /**
   * Set in onCreateView and replaced each time the view is recreated; forwarding methods need it
   * set first.
   */
  public PageLayoutHelper mLayoutDelegate;

  @Nullable
  public TitleBar mTitleBar;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // attachToRoot is false because the fragment manager attaches the returned view. The cast
    // requires the layout's root element to be a BaseFrameLayout.
    BaseFrameLayout rootView = (BaseFrameLayout) inflater.inflate(LayoutIds.layout_base_activity, container, false);
    setupContentView(rootView);
    // Needs setupContentView first, since the helper's layout is the title bar's inflation
    // container.
    setupTitleBar(inflater, mLayoutDelegate.getLayout(), savedInstanceState);
    setupBottomBar();
    setupStatePages();

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Called here rather than in onCreateView so subclasses receive the returned root view after
    // the frame is fully built.
    initView(view, savedInstanceState);
  }

  private void setupContentView(BaseFrameLayout rootView) {
    mLayoutDelegate = PageLayoutHelper.of(rootView)
        .setRetryListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onRetryClick(view);
          }
        })
        .setContentViewRes(getLayoutResId());
  }

  @SuppressWarnings("deprecation")
  private void setupTitleBar(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A null title bar from newTitleBar skips title bar setup and leaves mTitleBar null.
    mTitleBar = newTitleBar(getContext());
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
   * Ignores retry taps from state pages by default; override it to reload.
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

  public abstract void initView(@NonNull View fragmentView, @Nullable Bundle savedInstanceState);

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
    // View.NO_ID unless overridden with a bottom bar layout resource.
    return View.NO_ID;
  }

  /**
   * Return null for a page without a title bar.
   */
  @Nullable
  public TitleBar newTitleBar(Context context) {
    return new DefaultTitleBar(context);
  }
}
