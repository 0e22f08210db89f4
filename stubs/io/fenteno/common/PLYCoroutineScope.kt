// Stand-in for io.fenteno.common.PLYCoroutineScope and the SDK scope of the Fenteno SDK (not served by any registry).
package io.fenteno.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** A coroutine scope bound to its owner's [job]. */
interface PLYCoroutineScope : CoroutineScope {
    val job: Job

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default
}

private val sdkScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/** The SDK-wide scope. */
@JvmName("fentenoScopeOf") fun getFentenoScope(): CoroutineScope = sdkScope

/** The SDK-wide scope, as Kotlin callers read it. */
val fentenoScope: CoroutineScope
    get() = sdkScope
