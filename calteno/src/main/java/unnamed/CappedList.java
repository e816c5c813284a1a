package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * A list of at most a given number of items, newest first: an added item goes to the front and
 * the oldest falls off the end.
 */
public class CappedList<T> {
    private final int maxSize;
    private final LinkedList<T> items = new LinkedList<>();

    public CappedList(int maxSize) {
        this.maxSize = maxSize;
    }

    public List<T> getItems() {
        return items;
    }

    public void add(T item) {
        items.addFirst(item);
        while (items.size() > maxSize) {
            items.removeLast();
        }
    }
}
