package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Utility methods for coroutine contexts and coroutine scope providers.
 */
object CoroutineScopes {

    /**
     * Creates a new scope, using the provided [context].
     * If the context does not have a [Job], a new job is added to the context.
     *
     * @param context [CoroutineContext] used to create the [unnamed.ModuleScope]
     * @return A new [unnamed.ModuleScope]
     * @see ModuleScope
     */
    @JvmStatic
    fun createScope(context: CoroutineContext): ModuleScope {
        // Adds a job if no job present
        val addedContext = if (context[Job] == null) {
            // A job is needed so that cancelScope can later cancel this scope; without it
            // cancelScope throws.
            context + CoroutineContextFactory.create()
        } else {
            context
        }
        // An existing job is kept, so the new scope shares its cancellation with the caller's job.
        return ModuleScope(addedContext)
    }

    /**
     * Cancels a given [scope]'s job using a [CancellationException].
     *
     * @param scope The scope to cancel.
     * @param cause The exception to give to the coroutine cancellation.
     */
    @JvmStatic
    fun cancelScope(scope: ScopeProvider, cause: CancellationException?) {
        // Cancels the scope if exists, or throws an exception
        scope.coroutineContext[Job]?.cancel(cause)
            ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
    }

    /**
     * Runs the given [block] in a new scope coroutine bound to the caller and returns its result.
     *
     * @param block Suspending body of the scoped coroutine.
     * @return The result of the [block] execution.
     */
    @JvmStatic
    suspend fun <R> runScope(block: suspend ScopeProvider.() -> R): R {
        // The block may finish without suspending, in which case its result is returned directly;
        // otherwise the caller resumes when the scope coroutine completes.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            // Creates a new scope
            val scopeCoroutine = ScopeCoroutine(continuation, continuation.context)
            // Runs the block on the scope
            CoroutineRunner.runUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block)
        }
    }

    /**
     * A scope with no job counts as active, since nothing can cancel it.
     */
    @JvmStatic
    fun ScopeProvider.isScopeActive(): Boolean {
        // Checks that the job is active if present, but returns true by default
        return this.coroutineContext[Job]?.isActive ?: true
    }
}
