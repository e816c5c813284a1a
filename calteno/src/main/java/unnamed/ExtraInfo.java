package unnamed;

/**
 * The local state that a pop-up configuration item carries beside its served fields: whether it waits, suspended,
 * for the page it was entered for; a live lottery's pop-up also its lottery status and whether its task is still
 * incomplete.
 */
public class ExtraInfo {
    public boolean suspended;
    public int lotteryStatus;
    public boolean incomplete;
}
