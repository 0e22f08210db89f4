package io.fenteno.google

import io.fenteno.ext.PLYLogger
import java.util.concurrent.atomic.AtomicInteger
import com.android.billingclient.api.BillingClient as BillingConnection
import com.android.billingclient.api.BillingClientStateListener as BillingListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope as ScopeProvider

internal object RetryPolicy {
    /**
     * Attempts per retry run, each preceded by BASE_DELAY_MILLIS, so one run spans about 5
     * seconds.
     */
    private const val MAX_RETRY = 5
    private const val BASE_DELAY_MILLIS = 1000L
    private const val TASK_DELAY_MILLIS = 1000L * 2
    /**
     * Only the reset function touches this counter; the retry loop counts with its own variable.
     */
    private var retryCounter = AtomicInteger(1)
    private val coroutineScope = CoroutineScope(
        Job() + Dispatchers.Default
    )

    @Volatile
    private var retryJob: Job? = null

    /**
     * Executes [block] with a connection retry policy.
     *
     * This function launches a coroutine that, up to [MAX_RETRY] times, waits
     * [BASE_DELAY_MILLIS] milliseconds and then calls [block]. If the [retryJob]
     * is already active, the function only logs and returns.
     *
     * @param block The function to be called on each retry attempt.
     */
    fun connectionRetryPolicy(block: () -> Unit) {
        // Prevents a second loop from running beside an active one; the call is dropped, not
        // queued.
        if (retryJob?.isActive == true) {
            PLYLogger.d("[RetryPolicy] Connection retry already in progress.")
            return
        }
        retryJob = coroutineScope.launch {
            for (attempt in 1..MAX_RETRY) {
                PLYLogger.d("[RetryPolicy] Connection retry attempt: $attempt. Waiting for $BASE_DELAY_MILLIS ms.")
                delay(BASE_DELAY_MILLIS)
                // Runs on every attempt even if an earlier one succeeded; the loop only ends early
                // when cancelled.
                block()
            }
            PLYLogger.d("[RetryPolicy] Maximum connection retry attempts reached. Stopping.")
        }
    }

    /**
     * Cancels the current connection retry policy.
     *
     * This function stops the retry process. It cancels the active retry job, and sets the retry job to null.
     */
    fun cancelConnectionRetryPolicy() {
        retryJob?.cancel()
        // Clearing the reference lets the next call start a fresh loop at once.
        retryJob = null
        PLYLogger.d("[RetryPolicy] Connection retry cancelled.")
    }

    /**
     * Resets the connection retry counter to its initial value.
     * This function sets the retryCounter to 1.
     */
    fun resetConnectionRetryPolicyCounter() {
        retryCounter.set(1)
        PLYLogger.d("[RetryPolicy] Connection retry counter reset to 1.")
    }

    /**
     * Executes a task, starting a connection of the [billingClient] first if it is not ready.
     *
     * If the [billingClient] is already ready, the task is executed immediately. If not, it first
     * starts a connection and then executes the task after a delay.
     *
     * @param billingClient The billing client used for billing operations.
     * @param listener The listener to handle connection state changes.
     * @param scope The scope in which the task is launched.
     * @param task The function to be executed.
     */
    internal fun taskExecutionRetryPolicy(
        billingClient: BillingConnection,
        listener: BillingListener,
        scope: ScopeProvider,
        task: () -> Unit
    ) {
        scope.launch {
            if(billingClient.isReady()) {
                task()
            } else {
                billingClient.startConnection(listener)
                // The task runs after this fixed wait whether or not the connection finished, so
                // it may still see a client that is not ready.
                delay(TASK_DELAY_MILLIS)
                task()
            }
        }
    }
}
