package unnamed

/**
 * An iterator over a sequence of values of type `ULong`.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
abstract class UnsignedLongIterator : Iterator<ULong> {
    override fun next(): ULong = nextUnsigned()

    /**
     * Reinterprets the Long bits, so -1L yields ULong.MAX_VALUE.
     */
    fun nextUnsigned(): ULong = nextULong().toULong()

    /** Returns the next value in the sequence without boxing. */
    abstract fun nextULong(): Long
}
