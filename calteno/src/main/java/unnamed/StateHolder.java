package unnamed;

/**
 * Plain mutable holder; fields stay false and 0 until assigned.
 */
public class StateHolder {
    public boolean selected;
    public int index;

}
