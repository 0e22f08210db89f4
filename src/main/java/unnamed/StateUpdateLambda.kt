/*
 * Reads the current elements of the Ref holders and passes them to handleSourceFetchResult,
 * returning its result unchanged. The element of sourceFetchResult is cast with as, so any
 * non-SourceFetchResult value throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal suspend fun stateUpdateLambda(
    StateMachineScope: SuspendOwner,
    sourceFetchResult: Ref.ObjectRef<FetchResult2>,
    responseResult: Ref.ObjectRef<ResponseState>,
    continuationState: ContinuationState,
    suspendOwner: Any,
    requestOptions: Ref.ObjectRef<RequestOptions>,
    sharedInstances: SharedInstances,
): Any? {
    return StateMachineScope.handleSourceFetchResult(
        sourceFetchResult.element as SourceFetchResult,
        responseResult.element,
        continuationState,
        suspendOwner,
        requestOptions.element,
        sharedInstances,
    )
}
