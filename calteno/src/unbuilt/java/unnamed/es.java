/*
 * Every ConcurrentMap atomic operation is passed unchanged to delegate(), which subclasses must
 * supply.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ConcurrentMap;

/**
 * A {@link ConcurrentMap} which forwards all its method calls to another concurrent map.
 */
@GwtCompatible
public abstract class es<K, V> extends gs<K, V>
    implements ConcurrentMap<K, V> {

  /**
   * Narrowed to ConcurrentMap so the methods below can call the atomic operations without a cast.
   */
  @Override
  public abstract ConcurrentMap<K, V> delegate();

  // ConcurrentMap methods

  @CanIgnoreReturnValue
  @Override
  public V putIfAbsent(K key, V value) {
    // Return values and the handling of absent keys come entirely from the delegate map.
    return delegate().putIfAbsent(key, value);
  }

  @CanIgnoreReturnValue
  @Override
  public boolean remove(Object key, Object value) {
    return delegate().remove(key, value);
  }

  @CanIgnoreReturnValue
  @Override
  public V replace(K key, V value) {
    return delegate().replace(key, value);
  }

  @CanIgnoreReturnValue
  @Override
  public boolean replace(K key, V oldValue, V newValue) {
    return delegate().replace(key, oldValue, newValue);
  }
}
