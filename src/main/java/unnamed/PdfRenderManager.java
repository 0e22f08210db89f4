/*
 * renderPage filters requests and queues them, and render runs later on the single worker thread.
 * Its results return through posts to the viewer, where the part store and width map are updated.
 * A page is rendered again only after its width has been forgotten, which happens in
 * onPagesChanged, on an incomplete draw or in cancelAll.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.ixtazo.twipe_sdk.modules.reader_v4.exception.PageRenderingException;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.ErrorLogTask;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PageIndices;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PageInvalidateTask;
import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewerSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The page viewer's renderer: queues renders of the pages around the shown one, runs them on one worker thread
 * through the page renderer, keeps each rendered page in the part store the page views draw from, and tells the
 * viewer (through its callbacks) when a page is drawn or failed.
 */
public final class PdfRenderManager {
    public PdfPageRenderer pageRenderer;
    public PdfViewerSettings settings;
    public final RenderTaskQueue taskQueue = new RenderTaskQueue();
    public final RenderWorker renderWorker;
    public final PagePartStore partStore = new PagePartStore();
    public final PageIndices callbacks;
    /** Width of each page's rendered part, so that a page is rendered again only at a new size. */
    private final SparseArray<Integer> renderedWidths = new SparseArray<>();

    public PdfRenderManager(PageIndices callbacks, PdfPageRenderer pageRenderer, PdfViewerSettings settings) {
        this.callbacks = callbacks;
        this.pageRenderer = pageRenderer;
        this.settings = settings;
        this.renderWorker = new RenderWorker(settings);
    }

    /** Queues a render of the page at its laid-out size, unless it is rendered at that size or queued already. */
    public void renderPage(int pageIndex, RectF region, boolean cache) {
        // Pages missing from the adapter or not laid out yet (zero or negative size) are skipped,
        // not kept for later.
        PageData pageData = callbacks.outer.adapter.getPageAt(pageIndex);
        if (pageData == null || pageData.size.width <= 0 || pageData.size.height <= 0) {
            return;
        }
        // Only the rounded width is compared. A page laid out 1079.6 px wide rounds to 1080, so
        // with 1080 stored nothing happens, while a relayout to 1200 px queues a new render.
        Integer width = renderedWidths.get(pageIndex);
        if (width != null && width == Math.round(pageData.size.width)) {
            return;
        }
        RenderTask task = new RenderTask(this, pageIndex, region, cache);
        synchronized (taskQueue.lock) {
            // A later request for a page already queued is dropped along with its region and cache
            // flag.
            for (RenderTask queued : taskQueue.queuedTasks) {
                if (queued.pageIndex == pageIndex) {
                    return;
                }
            }
            taskQueue.queuedTasks.add(task);
        }
        renderWorker.execute(task);
    }

    /** Runs on the worker: renders the whole page into a pooled bitmap and hands it to the part store. */
    void render(RenderTask task) {
        // The page is looked up again, so the bitmap takes the page's current rounded size, which
        // may differ from the size renderPage checked.
        PageData pageData = callbacks.outer.adapter.getPageAt(task.pageIndex);
        // Read into a local so the null check and the call see the same renderer even if the field
        // is replaced meanwhile.
        PdfPageRenderer pageRenderer = this.pageRenderer;
        if (pageData == null || pageRenderer == null) {
            return;
        }
        int w = Math.round(pageData.size.width);
        int h = Math.round(pageData.size.height);
        try {
            ManagedBitmap bitmap = pageRenderer.renderPageBitmap(w, h, task.pageIndex, new Rect(0, 0, w, h));
            // A null bitmap, or a cancel that came during rendering, stops here with no part
            // stored and no width recorded.
            if (bitmap == null || task.cancelled) {
                return;
            }
            final PagePart part = new PagePart(task.pageIndex, bitmap, new RectF(0f, 0f, 1f, 1f), false, 1, w, h);
            final int pageWidth = w;
            callbacks.outer.post(new Runnable() {
                @Override
                public void run() {
                    partStore.put(part);
                    // The width is recorded only when this posted update runs, so until then a new
                    // renderPage for this page passes the width check.
                    renderedWidths.put(part.page, pageWidth);
                }
            });
            // Posted after the store update, so with in-order delivery the page view finds the new
            // part when it redraws.
            callbacks.outer.post(new PageInvalidateTask(callbacks, task));
        } catch (PageRenderingException e) {
            // Only PageRenderingException is caught, and its cause is logged; other runtime
            // exceptions escape to the worker thread.
            callbacks.outer.post(new ErrorLogTask(callbacks, task.pageIndex, e.getCause()));
        }
    }

