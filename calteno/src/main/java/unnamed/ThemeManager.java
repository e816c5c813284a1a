/*
 * Loads theme skins into a shared IThemeResource and tells registered observers to refresh when
 * the themes change. Each load request becomes a list of SkinDesc and reaches loadSkinsInternal.
 * That method first tries to reuse already loaded ThemeConfig entries on the calling thread; if it
 * cannot, it starts a ThemeLoadTask that asks the IThemeLoader registered for each skin's strategy
 * type. Both paths end in handleLoadResult, which stores the themes, refreshes observers and calls
 * the listener. The static loading flag and lock let one load at a time handle that state, and
 * init must run first so that resource exists to receive themes.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.IDefaultSkinSelector;
import com.calteno.open.theme.download.interfaces.ILogger;
import com.calteno.open.theme.download.interfaces.IMonitor;
import com.calteno.open.theme.error.ThemeException;
import com.calteno.open.theme.inflate.IThemeObserver;
import com.calteno.open.theme.inflate.IThemeWidgetBuilder;
import com.calteno.open.theme.inflate.ThemeActivityManager;
import com.calteno.open.theme.inflate.ThemeWrapper;
import com.calteno.open.theme.listener.ThemeLoadListener;
import com.calteno.open.theme.loader.IThemeLoader;
import com.calteno.open.theme.model.ResultType;
import com.calteno.open.theme.resource.IThemeResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Main interface for all theme management
 */
public final class ThemeManager {

    /**
     * Each method below checks this first. When AndroidInstantRuntime.support reports a handler
     * for the method's key, the call goes to ipc$dispatch with this and the arguments. Its result,
     * if any, is returned in place of the method body.
     */
    private static transient IpChange $ipChange;
    /**
     * Null until init runs. While it is null, loaded themes are dropped in handleLoadResult,
     * removeScope and clearThemes skip the resource step, and findLoadedTheme finds nothing.
     */
    public static IThemeResource resource;
    @NotNull
    public static final ThemeManager instance = new ThemeManager();
    /** The same manager under the name the themed widgets call it by. */
    @NotNull
    public static final ThemeManager INSTANCE = instance;
    /**
     * Holds the class's simple name, so it matches the literal "ThemeManager" tag that the failure
     * branch of handleLoadResult logs under.
     */
    @NotNull
    public static final String logTag = instance.getClass().getSimpleName();
    /**
     * Holds one loader per strategy type, chosen by SkinDesc.getStrategyType. A skin whose type
     * has no entry is logged and skipped in both load paths.
     */
    public static final SparseArray<IThemeLoader> loaders = new SparseArray<>();
    public static final ArrayList<IThemeWidgetBuilder> widgetBuilders = new ArrayList<>();
    /**
     * Holds the ThemeWrapper builders, which addWidgetBuilder also keeps in widgetBuilders.
     */
    public static final CopyOnWriteArrayList<ThemeWrapper> themeWrappers = new CopyOnWriteArrayList<>();
    public static final ThemeObserverManager themeObservers = new ThemeObserverManager();
    /**
     * Scopes removed by removeScope or clearThemes. A loaded theme whose scope is still listed
     * here is put in the result disabled and does not count as active. A new load request for a
     * scope takes that scope back off the list.
     */
    public static final CopyOnWriteArrayList<String> pendingRemoveScopes = new CopyOnWriteArrayList<>();
    /**
     * loading is true while one load owns the theme state; lock is the monitor that background
     * tasks wait on. Each release of the flag is followed by notifyAll on lock so waiting tasks
     * retry.
     */
    public static final Object lock = new Object();
    public static AtomicBoolean loading = new AtomicBoolean(false);

    static {
        // Runs after every static field above is set, so loaders already exists. addLoader
        // replaces any earlier loader with the same strategy type.
        ThemeManager.instance.addLoader(new SkinResourceLoader());
        ThemeManager.instance.addLoader(new DefaultSkinStrategy());
        ThemeManager.instance.addLoader(new AssetThemeStrategy());
    }

    private ThemeManager() {
    }

