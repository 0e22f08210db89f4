// Stand-in for com.shockwave.pdfium.PdfDocument (see PdfiumCore): an open document, here a PDFBox one.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;

/** A PDF document opened by {@link PdfiumCore}. */
public class PdfDocument {
    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }
}
