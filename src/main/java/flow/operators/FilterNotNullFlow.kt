/*
 * Wraps a flow of nullable values and passes on only the non-null ones, by giving upstream a
 * collector that drops nulls before it calls the downstream collector.
 */
package flow.operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullFlow<out T: Any>(private val upstream: Flow<T?>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    upstream.collect(FilterNotNullCollector(collector))
  }

  private class FilterNotNullCollector<in T>(private val downstream: FlowCollector<T>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
      if (value != null) {
        downstream.emit(value)
      }
    }
  }
}
