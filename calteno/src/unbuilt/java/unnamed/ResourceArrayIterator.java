/*
 * Walks a ResourceArray by index from 0 up to the size read once at construction, returning
 * elements or their strings; reset rewinds to the start.
 */
package unnamed;

import com.ibm.icu.util.UResourceTypeMismatchException;

import java.util.NoSuchElementException;

public class ResourceArrayIterator {
    public ResourceArrayIterator(ResourceArray array) {
        this.source = array;
        this.count = array.getSize();
    }

    public boolean hasNext() {
        return this.position < this.count;
    }

    public ResourceArray next() throws NoSuchElementException {
        int i = this.position;
        // Reading past the end throws NoSuchElementException without moving position.
        if (i >= this.count) {
            throw new NoSuchElementException();
        }
        ResourceArray array = this.source;
        this.position = i + 1;
        return array.get(i);
    }

    public String nextString() throws NoSuchElementException, UResourceTypeMismatchException {
        int i = this.position;
        if (i >= this.count) {
            throw new NoSuchElementException();
        }
        ResourceArray array = this.source;
        // Position advances before getString runs, so a type mismatch thrown there still skips
        // that index.
        this.position = i + 1;
        return array.getString(i);
    }

    public void reset() {
        this.position = 0;
    }

    public int count = 0;
    public int position = 0;
    public ResourceArray source;
}
