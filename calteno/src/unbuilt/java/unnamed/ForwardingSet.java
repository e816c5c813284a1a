/*
 * Set decorator that sends equals and hashCode to delegate(), returning true at once when compared
 * with itself. The standard methods build Set-contract behaviour from this object's own iteration
 * and membership checks through Guava's Sets helpers, for subclasses that override other members.
 */
package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public abstract class ForwardingSet<E> extends ForwardingCollection<E> implements Set<E> {
    @Override
    public abstract Set<E> delegate();

    @Override
    public boolean equals(@NullableDecl Object object) {
        return object == this || delegate().equals(object);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    public boolean standardEquals(@NullableDecl Object object) {
        return Sets.equalsImpl(this, object);
    }

    public int standardHashCode() {
        return Sets.hashCodeImpl(this);
    }

    /**
     * A null collection fails checkNotNull with a NullPointerException before any element is
     * removed.
     */
    @Override
    public boolean standardRemoveAll(Collection<?> collection) {
        return Sets.removeAllImpl(this, Preconditions.checkNotNull(collection));
    }
}
