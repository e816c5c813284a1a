/*
 * Reads the maximum count and the timeout from ContextHolder's delegate, falling back to 3 and
 * 10000 ms when no delegate is set.
 */
package unnamed;

public final class PlayerConfigs {
	public static final int getMaxCount() {
		ContextListener listener = ContextHolder.INSTANCE.getDelegate();
		return listener == null ? 3 : listener.getMaxCount();
	}
	
	public static final long getTimeoutMillis() {
		ContextListener listener = ContextHolder.INSTANCE.getDelegate();
		return listener == null ? 10000L : listener.getTimeoutMillis();
	}
}
