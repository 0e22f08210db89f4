/*
 * A suspend block that makes the licenses fragment's navigator go back when run in a coroutine
 * scope. It has no suspension points, so it completes in one step. create builds a fresh instance
 * bound to the same fragment, and invoke creates one and runs it immediately.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope as ScopeProvider
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SettingsSchemeRefreshContinuation(val fragment: LicensesFragment, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<ScopeProvider, Continuation<Unit>, Any?> {

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SettingsSchemeRefreshContinuation(this.fragment, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override operator fun invoke(p1: ScopeProvider, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SettingsSchemeRefreshContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * getOrThrow rethrows a failed result, so goBack is skipped in that case.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        this.fragment.navigator.goBack()
        return Unit
    }
}
