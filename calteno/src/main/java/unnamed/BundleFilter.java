/*
 * Adapts BaseBundleFilter to a DownloadRequest3 source; each bundle's background decision is the
 * inherited isBackground() value, and the bundle is only null-checked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BundleFilter extends BaseBundleFilter {
    public BundleFilter(@NotNull DownloadRequest3 source) {
        super(source);
        Intrinsics.checkNotNullParameter(source, "source");
    }

    @Override
    public boolean runInBackground(@NotNull TaskBundle taskBundle) {
        Intrinsics.checkNotNullParameter(taskBundle, "bundle");
        return isBackground();
    }
}
