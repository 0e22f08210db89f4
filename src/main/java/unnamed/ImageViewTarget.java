package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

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
        if (!(view instanceof ImageView) || !file.isFile() || width <= 0) {
            return;
        }
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor);
             PdfRenderer.Page page = renderer.openPage(0)) {
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            ((ImageView) view).setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            // the view keeps what it shows
        }
    }
}
