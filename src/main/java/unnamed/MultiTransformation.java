/*
 * Chains several bitmap transformations into one, running them in the given order and feeding each
 * result into the next. An intermediate resource is recycled once a later step has replaced it,
 * and the caller's original input is left alone. Cache keys and equality come from the whole
 * ordered list, so the same steps in another order form a different chain.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation<T> implements BitmapTransformation<T> {
    public final List<BitmapTransformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull BitmapTransformation<T>... transformationArray) {
        // An empty array is rejected with IllegalArgumentException. Arrays.asList gives a
        // fixed-size list backed by the given array.
        if (transformationArray.length != 0) {
            transformations = Arrays.asList(transformationArray);
            return;
        }
        throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }

    @NonNull
    @Override
    public final Sizeable<T> transform(@NonNull Context context, @NonNull Sizeable<T> sizeableResource, int outWidth, int outHeight) {
        Sizeable<T> current = sizeableResource;

        for (BitmapTransformation<T> transformation : transformations) {
            Sizeable<T> previous = current;
            current = transformation.transform(context, previous, outWidth, outHeight);
            // Intermediate results that are neither the input nor the new result are no longer needed.
            if (previous != null && !previous.equals(sizeableResource) && !previous.equals(current)) {
                // With steps A, B and C on input r: A gives r1; B gives r2, so r1 is recycled; C
                // gives r3, so r2 is recycled. Only r and r3 survive. A step that returns its
                // input unchanged causes no recycle.
                previous.recycle();
            }
        }
        return current;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
        for (BitmapTransformation<T> transformation : transformations) {
            // Each step writes its own key into the shared digest in list order, so reordering
            // steps changes the final key.
            transformation.updateDiskCacheKey(digest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            MultiTransformation<T> other = (MultiTransformation<T>) obj;
            // List.equals compares the steps pairwise in order, using each step's own equals.
            return transformations.equals(other.transformations);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return transformations.hashCode();
    }
}
