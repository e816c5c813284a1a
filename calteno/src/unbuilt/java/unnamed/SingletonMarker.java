/*
 * An ItemNode marker with one shared INSTANCE; any SingletonMarker equals any other and all share
 * one hash code, so extra instances still compare equal.
 */
package unnamed;

public final class SingletonMarker extends ItemNode {

    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Deprecated
    public SingletonMarker() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof SingletonMarker;
    }

    @Override
    public int hashCode() {
        return SingletonMarker.class.hashCode();
    }
}
