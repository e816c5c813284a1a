package unnamed;

public final class StaticHolder {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private StaticHolder() {
    }
}
