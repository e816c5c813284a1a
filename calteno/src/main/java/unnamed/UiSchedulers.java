package unnamed;

/** The main-thread scheduler {@link MainScheduler}, under the name some callers use. */
public class UiSchedulers extends MainScheduler {
}
