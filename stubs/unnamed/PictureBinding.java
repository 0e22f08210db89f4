// Stand-in for the replica reader SDK's view binding of its picture page layout (res/layout/picturelayout.xml).
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PictureBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PhotoView imageView;
    @NonNull
    public final RelativeLayout captionLayout;
    @NonNull
    public final RelativeLayout pictureLayout;

    /**
     * Built only through this constructor, unlike a generated view binding, which also has static
     * inflate and bind methods that look up its views.
     */
    public PictureBinding(@NonNull RelativeLayout root, @NonNull TextView captionView, @NonNull ProgressBar progressBar,
            @NonNull PhotoView imageView, @NonNull RelativeLayout captionLayout, @NonNull RelativeLayout pictureLayout) {
        this.root = root;
        this.captionView = captionView;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.captionLayout = captionLayout;
        this.pictureLayout = pictureLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
