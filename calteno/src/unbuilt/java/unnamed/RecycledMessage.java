/*
 * Pools message objects that pair a payload with a cx5 handler and a next link. obtain reuses the
 * last pooled instance or creates a new one, and recycle clears the fields and returns the message
 * to a shared list capped at 10000. Every access to the pool is synchronized on that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收的消息格式
 */
public final class RecycledMessage {

	public static final List<RecycledMessage> POOL = new ArrayList<>();
	public Object payload;
	public cx5 handler;
	public RecycledMessage next;

	public RecycledMessage(Object payload,
                            cx5 handler) {
		this.payload = payload;
		this.handler = handler;
	}

	public static RecycledMessage obtain(cx5 handler, Object payload) {
		synchronized (POOL) {
			int size = POOL.size();
			if (size > 0) {
				RecycledMessage msg = POOL.remove(size - 1);
				msg.payload = payload;
				msg.handler = handler;
				msg.next = null;
				return msg;
			}
		}
		return new RecycledMessage(payload, handler);
	}

	public static void recycle(RecycledMessage msg) {
		// The fields are cleared outside the lock. Nothing checks whether msg is already pooled,
		// so recycling it twice puts it in the list twice.
		msg.payload = null;
		msg.handler = null;
		msg.next = null;
		synchronized (POOL) {
			// Once the pool holds 10000 entries, a recycled message is not added and is left to
			// the garbage collector.
			if (POOL.size() < 10000) {
				POOL.add(msg);
			}
		}
	}
}
