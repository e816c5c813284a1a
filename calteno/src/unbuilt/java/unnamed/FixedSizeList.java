/*
 * Abstract queue that only passes its capacity to ProducerIndexQueue.
 */
package unnamed;

public abstract class FixedSizeList<E> extends ProducerIndexQueue<E> {

	public FixedSizeList(int capacity) {
		super(capacity);
	}

}
