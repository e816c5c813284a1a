package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;

import com.google.common.annotations.GwtCompatible;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** Keeps the {@code k} least elements offered, ordered by a comparator. */
@GwtCompatible
public final class TopKSelector<T> {

  /**
   * Returns a {@code TopKSelector} configured to return the least {@code k} elements seen, ordered
   * by the specified comparator.
   */
  public static <T> TopKSelector<T> least(int k, Comparator<? super T> comparator) {
    return new TopKSelector<>(comparator, k);
  }

  /* The comparator we're using to order elements. */
  public final Comparator<? super T> comparator;

  /*
   * The buffer holds up to 2k candidates; when it is full it is trimmed back to the k least.
   * threshold is the largest element among the kept first k; once k elements are held, only
   * elements below it are accepted.
   */
  public final int limit;
  public final T[] buffer;
  public int size;
  @NullableDecl public T threshold;

  /**
   * limit is assigned before k is checked. The buffer holds 2k slots, so a buffer of k candidates
   * can grow by k before each trim.
   */
  public TopKSelector(Comparator<? super T> comparator, int k) {
    this.comparator = Preconditions.checkNotNull(comparator, "comparator");
    this.limit = k;
    Preconditions.checkArgument(k >= 0, "k must be nonnegative, was %s", k);
    this.buffer = (T[]) new Object[k * 2];
    this.size = 0;
    this.threshold = null;
  }

  /**
   * Adds {@code elem} as a candidate for the top {@code k} elements.
   */
  public void offer(@NullableDecl T elem) {
    // With k == 0 nothing is kept and threshold stays null.
    if (limit == 0) {
      return;
    } else if (size == 0) {
      // The first element is both the only candidate and the largest so far.
      buffer[0] = elem;
      threshold = elem;
      size = 1;
    } else if (size < limit) {
      buffer[size++] = elem;
      // While fewer than k elements are held, the threshold is the largest seen so far.
      if (comparator.compare(elem, threshold) > 0) {
        threshold = elem;
      }
    } else if (comparator.compare(elem, threshold) < 0) {
      // Below the threshold: buffer it, and trim once the buffer holds 2k elements.
      buffer[size++] = elem;
      // The buffer is full at this point. trim brings size back to k, so the next write stays in
      // bounds.
      if (size == 2 * limit) {
        trim();
      }
    }
  }

  /** Adds each element of {@code elements} as candidates for the top {@code k} elements. */
  public void offerAll(Iterator<? extends T> elements) {
    while (elements.hasNext()) {
      offer(elements.next());
    }
  }

  /*
   * Trims the buffer in the manner of a quickselect: partition around a pivot, then keep
   * narrowing to the part that contains position k. After about 3 * log2(2k) rounds the
   * remaining range is sorted instead.
   */
  public final void trim() {
    int left = 0;
    // trim runs only on a full buffer, so the range is always all 2k slots.
    int right = 2 * limit - 1;

    // The leftmost position at which the greatest of the k lower elements
    // -- the new value of threshold -- might be found.
    int minThresholdPosition = 0;

    int iterations = 0;
    // Example: k = 8 gives right 15, ceil(log2 15) = 4, so at most 12 rounds.
    int maxIterations = IntMath.log2(right - left, RoundingMode.CEILING) * 3;
    while (left < right) {
      // Upper middle of the range, so pivotIndex is never below left + 1.
      int pivotIndex = (left + right + 1) >>> 1;

      int pivotNewIndex = partition(left, right, pivotIndex);

      // A pivot that lands after position k means the k least all lie left of it.
      if (pivotNewIndex > limit) {
        right = pivotNewIndex - 1;
      } else if (pivotNewIndex < limit) {
        // Taking at least left + 1 keeps the loop moving when the pivot lands on left.
        left = Math.max(pivotNewIndex, left + 1);
        // Everything before the pivot is smaller, so the new threshold lies at or after it.
        minThresholdPosition = pivotNewIndex;
      } else {
        break;
      }
      iterations++;
      if (iterations >= maxIterations) {
        // Bound the work by sorting the remaining range.
        Arrays.sort(buffer, left, right + 1, comparator);
        break;
      }
    }
    // Slots from k up to 2k keep stale references until later offers overwrite them.
    this.size = limit;
    // Threshold becomes the largest of buffer[minThresholdPosition..k-1], which is the largest
    // kept element.
    this.threshold = buffer[minThresholdPosition];
    for (int i = minThresholdPosition + 1; i < limit; i++) {
      if (comparator.compare(buffer[i], this.threshold) > 0) {
        this.threshold = buffer[i];
      }
    }
  }

  // Partitions buffer in the range [left, right] around the element at pivotIndex: afterwards
  // every element in [left, pivotNewIndex) is less than the pivot, the pivot is at
  // pivotNewIndex, and the rest follow it. Returns pivotNewIndex.
  public final int partition(int left, int right, int pivotIndex) {
    T pivotValue = buffer[pivotIndex];

    // The pivot's slot takes the right element, so the scan over [left, right) never sees the
    // pivot. The pivot is written back at the end.
    buffer[pivotIndex] = buffer[right];

    int pivotNewIndex = left;
    for (int i = left; i < right; i++) {
      // A strict comparison puts elements equal to the pivot after it.
      if (comparator.compare(buffer[i], pivotValue) < 0) {
        swap(pivotNewIndex, i);
        pivotNewIndex++;
      }
    }

    buffer[right] = buffer[pivotNewIndex];
    buffer[pivotNewIndex] = pivotValue;
    return pivotNewIndex;
  }

  public final void swap(int i, int j) {
    T tmp = buffer[i];

    buffer[i] = buffer[j];

    buffer[j] = tmp;
  }

  public List<T> getTopK() {
    // Sorting first means that when more than k are buffered, the first k are the least. The slots
    // past k are nulled so they hold no stale references.
    Arrays.sort(buffer, 0, size, comparator);
    if (size > limit) {
      Arrays.fill(buffer, limit, buffer.length, null);
      size = limit;
      threshold = buffer[limit - 1];
    }

    // The list is a copy, so later offers do not change it. Calling this again after more offers
    // works on the sorted, trimmed buffer.
    return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(buffer, size)));
  }
}
