/*
 * View binding holding a root frame, two container frames and a progress bar, all non-null. The
 * constructor only stores references and inflates nothing.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout errorContainer;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressLayoutBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentContainer, @NonNull FrameLayout errorContainer, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.errorContainer = errorContainer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root passed to the constructor, not either container.
        return root;
    }
}
