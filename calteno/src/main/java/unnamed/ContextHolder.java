/*
 * Keeps one process-wide Android Context and one ContextListener in static fields, exposed through
 * the single INSTANCE. The setters and getters all work on those statics. isInitialized only
 * reports whether a context has been set. getFilesDirPath returns an empty string rather than null
 * when there is no context or no files directory.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ContextHolder {

    public static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }

    @Nullable
    public static Context appContext = null;

    @NotNull
    public final String getFilesDirPath() {
        Context context;
        File file;
        // The chained conditional gives null when either appContext or its files directory is
        // null. The next line maps that null to "", so callers never receive null.
        String str = (context=appContext) != null ? ((file=context.getFilesDir()) != null ? file.getPath() : null) : null;
        return str != null ? str : "";
    }

    public final void setAppContext(@Nullable final Context it) {
        appContext = it;
    }

    @Nullable
    public static ContextListener delegate = null;

    @Nullable
    public final ContextListener getDelegate() {
        return delegate;
    }

    public final boolean isInitialized() {
        return appContext != null;
    }

    public final void setDelegate(@Nullable final ContextListener it) {
        delegate = it;
    }
}
