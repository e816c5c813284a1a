/*
 * Dispatcher subtype whose subclasses must return themselves through self().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractChannelNode extends Dispatcher {
    @NotNull
    public abstract AbstractChannelNode self();
}
