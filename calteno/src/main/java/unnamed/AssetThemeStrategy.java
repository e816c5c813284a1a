/*
 * Resolves a theme file name to an absolute path in the directory given by ThemeFileStore, copying
 * the file from the app's bundled "themes" assets the first time it is asked for. resolveThemePath
 * checks its arguments and hands off to resolveThemePath2. That method returns an existing regular
 * file's path as is; otherwise it streams the asset into that path. Any IOException gives an empty
 * string and removes a partly written file. getStrategyType reports the constant 3 set in the
 * constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public final class AssetThemeStrategy extends AbstractThemeLoader {
    public final int strategyType;

    private static transient IpChange $ipChange;

    public AssetThemeStrategy() {
        this.strategyType = 3;
    }

    @Override
    @NotNull
    public String resolveThemePath(@NotNull Context context, @NotNull String themeFileName) {
        // When AndroidInstantRuntime reports support for this method id, the call goes to
        // $ipChange and its result is returned instead of running the code below; the same pattern
        // opens the other methods here.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25304")) {
            return (String) ipChange.ipc$dispatch("25304", new Object[]{this, context, themeFileName});
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(themeFileName, "skinName");
        return resolveThemePath2(context, themeFileName);
    }

    public final String resolveThemePath2(Context context, String themeFileName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25201")) {
            return (String) ipChange.ipc$dispatch("25201", new Object[]{this, context, themeFileName});
        }
        // A null context gives an empty string, the same result as a failed copy, so callers must
        // treat "" as failure.
        if (context == null) {
            return "";
        }
        String themePath = new File(ThemeFileStore.Companion.getThemeDir(context), themeFileName).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(themePath, "File(ThemeFileManager.ge\u2026text), name).absolutePath");
        // A directory with the theme's name passes exists but not isFile, so it falls through to
        // the copy; FileOutputStream then throws and the method returns "".
        if (new File(themePath).exists() && new File(themePath).isFile()) {
            return themePath;
        }
        // Copy the bundled theme out of the assets on first use
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Asset path is "themes" plus the separator plus the name, e.g. "themes/dark.skin"
            // with Android's "/" separator.
            InputStream open = context.getAssets().open("themes" + File.separator + themeFileName);
            Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(\n   \u2026 + File.separator + name)");
            inputStream = open;
            outputStream = new FileOutputStream(themePath);
            // Copies in 1024-byte chunks; read returns -1 only at end of stream, and a short read
            // writes just byteCount bytes.
            byte[] buff = new byte[1024];
            while (true) {
                int byteCount = inputStream.read(buff);
                if (byteCount == -1) {
                    break;
                }
                outputStream.write(buff, 0, byteCount);
            }
            outputStream.close();
            inputStream.close();
            return themePath;
        } catch (IOException e) {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            // A non-null outputStream means the target file was created, so the partial copy is
            // deleted; otherwise the exists check would return a truncated file on the next call.
            if (outputStream != null) {
                new File(themePath).delete();
            }
            return "";
        }
    }

    /**
     * Ignores null and any IOException so cleanup in the catch block cannot throw over the failure
     * already being handled.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public int getStrategyType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25315")) {
            return ((Integer) ipChange.ipc$dispatch("25315", new Object[]{this})).intValue();
        }
        return this.strategyType;
    }
}
