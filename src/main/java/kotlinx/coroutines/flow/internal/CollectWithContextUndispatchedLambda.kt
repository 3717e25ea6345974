/*
 * Extension that hands the collector straight to this operator's d.
 */
package kotlinx.coroutines.flow.internal

import unnamed.FlowCollectorScope

internal suspend fun ChannelFlowOperator.collectWithContextUndispatchedLambda(
  collector: FlowCollectorScope
) {
  d(collector)
}
