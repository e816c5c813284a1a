package unnamed;

/**
 * Abstract source of elapsed time. Unit and origin are left to subclasses.
 */
public abstract class TimeSource2 {
    /**
     * Returns the elapsed time of this time source.
     *
     * @return The elapsed time of this time source.
     */
    public abstract long getElapsedTime();
}
