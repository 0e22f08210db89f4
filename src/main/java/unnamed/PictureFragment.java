/*
 * Shows one content image at full size in a zoomable PhotoView, with an optional HTML caption.
 * onCreateView binds the layout's views by hand and reads ImageFragmentArguments from the fragment
 * arguments. It then loads the image with Picasso, either from the item's URL or from a local file
 * chosen by the fullscreen and showControls flags. When a load succeeds, resetListener resets the
 * attacher. onDestroyView drops the binding and the attacher, so a load that completes later
 * changes nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.evdarix.courrierinternationallemag.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.ixtazo.twipe_sdk.internal.ui.image.item.ImageFragmentArguments;
import com.ixtazo.twipe_sdk.old.api.model.TWContentItem;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class PictureFragment extends Fragment {
    /**
     * Set in onCreateView once all four child views are found, and nulled in onDestroyView.
     * resetListener reads it to tell whether the view still exists.
     */
    public PictureBinding binding;
    public PhotoViewAttacher attacher;
    @Nullable
    public ImageFragmentArguments imageArguments;
    public ImageLoadingHelper imageLoadingHelper;

    /**
     * Handed to every Picasso request made here. On success it resets the attacher, but only while
     * both the binding and the attacher are still set. Errors are ignored, so the PhotoView keeps
     * whatever it already showed.
     */
    public final Callback resetListener = new Callback() {
        @Override
        public final void onSuccess() {
            if (PictureFragment.this.binding != null && PictureFragment.this.attacher != null) {
                PictureFragment.this.attacher.reset();
            }
        }

        @Override
        public final void onError(Exception e) {
        }
    };

    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picturelayout, container, false);
        // missingId always names the view about to be looked up. If a lookup returns null, the
        // error below reports that view: for example imageView, when the caption and progress bar
        // exist but the PhotoView does not.
        int missingId = R.id.captionTextView;
        TextView captionView = (TextView) ViewBindings.findChildViewById(view, R.id.captionTextView);
        if (captionView != null) {
            missingId = R.id.imageProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.imageProgress);
            if (progressBar != null) {
                missingId = R.id.imageView;
                PhotoView imageView = (PhotoView) ViewBindings.findChildViewById(view, R.id.imageView);
                if (imageView != null) {
                    missingId = R.id.layoutCaption;
                    RelativeLayout layoutCaption = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutCaption);
                    if (layoutCaption != null) {
                        // The root view is itself the RelativeLayout and goes into the binding
                        // twice, as the root and as the last view.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        binding = new PictureBinding(rootLayout, captionView, progressBar, imageView, layoutCaption, rootLayout);

                        Bundle arguments = getArguments();
                        if (arguments != null) {
                            imageArguments = arguments.getParcelable(".ImageFragment.KEY_ARGUMENTS");
                        }
                        if (imageArguments != null) {
                            TWContentItem contentItem = imageArguments.contentItem;

                            // Online items load from their URL, and all other items load from a
                            // local file chosen below.
                            boolean isOnlineImage = contentItem.isOnlineImage();
                            binding.captionLayout.setOnClickListener(new OnClickFragmentListener(this, 1));

                            if (isOnlineImage) {
                                Picasso imageLoader = Picasso.get();
                                String path = contentItem.getContentItemUrl();
                                RequestCreator request;
                                // A null URL still goes to Picasso as a null Uri, but a blank one
                                // such as three spaces trims to length 0 and throws before any
                                // request is made.
                                if (path == null) {
                                    request = imageLoader.load((Uri) null);
                                } else {
                                    if (path.trim().length() == 0) {
                                        throw new IllegalArgumentException("Path must not be empty.");
                                    }
                                    request = imageLoader.load(Uri.parse(path));
                                }
                                // NO_CACHE makes Picasso skip its memory-cache lookup, so the
                                // image is read again each time this view is created.
                                request.memoryPolicy(MemoryPolicy.NO_CACHE);
                                request.into(binding.imageView, resetListener);
                            } else {
                                File imageFile;
                                // Flag fullscreen takes priority over showControls; the generated name below is used
                                // only when both are false.
                                if (imageArguments.fullscreen) {
                                    imageFile = new File(contentItem.getFileName());
                                } else if (!imageArguments.showControls) {
                                    File dir = ArticleRepository.getDirectory(getActivity(), imageArguments.position);
                                    // For example, an item whose id is 42 resolves to
                                    // "Image-0-0-42.jpg" in the content directory for key position.
                                    imageFile = new File(dir, "Image-0-0-" + contentItem.getContentItemId() + ".jpg");
                                } else {
                                    imageFile = new File(contentItem.getContentItemPath());
                                }
                                Picasso imageLoader = Picasso.get();
                                // Uses the same request setup as the online branch, so both
                                // branches share the memory policy and resetListener.
                                RequestCreator request = imageLoader.load(Uri.fromFile(imageFile));
                                request.memoryPolicy(MemoryPolicy.NO_CACHE);
                                request.into(binding.imageView, resetListener);
                            }

                            // Zoom is set up after the load has started, and the attacher is kept
                            // in a field so onDestroyView can release it.
                            binding.imageView.setZoomable(true);
                            attacher = binding.imageView.getAttacher();
                            // Limit zooming to twice the original size
                            ZoomChecks.checkZoomLevels(attacher.minimumScale, attacher.mediumScale, 2.0F);
                            // The new maximum of 2.0 is passed to ZoomChecks.checkZoomLevels, with
                            // the current minimum and medium, before it is assigned.
                            attacher.maximumScale = 2.0F;
                            // The image view and the caption layout both get an
                            // OnClickFragmentListener built with this fragment and 1.
                            binding.imageView.setOnClickListener(new OnClickFragmentListener(this, 1));
                            // Each of the three attacher handlers is built with this fragment.
                            attacher.savedStateProperty = new SavedStateProperty(this);
                            attacher.photoTapListener = new BatchEventForwarder(this);
                            attacher.viewTapListener = new CacheSwipeCallback(this);

                            // getHtmlText() is called twice; the caption keeps its layout text when it is
                            // null.
                            if (contentItem.getHtmlText() != null) {
                                binding.captionView.setText(Html.fromHtml(contentItem.getHtmlText()));
                            }

                            // Tints the progress spinner with the session's primary color, taken
                            // from the shared AppStateHolder.
                            int primaryColor = AppStateHolder.getInstance().sessionStore.primaryColor;
                            Drawable indeterminateDrawable = binding.progressBar.getIndeterminateDrawable();
                            DrawableCompat.setTint(indeterminateDrawable, primaryColor);
                        }
                        // Returned even when imageArguments is null, in which case the layout is
                        // shown with no image or caption loaded.
                        return binding.root;
                    }
                }
            }
        }
        // The resource name of the first view not found goes into the message, ending in
        // captionTextView if that lookup failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the call to super, so resetListener finds null fields if a Picasso load
        // completes after the view is gone.
        attacher = null;
        binding = null;
        super.onDestroyView();
    }
}
