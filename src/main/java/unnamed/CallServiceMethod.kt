package unnamed

import kotlin.coroutines.Continuation

/**
 * Builds the request for a service call and hands it to a subclass to adapt.
 */
abstract class CallServiceMethod<ResponseT: Any, ReturnT>(
    val requestFactory: RequestFactory,
    val callFactory: NetworkClients.CallFactory,
    val responseConverter: Converter<ResponseBody, ResponseT>
) : ServiceMethod<ReturnT>() {

    /** Turns the prepared request into the value returned to the caller. */
    abstract fun adaptCall(
        request: RequestArgs,
        args: Array<Any?>
    ): Any?

    override final fun invoke(proxy: Any, args: Array<Any?>): ReturnT {
        // The request is rebuilt on every invocation, so no state carries over between calls
        // through the same proxy method.
        val call = RequestArgs(
            requestFactory,
            proxy,
            args,
            callFactory,
            responseConverter
        )
        // The unchecked cast is not verified at runtime; a mismatched adapter result surfaces only
        // where the caller uses the value.
        return adaptCall(call, args) as ReturnT
    }

    /**
     * Returns whatever the call adapter makes of the request.
     */
    class DirectCallMethod<ResponseT : Any, ReturnT : Any>(
        requestFactory: RequestFactory,
        callFactory: NetworkClients.CallFactory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, ReturnT>
    ) : CallServiceMethod<ResponseT, ReturnT>(requestFactory, callFactory, responseConverter) {
        override fun adaptCall(
            request: RequestArgs,
            args: Array<Any?>
        ): ReturnT = callAdapter.adapt(request)
    }

    /**
     * Suspends until the full response of the call arrives.
     */
    class SuspendResponseMethod<ResponseT : Any>(
        requestFactory: RequestFactory,
        callFactory: NetworkClients.CallFactory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>
    ) : CallServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

        override fun adaptCall(
            request: RequestArgs,
            args: Array<Any?>
        ): Any? {
            // The adapter must yield a Call here, since the suspending await functions below work
            // only on Call.
            val call = callAdapter.adapt(request)
            // The continuation of a suspending service method is always its last argument
            val continuation = args[args.size - 1] as Continuation<Response<ResponseT>>
            // A synchronous exception is routed through the continuation, so the caller sees it as
            // a resumed failure, not a throw from invoke.
            return try {
                call.awaitResponse(continuation)
            } catch (e: Exception) {
                SuspendCalls.awaitFailure<Response<ResponseT>>(continuation, e)
            }
        }
    }

    /**
     * Suspends until the body of the call arrives; a nullable body takes its own path.
     */
    class SuspendNullableMethod<ResponseT: Any>(
        requestFactory: RequestFactory,
        callFactory: NetworkClients.CallFactory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>,
        val isNullable: Boolean
    ) : CallServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {
        override fun adaptCall(
            request: RequestArgs,
            args: Array<Any?>
        ): Any? {
            val call = callAdapter.adapt(request)
            // As for full responses, the continuation is the last argument; an empty args array
            // would throw here.
            val continuation = args[args.size - 1] as Continuation<ResponseT>
            return try {
                // Nullable bodies use a separate await, so a null body resumes the caller with
                // null instead of failing.
                if (isNullable) {
                    SuspendCalls.awaitNullable(call as Call<Unit?>, continuation as Continuation<Unit?>)
                } else {
                    SuspendCalls.awaitCall(call, continuation)
                }
            } catch (e: VirtualMachineError) {
                throw e
            } catch (e: ThreadDeath) {
                throw e
            } catch (e: LinkageError) {
                throw e
            } catch (e: Throwable) {
                // Every other throwable, errors included, resumes the caller through the
                // continuation.
                SuspendCalls.awaitFailure(continuation, e)
            }
        }
    }
}
