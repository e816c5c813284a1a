/*
 * Copies a collection's elements into an array by walking its iterator, treating the reported size
 * only as a first guess. If the iterator yields more elements, the array grows and filling goes
 * on; if it yields fewer, the result is trimmed. The variant that takes an array fills that array
 * when it is large enough.
 */
package unnamed

@JvmName("toArray")
fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator: Iterator<*> = this.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var i: Int
    var result: Array<Any?> = arrayOfNulls<Any>(size)
    i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by half, capped just below the maximum array size
            val n: Int = i * 3
            // Since + binds tighter than ushr, this is (i * 3 + 1) ushr 1, so a full array of 16
            // grows to 24.
            var newSize: Int = n + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return result.copyOf(i)
        }
    }
}

val EMPTY_ARRAY: Array<Any?> = arrayOf()

@JvmName("toArray")
fun Collection<*>.toArray(ts: Array<Any?>?): Array<Any?> {
    val ts = ts ?: throw NullPointerException()
    var result: Array<Any?> = ts
    val size = size
    if (size == 0) {
        // An empty collection returns the supplied array itself, with null written to its first
        // slot if it has one.
        if (ts.size > 0) ts[0] = null
        return ts
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (ts.size > 0) ts[0] = null
        return ts
    }
    var i: Int
    if (size > result.size) {
        // Keep the runtime component type of the given array
        result = java.lang.reflect.Array.newInstance(ts.javaClass.componentType, size) as Array<Any?>
    }
    i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            val n: Int = i * 3
            var newSize: Int = n + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than the supplied array holds: a null marks the slot right after the
            // last element, and the same array is returned.
            if (result === ts) {
                ts[i] = null
                return ts
            }
            return result.copyOf(i)
        }
    }
}
