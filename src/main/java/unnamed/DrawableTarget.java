/*
 * Base request target that stores the load request set on it and returns it from getRequest. All
 * load and lifecycle callbacks are empty, and onDestroy is final, so subclasses cannot change it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

@Deprecated
public abstract class DrawableTarget<Z> implements RequestTarget<Z> {
    /**
     * Null until setRequest is called, and setRequest(null) clears it again.
     */
    @Nullable public LoadRequest request;

    @Override
    public void setRequest(@Nullable LoadRequest request) {
        this.request = request;
    }

    @Override
    @Nullable
    public LoadRequest getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {}

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {}

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public final void onDestroy() {
        // Do nothing.
    }
}
