/*
 * Iterates a plain ByteArray as unsigned bytes, one at a time in index order.
 */
package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
abstract class UByteArray : Collection<UByte> {
    companion object {
        @JvmStatic
        fun iteratorOf(array: ByteArray): UByteIterator = UByteArrayIterator(array)
    }

    class UByteArrayIterator(val array: ByteArray) : UByteIterator() {
        /**
         * A public var, so resetting it restarts iteration.
         */
        var index: Int = 0
        override fun hasNext(): Boolean = index < array.size
        /**
         * Signed bytes map to unsigned, so -1 reads as 255. Reading past the end throws
         * NoSuchElementException carrying the index.
         */
        override fun nextByte(): UByte = if (index < array.size) array[index++].toUByte() else throw NoSuchElementException(index.toString())
    }
}
