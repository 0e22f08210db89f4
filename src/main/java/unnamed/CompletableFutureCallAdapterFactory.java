/*
 * Lets service methods return CompletableFuture. The factory inspects the declared return type and
 * picks an adapter; that adapter enqueues the call at once and completes a cancellable future from
 * the callback. A CompletableFuture of ApiResponse yields the whole response. Any other type
 * argument yields only the body, and non-success statuses become an HttpException.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.HttpException;

@TargetApi(Build.VERSION_CODES.N)
@IgnoreJRERequirement
public final class CompletableFutureCallAdapterFactory extends ReturnTypeAdapter.Factory {

    @Override
    public final ReturnTypeAdapter createAdapter(Type type, Annotation[] annotations) {
        // Null means this factory does not handle the type, so non-future return types are left to
        // other factories.
        if (Utils.getRawType(type) != CompletableFuture.class) {
            return null;
        }
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "CompletableFuture return type must be parameterized as CompletableFuture<Foo> "
                            + "or CompletableFuture<? extends Foo>");
        }
        // Taking the upper bound lets CompletableFuture<? extends Foo> resolve to Foo. For
        // example, CompletableFuture<User> gives BodyCallAdapter(User) and
        // CompletableFuture<ApiResponse<User>> gives ResponseCallAdapter(User).
        Type type2 = Utils.getParameterUpperBound(0, (ParameterizedType) type);
        if (Utils.getRawType(type2) != ApiResponse.class) {
            return new BodyCallAdapter(type2);
        }
        if (!(type2 instanceof ParameterizedType)) {
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or "
                    + "Response<? extends Foo>");
        }
        return new ResponseCallAdapter(Utils.getParameterUpperBound(0, (ParameterizedType) type2));
    }

    @IgnoreJRERequirement
    public static final class CallFuture<T> extends CompletableFuture<T> {

        public final HttpCall call;

        public CallFuture(HttpCall call2) {
            this.call = call2;
        }

        @Override
        public final boolean cancel(boolean mayInterruptIfRunning) {
            // The HTTP call is cancelled only when interruption is allowed. In every case
            // super.cancel still marks the future cancelled, so a later completion from the
            // callback has no effect.
            if (mayInterruptIfRunning) {
                this.call.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    @IgnoreJRERequirement
    public static final class ResponseCallAdapter<R> implements ReturnTypeAdapter<R,
            CompletableFuture<ApiResponse<R>>> {

        public final Type responseType;

        public ResponseCallAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public final Type responseType() {
            return this.responseType;
        }

        @Override
        public final Object adapt(HttpCall call) {
            // The call is enqueued as soon as adapt runs, so the request starts before the caller
            // attaches any stage; cancelling the returned future can cancel it.
            CallFuture future = new CallFuture(call);
            call.enqueue(new ResponseCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public final class ResponseCallback implements Callback<R> {

            public final CallFuture future;

            public ResponseCallback(CallFuture callFuture) {
                this.future = callFuture;
            }

            @Override
            public final void onResponse(Call<R> call, ApiResponse<R> rResponse) {
                // Completes with the full response whatever its status code, leaving status
                // handling to the caller.
                this.future.complete(rResponse);
            }

            @Override
            public final void onFailure(Call<R> call, Throwable th) {
                this.future.completeExceptionally(th);
            }
        }
    }


    @IgnoreJRERequirement
    public static final class BodyCallAdapter<R> implements ReturnTypeAdapter<R, CompletableFuture<R>> {

        public final Type responseType;

        public BodyCallAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public final Type responseType() {
            return this.responseType;
        }

        @Override
        public final Object adapt(HttpCall call) {
            CallFuture future = new CallFuture(call);
            call.enqueue(new BodyCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public final class BodyCallback implements Callback<R> {

            public final CallFuture future;

            public BodyCallback(CallFuture callFuture) {
                this.future = callFuture;
            }

            @Override
            public final void onResponse(Call<R> call, ApiResponse<R> rResponse) {
                // Only a successful (2xx) raw status completes with the body; any other status
                // fails the future with an HttpException built from the response.
                if (rResponse.rawResponse.isSuccessful()) {
                    this.future.complete(rResponse.body);
                } else {
                    this.future.completeExceptionally(new HttpException(rResponse));
                }
            }

            @Override
            public final void onFailure(Call<R> call, Throwable th) {
                // The throwable from the call fails the future as is.
                this.future.completeExceptionally(th);
            }
        }
    }
}
