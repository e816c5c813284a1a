package unnamed

/**
 * An iterator over a sequence of values of type `UShort`.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
abstract class UnsignedShortIterator : Iterator<UShort> {
    override fun next(): UShort = nextUnsigned()

    /**
     * Reinterprets the Short bits, so a -1 short yields UShort.MAX_VALUE.
     */
    fun nextUnsigned(): UShort = nextUShort().toUShort()

    /** Returns the next value in the sequence without boxing. */
    abstract fun nextUShort(): Short
}
