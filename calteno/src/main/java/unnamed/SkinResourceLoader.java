/*
 * Resolves skinned Android resources by name: for a resource ID and a skin name it looks for a
 * resource of the same type named "<entry>_<skin>" in the app package and returns that one,
 * otherwise the original. getTargetResourceEntryName builds the name, getResourceId turns it into
 * an ID, and the drawable, color-state-list, color and both string getters share that fallback.
 * loadSkinInBackground only wraps the app's own Resources and this loader in a ThemeConfig. Each
 * method first offers the call to the $ipChange patch hook and returns the hook's result when it
 * supports that key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.loader.IThemeLoader;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkinResourceLoader implements IThemeLoader {
    // Hot-patch hook: when a patch supports a call, the call is dispatched to it.
    private static transient IpChange $ipChange;

    /**
     * Returned by getStrategyType when no patch handles the call; no other shown code reads it.
     */
    public final int strategyType = 2;

    // Looks up the skinned variant "<entryName>_<skinName>" of the given resource; 0 if there is none.
    public final int getResourceId(final Context context, final String skinName, final int resId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25485")) {
            return (Integer) change.ipc$dispatch("25485", new Object[]{this, context, skinName, resId});
        }
        // Example: a resId whose entry is "bg_header" of type "drawable", with skinName "night",
        // makes getIdentifier search for drawable "bg_header_night" in the application's package.
        final String packageName = context.getApplicationInfo().packageName;
        final Resources resources = context.getResources();
        // getResourceEntryName and getResourceTypeName throw Resources.NotFoundException for an
        // undefined ID, so an unknown resId fails here before any fallback can apply.
        final String entryName = getTargetResourceEntryName(context, skinName, resId);
        final String type = resources.getResourceTypeName(resId);
        return resources.getIdentifier(entryName, type, packageName);
    }

    @Nullable
    @Override
    public Drawable getDrawable(@NotNull Context context, @NotNull String skinName, int resId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25393")) {
            return (Drawable) change.ipc$dispatch("25393", new Object[]{this, context, skinName, resId});
        }
        // Intrinsics.checkNotNullParameter throws a NullPointerException naming the parameter when
        // null reaches these non-null parameters.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinName, "skinName");
        int id = getResourceId(context, skinName, resId);

        // Any non-positive id, including the 0 that getIdentifier gives for a missing name, falls
        // back to the unskinned resId.
        if (id <= 0) {
            return context.getResources().getDrawable(resId);
        }
        return context.getResources().getDrawable(id);
    }

    @Nullable
    @Override
    public ColorStateList getColorStateList(@NotNull Context context, @NotNull String skinName, int resId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25366")) {
            return (ColorStateList) change.ipc$dispatch("25366", new Object[]{this, context, skinName, resId});
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinName, "skinName");
        int id = getResourceId(context, skinName, resId);
        if (id <= 0) {
            return context.getResources().getColorStateList(resId);
        }
        return context.getResources().getColorStateList(id);
    }

    @Nullable
    @Override
    public Integer getColor(@NotNull Context context, @NotNull String skinName, int resId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25349")) {
            return (Integer) change.ipc$dispatch("25349", new Object[]{this, context, skinName, resId});
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinName, "skinName");
        int id = getResourceId(context, skinName, resId);
        // As in getDrawable and getString, a zero id means no skinned variant exists, so the
        // unskinned resId is used.
        if (id <= 0) {
            return context.getResources().getColor(resId);
        }
        return context.getResources().getColor(id);
    }

    @Override
    public int getStrategyType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25416")) {
            return (Integer) change.ipc$dispatch("25416", new Object[]{this});
        }
        return strategyType;
    }

    @Nullable
    @Override
    public String getString(@NotNull Context context, @NotNull String skinName, int resId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25429")) {
            return (String) change.ipc$dispatch("25429", new Object[]{this, context, skinName, resId});
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinName, "skinName");
        int id = getResourceId(context, skinName, resId);
        if (id <= 0) {
            return context.getResources().getString(resId);
        }
        return context.getResources().getString(id);
    }

    @Nullable
    @Override
    public String getString(@NotNull Context context, @NotNull String skinName, int resId, @NotNull Object... formatArgs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25443")) {
            return (String) change.ipc$dispatch("25443", new Object[]{this, context, skinName, resId, formatArgs});
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinName, "skinName");
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        int id = getResourceId(context, skinName, resId);
        if (id <= 0) {
            // A same-length copy of formatArgs is formatted into whichever string is chosen,
            // skinned or not; a variant with more placeholders than arguments makes that
            // formatting throw.
            return context.getResources().getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        }
        return context.getResources().getString(id, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    @Nullable
    @Override
    public ThemeConfig loadSkinInBackground(@NotNull Context context, @NotNull String skinName, @NotNull String scope, @NotNull String sign) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25517")) {
            return (ThemeConfig) change.ipc$dispatch("25517", new Object[]{this, context, skinName, scope, sign});
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinName, "skinName");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(sign, "sign");
        // Built from context.getPackageName() and the context's own Resources, with this loader as
        // the source of skinned lookups.
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        return new ThemeConfig(skinName, packageName, scope, resources, this, null, sign, false, 128, null);
    }

    @Nullable
    @Override
    public String getTargetResourceEntryName(@NotNull Context context, @NotNull String skinName, int resourceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25473")) {
            return (String) change.ipc$dispatch("25473", new Object[]{this, context, skinName, resourceId});
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinName, "skinName");
        // Only the entry name is kept; the type and package are dropped here and supplied again by
        // getResourceId.
        return context.getResources().getResourceEntryName(resourceId) + "_" + skinName;
    }
}
