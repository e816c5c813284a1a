/*
 * Gives fluent access to a BaseFrameLayout page: its content view, title bar, bottom bar, and the
 * state pages for loading, content error, error and no content. Most setters forward to the layout
 * and return this so calls can be chained. The state page text, title and icon setters choose a
 * view id from the layout's current state page type, so they only reach a view when called after
 * the matching page is shown. Retry clicks on the error page go through the stored retry listener,
 * which is read when the click happens. Most methods first offer the call to the hot-patch hook
 * and return its result instead when it takes the call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;

public class PageLayoutHelper {
    // Hot-patch hook: when set, calls are forwarded to the loaded patch.
    private static transient IpChange $ipChange;

    /**
     * Every call that changes the page goes to this layout; the helper keeps no copy of page state
     * of its own apart from the retry listener.
     */
    @NonNull
    public BaseFrameLayout layout;

    /**
     * Read only when a retry click arrives, so it can be set or swapped before or after
     * showErrorPage. Null makes retry clicks do nothing.
     */
    @Nullable
    public View.OnClickListener retryListener;

    public PageLayoutHelper(@NonNull BaseFrameLayout baseFrameLayout) {
        this.layout = baseFrameLayout;
    }

    /**
     * Apart from the patch check, this matches calling the constructor directly; each call returns
     * a new helper, even for the same layout.
     */
    @NonNull
    public static PageLayoutHelper of(@NonNull BaseFrameLayout baseFrameLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15475")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15475", new Object[]{baseFrameLayout});
        }
        return new PageLayoutHelper(baseFrameLayout);
    }

    /**
     * Entry point for the listener that showErrorPage registers on the retry button. Reading the
     * field here, instead of capturing the listener at show time, lets a later setRetryListener
     * take effect on a page that is already shown.
     */
    private void dispatchRetryClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15630")) {
            ipChange.ipc$dispatch("15630", new Object[]{this, view});
            return;
        }
        View.OnClickListener onClickListener = this.retryListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    /**
     * Uses one flag for all four sides. The patch check happens in the four-argument overload this
     * delegates to.
     */
    public void setFitsSystemWindows(boolean fits) {
        setFitsSystemWindows(fits, fits, fits, fits);
    }

    /**
     * Only the title bar's layout params change. When getTitleBar returns null,
     * applyFitsSystemWindows does nothing and the call has no effect.
     */
    public void setFitsSystemWindows(boolean left, boolean top, boolean right, boolean bottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16425")) {
            ipChange.ipc$dispatch("16425", new Object[]{this, Boolean.valueOf(left), Boolean.valueOf(top), Boolean.valueOf(right), Boolean.valueOf(bottom)});
        } else {
            applyFitsSystemWindows(getTitleBar(), left, top, right, bottom);
        }
    }

    public PageLayoutHelper setTitleBarOverlay(boolean overlay) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16483")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16483", new Object[]{this, Boolean.valueOf(overlay)});
        }
        this.layout.setTitleBarOverlay(overlay);
        return this;
    }

    public PageLayoutHelper setTitleBarVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16491")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16491", new Object[]{this, Integer.valueOf(visibility)});
        }
        this.layout.setTitleBarVisibility(visibility);
        return this;
    }

    public PageLayoutHelper showContentPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16533")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16533", new Object[]{this});
        }
        this.layout.showContentPage();
        return this;
    }

    public PageLayoutHelper showErrorPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16540")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16540", new Object[]{this});
        }
        // The retry button listener is registered again each time the error page is shown, and
        // always points at dispatchRetryClick. This way the current retryListener is used even if
        // the layout rebuilds the page.
        this.layout.showErrorPage().setStatePageListener(StatePageIds.btn_default_state_error_retry, view -> dispatchRetryClick(view));
        return this;
    }

    public PageLayoutHelper showLoadingPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16559")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16559", new Object[]{this});
        }
        this.layout.showLoadingPage();
        return this;
    }

    public PageLayoutHelper showNoContentPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16574")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16574", new Object[]{this});
        }
        // The no-content page is filled through the content-error icon and title view ids, with
        // the empty-content image and the no-content title string. Calling the content-error
        // setters afterwards can overwrite these.
        this.layout.showNoContentPage().setStatePageIcon(StatePageIds.iv_default_state_content_error_icon, StatePageDrawables.img_content_empty).setStatePageText(StatePageIds.tv_default_state_content_error_title, StatePageStrings.default_state_no_content_title);
        return this;
    }

    @NonNull
    public BaseFrameLayout getLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15486")) {
            return (BaseFrameLayout) ipChange.ipc$dispatch("15486", new Object[]{this});
        }
        return this.layout;
    }

    @Nullable
    public View getBottomBar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15491")) {
            return (View) ipChange.ipc$dispatch("15491", new Object[]{this});
        }
        return this.layout.getBottomBar();
    }

    public int getCurrentStatePageType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15518")) {
            return ((Integer) ipChange.ipc$dispatch("15518", new Object[]{this})).intValue();
        }
        // The type values used in this class are 1 for loading, 2 for content error and 3 for
        // error; the view-id choices below depend on them.
        return this.layout.getCurrentStatePageType();
    }

    @Nullable
    public View getCurrentStatePageView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15572")) {
            return (View) ipChange.ipc$dispatch("15572", new Object[]{this});
        }
        return this.layout.getCurrentStatePageView();
    }

    @Nullable
    public View getTitleBar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15586")) {
            return (View) ipChange.ipc$dispatch("15586", new Object[]{this});
        }
        return this.layout.getTitleBar();
    }

    public PageLayoutHelper setBottomBar(@LayoutRes int layoutResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15639")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15639", new Object[]{this, Integer.valueOf(layoutResId)});
        }
        this.layout.setBottomBar(layoutResId);
        return this;
    }

    public PageLayoutHelper setBottomBarVisibility(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15678")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15678", new Object[]{this, Integer.valueOf(visibility)});
        }
        this.layout.setBottomBarVisibility(visibility);
        return this;
    }

    public PageLayoutHelper setContentViewRes(@LayoutRes int layoutResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15683")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15683", new Object[]{this, Integer.valueOf(layoutResId)});
        }
        // Takes a layout resource id; the View overloads below replace the content view with an
        // existing view instead.
        this.layout.setContentView(layoutResId);
        return this;
    }

    public PageLayoutHelper setContentView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15732")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15732", new Object[]{this, view});
        }
        this.layout.setContentView(view);
        return this;
    }

    public PageLayoutHelper setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15757")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15757", new Object[]{this, view, layoutParams});
        }
        this.layout.setContentView(view, layoutParams);
        return this;
    }

    public PageLayoutHelper setErrorPageLayout(@LayoutRes int layoutResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15768")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15768", new Object[]{this, Integer.valueOf(layoutResId)});
        }
        // Type 3 is the error page, the same value the text and icon setters test for before
        // choosing error-page view ids.
        this.layout.setStatePageViewResId(3, layoutResId);
        return this;
    }

    /**
     * Works only when the view's params are BaseFrameLayout.LayoutParams, because the per-side
     * flags exist only there. A null view or params of any other type are left alone without an
     * error.
     */
    public void applyFitsSystemWindows(@Nullable View view, boolean left, boolean top, boolean right, boolean bottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15774")) {
            ipChange.ipc$dispatch("15774", new Object[]{this, view, Boolean.valueOf(left), Boolean.valueOf(top), Boolean.valueOf(right), Boolean.valueOf(bottom)});
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof BaseFrameLayout.LayoutParams) {
                BaseFrameLayout.LayoutParams params = (BaseFrameLayout.LayoutParams) layoutParams;
                params.setFitsSystemWindowsLeft(left);
                params.setFitsSystemWindowsTop(top);
                params.setFitsSystemWindowsRight(right);
                params.setFitsSystemWindowsBottom(bottom);
                // Changing the flags alone does not move anything on screen; the layout pass
                // started here applies them. It is requested on the whole layout, not on the view,
                // so the layout can reposition its children.
                this.layout.requestLayout();
            }
        }
    }

    public PageLayoutHelper setLoadingPageLayout(@LayoutRes int layoutResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15843")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15843", new Object[]{this, Integer.valueOf(layoutResId)});
        }
        // Type 1 is the loading page. Only the resource id for that state is set here; the page
        // appears only after showLoadingPage.
        this.layout.setStatePageViewResId(1, layoutResId);
        return this;
    }

    public PageLayoutHelper setContentErrorPageLayout(@LayoutRes int layoutResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15922")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15922", new Object[]{this, Integer.valueOf(layoutResId)});
        }
        // Type 2 is the content-error page, whose icon and title ids the type-2 branches below
        // pick.
        this.layout.setStatePageViewResId(2, layoutResId);
        return this;
    }

    public PageLayoutHelper setRetryListener(@Nullable View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15947")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("15947", new Object[]{this, onClickListener});
        }
        this.retryListener = onClickListener;
        return this;
    }

    /**
     * On the error page (type 3) this targets the retry button view. On any other page it passes
     * -1, and the result then depends on how the layout treats that id.
     */
    public PageLayoutHelper setErrorPageTextVisibility(int visibility) {
        int viewId;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16030")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16030", new Object[]{this, Integer.valueOf(visibility)});
        }
        if (getCurrentStatePageType() == 3) {
            viewId = StatePageIds.btn_default_state_error_retry;
        } else {
            viewId = -1;
        }
        this.layout.setStatePageTextVisibility(viewId, visibility);
        return this;
    }

    @SuppressLint({"SwitchIntDef"})
    public PageLayoutHelper setStatePageIcon2(@DrawableRes int iconResId) {
        int viewId;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16054")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16054", new Object[]{this, Integer.valueOf(iconResId)});
        }
        // Example: with the content-error page current (type 2) the icon goes to the content-error
        // icon view. With the error page (type 3) it goes to the error icon view. Loading (type 1)
        // gives -1.
        int currentStatePageType = getCurrentStatePageType();
        if (currentStatePageType == 2) {
            viewId = StatePageIds.iv_default_state_content_error_icon;
        } else if (currentStatePageType != 3) {
            viewId = -1;
        } else {
            viewId = StatePageIds.iv_default_state_error_icon;
        }
        this.layout.setStatePageIcon(viewId, iconResId);
        return this;
    }

    @SuppressLint({"SwitchIntDef"})
    public PageLayoutHelper setStatePageText2(@StringRes int textResId) {
        int viewId;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16128")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16128", new Object[]{this, Integer.valueOf(textResId)});
        }
        // Only the error page has a message view here, so on the content-error page this passes -1
        // even though that page has a title view.
        if (getCurrentStatePageType() == 3) {
            viewId = StatePageIds.tv_default_state_error_message;
        } else {
            viewId = -1;
        }
        this.layout.setStatePageText(viewId, textResId);
        return this;
    }

    @SuppressLint({"SwitchIntDef"})
    public PageLayoutHelper setStatePageTextValue(CharSequence text) {
        int viewId;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16162")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16162", new Object[]{this, text});
        }
        // Same view choice as setStatePageText2, but sets a literal CharSequence instead of a
        // string resource.
        if (getCurrentStatePageType() == 3) {
            viewId = StatePageIds.tv_default_state_error_message;
        } else {
            viewId = -1;
        }
        this.layout.setStatePageText(viewId, text);
        return this;
    }

    @SuppressLint({"SwitchIntDef"})
    public PageLayoutHelper setStatePageTitle(@StringRes int textResId) {
        int viewId;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16238")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16238", new Object[]{this, Integer.valueOf(textResId)});
        }
        // Type 2 selects the content-error title and type 3 the error title. These are the same
        // ids setStatePageTitleVisibility picks, so the two stay in step.
        int currentStatePageType = getCurrentStatePageType();
        if (currentStatePageType == 2) {
            viewId = StatePageIds.tv_default_state_content_error_title;
        } else if (currentStatePageType != 3) {
            viewId = -1;
        } else {
            viewId = StatePageIds.tv_default_state_error_title;
        }
        this.layout.setStatePageText(viewId, textResId);
        return this;
    }

    public PageLayoutHelper setStatePageTitleVisibility(int visibility) {
        int viewId;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16350")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16350", new Object[]{this, Integer.valueOf(visibility)});
        }
        // Uses the same type-to-id mapping as setStatePageTitle, so hiding affects the view that
        // setStatePageTitle fills on the current page.
        int currentStatePageType = getCurrentStatePageType();
        if (currentStatePageType == 2) {
            viewId = StatePageIds.tv_default_state_content_error_title;
        } else if (currentStatePageType != 3) {
            viewId = -1;
        } else {
            viewId = StatePageIds.tv_default_state_error_title;
        }
        this.layout.setStatePageTextVisibility(viewId, visibility);
        return this;
    }

    public PageLayoutHelper setTitleBarLayout(@LayoutRes int layoutResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16390")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16390", new Object[]{this, Integer.valueOf(layoutResId)});
        }
        // Takes a layout resource, while setTitleBarView below takes an existing view.
        // setFitsSystemWindows and getTitleBar then act on whichever was set last.
        this.layout.setTitleBar(layoutResId);
        return this;
    }

    public PageLayoutHelper setTitleBarView(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16397")) {
            return (PageLayoutHelper) ipChange.ipc$dispatch("16397", new Object[]{this, view});
        }
        this.layout.setTitleBar(view);
        return this;
    }
}
