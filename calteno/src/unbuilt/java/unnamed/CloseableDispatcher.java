/*
 * A Dispatcher subtype that callers can also release through Closeable.close.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableDispatcher extends Dispatcher implements Closeable {
}
