/*
 * Runnable tied to one render task that redraws the pager item showing that task's page. If the
 * viewer is LOADED, it first moves it to SHOWN. It then maps the task's page index to a pager
 * position and invalidates the view tagged with that position.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.view;

import android.view.View;

import unnamed.RenderTask;

public final class PageInvalidateTask implements Runnable {
    public final PageIndices holder;
    public final RenderTask task;

    public PageInvalidateTask(final PageIndices holder, RenderTask task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        if (holder.outer.loadState == PdfViewer.LoadState.LOADED) {
            holder.outer.loadState = PdfViewer.LoadState.SHOWN;
            holder.outer.renderer.pageRenderer.document.getPageCount();
        }
        if (holder.outer.renderer != null) {
            int position = task.pageIndex;
            // In dual page mode two pages share one pager position
            if (holder.outer.adapter.viewSettings.dualPage) {
                // Page 0 maps to 0, pages 1 and 2 map to 1, and pages 3 and 4 map to 2, matching
                // the tags that goToPage and getPagesInRange use.
                position = position / 2 + position % 2;
            }
            // Items are tagged with their pager position. An item that is not currently bound
            // yields null and is skipped.
            View view = holder.outer.viewPager.findViewWithTag(position);
            if (view != null) {
                view.invalidate();
            }
        }
    }
}
