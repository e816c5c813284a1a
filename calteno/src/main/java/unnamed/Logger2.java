package unnamed;

/** The debug logger {@link DebugLogger2}, under the name some callers use. */
public class Logger2 extends DebugLogger2 {
}
