package unnamed

/**
 * An arithmetic progression of long numbers.
 *
 * Progressions are immutable.
 *
 * @property first The first element in the progression.
 * @property last The last element in the progression.
 * @property step The step of the progression.
 */
open class LongProgression(
    val first: Long,
    endInclusive: Long,
    val step: Long

) : Iterable<Long> {
    /**
     * This init block comes before the declaration of last, so these checks run before lastElement
     * sees the step.
     */
    init {
        // Prevent setting step to zero or LONG_MIN_VALUE.
        if (step == 0L)
            throw IllegalArgumentException("Step must be non-zero.")

        // Long.MIN_VALUE has no positive counterpart: negating it overflows back to
        // Long.MIN_VALUE.
        if (step == Long.MIN_VALUE) {
            throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
        }
    }

    val last: Long = ProgressionUtil.lastElement(first, endInclusive, step)

    /**
     * Creates an iterator over the elements of the progression.
     */
    override fun iterator(): LongIterator = LongRangeIterator(first, last, step)

    companion object
}
