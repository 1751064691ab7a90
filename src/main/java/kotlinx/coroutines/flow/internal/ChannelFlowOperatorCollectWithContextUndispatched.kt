package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Block run by `collectWithContextUndispatched`: collects this operator's upstream into [collector].
 */
internal suspend fun ChannelFlowOperator<Any?, Any?>.collectWithContextUndispatchedBody(
    collector: FlowCollector<Any?>
): Unit = flowCollect(collector)
