/*
 * Wraps a downstream collector so that each value arrives as an IndexedValue, numbered from a
 * shared IntRef counter.
 */
package flow.operators

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.FlowCollector

class WithIndexCollector<T : Any?>(private val downstream: FlowCollector<IndexedValue<T>>,
                                   private val counter: IntRef) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Post-increment: with the counter at 0, this value gets index 0 and the counter becomes 1.
    val index = counter.element++
    // Check count overflow
    if (index < 0) throw ArithmeticException("Index overflow has happened")
    downstream.emit(value = IndexedValue(index, value))
  }
}
