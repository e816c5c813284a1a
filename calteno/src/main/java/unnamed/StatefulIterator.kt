package unnamed

import java.util.NoSuchElementException

/**
 * Base class for read-only iterators: subclasses compute each element in [computeNext]
 * and hand it over with [setReady], or mark the end of the iteration with [setDone].
 */
abstract class StatefulIterator<T> : Iterator<T> {


    private enum class State {
        Ready, NotReady, Done, Failed
    }

    private var nextValue: T? = null
    private var state = State.NotReady

    fun setDone() {
        state = State.Done
    }

    fun setReady(obj: T) {
        nextValue = obj
        state = State.Ready
    }

    // computes the next element; must call setReady, or setDone when there are no more elements
    abstract fun computeNext()

    /**
     * State is set to Failed before computeNext. If computeNext throws, or calls neither setReady
     * nor setDone, the state stays Failed and the next hasNext fails its require.
     */
    fun prepareNext(): Boolean{
        state = State.Failed
        computeNext()
        return state == State.Ready
    }

    override fun hasNext(): Boolean {
        // A Failed state can't be recovered from. Every later hasNext or next throws
        // IllegalArgumentException.
        require(state != State.Failed)

        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> prepareNext()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // NotReady makes the next hasNext compute a new element instead of reporting the same one
        // again.
        state = State.NotReady
        return nextValue as T
    }

}
