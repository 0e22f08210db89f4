/*
 * Future wrapper that routes forwardedFuture, delegate and addListener to whatever
 * getDelegateFuture returns. ImmediateForwardingFuture fixes that delegate to a BaseFuture given
 * at construction and overrides three accessors to return it directly.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ForwardingFuture<V> extends DelegatingFuture<V> implements ListenableFuture<V> {
   @Override
   public ListenableFuture forwardedFuture() {
      return this.getDelegateFuture();
   }

   @Override
   public final void addListener(Runnable runnable, Executor executor) {
      // Listeners are registered on the delegate itself, so they fire when that future completes;
      // the method is final, so subclasses cannot reroute them.
      this.getDelegateFuture().addListener(runnable, executor);
   }

   @Override
   public Object delegate() {
      return this.getDelegateFuture();
   }

   /**
    * Read on every forwarding call, so a subclass that later returns a different future changes
    * where calls go.
    */
   public abstract ListenableFuture<? extends V> getDelegateFuture();

   public abstract static class ImmediateForwardingFuture<V> extends ForwardingFuture<V> {
      public final BaseFuture future;

      public ImmediateForwardingFuture(BaseFuture future) {
         this.future = future;
      }

      @Override
      public final ListenableFuture forwardedFuture() {
         return this.future;
      }

      @Override
      public final ListenableFuture<V> getDelegateFuture() {
         return this.future;
      }

      @Override
      public final Object delegate() {
         return this.future;
      }
   }
}
