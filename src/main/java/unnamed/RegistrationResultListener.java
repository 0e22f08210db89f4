/*
 * Watches registration state updates for a TaskCompletionSource: b returns true for a final state
 * and false otherwise, and a returns false for every exception.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the entry's value once its registration status is final.
 */
public final class RegistrationResultListener implements Xx0 {

   public final TaskCompletionSource<String> result;

   public RegistrationResultListener(TaskCompletionSource<String> source) {
      this.result = source;
   }

   @Override
   public final boolean b(Xg0 state) {
      if (state.f() == Wg0.a.UNREGISTERED || state.f() == Wg0.a.REGISTERED || state.f() == Wg0.a.REGISTER_ERROR) {
         // trySetResult leaves an already completed task unchanged instead of throwing.
         result.trySetResult(state.c());
         return true;
      }
      return false;
   }

   @Override
   public final boolean a(Exception e) {
      return false;
   }

}
