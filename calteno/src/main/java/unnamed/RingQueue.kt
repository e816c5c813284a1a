/*
 * Implements a first-in, first-out queue over a circular array whose length stays a power of two.
 * Indices wrap by masking with length minus one. Growing as soon as tail reaches head keeps head
 * == tail meaning empty.
 */
package unnamed

open class RingQueue<T : Any> {

    @JvmField
    var elements: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var head: Int = 0
    @JvmField
    var tail: Int = 0

    @Suppress("UNCHECKED_CAST")
    fun poll(): T? {
        var result: T? = null
        if (!isEmpty()) {
            val element = elements[head]
            elements[head] = null
            head = head + 1 and (elements.size - 1)
            result = element as T
        }
        return result
    }

    fun add(element: T) {
        elements[tail] = element
        tail = tail + 1 and (elements.size - 1)
        // The slot just written filled the array, so it must double before the next add.
        if (tail == head) grow()
    }

    // Doubles the capacity and unwraps the ring so that head starts at index 0
    fun grow() {
        val oldElements = elements
        val oldLength = oldElements.size
        val newLength = oldLength shl 1
        val shadow = arrayOfNulls<Any>(newLength)
        // With length 16 and head 5, slots 5..15 move to 0..10 and slots 0..4 move to 11..15.
        oldElements.copyInto(shadow, 0, head, oldElements.size)
        oldElements.copyInto(shadow, oldElements.size - head, 0, head)
        elements = shadow
        head = 0
        tail = oldLength
    }

    fun isEmpty(): Boolean {
        return head == tail
    }
}
