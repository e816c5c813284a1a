/*
 * Resolves colors, color state lists, drawables, strings, assets and raw resources by asking each
 * active theme package in turn. It falls back to the application's own resources when no theme
 * supplies a value. addSkins registers themes by scope and rebuilds two lists from the scope map:
 * themeInfos with every loaded theme and activeThemes with the enabled ones, which every lookup
 * walks. Each theme's loader is asked first, then the app id mapped by resolveResourceId. The
 * public getters gray the result in gray mode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.util.IOUtils;
import com.calteno.open.theme.loader.IThemeLoader;
import com.calteno.open.theme.resource.IResLocateCallback;
import com.calteno.open.theme.resource.IThemeResource;
import com.calteno.open.theme.utils.TransformTools;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThemeResourceManager implements IThemeResource, ComponentCallbacks {

    /**
     * Kept so onDestroy can unregister the callbacks that the constructor registered on its
     * application context.
     */
    public final Context appContext;
    @NotNull
    public final String appScope = "app";
    public final String className;
    /**
     * key: scope
     */
    public final Map<String, ThemeConfig> loadedThemes;
    /**
     * Every loaded theme, rebuilt by addSkins with the "full" scope at the end; onLowMemory prunes
     * disabled ones from it.
     */
    public CopyOnWriteArrayList<ThemeConfig> themeInfos;
    /**
     * Enabled themes in scope-map order; every resolve and locate method walks this list and the
     * first hit wins. Copy-on-write lists let lookups iterate over a snapshot while themes are
     * added or removed.
     */
    public CopyOnWriteArrayList<ThemeConfig> activeThemes;

    public final List<ThemeConfig> getActiveThemes() {
        return activeThemes;
    }

    @Override
    public void addSkins(@NotNull List<ThemeConfig> themeApplyInfoList) {

        Intrinsics.checkNotNullParameter(themeApplyInfoList, "themeApplyInfoList");

        // An empty list returns here without rebuilding either list.
        if (themeApplyInfoList.isEmpty()) return;
        for (ThemeConfig skinPackage : themeApplyInfoList) {
            Map<String, ThemeConfig> mLoadedThemeMap = this.loadedThemes;
            Intrinsics.checkNotNullExpressionValue(mLoadedThemeMap, "mLoadedThemeMap");
            // A theme with an already known scope replaces the earlier one, and the LinkedHashMap
            // keeps that scope at its first position.
            mLoadedThemeMap.put(skinPackage.getScope(), skinPackage);
        }
        // Both lists are rebuilt from the whole map, not only from the new entries.
        themeInfos.clear();
        activeThemes.clear();
        Map<String, ThemeConfig> mLoadedThemeMap = this.loadedThemes;
        Intrinsics.checkNotNullExpressionValue(mLoadedThemeMap, "mLoadedThemeMap");
        for (Map.Entry<String, ThemeConfig> entry : mLoadedThemeMap.entrySet()) {
            // The "full" scope is appended and every other scope is inserted at the front, so map
            // order A, full, B gives the list B, A, full.
            if (Intrinsics.areEqual("full", entry.getKey())) {
                themeInfos.add(entry.getValue());
            } else {
                themeInfos.add(0, entry.getValue());
            }
            // activeThemes keeps plain map order, A, full, B in that example, and skips disabled
            // themes, so its order can differ from themeInfos.
            if (entry.getValue().isEnabled()) {
                activeThemes.add(entry.getValue());
            }
        }
    }

    public ThemeResourceManager(@NotNull Context context) {
        String simpleName = ThemeResourceManager.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        className = simpleName;
        // Synchronized map over a LinkedHashMap, so scope order follows first registration.
        loadedThemes = Collections.synchronizedMap(new LinkedHashMap<>());
        this.themeInfos = new CopyOnWriteArrayList();
        this.activeThemes = new CopyOnWriteArrayList();
        this.appContext = context;
        // Registering on the application context keeps this instance receiving onLowMemory until
        // onDestroy unregisters it.
        context.getApplicationContext().registerComponentCallbacks(this);
    }

    @Override
    public void clear() {
        // Drops every theme but leaves the component callbacks registered.
        loadedThemes.clear();
        themeInfos.clear();
        activeThemes.clear();
    }

    /**
     * Returns the first color any active theme supplies. Each theme's loader is asked for a custom
     * color first, then the theme's Resources is read at the id from resolveResourceId. Themes
     * without a loader are skipped entirely.
     */
    public final int resolveColor(Context context, int resId) {

        List<ThemeConfig> activeSkins = getActiveThemes();
        if (!(activeSkins == null || activeSkins.isEmpty())) {
            for (ThemeConfig skinPackage : activeSkins) {

                IThemeLoader themeLoader = skinPackage.getThemeLoader();

                if (themeLoader != null) {

                    Integer tryFetchCustomColor = themeLoader.getColor(context, skinPackage.getName(), resId);

                    if (tryFetchCustomColor != null) {
                        return tryFetchCustomColor.intValue();
                    } else {
                        // resolveResourceId falls back to resId, so transColor is zero only when
                        // resId is. With no mapping, the theme's Resources is queried with the
                        // app's own id.
                        int transColor = resolveResourceId(context, skinPackage, resId);
                        if (transColor != 0) {
                            // A theme that lacks the resource throws here; the error is swallowed
                            // and the next active theme is tried.
                            try {
                                // fetch color from theme package
                                return skinPackage.getResources().getColor(transColor);
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        }

        // Falls back to the app's resources, passing the context theme on API 23 and later, where
        // the two-argument overload exists.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getResources().getColor(resId, context.getTheme()) :
            context.getResources().getColor(resId);
    }

    /**
     * Same order as resolveColor: loader value, then the mapped id in the theme's Resources, then
     * the app's own color state list.
     */
    public final ColorStateList resolveColorStateList(Context context, int resId) {

        List<ThemeConfig> activeSkins = getActiveThemes();
        if (!(activeSkins == null || activeSkins.isEmpty())) {
            for (ThemeConfig skinPackage : activeSkins) {

                IThemeLoader themeLoader = skinPackage.getThemeLoader();
                if (themeLoader != null) {

                    ColorStateList tryFetchCustomColorStateList = themeLoader.getColorStateList(context, skinPackage.getName(),
                        resId);
                    if (tryFetchCustomColorStateList != null) {
                        return tryFetchCustomColorStateList;
                    } else {
                        int transColorStateList = resolveResourceId(context, skinPackage, resId);

                        if (transColorStateList != 0) {
                            try {
                                return skinPackage.getResources().getColorStateList(transColorStateList);
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getResources().getColorStateList(resId, context.getTheme()) :
            context.getResources().getColorStateList(resId);

    }

    /**
     * Walks active themes like resolveColor. When none yields a drawable, the app's drawable comes
     * from XmlDrawableUtils.inflateDrawableFromResource rather than from Resources.getDrawable.
     */
    @Nullable
    public final Drawable resolveDrawable(@NotNull Context context, int resId) {

        Intrinsics.checkNotNullParameter(context, "context");

        List<ThemeConfig> activeSkins = getActiveThemes();
        if (!(activeSkins == null || activeSkins.isEmpty())) {
            for (ThemeConfig skinPackage : activeSkins) {
                IThemeLoader themeLoader = skinPackage.getThemeLoader();

                if (themeLoader != null) {
                    Drawable tryFetchCustomDrawable = themeLoader.getDrawable(context, skinPackage.getName(), resId);
                    if (tryFetchCustomDrawable != null) {
                        return tryFetchCustomDrawable;
                    } else {
                        int transId = resolveResourceId(context, skinPackage, resId);
                        if (transId != 0) {
                            try {
                                return skinPackage.getResources().getDrawable(transId);
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        }

        Drawable appResourcesDrawable = XmlDrawableUtils.inflateDrawableFromResource(context, resId);
        return appResourcesDrawable;
    }

    /**
     * Same lookup as resolveColor for plain strings; a failure in the app fallback at the end is
     * not caught.
     */
    public final String resolveString(Context context, int resId) {

        List<ThemeConfig> activeSkins = getActiveThemes();
        if (!(activeSkins == null || activeSkins.isEmpty())) {
            for (ThemeConfig skinPackage : activeSkins) {

                IThemeLoader themeLoader = skinPackage.getThemeLoader();

                if (themeLoader != null) {
                    String tryFetchCustomString = themeLoader.getString(context, skinPackage.getName(), resId);

                    if (tryFetchCustomString != null) {
                        return tryFetchCustomString;
                    } else {
                        int transId = resolveResourceId(context, skinPackage, resId);
                        if (transId != 0) {
                            try {
                                return skinPackage.getResources().getString(transId);
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        }

        return context.getResources().getString(resId);
    }

    /**
     * Like resolveString, but copies of formatArgs go to the loader, the theme's Resources and the
     * app's Resources, so formatting happens wherever the string is found.
     */
    public final String resolveFormattedString(Context context, int resId, Object... formatArgs) {

        List<ThemeConfig> activeSkins = getActiveThemes();
        if (!(activeSkins == null || activeSkins.isEmpty())) {
            for (ThemeConfig skinPackage : activeSkins) {

                IThemeLoader themeLoader = skinPackage.getThemeLoader();

                if (themeLoader != null) {
                    String tryFetchCustomString = themeLoader.getString(context, skinPackage.getName(), resId, Arrays.copyOf(formatArgs,
                        formatArgs.length));

                    if (tryFetchCustomString != null) {
                        return tryFetchCustomString;
                    } else {
                        int transId = resolveResourceId(context, skinPackage, resId);
                        if (transId != 0) {
                            try {
                                return skinPackage.getResources().getString(transId, Arrays.copyOf(formatArgs, formatArgs.length));
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        }

        return context.getResources().getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    /**
     * Opens the asset from the first active theme whose AssetManager opens it without throwing,
     * and reports that theme's name to callback. Otherwise it opens the asset from the app's
     * assets under the "app" scope. The caller owns the returned stream.
     */
    @Nullable
    @Override
    public InputStream getAssetInputStream(@Nullable Context context, @NotNull String assetName, @Nullable IResLocateCallback callback) {

        Intrinsics.checkNotNullParameter(assetName, "assetName");

        List<ThemeConfig> activeThemes = getActiveThemes();

        if (!(activeThemes == null || activeThemes.isEmpty())) {
            for (ThemeConfig themeInfo : activeThemes) {
                try {

                    InputStream assetInputStream;
                    AssetManager assetManager = themeInfo.getResources().getAssets();
                    // A theme whose Resources returns no AssetManager ends the search with a null
                    // stream, and callback is still told of a hit.
                    assetInputStream = assetManager != null ? assetManager.open(assetName) : null;

                    if (callback != null) {
                        callback.onHit(themeInfo.getName());
                    }
                    return assetInputStream;
                } catch (Throwable ignore) {
                }
            }
        }

        if (context != null) {
            try {
                InputStream open;
                AssetManager assets = context.getResources().getAssets();
                open = assets != null ? assets.open(assetName) : null;

                // Unlike the theme loop, the app hit is reported only for a non-null stream; any
                // failure, such as a missing asset, yields null.
                if (open != null && callback != null) {
                    callback.onHit(appScope);
                }
                return open;
            } catch (Throwable ignore) {
                return null;
            }
        } else {
            return null;
        }

    }

    @Override
    public int getColor(@Nullable Context context, int resId) {

        // A null context yields 0 without consulting any theme.
        int resolvedColor = context != null ? resolveColor(context, resId) : 0;

        // A result of 0, a fully transparent color int, skips the grayscale transform and is
        // returned as is.
        if (AppContextHolder2.instance.isGrayMode() && resolvedColor != 0) {
            resolvedColor = TransformTools.INSTANCE.transformColor(resolvedColor, TransformTools.Mode.GRAYSCALE);
        }

        return resolvedColor;
    }

    @Override
    @Nullable
    public ColorStateList getColorStateList(@Nullable Context context, int resId) {

        ColorStateList colorStateList = context != null ? resolveColorStateList(context, resId) : null;

        // In gray mode the list is replaced by a single-color list made from the grayed default
        // color, so per-state colors such as pressed or disabled are no longer distinct.
        if (AppContextHolder2.instance.isGrayMode() && colorStateList != null) {
            int originColor = colorStateList.getDefaultColor();
            colorStateList = ColorStateList.valueOf(TransformTools.INSTANCE.transformColor(originColor, TransformTools.Mode.GRAYSCALE));
        }

        return colorStateList;
    }

    @Override
    @Nullable
    public Drawable getDrawable(@Nullable Context context, int resId) {

        // A null context returns null; otherwise resolveDrawable's result is grayed in place when
        // gray mode is on.
        if (context != null) {

            try {
                Drawable resolvedDrawable = resolveDrawable(context, resId);

                if (AppContextHolder2.instance.isGrayMode() && resolvedDrawable != null) {
                    TransformTools.INSTANCE.applyToDrawable(resolvedDrawable, TransformTools.Mode.GRAYSCALE);
                }

                return resolvedDrawable;
            } catch (Throwable t) {
                try {
                    context.getResources().getResourceEntryName(resId);
                } catch (Throwable ignore) {
                }
                Logger4.log("ThemeResources", t.getLocalizedMessage() + " not found");
                throw t;
            }
        }

        return null;
    }

    @Nullable
    @Override
    public List<ThemeConfig> getLoadedThemeInfoList() {
        // Returns the list itself, including disabled themes not yet evicted by onLowMemory.
        return themeInfos;
    }

    @Nullable
    @Override
    public InputStream getRawResInputStream(@Nullable Context context, int rawResId, @Nullable IResLocateCallback callback) {

        List<ThemeConfig> activeThemes = getActiveThemes();

        if (!(activeThemes == null || activeThemes.isEmpty())) {
            for (ThemeConfig themeInfo : activeThemes) {
                try {

                    // openRawResource throws when the theme lacks the id; that theme is skipped
                    // and the next one is tried.
                    InputStream open = themeInfo.getResources().openRawResource(rawResId);
                    Intrinsics.checkNotNullExpressionValue(open, "themeInfo.resources.openRawResource(rawResId)");

                    if (open != null && callback != null) {
                        callback.onHit(themeInfo.getName());
                    }

                    return open;
                } catch (Throwable ignore) {
                }
            }
        }

        // The app fallback has no try, so an id the app lacks propagates
        // Resources.NotFoundException to the caller.
        if (context != null) {
            InputStream open = context.getResources().openRawResource(rawResId);
            Intrinsics.checkNotNullExpressionValue(open, "context.resources.openRawResource(rawResId)");

            if (open != null && callback != null) {
                callback.onHit(appScope);
            }
            return open;
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public Resources getSkinResources(@NotNull String scope) {

        Intrinsics.checkNotNullParameter(scope, "scope");
        // Looks the scope up in the full map, so a theme disabled through remove still returns its
        // Resources.
        ThemeConfig skinPackage = loadedThemes.get(scope);
        return skinPackage != null ? skinPackage.getResources() : null;

    }

    @Nullable
    @Override
    public String getString(@Nullable Context context, int resId) {

        String resolvedString;

        // A null context yields null rather than an app string.
        if (context != null) {
            resolvedString = resolveString(context, resId);
        } else {
            resolvedString = null;
        }

        return resolvedString;
    }

    /**
     * Reports where an asset would come from without returning it: the first active theme that can
     * open it, else "app" if the application's assets can, else null. Every stream opened here is
     * closed before returning.
     */
    @Nullable
    @Override
    public String locateAsset(@Nullable Context context, @NotNull String assetName) {
        Intrinsics.checkNotNullParameter(assetName, "assetName");

        List<ThemeConfig> activeThemes = getActiveThemes();
        if (!(activeThemes == null || activeThemes.isEmpty())) {
            InputStream inputStream = null;
            Iterator<ThemeConfig> it = activeThemes.iterator();
            while (true) {
                if (it.hasNext()) {
                    ThemeConfig skinPackage = it.next();
                    String scope;
                    try {
                        AssetManager assetManager = skinPackage.getResources().getAssets();
                        inputStream = assetManager.open(assetName);
                        scope = skinPackage.getName();
                    } catch (Throwable e) {
                        IOUtils.close(inputStream);
                        continue;
                    }
                    IOUtils.close(inputStream);
                    return scope;
                } else {
                    break;
                }
            }
        }

        if (context == null) {
            return null;
        } else {
            InputStream inputStream = null;
            try {
                AssetManager assetManager = context.getResources().getAssets();
                inputStream = assetManager.open(assetName);
                return appScope;
            } catch (Throwable t) {
                return null;
            } finally {
                IOUtils.close(inputStream);
            }
        }
    }

    /**
     * Reports which source owns resId. A theme qualifies only if it has a non-empty alias, lists
     * the app's entry name in extraPaths and defines that name and type in its alias package.
     * Without such a theme the answer is "app" when the app knows the id, else null.
     */
    @Nullable
    @Override
    public String locateRes(@Nullable Context context, int resId) {

        String targetEntryName;
        String targetTypeName;
        List<ThemeConfig> activeThemes = getActiveThemes();

        if (!(activeThemes == null || activeThemes.isEmpty())) {

            try {
                Resources resources;
                // Entry and type names come from the app's resources, since resId is an app id; a
                // null context leaves both null.
                if (context != null && (resources = context.getResources()) != null) {
                    targetEntryName = resources.getResourceEntryName(resId);
                } else {
                    targetEntryName = null;
                }

                Resources resources1;
                if (context != null && (resources1 = context.getResources()) != null) {
                    targetTypeName = resources1.getResourceTypeName(resId);
                } else {
                    targetTypeName = null;
                }

                for (ThemeConfig themePackageInfo : activeThemes) {
                    try {
                        if (!TextUtils.isEmpty(themePackageInfo.getAlias())) {
                            List<String> extraPaths = themePackageInfo.getExtraPaths();
                            if (extraPaths != null && CollectionUtils6.contains(extraPaths, targetEntryName)) {

                                int identifier = themePackageInfo.getResources().getIdentifier(targetEntryName, targetTypeName,
                                    themePackageInfo.getAlias());
                                if (identifier != 0) {
                                    return themePackageInfo.getName();
                                }
                            }
                        }
                    } catch (Throwable ignore) {
                    }
                }

            } catch (Throwable t) {
                // If reading the app's names throws, for example for an unknown id, the method
                // returns null without trying the app fallback below.
                return null;
            }
        }

        try {
            // The app counts as owner only if it has a non-empty entry name for resId; a lookup
            // that throws gives null.
            String entryName = context != null ? context.getResources().getResourceEntryName(resId) : null;
            if (context != null && !TextUtils.isEmpty(entryName)) {
                return appScope;
            } else {
                return null;
            }
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Maps an app resource id to the same-named resource in a theme package. The entry name comes
     * from the theme's loader when it is non-empty, else from the app; the type always comes from
     * the app. The mapping applies only when the theme has an alias and its extraPaths list that
     * entry name. For entry "primary" of type "color", the result is getIdentifier("primary",
     * "color", alias) if positive. In every other case, including any exception, resId is returned
     * unchanged.
     */
    public final int resolveResourceId(Context context, ThemeConfig themePackageInfo, int resId) {
        try {
            IThemeLoader themeLoader = themePackageInfo.getThemeLoader();
            String resourceEntryName = themeLoader != null ? themeLoader.getTargetResourceEntryName(context, themePackageInfo.getName(),
                resId) : null;

            if (TextUtils.isEmpty(resourceEntryName)) {
                Resources resources = context.getResources();
                resourceEntryName = resources.getResourceEntryName(resId);
            }

            Resources resources;
            resources = context.getResources();
            String targetTypeName = resources.getResourceTypeName(resId);

            if (!TextUtils.isEmpty(themePackageInfo.getAlias())) {
                List<String> list = themePackageInfo.getExtraPaths();
                if (list != null && CollectionUtils6.contains(list, resourceEntryName)) {
                    resources = themePackageInfo.getResources();

                    int identifier = resources.getIdentifier(resourceEntryName, targetTypeName, themePackageInfo.getAlias());
                    if (identifier > 0) {
                        return identifier;
                    }
                }
            }
        } catch (Throwable ignore) {
        }

        return resId;
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        // Only checks the argument; a configuration change reloads nothing.
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
    }

    @Override
    public void onLowMemory() {
        // Disabled themes, such as those switched off by remove, are evicted from the scope map
        // and themeInfos; enabled themes and activeThemes are left as they are.
        if (loadedThemes.isEmpty()) return;
        Iterator<Map.Entry<String, ThemeConfig>> iterator = loadedThemes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ThemeConfig> next = iterator.next();

            if (!next.getValue().isEnabled()) {
                // Removal goes through the iterator so the map is not modified behind the loop.
                iterator.remove();
                themeInfos.remove(next.getValue());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the constructor's registration; the theme lists stay populated.
        appContext.getApplicationContext().unregisterComponentCallbacks(this);
    }

    @Override
    public void remove(@Nullable final String scope) {
        // A null or empty scope is ignored.
        if (TextUtils.isEmpty(scope)) return;
        // The theme is disabled and dropped from activeThemes but stays in the scope map and
        // themeInfos until onLowMemory or clear. A later addSkins rebuild leaves it out of
        // activeThemes unless an enabled theme of the same scope replaces it.
        if (loadedThemes.containsKey(scope)) {
            ThemeConfig themeApplyInfo = loadedThemes.get(scope);
            if (themeApplyInfo != null) {
                themeApplyInfo.setEnabled(false);
            }
            activeThemes.remove(themeApplyInfo);
        }
    }

    /**
     * 拦截资源请求
     */
    @Nullable
    @Override
    public String getString(@Nullable Context context, int resId, @NotNull Object... formatArgs) {
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");

        String resolvedFormattedString;

        // A null context yields null; otherwise resolveFormattedString does the lookup with a copy
        // of the arguments.
        if (context != null) {
            resolvedFormattedString = resolveFormattedString(context, resId, Arrays.copyOf(formatArgs, formatArgs.length));
        } else {
            resolvedFormattedString = null;
        }

        return resolvedFormattedString;
    }

    /**
     * 拦截资源请求
     */
    @Override
    public int getColor(@Nullable final Integer color) {

        // Grays an already resolved color in gray mode; null maps to 0, and 0 is returned
        // unchanged.
        if (color != null) {
            int result = color;

            if (AppContextHolder2.instance.isGrayMode() && color != 0) {
                result = TransformTools.INSTANCE.transformColor(color, TransformTools.Mode.GRAYSCALE);
            }

            return result;
        } else {
            return 0;
        }
    }

    /**
     * 拦截资源请求
     */
    @Override
    @Nullable
    public ColorStateList getColorStateList(@Nullable ColorStateList color) {
        ColorStateList result;

        if (color != null) {
            result = color;

            // Gray mode collapses the list to its grayed default color, as in the context-based
            // getColorStateList.
            if (AppContextHolder2.instance.isGrayMode()) {
                int defaultColor = color.getDefaultColor();
                result = ColorStateList.valueOf(TransformTools.INSTANCE.transformColor(defaultColor, TransformTools.Mode.GRAYSCALE));
                Intrinsics.checkNotNullExpressionValue(result, "ColorStateList.valueOf(defaultColor)");
            }
        } else {
            result = null;
        }

        return result;

    }

    /**
     * 拦截资源请求
     */
    @Override
    @Nullable
    public Drawable getDrawable(@Nullable Drawable drawable) {

        // The drawable is changed in place and returned. Outside gray mode the DEFAULT mode is
        // applied, so every call sets one mode or the other.
        boolean isGrayMode = AppContextHolder2.instance.isGrayMode();
        if (drawable != null) {
            if (isGrayMode) {
                TransformTools.INSTANCE.applyToDrawable(drawable, TransformTools.Mode.GRAYSCALE);
            } else {
                TransformTools.INSTANCE.applyToDrawable(drawable, TransformTools.Mode.DEFAULT);
            }
        }

        return drawable;
    }
}
