/*
 * Declares a cache-key type whose transform maps a resource of type T to another, given two ints.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract interface BitmapTransformation<T>
  extends CacheKey
{
  @NonNull
  public abstract Resource<T> transform(@NonNull Context paramContext, @NonNull Resource<T> paramResource, int paramInt1, int paramInt2);
}
