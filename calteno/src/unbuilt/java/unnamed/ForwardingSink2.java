/*
 * An abstract ByteSink whose write, flush and close each pass through unchanged to the wrapped
 * delegate; subclasses override only the calls they change.
 */
package unnamed;

import com.meizu.io.ByteSink;

import java.io.IOException;

/** A sink which forwards calls to another. Useful for subclassing. */
public abstract class ForwardingSink2 implements ByteSink {
    public final ByteSink delegate;

    public ForwardingSink2(ByteSink delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer3 source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        // For a subclass named Foo this yields "Foo(" followed by the delegate's toString and ")".
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
