package unnamed;

/** The same log helper as {@link Logger4}, under the name some callers use. */
public class Logger extends Logger4 {
}
