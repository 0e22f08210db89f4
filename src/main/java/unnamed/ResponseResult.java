/*
 * AutoValue type for a response with a nullable status, a retry delay and a nullable message.
 * builder() returns the generated ResponseResultValue.Builder with retryDelay already set to 0, so
 * a caller that never sets it gets 0.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ResponseResult {
   @NonNull
   public static ResponseResultValue.Builder builder() {
      ResponseResultValue.Builder builder = new ResponseResultValue.Builder();
      builder.retryDelay = 0L;
      return builder;
   }

   @Nullable
   public abstract ResponseResult.Status getStatus();

   @NonNull
   public abstract long getRetryDelay();

   @Nullable
   public abstract String getMessage();

   public enum Status {
      OK,
      BAD_CONFIG,
      AUTH_ERROR;
   }

   @AutoValue.Builder
   public abstract static class Builder {
   }
}
