package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static helpers for working with collections.
 */
@GwtCompatible
public final class CollectionUtils8 {
  private CollectionUtils8() {}

  /**
   * Casts an iterable that is known to be a collection.
   *
   * @param elements an iterable that is a {@link Collection}
   */
  public static <T> Collection<T> asCollection(Iterable<T> elements) {
    // Unchecked cast that does not copy. An Iterable that is not a Collection fails with
    // ClassCastException here or at the caller's first use.
    return (Collection<T>) elements;
  }

  /**
   * Returns whether {@code self} contains every element of {@code c}.
   */
  public static boolean containsAll(Collection<?> self, Collection<?> c) {
    // An empty c yields true. Each element of c, duplicates included, costs one self.contains
    // call, and the loop stops at the first miss.
    for (Object o : c) {
      if (!self.contains(o)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns an empty {@link StringBuilder} sized for printing {@code size} elements.
   *
   * @param size number of elements, must not be negative
   * @return an empty builder
   */
  public static StringBuilder newStringBuilderForSize(int size) {
    CollectionChecks.checkNonnegative(size, "size");
    // Reserves 8 chars per element, e.g. size 3 gives capacity 24. The long multiply cannot
    // overflow, and the result is capped at 1073741824 so the cast to int stays positive.
    return new StringBuilder((int) Math.min(size * 8L, 1073741824L));
  }

  /**
   * Returns {@code collection.contains(object)}, or false if the collection throws
   * {@link ClassCastException} or {@link NullPointerException}.
   */
  public static boolean safeContains(Collection<?> collection, @NullableDecl Object object) {
    Checks.checkNotNull(collection);
    try {
      // A collection may reject a foreign type or a null argument. Either case is reported as
      // absent instead of thrown. A null collection still fails in checkNotNull.
      return collection.contains(object);
    } catch (ClassCastException | NullPointerException e) {
      return false;
    }
  }

  /**
   * Returns {@code collection.remove(object)}, or false if the collection throws
   * {@link ClassCastException} or {@link NullPointerException}.
   */
  public static boolean safeRemove(Collection<?> collection, @NullableDecl Object object) {
    Checks.checkNotNull(collection);
    try {
      return collection.remove(object);
    } catch (ClassCastException | NullPointerException e) {
      return false;
    }
  }

  /**
   * Returns a string in the form "[a, b, c]".
   *
   * @param collection the collection to print
   * @return the printed elements
   */
  public static String collectionToString(Collection<?> collection) {
    StringBuilder sb = CollectionUtils8.newStringBuilderForSize(collection.size());
    sb.append('[');

    boolean first = true;
    for (Object o : collection) {
      // The separator goes before every element but the first, so an empty collection prints "[]".
      if (!first) {
        sb.append(", ");
      }
      first = false;

      // A collection that contains itself is printed as a placeholder instead of recursing.
      if (o == collection) {
        sb.append("(this Collection)");
      } else {
        sb.append(o);
      }
    }

    return sb.append(']').toString();
  }
}
