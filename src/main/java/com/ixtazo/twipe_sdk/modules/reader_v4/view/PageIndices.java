/*
 * Links back to its viewer and holds a first and last page index, both -1 until set.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.view;

public final class PageIndices {
    public final PdfViewer outer;
    public int firstIndex;
    public int lastIndex;

    public PageIndices(final PdfViewer viewer) {
        outer = viewer;
        firstIndex = -1;
        lastIndex = -1;
    }
}
