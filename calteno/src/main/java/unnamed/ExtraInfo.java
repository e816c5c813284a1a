package unnamed;

/**
 * The local state that a pop-up configuration item carries beside its served fields: whether it waits, suspended,
 * for the page it was entered for.
 */
public class ExtraInfo {
    public boolean suspended;
}
