/*
 * Adds only the closing of that document to PdfSource.
 */
package unnamed;

/** A page source whose pages all come from one document, which the viewer closes on reset. */
public interface DocumentPdfSource extends PdfSource {
    /**
     * The document is passed in, typed as a PdfSource.
     */
    void closeDocument(PdfSource document);
}
