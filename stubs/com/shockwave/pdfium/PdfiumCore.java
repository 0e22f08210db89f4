// Stand-in for the PDF renderer com.shockwave.pdfium (PdfiumCore of the reader SDK's obfuscated build, members
// a..e), whose native library is not served: it hands on to Apache PDFBox, rendering through java.awt and
// copying the pixels into the android Bitmap it is given.
package com.shockwave.pdfium;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/** Opens PDF files, gives a page's size in points and draws a page into a bitmap. */
public class PdfiumCore {

    /** Opens the document whose file the descriptor reads (newDocument). */
    public PdfDocument c(ParcelFileDescriptor fd) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return new PdfDocument(Loader.loadPDF(in.readAllBytes()));
        }
    }

    /** The size of the document's first page, in points (getPageSize). */
    public Size b(PdfDocument document) {
        PDRectangle box = document.document.getPage(0).getMediaBox();
        return new Size(Math.round(box.getWidth()), Math.round(box.getHeight()));
    }

    /** Closes the document (closeDocument). */
    public void a(PdfDocument document) {
        try {
            document.document.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Opens a page before it is drawn (openPage); PDFBox reads pages as it draws them. */
    public long d(PdfDocument document, int pageIndex) {
        document.document.getPage(pageIndex);
        // Pdfium returns a native page handle here; this stub returns the page index, and the
        // other methods take no handle.
        return pageIndex;
    }

    /**
     * Draws the page scaled to sizeX by sizeY pixels, its top left corner at (startX, startY) of the bitmap
     * (renderPageBitmap).
     */
    public void e(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY, int sizeX, int sizeY) {
        // Draws whether or not d opened the page first, while Pdfium draws only pages opened
        // before.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        PDRectangle box = document.document.getPage(pageIndex).getMediaBox();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, width, height);
            graphics.translate(startX, startY);
            synchronized (document) {
                new PDFRenderer(document.document).renderPageToGraphics(pageIndex, graphics,
                        sizeX / box.getWidth(), sizeY / box.getHeight());
            }
        } catch (IOException e) {
            throw new IllegalStateException("page " + pageIndex + " could not be drawn", e);
        } finally {
            graphics.dispose();
        }
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
