package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.VisibleForTesting;

import java.util.Arrays;

@GwtCompatible(emulated = true, serializable = true)
public class CompactLinkedHashMap<K>
    extends CompactHashMap<K> {

  /**
   * ENDPOINT is -2 so that it never equals -1, which unused slots are filled with and which
   * firstEntryIndex and nextEntryIndex return for "no entry".
   */
  private static final int ENDPOINT = -2;

  /**
   * Contains the link pointers corresponding with the entries, in the range of
   * [0, size()). The high 32 bits of each long is the previous pointer, the low
   * 32 bits is the successor pointer. A node with "prev" pointer equal to
   * ENDPOINT is the first node in the linked list, and a node with "next"
   * pointer equal to ENDPOINT is the last node.
   *
   * <p>To iterate over nodes, use the following code pattern:
   * <pre>
   *   for (int node = firstEntry; node != ENDPOINT; node = getSuccessor(node)) {
   *     ...
   *   }
   * </pre>
   */

  @VisibleForTesting public transient long[] entries;

  /** Pointer to the first node in the linked list, or ENDPOINT if there are no entries. */
  public transient int firstEntry;

  /** Pointer to the last node in the linked list, or ENDPOINT if there are no entries. */
  public transient int lastEntry;

  public CompactLinkedHashMap() {
    // The default sizes the map for 3 entries.
    this(3);
  }

  public CompactLinkedHashMap(int expectedSize) {
    this(expectedSize, 1.0F);
  }

  public CompactLinkedHashMap(int expectedSize, float loadFactor) {
    super(expectedSize, loadFactor);
  }

  public final int getPredecessor(int entry) {
    // The unsigned shift moves the high half down and the int cast keeps it, so ENDPOINT survives:
    // a high half of 0xFFFFFFFE reads back as -2.
    return (int) (entries[entry] >>> 32);
  }

  public final int getSuccessor(int entry) {
    return (int) entries[entry];
  }

  public final void setSuccessor(int entry, int succ) {
    long succMask = (~0L) >>> 32;
    // succ is sign-extended to long, so the mask is required: -2 would otherwise overwrite the
    // predecessor half. Masked, it becomes 0x00000000FFFFFFFE.
    entries[entry] = (entries[entry] & ~succMask) | (succ & succMask);
  }

  public final void setPredecessor(int entry, int pred) {
    long predMask = ~((~0L) >>> 32);
    // No mask is needed on pred because the shift leaves the low 32 bits zero.
    entries[entry] = (entries[entry] & ~predMask) | ((long) pred) << 32;
  }

  /**
   * Links pred to succ. An ENDPOINT on either side updates firstEntry or lastEntry instead of a
   * slot.
   */
  public final void setSucceeds(int pred, int succ) {
    if (pred == ENDPOINT) {
      firstEntry = succ;
    } else {
      setSuccessor(pred, succ);
    }
    if (succ == ENDPOINT) {
      lastEntry = pred;
    } else {
      setPredecessor(succ, pred);
    }
  }

  @Override
  public void clear() {
    super.clear();
    this.firstEntry = ENDPOINT;
    this.lastEntry = ENDPOINT;
  }

  @Override
  public void init(int expectedSize, float loadFactor) {
    super.init(expectedSize, loadFactor);
    this.firstEntry = ENDPOINT;
    this.lastEntry = ENDPOINT;
    entries = new long[expectedSize];
    Arrays.fill(entries, -1L);
  }

  @Override
  public void insertEntry(
      int entryIndex,
      K key,
      int hash,
      int mask) {
    super.insertEntry(entryIndex, key, hash, mask);
    // Appends at the tail. When the map is empty, lastEntry is ENDPOINT, so this call also sets
    // firstEntry.
    setSucceeds(lastEntry, entryIndex);
    setSucceeds(entryIndex, ENDPOINT);
  }

  @Override
  public void moveLastEntry(int dstIndex) {
    int srcIndex = size() - 1;
    // Unlinks the removed entry. The removed entry's links must be read before they are
    // overwritten below.
    setSucceeds(getPredecessor(dstIndex), getSuccessor(dstIndex));
    // When the removed entry is the last slot, nothing moves and no relinking is needed.
    if (dstIndex < srcIndex) {
      setSucceeds(getPredecessor(srcIndex), dstIndex);
      setSucceeds(dstIndex, getSuccessor(srcIndex));
    }
    super.moveLastEntry(dstIndex);
  }

  @Override
  public void resizeEntries(int newCapacity) {
    super.resizeEntries(newCapacity);
    int oldSize = entries.length;
    entries =
        Arrays.copyOf(entries, newCapacity);
    // New slots get -1 in both halves, matching init.
    Arrays.fill(entries, oldSize, newCapacity, -1L);
  }

  @Override
  public int firstEntryIndex() {
    return (firstEntry == ENDPOINT) ? -1 : firstEntry;
  }

  @Override
  public int nextEntryIndex(int entry) {
    int succ = getSuccessor(entry);
    return (succ == ENDPOINT) ? -1 : succ;
  }

  @Override
  public int adjustAfterRemove(int indexBeforeRemove, int indexRemoved) {
    // An index equal to the new size was the last slot, and that entry was moved into
    // indexRemoved.
    return (indexBeforeRemove == size()) ? indexRemoved : indexBeforeRemove;
  }

}
