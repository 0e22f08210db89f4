/*
 * Declares the callbacks a load target receives. It keeps and returns its current request, handles
 * size and callback calls for a request, and is told when a load starts, fails, succeeds or is
 * cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface RequestTarget<R> extends LifecycleCallbacks {
    @Nullable
    Request2 getRequest();

    void getSize(@NonNull Request request);

    void onResourceReady(@NonNull Object obj);

    void onLoadStarted(@Nullable Drawable drawable);

    void onLoadFailed(@Nullable Drawable drawable);

    void removeCallback(@NonNull Request request);

    void setRequest(@Nullable Request2 request);

    void onLoadCleared(@Nullable Drawable drawable);
}
