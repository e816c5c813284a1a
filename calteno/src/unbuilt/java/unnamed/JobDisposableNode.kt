/*
 * Holds one job and acts as a disposable handle for it. dispose casts the job to JobSupport, so
 * any other Job implementation throws there. As an Incomplete state it reports itself active, with
 * no node list.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

abstract class JobDisposableNode<out J : Job>(
    @JvmField val job: J
) : ErrorHandlerBase(), DisposableHandle, Incomplete {
    // DisposableHandle
    override fun dispose() {
        (job as JobSupport).S(this)
    }
    // Incomplete
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
}
