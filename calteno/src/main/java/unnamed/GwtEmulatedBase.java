/*
 * Empty abstract class marked GWT-compatible, with an emulated GWT form.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible(
    emulated = true
)
public abstract class GwtEmulatedBase {
}
