/*
 * Defers creating a web view model until a URL is known, and records settings made before then so
 * they can be replayed onto it. bindToLifecycle only stores a pending bind. setUrl runs that bind,
 * which picks the view model class from the URL, then replays every recorded setter action and
 * passes the URL on. Setters record their action and also apply it at once, which does nothing
 * while no view model exists. Stat queries and event forwarding read the current view model and
 * fall back to an empty map or false without one.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.unified.web.share.IWebPageInfoProvider;
import com.calteno.unified.web.style.FeedsDetailViewModel;
import com.calteno.unified.web.vm.BaseWebViewModel;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WebPageBinder {
    private static transient IpChange $ipChange;
    /**
     * Null until setUrl runs a pending bind, so every method that reads it checks for null.
     */
    @Nullable
    public BaseWebViewModel viewModel;
    /**
     * Holds every action recorded by the three setters in call order and is never emptied here, so
     * each later bind replays all of them and the last value given to each setter wins.
     */
    @NonNull
    public final List<Runnable> pendingActions = new LinkedList<>();
    /**
     * Set by bindToLifecycle and cleared by setUrl after it runs; a second bindToLifecycle before
     * setUrl replaces the first.
     */
    @Nullable
    public Runnable pendingBind;
    public String url;

    /**
     * Returns FeedsDetailViewModel whatever the URL, unless $ipChange supports id 40609 and
     * supplies the class.
     */
    public static Class<? extends BaseWebViewModel> viewModelClassFor(String str) {
        return !AndroidInstantRuntime.support($ipChange, "40609") ? FeedsDetailViewModel.class : (Class) $ipChange.ipc$dispatch("40609", new Object[]{str});
    }

    private void bindViewModel(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        if (AndroidInstantRuntime.support($ipChange, "40617")) {
            $ipChange.ipc$dispatch("40617", new Object[]{this, viewModelStoreOwner, lifecycleOwner});
        } else {
            // Reads the url field, so it must run after setUrl has stored the new URL.
            this.viewModel = ViewModelUtil.getViewModel(viewModelStoreOwner, lifecycleOwner, viewModelClassFor(this.url));
        }
    }

    private void applyFeedsDetailStat(FeedsDetailStat feedsDetailStat) {
        if (AndroidInstantRuntime.support($ipChange, "40620")) {
            $ipChange.ipc$dispatch("40620", new Object[]{this, feedsDetailStat});
            return;
        }
        BaseWebViewModel baseWebViewModel = this.viewModel;
        if (baseWebViewModel != null) {
            baseWebViewModel.setFeedsDetailStat(feedsDetailStat);
        }
    }

    private void applyLayoutProvider(BizStyleController bizStyleController) {
        if (AndroidInstantRuntime.support($ipChange, "40626")) {
            $ipChange.ipc$dispatch("40626", new Object[]{this, bizStyleController});
            return;
        }
        BaseWebViewModel baseWebViewModel = this.viewModel;
        if (baseWebViewModel != null) {
            baseWebViewModel.setWebViewLayoutProvider(bizStyleController);
        }
    }

    private void applyPageInfoProvider(IWebPageInfoProvider iWebPageInfoProvider) {
        if (AndroidInstantRuntime.support($ipChange, "40623")) {
            $ipChange.ipc$dispatch("40623", new Object[]{this, iWebPageInfoProvider});
            return;
        }
        BaseWebViewModel baseWebViewModel = this.viewModel;
        if (baseWebViewModel != null) {
            baseWebViewModel.setWebPageInfoProvider(iWebPageInfoProvider);
        }
    }

    /**
     * Nothing is bound here; both owners are captured in the pending bind and used the next time
     * setUrl is called.
     */
    public void bindToLifecycle(@NonNull ViewModelStoreOwner viewModelStoreOwner, @NonNull LifecycleOwner lifecycleOwner) {
        if (AndroidInstantRuntime.support($ipChange, "40596")) {
            $ipChange.ipc$dispatch("40596", new Object[]{this, viewModelStoreOwner, lifecycleOwner});
        } else {
            // the view model is created once the url is known
            this.pendingBind = () -> bindViewModel(viewModelStoreOwner, lifecycleOwner);
        }
    }

    /**
     * Reports through AssertUtil.failWith when no view model exists yet, which is the case until a
     * setUrl that follows bindToLifecycle.
     */
    public final void checkBound() {
        if (AndroidInstantRuntime.support($ipChange, "40602")) {
            $ipChange.ipc$dispatch("40602", new Object[]{this});
        } else if (this.viewModel == null) {
            AssertUtil.failWith("please call bindToLifecycle() first....");
        }
    }

    @NonNull
    public Map<String, String> getStatArgs() {
        if (AndroidInstantRuntime.support($ipChange, "40606")) {
            return (Map) $ipChange.ipc$dispatch("40606", new Object[]{this});
        }
        checkBound();
        // The null check is repeated after checkBound, so an unbound binder returns an empty map.
        BaseWebViewModel baseWebViewModel = this.viewModel;
        return baseWebViewModel == null ? Collections.emptyMap() : baseWebViewModel.feedsDetailStatArgs();
    }

    @NonNull
    public Map<String, String> getStatArgsSafe() {
        if (AndroidInstantRuntime.support($ipChange, "40608")) {
            return (Map) $ipChange.ipc$dispatch("40608", new Object[]{this});
        }
        checkBound();
        BaseWebViewModel baseWebViewModel = this.viewModel;
        // Unlike getStatArgs, this also turns a null map from the view model into an empty map.
        Map<String, String> feedsDetailStatArgs = baseWebViewModel == null ? null : baseWebViewModel.feedsDetailStatArgs();
        return feedsDetailStatArgs == null ? Collections.emptyMap() : feedsDetailStatArgs;
    }

    /**
     * Returns false while no view model exists, so the event is dropped.
     */
    public boolean handleEvent(int i, RecyclableBundle playerEvent, @Nullable RecyclableBundle playerEvent2) {
        if (AndroidInstantRuntime.support($ipChange, "40613")) {
            return ((Boolean) $ipChange.ipc$dispatch("40613", new Object[]{this, Integer.valueOf(i), playerEvent, playerEvent2})).booleanValue();
        }
        BaseWebViewModel baseWebViewModel = this.viewModel;
        if (baseWebViewModel == null) {
            return false;
        }
        return baseWebViewModel.handleEvent(i, playerEvent, playerEvent2);
    }

    public void notifyCanGoBack(boolean z) {
        if (AndroidInstantRuntime.support($ipChange, "40631")) {
            $ipChange.ipc$dispatch("40631", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // Not recorded in pendingActions, so a value given before binding is lost.
        BaseWebViewModel baseWebViewModel = this.viewModel;
        if (baseWebViewModel != null) {
            baseWebViewModel.notifyWebViewCanGoBack(z);
        }
    }

    public void setFeedsDetailStat(@Nullable FeedsDetailStat feedsDetailStat) {
        if (AndroidInstantRuntime.support($ipChange, "40635")) {
            $ipChange.ipc$dispatch("40635", new Object[]{this, feedsDetailStat});
        } else {
            // Recorded first so the value is replayed if a view model is created later, then
            // applied now in case one is already bound.
            this.pendingActions.add(() -> applyFeedsDetailStat(feedsDetailStat));
            applyFeedsDetailStat(feedsDetailStat);
        }
    }

    public void setLayoutProvider(@NonNull BizStyleController bizStyleController) {
        if (AndroidInstantRuntime.support($ipChange, "40648")) {
            $ipChange.ipc$dispatch("40648", new Object[]{this, bizStyleController});
        } else {
            this.pendingActions.add(() -> applyLayoutProvider(bizStyleController));
            applyLayoutProvider(bizStyleController);
        }
    }

    public void setPageInfoProvider(@Nullable IWebPageInfoProvider iWebPageInfoProvider) {
        if (AndroidInstantRuntime.support($ipChange, "40640")) {
            $ipChange.ipc$dispatch("40640", new Object[]{this, iWebPageInfoProvider});
        } else {
            this.pendingActions.add(() -> applyPageInfoProvider(iWebPageInfoProvider));
            applyPageInfoProvider(iWebPageInfoProvider);
        }
    }

    public void setUrl(String str) {
        if (AndroidInstantRuntime.support($ipChange, "40637")) {
            $ipChange.ipc$dispatch("40637", new Object[]{this, str});
            return;
        }
        // Stored before the pending bind runs because bindViewModel picks the class from this
        // field.
        this.url = str;
        Runnable runnable = this.pendingBind;
        if (runnable != null) {
            runnable.run();
            // Checks that the bind produced a view model before actions are replayed onto it.
            checkBound();
            for (Runnable runnable2 : this.pendingActions) {
                runnable2.run();
            }
            // Cleared only after the replay, so a later setUrl without a new bindToLifecycle keeps
            // the current view model and just updates its URL.
            this.pendingBind = null;
        }
        // Runs on every call, so the view model receives the URL after any replayed actions.
        BaseWebViewModel baseWebViewModel = this.viewModel;
        if (baseWebViewModel != null) {
            baseWebViewModel.setUrl(str);
        }
    }
}
