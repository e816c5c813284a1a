/*
 * Stateless Android resource helpers reached through the single INSTANCE. They read a resource id
 * from a theme attribute, screen ids by their hex form, read a package name from an APK file, and
 * build a Resources object over an external skin package. The APK-based methods take their
 * PackageManager and base resources from the context held by AppContextHolder2.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResourceHelper {
    @NotNull
    public static final ResourceHelper INSTANCE = new ResourceHelper();

    private ResourceHelper() {
    }

    // Ids whose hex form starts with "1" are treated as invalid.
    public final int filterInvalidResId(int resId) {
        // Integer.toHexString drops leading zeros. For example, 0x1010000 becomes "1010000" and
        // yields 0, while 0x7f080001 becomes "7f080001" and is returned unchanged.
        String hexResId = Integer.toHexString(resId);
        Intrinsics.checkNotNullExpressionValue(hexResId, "hexResId");
        if (StringUtils2.startsWith(hexResId, "1", false, 2, null)) {
            return 0;
        }
        return resId;
    }

    public final int getResourceIdFromAttrs(@NotNull Context context, @NotNull int[] attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Resolves attrs against the context's theme. Index 0 reads the first attribute, and 0
        // comes back when that attribute is unset or is not a resource reference.
        TypedArray array = context.obtainStyledAttributes(attrs);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttributes(attrs)");
        int resourceId = array.getResourceId(0, 0);
        // The id is copied out before the TypedArray is recycled, because the array must not be
        // read after recycle().
        array.recycle();
        return resourceId;
    }

    @Nullable
    public final String getPackageNameFromApk(@Nullable String apkPath) {
        PackageInfo packageInfo;
        String str = null;
        if (apkPath != null) {
            PackageManager pm = AppContextHolder2.INSTANCE.getContext().getPackageManager();
            if (pm != null) {
                packageInfo = pm.getPackageArchiveInfo(apkPath, 1);
            } else {
                packageInfo = null;
            }
            if (packageInfo != null) {
                str = packageInfo.packageName;
            }
        }
        return str;
    }

    @Nullable
    public final Resources loadSkinResources(@NotNull String skinPkgPath) {
        Intrinsics.checkNotNullParameter(skinPkgPath, "skinPkgPath");
        try {
            PackageManager pm = AppContextHolder2.INSTANCE.getContext().getPackageManager();

            PackageInfo packageInfo = null;
            if (pm != null) {
                packageInfo = pm.getPackageArchiveInfo(skinPkgPath, 0);
            }

            ApplicationInfo appInfo = packageInfo != null ? packageInfo.applicationInfo : null;
            if (appInfo != null) {
                // The archive is not installed, so both source directories are pointed at the APK
                // path, which lets getResourcesForApplication open its assets.
                appInfo.sourceDir = skinPkgPath;
            }
            ApplicationInfo appInfo2 = packageInfo != null ? packageInfo.applicationInfo : null;
            if (appInfo2 != null) {
                appInfo2.publicSourceDir = skinPkgPath;
            }
            PackageManager skinPm;
            Resources skinResource = packageInfo != null && appInfo != null
                    && (skinPm = AppContextHolder2.INSTANCE.getContext().getPackageManager()) != null
                    ? skinPm.getResourcesForApplication(appInfo) : null;
            Resources baseResource = AppContextHolder2.INSTANCE.getContext().getResources();
            // Pairs the skin's assets with the host app's display metrics and configuration, so
            // skin resources resolve for the current screen setup.
            return new Resources(skinResource != null ? skinResource.getAssets() : null,
                    baseResource != null ? baseResource.getDisplayMetrics() : null,
                    baseResource != null ? baseResource.getConfiguration() : null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the theme's android:windowBackground resource id, or 0 when it is not a resource
     * reference.
     */
    public final int getWindowBackgroundResId(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getResourceIdFromAttrs(context, new int[]{android.R.attr.windowBackground});
    }
}
