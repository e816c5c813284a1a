package unnamed;

import org.jetbrains.annotations.NotNull;

public final class BundleFilter extends BaseBundleFilter {
    public BundleFilter(@NotNull DownloadRequest3 source) {
        super(source);
        vg5.f(source, "source");
    }

    @Override
    public boolean runInBackground(@NotNull TaskBundle taskBundle) {
        vg5.f(taskBundle, "bundle");
        // The decision depends only on isBackground(), never on the bundle.
        return isBackground();
    }
}
