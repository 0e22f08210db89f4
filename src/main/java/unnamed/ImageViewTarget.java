/*
 * load derives a height from the size it gets for the document, so the aspect ratio is kept at the
 * requested width. It fills a new white bitmap and sets it on the view only as the last step, so a
 * failure anywhere before that leaves the previous image. The file descriptor is closed whether or
 * not the steps succeed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.io.File;
import java.io.IOException;

/**
 * Shows the first page of a PDF file in an image view; a file not there yet (or not readable) leaves the view as it
 * is, so the page slider shows the thumbnail once its page is downloaded.
 */
public final class ImageViewTarget extends ImageTarget<ImageViewTarget> {

    public ImageViewTarget(View view) {
        super(view);
    }

    @Override
    public void load(File file, int width) {
        // Stops here for a view of another kind, a path that is not yet a regular file, or a width
        // of zero or less; Bitmap.createBitmap would reject a non-positive width.
        if (!(view instanceof ImageView) || !file.isFile() || width <= 0) {
            return;
        }
        PdfiumCore core = new PdfiumCore();
        // try-with-resources closes the descriptor both on success and on every caught failure.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
            PdfDocument document = core.c(descriptor);
            Size size = core.b(document);
            // Keeps the ratio: width 300 with a size of 600 by 800 gives 300 * 800 / 600 = 400.
            // Both Math.max guards avoid a division by zero and a zero-height bitmap.
            int height = Math.max(1, width * size.getHeight() / Math.max(1, size.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A new ARGB bitmap starts transparent, so it is filled white first; any pixels left
            // untouched then show white.
            bitmap.eraseColor(Color.WHITE);
            core.d(document, 0);
            core.e(document, bitmap, 0, 0, 0, width, height);
            core.a(document);
            ((ImageView) view).setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            // the view keeps what it shows
        }
    }
}
