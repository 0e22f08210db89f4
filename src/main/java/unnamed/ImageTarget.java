/*
 * A subclass binds T to itself, as ImageViewTarget does, passes its view to this constructor and
 * implements load. The view stays fixed for the target's lifetime.
 */
package unnamed;

import android.view.View;

import java.io.File;

/**
 * A view that an image file is shown in.
 */
public abstract class ImageTarget<T extends ImageTarget<T>> {
    public final View view;

    protected ImageTarget(View view) {
        this.view = view;
    }

    /** Shows the image of {@code file}, {@code width} pixels wide. */
    public abstract void load(File file, int width);
}
