/*
 * Holds three static layout helpers, each built with no container. resolveLayoutHelper points the
 * single shared primary helper at the given FrameLayout and returns setContainer's result, so all
 * callers share that helper's container state.
 */
package unnamed;

import android.widget.FrameLayout;

public class PosterLayouts {

    private PosterLayouts() {
        throw new IllegalAccessError("Do not call this constructor.");
    }

    public static final FrameLayoutWrapper primaryLayouts = new FrameLayoutWrapper(null);

    public static final SecondaryLayoutHelper secondaryLayouts = new SecondaryLayoutHelper(null);

    public static final RelativeLayoutHelper tertiaryLayouts = new RelativeLayoutHelper(null);

    public static FrameLayoutWrapper resolveLayoutHelper(FrameLayout frameLayout) {
        return primaryLayouts.setContainer(frameLayout);
    }
}
