/*
 * Declares a raw Kotlin Sequence implementation that holds no state.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceAdapter implements Sequence {

    @Override
    public Iterator iterator() {
        return null;
    }
}