    /** Keeps the range of pages to hold rendered. */
    public void setPageRange(int firstPage, int lastPage) {
        callbacks.firstIndex = firstPage;
        callbacks.lastIndex = lastPage;
    }

    /** Drops the rendered parts of pages no longer around the shown ones. */
    public void onPagesChanged(List<PageData> preloadPages, List<PageData> shownPages, List<PageData> cachedPages) {
        // Gathers the page indices of all three lists; duplicates are harmless because the list is
        // only searched. preloadPages must not be null, but the other two may be.
        ArrayList<Integer> kept = new ArrayList<>();
        for (PageData pageData : preloadPages) {
            kept.add(pageData.pageIndex);
        }
        if (shownPages != null) {
            for (PageData pageData : shownPages) {
                kept.add(pageData.pageIndex);
            }
        }
        if (cachedPages != null) {
            for (PageData pageData : cachedPages) {
                kept.add(pageData.pageIndex);
            }
        }
        // Runs under the part store lock so it cannot interleave with put. With preload pages 3
        // and 4 and shown page 5, the parts of pages 1 and 7 are removed and their widths
        // forgotten, so they render afresh later; fullPageParts is not pruned.
        synchronized (partStore.lock) {
            for (Iterator<PagePart> it = partStore.parts.iterator(); it.hasNext(); ) {
                PagePart part = it.next();
                if (!kept.contains(part.page)) {
                    it.remove();
                    renderedWidths.remove(part.page);
                }
            }
        }
    }

    /** Called by a page view once every part of the page is drawn. */
    public void onPageDrawn(int pageIndex, int level, boolean complete) {
        // An incomplete draw forgets the width, so the next renderPage for this page is not
        // skipped.
        if (!complete) {
            renderedWidths.remove(pageIndex);
        }
    }

    /** Cancels the waiting and running renders. */
    public void cancelAll() {
        // Queued tasks are flagged cancelled and the list is emptied. A render already past its
        // cancelled check still stores its part.
        synchronized (taskQueue.lock) {
            for (RenderTask task : taskQueue.queuedTasks) {
                task.cancel();
            }
            taskQueue.queuedTasks.clear();
        }
        synchronized (taskQueue.runningTasks) {
            for (RenderTask task : taskQueue.runningTasks) {
                task.cancel();
            }
        }
        renderedWidths.clear();
    }

    /** The worker thread that runs the renders, one at a time; paused, it leaves them waiting. */
    public static final class RenderWorker {
        public PdfViewerSettings settings;
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final ArrayList<Runnable> waiting = new ArrayList<>();
        private boolean paused;

        RenderWorker(PdfViewerSettings settings) {
            this.settings = settings;
        }

        /**
         * Synchronized with setPaused, so each task is either held in waiting or submitted, never
         * lost between the two.
         */
        synchronized void execute(Runnable task) {
            if (paused) {
                waiting.add(task);
            } else {
                executor.execute(task);
            }
        }

        public synchronized void setPaused(boolean paused) {
            this.paused = paused;
            // Resuming submits the held tasks in arrival order and empties the list. Pausing again
            // affects only later execute calls, not tasks already submitted.
            if (!paused) {
                for (Runnable task : waiting) {
                    executor.execute(task);
                }
                waiting.clear();
            }
        }
    }
}
