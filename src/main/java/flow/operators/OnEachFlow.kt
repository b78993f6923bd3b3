/*
 * Passes each upstream value first to a suspending action and then to the downstream collector, so
 * the action finishes before the value moves on, and an exception from the action stops that
 * emission.
 */
package flow.operators

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow<T: Any?>(
    private val upstream: Flow<T>,
    private val action: suspend (value: T) -> Unit
) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    upstream.collect(OnEachCollector(collector, action))
  }

  private class OnEachCollector<in T>(
      private val downstream: FlowCollector<T>,
      private val action: suspend (value: T) -> Unit
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      action(value)
      downstream.emit(value = value)
    }
  }
}
