/*
 * Serves as a base class that passes read and timeout straight to a wrapped Source2, so subclasses
 * override only the calls they change.
 */
package unnamed;

import stream.Source2;

/**
 * A {@link Source2} which forwards calls to another.
 */
public abstract class ForwardingSource2 implements Source2 {
  public final Source2 delegate;

  public ForwardingSource2(Source2 delegate) {
    // A null delegate is refused at construction, so the forwarding methods never have to check
    // for one.
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  @Override public long read(DataBuffer sink, long byteCount) {
    return delegate.read(sink, byteCount);
  }

  @Override public Timeout timeout() {
    return delegate.timeout();
  }

  @Override public String toString() {
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