    /**
     * Runs for both load paths; in the background path it runs under lock with the loading flag
     * still held. A listener that starts a new load from here therefore finds the flag taken and
     * goes to a ThemeLoadTask that waits for its release.
     */
    public final void handleLoadResult(@NotNull ThemeLoadResult themeLoadResult, boolean notifyResult, @Nullable ThemeLoadListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17356")) {
            change.ipc$dispatch("17356", new Object[]{this, themeLoadResult, notifyResult, listener});
            return;
        }
        Collection collection = themeLoadResult.getThemeList();
        boolean empty;
        // A null or empty list (CANCEL results carry null) adds nothing to the resource.
        if (collection != null && !collection.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }

        if (!empty) {
            IThemeResource current = resource;
            if (current != null) {
                current.addSkins(themeLoadResult.getThemeList());
            }
        }

        // Results built in this class are SUCCESS or CANCEL; a CANCEL result calls neither
        // listener method and only logs nothing here.
        if (themeLoadResult.getResultType() == ResultType.SUCCESS) {
            QueueLogger logger = QueueLogger.Companion.getInstance();
            StringBuilder s = (new StringBuilder()).append("onThemeLoadFinished, succ, notify:");
            s.append(notifyResult);
            logger.i(logTag, s.toString());
            if (notifyResult) {
                // Observers are refreshed with the value from ThemeActivityManager.f.d() only when
                // the caller asked for notification; loadSkinList does not, loadSkins does.
                themeObservers.refreshTheme(ThemeActivityManager.f.d(), false);
            }

            if (listener != null) {
                listener.onSuccess();
            }
        } else if (themeLoadResult.getResultType() == ResultType.FAILURE) {
            QueueLogger logger = QueueLogger.Companion.getInstance();
            Throwable error = themeLoadResult.getError();
            String message;
            if (error != null) {
                message = error.getMessage();
            } else {
                message = null;
            }

            logger.d("ThemeManager", message, themeLoadResult.getError());
            if (listener != null) {
                Throwable failure = themeLoadResult.getError();
                // The listener gets the error's message, or null when the result carries no error.
                listener.onFailed(failure != null ? failure.getMessage() : null);
            }
        }
    }

    /**
     * Drops a null skin or one with an empty locate or scope without calling any listener.
     */
    public final void loadSkinDesc(@Nullable SkinDesc skinDesc) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17494")) {
            change.ipc$dispatch("17494", new Object[]{this, skinDesc});
            return;
        }
        if (skinDesc != null && !TextUtils.isEmpty(skinDesc.getLocate()) && !TextUtils.isEmpty(skinDesc.getScope())) {
            ArrayList<SkinDesc> skinDescList = new ArrayList<>();
            skinDescList.add(skinDesc);
            this.loadSkinList(skinDescList);
        }
    }

    /**
     * Builds a SkinDesc from the arguments and loads it as loadSkinDesc does, with no listener and
     * no observer refresh on success.
     */
    public final void loadSkin(@NotNull String locate, @NotNull String scope, @NotNull String sign, int strategyType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17449")) {
            change.ipc$dispatch("17449", new Object[]{this, locate, scope, sign, strategyType});
            return;
        }
        if (!TextUtils.isEmpty(locate) && !TextUtils.isEmpty(scope)) {
            SkinDesc skinDesc = new SkinDesc(locate, strategyType, scope, sign);
            this.loadSkinDesc(skinDesc);
        }
    }

    /**
     * Passes notifyResult false and forceEnable true, so a successful load stores themes without
     * refreshing observers. Each reused or loaded theme not pending removal gets
     * setEnabled(false), the negation of forceEnable.
     */
    public final void loadSkinList(@Nullable List<SkinDesc> skinDescList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17503")) {
            change.ipc$dispatch("17503", new Object[]{this, skinDescList});
            return;
        }
        this.loadSkinsInternal(skinDescList, null, false, true);
    }

    @Nullable
    public final WeakRefList<IThemeObserver> getObservers(@NotNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17536")) {
            return (WeakRefList) change.ipc$dispatch("17536", new Object[]{this, context});
        }
        return themeObservers.getObservers(context);
    }

    /**
     * Marks the scope pending before removing it, so a load of that scope already running is put
     * into its result disabled. Observers are then refreshed at once.
     */
    public final void removeScope(@NotNull String scope) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17608")) {
            change.ipc$dispatch("17608", new Object[]{this, scope});
            return;
        }
        // Duplicates can build up here; loadSkinsInternal removes every copy of a scope with
        // removeAll.
        pendingRemoveScopes.add(scope);
        IThemeResource current = resource;
        if (current != null) {
            current.remove(scope);
        }

        themeObservers.refreshTheme(ThemeActivityManager.f.d(), false);
    }

    public final void unregisterObserver(@NotNull IThemeObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17662")) {
            change.ipc$dispatch("17662", new Object[]{this, observer});
            return;
        }
        Context context = observer.getContext();
        if (context != null) {
            themeObservers.unregisterObserver(context, observer);
        }
    }

    /**
     * Marks every loaded scope pending, empties the resource, and then queues the default
     * selector's skins again. Those scopes leave the pending list when their loads are requested.
     */
    public final void clearThemes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17670")) {
            change.ipc$dispatch("17670", new Object[]{this});
            return;
        }
        IThemeResource current = resource;
        List<ThemeConfig> loadedThemes;
        if (current != null) {
            loadedThemes = current.getLoadedThemeInfoList();
        } else {
            loadedThemes = null;
        }

        // Reads the list before clear(), because clear() leaves no loaded themes to take scopes
        // from.
        if (loadedThemes != null && !loadedThemes.isEmpty()) {
            for (ThemeConfig themeInfo : loadedThemes) {
                pendingRemoveScopes.add(themeInfo.getScope());
            }
        }

        current = resource;
        if (current != null) {
            current.clear();
        }

        // The selected skins load asynchronously, so the refresh on the next line can run before
        // they arrive. loadSkins asks for a second refresh when they succeed.
        this.loadSelectedSkins();
        themeObservers.refreshTheme(ThemeActivityManager.f.d(), false);
    }

    public final void setEnabled(boolean enabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17810")) {
            change.ipc$dispatch("17810", new Object[]{this, enabled});
            return;
        }
        AppContextHolder2 holder = AppContextHolder2.INSTANCE;
        // Does nothing, not even a refresh, when the state does not change.
        if (holder.isEnabled() == enabled) {
            return;
        }

        holder.setEnabled(enabled);
        themeObservers.refreshTheme(ThemeActivityManager.f.d(), false);
    }

    /**
     * Returns this so the setters can be chained after init.
     */
    @NotNull
    public final ThemeManager setLogger(@Nullable ILogger logger) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17879")) {
            return (ThemeManager) change.ipc$dispatch("17879", new Object[]{this, logger});
        }
        QueueLogger.Companion.getInstance().setDelegate(logger);
        return this;
    }

    @NotNull
    public final ThemeManager setMonitor(@Nullable IMonitor monitor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17956")) {
            return (ThemeManager) change.ipc$dispatch("17956", new Object[]{this, monitor});
        }
        ThemeDownloadMonitor.COMPANION.getInstance().setMonitor(monitor);
        return this;
    }

    @NotNull
    public final ThemeManager setVerbose(boolean verbose) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17967")) {
            return (ThemeManager) change.ipc$dispatch("17967", new Object[]{this, verbose});
        }
        AppContextHolder2.INSTANCE.setVerbose(verbose);
        return this;
    }

    @NotNull
    public final ThemeManager setStrictMode(boolean strictMode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18009")) {
            return (ThemeManager) change.ipc$dispatch("18009", new Object[]{this, strictMode});
        }
        AppContextHolder2.INSTANCE.setStrictMode(strictMode);
        return this;
    }

    public final void registerObservers(@NotNull Context context, @NotNull WeakRefList<IThemeObserver> observers) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16594")) {
            change.ipc$dispatch("16594", new Object[]{this, context, observers});
            return;
        }
        themeObservers.registerObservers(context, observers);
    }

    /**
     * Keys the loader by its own strategy type; a later loader with the same type replaces the
     * earlier one in the SparseArray.
     */
    @NotNull
    public final ThemeManager addLoader(@NotNull IThemeLoader strategy) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16625")) {
            return (ThemeManager) change.ipc$dispatch("16625", new Object[]{this, strategy});
        }
        loaders.put(strategy.getStrategyType(), strategy);
        return this;
    }

    public final void registerObserver(@NotNull IThemeObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16648")) {
            change.ipc$dispatch("16648", new Object[]{this, observer});
            return;
        }
        Context context = observer.getContext();
        if (context != null) {
            themeObservers.registerObserver(context, observer);
        }
    }

    /**
     * Every builder goes into widgetBuilders, in the order it was added; a ThemeWrapper is also
     * tracked in themeWrappers.
     */
    @NotNull
    public final ThemeManager addWidgetBuilder(@NotNull IThemeWidgetBuilder inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16667")) {
            return (ThemeManager) change.ipc$dispatch("16667", new Object[]{this, inflater});
        }
        if (inflater instanceof ThemeWrapper) {
            themeWrappers.add((ThemeWrapper) inflater);
        }

        widgetBuilders.add(inflater);
        return this;
    }

    /**
     * Returns false when no default selector is set or it selects nothing. loadDefaultSkin relies
     * on that false to fall back to the bundled asset.
     */
    public final boolean loadSelectedSkins() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16678")) {
            return (Boolean) change.ipc$dispatch("16678", new Object[]{this});
        }
        AppContextHolder2 holder = AppContextHolder2.INSTANCE;
        if (holder.getDefaultSkinSelector() == null) {
            return false;
        }
        IDefaultSkinSelector selector = holder.getDefaultSkinSelector();
        List<SkinDesc> selected = null;
        if (selector != null) {
            selected = selector.select();
        }

        boolean loaded = false;
        if (selected != null && !selected.isEmpty()) {
            // Each entry is loaded as its own list and task. loaded becomes true for any entry,
            // even one that loadSingleSkin drops for an empty locate or scope.
            for (SkinDesc skinDesc : selected) {
                this.loadSingleSkin(skinDesc, null);
                loaded = true;
            }
        }
        return loaded;
    }

    /**
     * Wraps one valid skin in a list and hands it to loadSkins. A null skin, or one with an empty
     * locate or scope, is dropped and the listener is never called.
     */
    public final void loadSingleSkin(@Nullable SkinDesc skinDesc, @Nullable ThemeLoadListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16816")) {
            change.ipc$dispatch("16816", new Object[]{this, skinDesc, listener});
            return;
        }
        if (skinDesc != null && !TextUtils.isEmpty(skinDesc.getLocate()) && !TextUtils.isEmpty(skinDesc.getScope())) {
            ArrayList<SkinDesc> skinDescList = new ArrayList<>();
            skinDescList.add(skinDesc);
            this.loadSkins(skinDescList, listener);
        }
    }

    /**
     * Loads the path under scope "full" with strategy type 1 and passes the listener through.
     */
    public final void loadTheme(@NotNull String themePath, @NotNull String sign, @Nullable ThemeLoadListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16712")) {
            change.ipc$dispatch("16712", new Object[]{this, themePath, sign, listener});
            return;
        }
        this.loadThemeFromLocate(themePath, "full", sign, 1, listener);
    }

    /**
     * Returns without a callback when locate or scope is empty.
     */
    public final void loadThemeFromLocate(@NotNull String locate, @NotNull String scope, @NotNull String sign, int strategyType, @Nullable ThemeLoadListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16794")) {
            change.ipc$dispatch("16794", new Object[]{this, locate, scope, sign, strategyType, listener});
            return;
        }
        if (!TextUtils.isEmpty(locate) && !TextUtils.isEmpty(scope)) {
            SkinDesc skinDesc = new SkinDesc(locate, strategyType, scope, sign);
            this.loadSingleSkin(skinDesc, listener);
        }
    }

    /**
     * Passes notifyResult true and forceEnable false, so success refreshes observers. Each theme
     * not pending removal gets setEnabled(true).
     */
    public final void loadSkins(@Nullable List<SkinDesc> skinDescList, @Nullable ThemeLoadListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16876")) {
            change.ipc$dispatch("16876", new Object[]{this, skinDescList, listener});
            return;
        }
        this.loadSkinsInternal(skinDescList, listener, true, false);
    }

    public final boolean isRegistered(@NotNull IThemeObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16932")) {
            return (Boolean) change.ipc$dispatch("16932", new Object[]{this, observer});
        }
        Context context = observer.getContext();
        // An observer with no context counts as unregistered.
        return context != null ? themeObservers.isRegistered(context, observer) : false;
    }

    public final void unbindContext(@Nullable Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16982")) {
            change.ipc$dispatch("16982", new Object[]{this, context});
            return;
        }
        themeObservers.unregisterContext(context);
    }

    public final void setThemeActivityEnabled(boolean enabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17020")) {
            change.ipc$dispatch("17020", new Object[]{this, enabled});
            return;
        }
        ThemeActivityManager.f.c(enabled);
    }

    /**
     * Matches by sign alone with TextUtils.equals, so scope and strategy type are ignored, and
     * returns the first match in the resource's list order. Returns null when there is no resource
     * or no theme matches.
     */
    @Nullable
    public final ThemeConfig findLoadedTheme(@NotNull SkinDesc skinDesc) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17042")) {
            return (ThemeConfig) change.ipc$dispatch("17042", new Object[]{this, skinDesc});
        }
        IThemeResource current = resource;
        List<ThemeConfig> loadedThemes;
        if (current != null) {
            loadedThemes = current.getLoadedThemeInfoList();
        } else {
            loadedThemes = null;
        }

        if (loadedThemes != null && !loadedThemes.isEmpty()) {
            for (ThemeConfig info : loadedThemes) {
                // TextUtils.equals treats two null signs as equal, so a skin with no sign matches
                // the first loaded theme that also has none.
                if (TextUtils.equals(skinDesc.getSign(), info.getSign())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Returns the live static list rather than a copy.
     */
    @NotNull
    public final List<IThemeWidgetBuilder> getWidgetBuilders() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "17051") ? (List) change.ipc$dispatch("17051", new Object[]{this}) : widgetBuilders;
    }

    @NotNull
    public final String getLogTag() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "17073") ? (String) change.ipc$dispatch("17073", new Object[]{this}) : logTag;
    }

    @Nullable
    public final IThemeResource getResource() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "17138") ? (IThemeResource) change.ipc$dispatch("17138", new Object[]{this}) : resource;
    }

    @NotNull
    public final List<ThemeWrapper> getThemeWrappers() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "17148") ? (List) change.ipc$dispatch("17148", new Object[]{this}) : themeWrappers;
    }

    /**
     * Falls back to a bundled skin only when the default selector loaded nothing. The fallback
     * loads "default.skin" with strategy type 3, scope "full" and sign "default_sign", with no
     * listener.
     */
    public final void loadDefaultSkin(@NotNull Context appContext) throws IOException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17157")) {
            change.ipc$dispatch("17157", new Object[]{this, appContext});
            return;
        }
        if (!this.loadSelectedSkins()) {
            // AssetManager.list may throw IOException, which passes out of this method; a missing
            // file simply skips the fallback.
            String[] themeFiles = appContext.getAssets().list("themes");
            List themeAssets = themeFiles != null ? ArrayUtils.asList(themeFiles) : null;
            if (themeAssets != null) {
                String defaultSkinName = "default.skin";
                if (themeAssets.contains(defaultSkinName)) {
                    QueueLogger.Companion.getInstance().d(logTag, "defaultSkinName = " + defaultSkinName);
                    this.loadThemeFromLocate(defaultSkinName, "full", "default_sign", 3, null);
                }
            }
        }
    }

    /**
     * Calling init again destroys the previous resource and replaces it with a new
     * ThemeResourceManager, so themes loaded before are no longer found by findLoadedTheme.
     */
    @NotNull
    public final ThemeManager init(@NotNull Application application) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17206")) {
            return (ThemeManager) change.ipc$dispatch("17206", new Object[]{this, application});
        }
        // The application is stored before the resource is built; ThemeLoadTask later reads it
        // from AppContextHolder2 to pass to loaders.
        AppContextHolder2.INSTANCE.init(application);
        IThemeResource current = resource;
        if (current != null) {
            current.onDestroy();
        }

        resource = new ThemeResourceManager(application);
        ThemeActivityManager.f.i();
        return this;
    }

    public final boolean isEnabled() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "17223") ? (Boolean) change.ipc$dispatch("17223", new Object[]{this}) : AppContextHolder2.INSTANCE.isEnabled();
    }

    public final boolean isActive() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "17261") ? (Boolean) change.ipc$dispatch("17261", new Object[]{this}) : AppContextHolder2.INSTANCE.isActive();
    }

    /**
     * A null or empty list does nothing and no listener is called. Otherwise the method tries the
     * reuse path on this thread, and if that does not settle the request it runs a ThemeLoadTask
     * on the shared AsyncTask pool.
     */
    public final void loadSkinsInternal(@Nullable List<SkinDesc> skinDescList, @Nullable ThemeLoadListener listener, boolean notifyResult, boolean forceEnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17268")) {
            change.ipc$dispatch("17268", new Object[]{this, skinDescList, listener, notifyResult, forceEnable});
            return;
        }
        if (skinDescList != null && !skinDescList.isEmpty()) {
            boolean handled = false;
            // Asking for a scope again cancels its pending removal. Only a removal that happens
            // after this point can disable the theme in this request.
            if (!pendingRemoveScopes.isEmpty()) {
                for (SkinDesc skinDesc : skinDescList) {
                    pendingRemoveScopes.removeAll(Collections.singleton(skinDesc.getScope()));
                }
            }

            ArrayList<ThemeConfig> themeInfoList = new ArrayList<>();
            // Reuse already loaded themes when no other load is running
            if (loading.compareAndSet(false, true)) {
                // Goes true once a reused theme is not pending removal. Themes that are not loaded
                // yet are skipped here.
                boolean active = false;
                for (SkinDesc skinDesc : skinDescList) {
                    IThemeLoader strategy = loaders.get(skinDesc.getStrategyType());
                    if (strategy == null) {
                        QueueLogger logger = QueueLogger.Companion.getInstance();
                        StringBuilder s = (new StringBuilder()).append("ThemeLoader is null, skin strategyType: ");
                        s.append(skinDesc.getStrategyType());
                        logger.d(logTag, s.toString());
                    } else {
                        ThemeConfig themeInfo = this.findLoadedTheme(skinDesc);
                        if (themeInfo != null) {
                            // Only a removeScope call running at the same time can put this scope
                            // back in the list after the removal above.
                            if (pendingRemoveScopes.contains(skinDesc.getScope())) {
                                themeInfo.setEnabled(false);
                                QueueLogger logger = QueueLogger.Companion.getInstance();
                                StringBuilder s = (new StringBuilder()).append("Current scope is in the pending remove list, set disable: ");
                                s.append(skinDesc.getScope());
                                logger.d(logTag, s.toString());
                            } else {
                                // Example: loadSkins passes forceEnable false, so the theme is
                                // enabled; loadSkinList passes true, so it is disabled.
                                themeInfo.setEnabled(!forceEnable);
                                active = true;
                            }

                            themeInfoList.add(themeInfo);
                        }
                    }
                }

                // One active reused theme settles the whole list. For two skins where only the
                // first is already loaded, the second gets no background load from this call.
                if (active) {
                    this.handleLoadResult(new ThemeLoadResult(ResultType.SUCCESS, themeInfoList, null), notifyResult, listener);
                    handled = true;
                }

                // Releases the flag under lock so a task waiting in doInBackground wakes and can
                // take it.
                synchronized (lock) {
                    loading.compareAndSet(true, false);
                    lock.notifyAll();
                }
            }

            // Runs when the flag was taken by another load or no requested theme could be reused
            // as active.
            if (!handled) {
                (new ThemeLoadTask(listener, skinDescList, notifyResult, forceEnable)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    /**
     * background task for load theme
     */
    public static final class ThemeLoadTask extends AsyncTask<Void, Void, ThemeLoadResult> {

        private static transient IpChange $ipChange;
        public final ThemeLoadListener listener;
        public final List<SkinDesc> skinDescList;
        /**
         * Passed through unchanged from the caller to handleLoadResult.
         */
        public final boolean notifyResult;
        /**
         * Each loaded theme not pending removal gets setEnabled with the negation of this value.
         */
        public final boolean forceEnable;

        /**
         * Holds the caller's list without copying it.
         */
        public ThemeLoadTask(@Nullable ThemeLoadListener listener, @NotNull List<SkinDesc> mSkinDescList, boolean notifyResult, boolean forceEnable) {
            super();
            this.listener = listener;
            this.skinDescList = mSkinDescList;
            this.notifyResult = notifyResult;
            this.forceEnable = forceEnable;
        }

        /**
         * Runs on a pool thread. It returns while still holding the loading flag, which
         * onPostExecute releases after the result is handled.
         */
        @Override
        @NotNull
        public ThemeLoadResult doInBackground(@NotNull Void... params) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "16382")) {
                return (ThemeLoadResult) change.ipc$dispatch("16382", new Object[]{this, params});
            }
            // Wait until no other load holds the loading flag
            synchronized (lock) {
                // An interrupt is ignored and the wait repeats, so the method only goes on once it
                // owns the flag.
                while (!loading.compareAndSet(false, true)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            // The flag is already held here, so even this early CANCEL reaches onPostExecute,
            // which releases it.
            if (this.skinDescList.isEmpty()) {
                return new ThemeLoadResult(ResultType.CANCEL, null, new ThemeException("SkinDescList is empty"));
            }

            ArrayList<ThemeConfig> themeInfoList = new ArrayList<>();
            boolean active = false;
            for (SkinDesc skinDesc : this.skinDescList) {
                ThemeManager manager = ThemeManager.instance;
                IThemeLoader strategy = loaders.get(skinDesc.getStrategyType());
                if (strategy == null) {
                    QueueLogger.Companion.getInstance().d(manager.getLogTag(), "ThemeLoader is null, skin strategyType: " + skinDesc.getStrategyType());
                    continue;
                }
                // An exception from one loader is logged and the loop goes on with the next skin.
                try {
                    Application application = AppContextHolder2.INSTANCE.getApplication();
                    String locate = skinDesc.getLocate();
                    // A null locate is passed to the loader as an empty string.
                    if (locate == null) {
                        locate = "";
                    }
                    ThemeConfig themeInfo = strategy.loadSkinInBackground(application, locate, skinDesc.getScope(), skinDesc.getSign());
                    if (themeInfo != null) {
                        // A scope removed while this task waited or loaded yields a disabled theme
                        // that is still kept in the list.
                        if (pendingRemoveScopes.contains(skinDesc.getScope())) {
                            themeInfo.setEnabled(false);
                            QueueLogger.Companion.getInstance().d(manager.getLogTag(), "Current scope is in the pending remove list, set disable: " + skinDesc.getScope());
                        } else {
                            themeInfo.setEnabled(!this.forceEnable);
                            active = true;
                        }
                        themeInfoList.add(themeInfo);
                    }
                } catch (Exception e) {
                    QueueLogger.Companion.getInstance().e(ThemeManager.instance.getLogTag(), "Load skin error: " + Log.getStackTraceString(e));
                }
            }

            // Example: two skins load and one scope is pending removal, so the result is SUCCESS
            // with both themes, one disabled. If every loaded theme is pending, the result is
            // CANCEL and the loaded themes are discarded without reaching the resource.
            if (active) {
                return new ThemeLoadResult(ResultType.SUCCESS, themeInfoList, null);
            }
            return new ThemeLoadResult(ResultType.CANCEL, null, new ThemeException("No active theme"));
        }

        /**
         * Runs on the thread AsyncTask delivers results to, after doInBackground.
         */
        @Override
        public void onPostExecute(@NotNull ThemeLoadResult themeLoadResult) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "16496")) {
                change.ipc$dispatch("16496", new Object[]{this, themeLoadResult});
                return;
            }
            QueueLogger logger = QueueLogger.Companion.getInstance();
            ThemeManager manager = ThemeManager.instance;
            logger.d(manager.getLogTag(), "ThemeLoadTask finished.");
            // Handles the result and releases the flag under one lock. This lets no waiting task
            // take the flag before the resource and observers are updated.
            synchronized (lock) {
                manager.handleLoadResult(themeLoadResult, this.notifyResult, this.listener);
                loading.compareAndSet(true, false);
                lock.notifyAll();
            }
        }

        /**
         * Runs before the background work starts, so onStart fires only on this path; requests
         * settled by reuse never call onStart.
         */
        @Override
        public void onPreExecute() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "16507")) {
                change.ipc$dispatch("16507", new Object[]{this});
                return;
            }
            QueueLogger.Companion.getInstance().d(ThemeManager.instance.getLogTag(), "ThemeLoadTask start");
            ThemeLoadListener current = this.listener;
            if (current != null) {
                current.onStart();
            }
        }
    }
}
