package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * An object which wraps another object and delegates toString to it.
 *
 */
@GwtCompatible
public abstract class DelegatingObject {

  public abstract Object delegate();

  @Override
  public String toString() {
    // delegate() must not return null, or this throws NullPointerException.
    return delegate().toString();
  }
}
