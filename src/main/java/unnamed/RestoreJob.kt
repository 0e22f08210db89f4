/*
 * Runs a restore through subscriptionService and turns each ResultState case into follow-up work
 * on the main dispatcher. Every branch launches a new coroutine that calls processAction(false) on
 * the listener and then fentenoService.onActionStarted(). The Success, Default and
 * ShouldLoginOrSignup branches wait 200 ms, reset fentenoSchemeService, run the matching handler
 * where there is one, and end with onActionFinished(). The three error branches instead emit a
 * ResultEvent carrying result.error into eventFlow and make no onActionFinished() call.
 */
package unnamed

import io.fenteno.ext.PLYProcessActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Suspends only while subscriptionService.restore() runs; each follow-up block is launched in its
 * own new CoroutineScope, so this function does not wait for those blocks and their lifetime is
 * not tied to the caller's scope.
 */
internal suspend fun PaywallViewModel.restore(listener: PLYProcessActionListener) {
    subscriptionService.restore().also { result ->
        when (result) {

            is ResultState.SuccessState -> {
                CoroutineScope(Dispatchers.Main).launch {
                    listener.processAction(false)
                    fentenoService.onActionStarted()
                    // The reset and any handler in this branch run only after this 200 ms pause,
                    // which itself starts after onActionStarted().
                    delay(200L)
                    fentenoSchemeService.reset()
                    fentenoService.onActionFinished()
                }
            }

            is ResultState.DefaultState -> {
                CoroutineScope(Dispatchers.Main).launch {
                    listener.processAction(false)
                    fentenoService.onActionStarted()
                    delay(200L)
                    fentenoSchemeService.reset()
                    // When analyticsSource is null, fallbackSource is passed to the handler
                    // instead.
                    fentenoSchemeService.handleDefault(analyticsSource ?: fallbackSource)
                    fentenoService.onActionFinished()
                }
            }

            is ResultState.ShouldLoginOrSignup -> {
                CoroutineScope(Dispatchers.Main).launch {
                    listener.processAction(false)
                    fentenoService.onActionStarted()
                    delay(200L)
                    fentenoSchemeService.reset()
                    fentenoSchemeService.handleLoginOrSignup(analyticsSource ?: fallbackSource)
                    fentenoService.onActionFinished()
                }
            }

            is ResultState.FailedState -> {
                CoroutineScope(Dispatchers.Main).launch {
                    listener.processAction(false)
                    fentenoService.onActionStarted()
                    eventFlow.emit(PaywallEvents.ResultEvent(result.error))
                }
            }

            is ResultState.ErrorState -> {
                CoroutineScope(Dispatchers.Main).launch {
                    listener.processAction(false)
                    fentenoService.onActionStarted()
                    eventFlow.emit(PaywallEvents.ResultEvent(result.error))
                }
            }

            is ResultState.FailureState -> {
                CoroutineScope(Dispatchers.Main).launch {
                    listener.processAction(false)
                    fentenoService.onActionStarted()
                    eventFlow.emit(PaywallEvents.ResultEvent(result.error))
                }
            }
        }
    }
}
