/*
 * Runs on the Timer's own thread, so run touches no views itself and only posts the reload to the
 * viewer.
 */
package unnamed;

import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewer;

import java.util.TimerTask;

/** Timer task that has the viewer render again around the shown position once the visible pages settle. */
public final class PageRefreshTask extends TimerTask {
    public final PdfViewer viewer;
    public final PageData[] pages;

    public PageRefreshTask(PdfViewer viewer, PageData[] pages) {
        this.viewer = viewer;
        this.pages = pages;
    }

    @Override
    public void run() {
        // The current item is read when the posted runnable runs, not when the timer fires, so a
        // page change in between is taken into account.
        viewer.post(new Runnable() {
            @Override
            public void run() {
                viewer.loadPagesAround(viewer.viewPager.getCurrentItem());
            }
        });
    }
}
