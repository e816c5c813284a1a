/*
 * Loads a skin package from a file and describes it as a ThemeConfig. A subclass supplies only the
 * mapping from skin name to file path. loadSkinInBackground checks that the file exists, gets its
 * package name and a Resources object through ResourceHelper, then reads the resource-name list
 * from the package's assets. The per-resource lookup methods here all return null, and subclasses
 * may override them.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alibaba.fastjson.util.IOUtils;
import com.calteno.open.theme.error.ThemeException;
import com.calteno.open.theme.loader.IThemeLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractThemeLoader implements IThemeLoader
{
    /**
     * 资源名列表文件的 path，该文件位于皮肤包的 assets/ 之下，每行一个资源名
     */
    public final String resourceNameSetPath = "ThemeResourceNameSet";

    @Override
    public int getStrategyType()
    {
        return 1;
    }

    /**
     * 根据皮肤包名解析得到皮肤包存放路径
     *
     * @param context     Context
     * @param themeName   皮肤包名
     * @return            皮肤包路径
     */
    @NotNull
    public abstract String resolveThemePath(@NotNull Context context, @NotNull String themeName);


    @Nullable
    @Override
    public ThemeConfig loadSkinInBackground(@NotNull Context context, @NotNull String skinName, @NotNull String versionScope, @NotNull String signature) throws ThemeException
    {
        // TextUtils.isEmpty is true for both null and "", so a missing name returns null without
        // resolving a path or touching the disk.
        if (TextUtils.isEmpty(skinName))
        {
            return null;
        }

        // The path comes entirely from the subclass's resolveThemePath.
        String skinPath = resolveThemePath(context, skinName);

        // A missing file throws ThemeException rather than returning null, so callers can tell "no
        // skin requested" (null) apart from "skin not found" (exception).
        if (!ThemeFileHelper.INSTANCE.exist(skinPath))
        {
            throw new ThemeException("Theme file does not exist");
        }

        ResourceHelper helper = ResourceHelper.INSTANCE;
        String packageName = helper.getPackageNameFromApk(skinPath);
        Resources resources = helper.loadSkinResources(skinPath);

        // Resources that cannot be loaded are also reported as an exception, because ThemeConfig
        // cannot be built without them.
        if (resources == null)
        {
            throw new ThemeException("resources is null");
        }

        // The result is null if the name-list asset is absent or unreadable, and the ThemeConfig
        // is still built in that case.
        List<String> resourceNames = readResourceNames(resources);

        return new ThemeConfig(skinName, packageName, versionScope, resources, this, resourceNames, signature, true);
    }

    @Nullable
    @Override
    public Integer getColor(@NotNull Context context, @NotNull String skinName, int resId)
    {
        return null;
    }

    @Nullable
    @Override
    public ColorStateList getColorStateList(@NotNull Context context, @NotNull String skinName, int resId)
    {
        return null;
    }

    @Nullable
    @Override
    public Drawable getDrawable(@NotNull Context context, @NotNull String skinName, int resId)
    {
        return null;
    }

    @Nullable
    @Override
    public String getString(@NotNull Context context, @NotNull String skinName, int resId)
    {
        return null;
    }

    @Nullable
    @Override
    public String getString(@NotNull Context context, @NotNull String skinName, int resId, @NotNull Object... formatArgs)
    {
        return null;
    }

    @Nullable
    @Override
    public String getTargetResourceEntryName(@NotNull Context context, @NotNull String skinName, int resId)
    {
        return null;
    }

    /**
     * 读取皮肤包内的资源名列表文件，返回其中的资源名列表
     *
     * @param resources 目标皮肤包资源 Resources 对象
     *
     * @return 资源名列表，读取失败时返回 null
     */
    public final List<String> readResourceNames(Resources resources)
    {
        // Null resources give null, the same result as a failed read.
        if (resources == null)
        {
            return null;
        }

        InputStream inputStream = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        // Each line of the asset is one resource name, read with the platform default charset.
        try
        {
            AssetManager assetManager = resources.getAssets();
            // 打开 resourceNameSetPath
            inputStream = assetManager.open(resourceNameSetPath);
            isr = new InputStreamReader(inputStream);
            br = new BufferedReader(isr);
            String line;

            List<String> resourceNames = new ArrayList<>();

            // 逐行读取以提取出资源名
            while ((line = br.readLine()) != null)
            {
                // Blank lines are skipped, so the contents "a", "", "b" yield [a, b].
                if (line.length() > 0)
                {
                    resourceNames.add(line);
                }
            }

            return resourceNames;
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            // The finally block closes the reader chain whether reading succeeded or failed.
            IOUtils.close(inputStream);
            IOUtils.close(isr);
            IOUtils.close(br);
        }
    }
}
