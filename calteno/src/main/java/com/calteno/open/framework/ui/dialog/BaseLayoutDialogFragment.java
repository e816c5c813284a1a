/*
 * Builds the dialog content inside a BaseFrameLayout driven by a PageLayoutHelper, which switches
 * between the content, loading, error and no-content pages and hosts optional title and bottom
 * bars. onCreateView inflates the frame, creates the helper, then installs the content, title bar,
 * bottom bar and state-page layouts in that order. The page-switching and bar methods forward to
 * that helper. initView runs only after the base class's view setup.
 */
package com.calteno.open.framework.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.BaseFrameLayout;

import unnamed.LayoutIds3;
import unnamed.PageLayoutHelper;
import unnamed.TitleBar;

public abstract class BaseLayoutDialogFragment extends BaseDialogFragment
        implements BaseFrameLayout.IViewStateDelegate {
    /**
     * Null until onCreateView runs setupContentView, so every method that forwards to it needs the
     * view to have been created first.
     */
    public PageLayoutHelper mLayoutDelegate;

    @Nullable
    public TitleBar mTitleBar;

    @Nullable
    public View getBottomBar() {
        return mLayoutDelegate.getBottomBar();
    }

    /**
     * @see BaseFrameLayout
     */
    @Override
    public int getCurrentStatePageType() {
        return mLayoutDelegate.getCurrentStatePageType();
    }

    @Nullable
    @Override
    public View getCurrentStatePageView() {
        return mLayoutDelegate.getCurrentStatePageView();
    }

    @LayoutRes
    public int getErrorPageResId() {
        return LayoutIds3.layout_default_state_error;
    }

    @LayoutRes
    public int getLoadingPageResId() {
        return LayoutIds3.layout_default_state_loading;
    }

    @LayoutRes
    public int getNoContentPageResId() {
        return LayoutIds3.layout_default_state_no_content_error;
    }

    @Nullable
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate BaseFrameLayout
        BaseFrameLayout baseLayout = (BaseFrameLayout) inflater.inflate(
                LayoutIds3.layout_base_activity, container, false);
        setupContentView(baseLayout);
        // Needs mLayoutDelegate, so it must come after setupContentView; the title bar view is
        // created with the helper's layout as its parent.
        setupTitleBar(inflater, mLayoutDelegate.getLayout(), savedInstanceState);
        setupBottomBar();
        setupStatePages();
        return baseLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has bound views and applied the cancel, key and show-listener
        // settings to the dialog.
        initView(view, savedInstanceState);
    }

    public void setBottomBarVisibility(int visibility) {
        mLayoutDelegate.setBottomBarVisibility(visibility);
    }

    public void setTitleBarVisibility(int visibility) {
        mLayoutDelegate.setTitleBarVisibility(visibility);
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

    @LayoutRes
    public int getBottomBarResId() {
        return View.NO_ID;
    }

    public abstract void initView(@NonNull View contentView, @Nullable Bundle savedInstanceState);

    @Nullable
    public TitleBar newTitleBar(Context context) {
        return null;
    }

    public void onRetryClick(View clickedView) {}

    private void setupBottomBar() {
        mLayoutDelegate.setTitleBarLayout(getBottomBarResId());
    }

    private void setupContentView(BaseFrameLayout baseLayout) {
        // Retry clicks from the state pages go to onRetryClick, which does nothing unless
        // overridden.
        mLayoutDelegate = PageLayoutHelper.of(baseLayout).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });

        // A supplied view takes precedence over the layout resource; with a null view and a
        // resource of -1, no content is set.
        if (getDialogView() != null) {
            mLayoutDelegate.setContentView(getDialogView());
        } else if (getLayoutRes() != -1) {
            mLayoutDelegate.setContentViewRes(getLayoutRes());
        }

        // bindView receives only the content view here; BaseDialogFragment.onViewCreated later
        // calls it again with the whole frame.
        bindView(baseLayout.getContentView());
    }

    private void setupStatePages() {
        mLayoutDelegate.setLoadingPageLayout(getLoadingPageResId());
        mLayoutDelegate.setContentErrorPageLayout(getNoContentPageResId());
        mLayoutDelegate.setErrorPageLayout(getErrorPageResId());
    }

    private void setupTitleBar(LayoutInflater inflater, ViewGroup layout, Bundle savedInstanceState) {
        mTitleBar = newTitleBar(getContext());
        // newTitleBar returns null by default, in which case no title bar view is added.
        if (mTitleBar != null) {
            View titleBarView = mTitleBar.createView(inflater, layout, savedInstanceState);
            mLayoutDelegate.setTitleBarView(titleBarView);
        }
    }
}
