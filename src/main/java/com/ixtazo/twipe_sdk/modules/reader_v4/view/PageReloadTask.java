/*
 * Runnable that reruns the viewer's page loading at the current pager position when its stored
 * page index is among the pages shown there.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.view;

public final class PageReloadTask implements Runnable {
    public final PageIndices holder;
    public final int pageIndex;


    public PageReloadTask(PageIndices holder, int pageIndex) {
        this.holder = holder;
        this.pageIndex = pageIndex;
    }


    @Override
    public final void run() {
        // Reload the current pages if the given page is one of them
        final int[] indices = holder.outer.adapter.getPageIndices(holder.outer.viewPager.getCurrentItem());
        for (final int i : indices) {
            if (i == pageIndex) {
                // The break stops at the first match, so loading runs at most once even if the
                // index appears twice.
                holder.outer.loadPagesAround(holder.outer.viewPager.getCurrentItem());
                break;
            }
        }
    }
}
