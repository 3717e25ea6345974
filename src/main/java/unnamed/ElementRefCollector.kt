/*
 * Collects a flow's first value into a shared reference, then throws to stop the flow.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

class ElementRefCollector<T>(val elementRef: Ref.ObjectRef<T?>) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        elementRef.element = value
        // Passing this as the owner marks the abort as raised by this collector, so only one value
        // is ever stored.
        throw AbortFlowException(this)
    }
}
