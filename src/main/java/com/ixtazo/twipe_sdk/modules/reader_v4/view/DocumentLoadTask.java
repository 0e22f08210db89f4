/*
 * The task sets PdfViewer's renderer, loadState and the adapter's page map, then leaves the rest
 * to the viewer's own refreshSettings and goToPage. Pages are first shown either at once, when the
 * viewer already has a width, or on the first layout that gives it one. The page file listener
 * stays attached to the renderer and posts reload tasks to the viewer afterwards.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.view;

import android.graphics.Bitmap;
import android.view.View;

import com.shockwave.pdfium.PdfiumCore;

import unnamed.ItemListener;
import unnamed.PageData;
import unnamed.PdfPageRenderer;
import unnamed.PdfRenderManager;
import unnamed.PdfSource;

/**
 * Runnable that sets the viewer going on a page source: a renderer on it, one page entry a page, each page sized
 * to the laid-out viewer, then the page asked for shown. A page file that arrives later reloads the pages shown.
 */
public final class DocumentLoadTask implements Runnable {
    public final PdfViewer viewer;
    public final PdfSource source;

    public DocumentLoadTask(PdfViewer viewer, PdfSource source) {
        this.viewer = viewer;
        this.source = source;
    }

    @Override
    public void run() {
        final PageIndices callbacks = viewer.pageIndices;
        ItemListener pageFiles = new ItemListener() {
            @Override
            public void onItemInserted(int pos) {
            }

            @Override
            public void onItemRemoved(int pos) {
                // Posted on the viewer so the reload of page pos runs on its UI thread, whichever
                // thread the renderer reports from.
                viewer.post(new PageReloadTask(callbacks, pos));
            }
        };
        PdfPageRenderer pageRenderer = new PdfPageRenderer(new PdfiumCore(), source, pageFiles, Bitmap.Config.ARGB_8888);
        viewer.renderer = new PdfRenderManager(callbacks, pageRenderer, viewer.settings);
        // Cleared first so that a shorter new source leaves no entries for pages it no longer has.
        viewer.adapter.pageData.clear();
        for (int i = 0; i < source.getPageCount(); i++) {
            viewer.adapter.pageData.put(i, new PageData(i));
        }
        viewer.loadState = PdfViewer.LoadState.LOADED;
        // Before layout the width is 0 and pages could not be sized, so the first layout with a
        // real width is awaited instead.
        if (viewer.getWidth() > 0) {
            showPages();
        } else {
            viewer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (v.getWidth() > 0) {
                        // Removed before showing, so the pages are shown once and not again on
                        // every later layout change.
                        v.removeOnLayoutChangeListener(this);
                        showPages();
                    }
                }
            });
        }
    }

    private void showPages() {
        // The page asked for before the load, shown once the settings are refreshed.
        int page = viewer.pendingPage;
        viewer.refreshSettings();
        viewer.goToPage(page);
    }
}
