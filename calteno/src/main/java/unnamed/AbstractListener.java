/*
 * Abstract base with one reset hook that does nothing unless a subclass overrides it.
 */
package unnamed;

public abstract class AbstractListener {

    public void reset() {
    }
}
