/*
 * Wraps a Bitmap resource so it can be handed out as a BitmapDrawable, passing size,
 * initialization and recycling through to the wrapped resource. get() builds a new drawable around
 * the wrapped bitmap on every call, bound to the stored Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

public final class BitmapDrawableResource implements Sizeable, Initializable {
    public final Sizeable<Bitmap> bitmapResource;
    public final Resources resources;

    public BitmapDrawableResource(@NonNull Resources resources, @NonNull Sizeable<Bitmap> sizeable) {
        // Both arguments go through NullChecks.checkNotNull before being stored.
        NullChecks.checkNotNull(resources, "Argument must not be null");
        this.resources = resources;
        NullChecks.checkNotNull(sizeable, "Argument must not be null");
        this.bitmapResource = sizeable;
    }

    @Override // unnamed.Sizeable
    @NonNull
    public final Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override // unnamed.Sizeable
    @NonNull
    public final Object get() {
        Bitmap bitmap = this.bitmapResource.get();
        Resources resources = this.resources;
        return new BitmapDrawable(resources, bitmap);
    }

    @Override // unnamed.Sizeable
    public final int getSize() {
        Sizeable<Bitmap> sizeable = this.bitmapResource;
        return sizeable.getSize();
    }

    @Override // unnamed.Initializable
    public final void initialize() {
        // Initialization is forwarded only when the wrapped resource also implements
        // Initializable; otherwise the call does nothing.
        if (this.bitmapResource instanceof Initializable) {
            ((Initializable) this.bitmapResource).initialize();
        }
    }

    @Override // unnamed.Sizeable
    public final void recycle() {
        // Recycling goes only to the wrapped resource; drawables already returned by get() are not
        // tracked here.
        this.bitmapResource.recycle();
    }
}
