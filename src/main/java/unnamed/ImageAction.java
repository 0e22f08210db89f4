/*
 * Base for a pending image request that keeps the loader, key and width and holds its target view
 * only weakly, so a discarded view can still be collected. Subclasses receive either the loaded
 * bitmap or a failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T> {
  public final ImageLoader engine;
  public final Loader loader;
  public final Object tag;
  public final int width;
  public final String key;

  /**
   * Registered with the engine's reference queue and carrying its action, so once the view is
   * collected, the reference taken from that queue leads back to the request.
   */
  public static final class TargetReference<M> extends WeakReference<M> {
    public final ImageAction action;

    public TargetReference(ImageAction action, ImageView referent, ReferenceQueue q) {
      super((M) referent, q);

      this.action = action;
    }
  }

  public final TargetReference target;
  public boolean paused;
  public boolean cancelled;

  public ImageAction(ImageLoader engine, ImageView target, Loader loader, int width, String key) {
    this.engine = engine;
    this.loader = loader;
    this.target = new TargetReference(this, target, engine.referenceQueue);
    this.width = width;
    this.key = key;
    // The tag defaults to the action itself.
    this.tag = this;
  }

  public void cancel() {
    cancelled = true;
  }

  public final T getTarget() {
    // Yields null once the view has been garbage collected.
    return target == null ? null : (T) target.get();
  }

  public abstract void onBitmapLoaded(Bitmap bitmap, ImageLoader.LoadedFrom from);

  public abstract void onBitmapFailed();
}
