/*
 * Hosts a ViewPager2 of PDF pages and drives their rendering through a render manager. Pager
 * events reach onPageSelected, which notifies the page tracker's listener only on real changes,
 * invalidates nearby views and calls loadPagesAround to prune and schedule render tasks. Settings
 * is an immutable object rebuilt through its builder, and each setter pushes the new instance to
 * the renderer, its worker and the adapter as needed. In dual-page mode one pager position holds
 * two pages, so goToPage, getPagesInRange and the helper tasks convert between page indices and
 * positions. While renderer is null most work is skipped, and goToPage only records pendingPage.
 */
package com.ixtazo.twipe_sdk.modules.reader_v4.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.evdarix.courrierinternationallemag.R;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import unnamed.PdfSource;
import unnamed.PageHolder;
import unnamed.PageViewBase;
import unnamed.RenderTaskQueue;
import unnamed.PdfPageRenderer;
import unnamed.FloatSize;
import unnamed.PdfPageAdapter;
import unnamed.PageData;
import unnamed.DocumentPdfSource;
import unnamed.HtmlPageFragment;
import unnamed.BottomFragment;
import unnamed.ZoomController;
import unnamed.RenderTask;
import unnamed.Debouncer;
import unnamed.PdfPageListener;
import unnamed.PageTracker;
import unnamed.HybridReaderFragment;
import unnamed.PdfRenderManager;

public final class PdfViewer extends FrameLayout {

    public static final int DEFAULT_PAGE_INDEX = 0;

    /**
     * Null until assigned; most methods check it and either do nothing or defer.
     */
    public PdfRenderManager renderer;
    /**
     * Replaced rather than mutated: each change builds a new instance from toBuilder(), which must
     * be handed to the renderer, its worker and the adapter before they see it.
     */
    public PdfViewerSettings settings;
    public PageTracker pageTracker;
    public PdfPageAdapter adapter;
    public ViewPager2 viewPager;
    public TextView debugText;
    /**
     * Records whether debugText is currently a child, so setDebugViewVisible never adds it twice
     * or removes it when it is absent.
     */
    public boolean debugViewAttached;
    /**
     * User preference only; settings.dualPage becomes true only when this is set and the device is
     * in landscape.
     */
    public boolean dualPageMode;
    public final Debouncer debouncer;
    public final PageIndices pageIndices;
    /**
     * PageInvalidateTask changes LOADED to SHOWN on the next page redraw, and reset() returns it
     * to DEFAULT.
     */
    public LoadState loadState;
    /**
     * The page to open once a renderer exists. goToPage stores it while renderer is null, and the
     * debug-outline setters reopen it.
     */
    public int pendingPage;
    public boolean pendingLayout;

    public enum LoadState {
        DEFAULT,
        LOADED,
        SHOWN,
        ERROR
    }

    public PdfViewer(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Starts from default settings. The debouncer copies its delay and interval here, so later
        // settings objects do not update it.
        settings = new PdfViewerSettings.Builder().build();
        debouncer = new Debouncer();
        // -1 marks that nothing is scheduled; onPageSelected restores this value after cancelling
        // the timer.
        debouncer.lastScheduleTime = -1L;
        debouncer.delay = settings.debounceDelay;
        debouncer.interval = settings.debounceInterval;
        debouncer.threadName = "percentageInViewDebounce";
        loadState = LoadState.DEFAULT;
        pendingPage = DEFAULT_PAGE_INDEX;
        pendingLayout = true;
        // The callback is built before viewPager and adapter exist, but it reads those fields only
        // when the pager fires it, after they have been assigned below.
        final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                if (renderer == null) return;
                // An offset of 0 means the pager has settled on position. Each neighbouring page
                // view is then re-zoomed at its own current scale, about a point at half its right
                // and bottom coordinates, and updated.
                if (positionOffset == 0) {
                    final View prevView = viewPager.findViewWithTag(position - 1);
                    final View nextView = viewPager.findViewWithTag(position + 1);
                    if (prevView instanceof PageViewBase) {
                        ZoomController zoomController = ((PageViewBase) prevView).transform;
                        float scale = zoomController.scaleX;
                        View child = zoomController.view;
                        zoomController.zoomTo(scale, child.getRight() / 2, child.getBottom() / 2, false);
                        zoomController.update();
                    }
                    if (nextView instanceof PageViewBase) {
                        ZoomController zoomController = ((PageViewBase) nextView).transform;
                        float scale = zoomController.scaleX;
                        View child = zoomController.view;
                        zoomController.zoomTo(scale, child.getRight() / 2, child.getBottom() / 2, false);
                        zoomController.update();
                    }
                }
            }

            @Override
            public void onPageSelected(final int position) {
                if (renderer == null) return;
                final int[] indices = adapter.getPageIndices(position);
                final PageData[] pd = new PageData[indices.length];
                for (int i = 0; i < indices.length; i++) {
                    pd[i] = adapter.getPageAt(indices[i]);
                }

                // Selecting a page cancels any pending debounced work and marks the debouncer idle
                // again.
                final Timer timer = debouncer.timer;
                if (timer != null) {
                    timer.cancel();
                    debouncer.lastScheduleTime = -1L;
                }

                // Notify the listener only when the shown pages or the page count changed
                final int pageCount = renderer.pageRenderer.document.getPageCount();
                // The indices are boxed into Integer[] so that Arrays.equals can compare them
                // element by element with the stored pages. For example, [3, 4] against a stored
                // [3, 4] with an unchanged page count sends no notification.
                final Integer[] pages = new Integer[indices.length];
                for (int i = 0; i < indices.length; i++) {
                    pages[i] = indices[i];
                }
                final boolean unchanged = Arrays.equals(pages, pageTracker.currentPages) && pageCount == pageTracker.pageCount;
                final PdfPageListener listener = pageTracker.listener;
                if (listener != null && !unchanged) {
                    // The tracker is updated only when a listener exists, so without one every
                    // selection is compared against the old stored pages.
                    pageTracker.currentPages = pages;
                    pageTracker.pageCount = pageCount;
                    final HtmlPageFragment fragment = listener.fragment;
                    final HtmlPageFragment.PageChangeListener pageChangeListener = fragment.pageChangeListener;
                    if (pageChangeListener != null) {
                        final HtmlPageFragment htmlPageFragment = pageChangeListener.outer;
                        final HybridReaderFragment readerFragment = htmlPageFragment.readerFragment;
                        if (readerFragment != null) {
                            htmlPageFragment.currentPages = pages;
                            try {
                                // If the bottom bar has no items, scrolling to a page can throw, and so
                                // can a page report missing a field; caught so the page-change flow continues.
                                final BottomFragment bottomFragment = (BottomFragment) readerFragment.getChildFragmentManager().findFragmentById(R.id.layout_bottom);
                                // With keepBottomPosition set, the bar re-applies its own current
                                // position; otherwise it moves to the first shown page.
                                if (readerFragment.keepBottomPosition) {
                                    bottomFragment.moveToPosition(bottomFragment.getCurrentPosition());
                                } else {
                                    bottomFragment.moveToPosition(pages[0]);
                                }
                                // onPagesShown and updateHeaderTitle also sit inside the try, so
                                // an IndexOutOfBoundsException from any earlier call in the block
                                // skips them.
                                readerFragment.onPagesShown(pages);
                                readerFragment.updateHeaderTitle(pages);
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            // Assigned even when the try block failed, so currentPage still
                            // follows the selection.
                            htmlPageFragment.currentPage = pages[0];
                        }
                    }
                }

                // Tags are pager positions. The selected item and both neighbours are invalidated
                // so they redraw before rendering is rescheduled for the new position.
                final View newView = viewPager.findViewWithTag(position);
                final View prevView = viewPager.findViewWithTag(position - 1);
                final View nextView = viewPager.findViewWithTag(position + 1);
                if (newView != null) {
                    newView.invalidate();
                }
                if (prevView != null) {
                    prevView.invalidate();
                }
                if (nextView != null) {
                    nextView.invalidate();
                }
                loadPagesAround(position);
            }
        };
        // Created before the adapter, which is handed the canceller at construction.
        pageIndices = new PageIndices(this);
        final PageTaskCanceller pageTaskCanceller = new PageTaskCanceller(this);

        // Skipped in the layout editor preview, where viewPager, adapter and pageTracker stay
        // null.
        if (!isInEditMode()) {
            pageTracker = new PageTracker();
            viewPager = new ViewPager2(context);
            adapter = new PdfPageAdapter(settings, pageTaskCanceller);
            addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(settings.offscreenPageLimit);
            viewPager.registerOnPageChangeCallback(onPageChangeCallback);
            debugText = new TextView(context);
            debugText.setBackgroundColor(Color.WHITE);
            debugText.setTextColor(Color.BLACK);
            debugText.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The debug text view is attached only when the initial settings enable debug
            // outlines.
            setDebugViewVisible(settings.showDebugOutlines);
        }

    }

    public void setShowDebugOutlines(final boolean value) {
        // Only a real change rebuilds settings. With a renderer present, it also cancels all
        // render work and rebinds the pager at pendingPage, so pages are drawn again with the new
        // flag.
        if (value != settings.showDebugOutlines) {
            final PdfViewerSettings.Builder builder = settings.toBuilder();
            builder.showDebugOutlines = value;
            settings = builder.build();
            if (renderer != null) {
                renderer.settings = settings;
                renderer.renderWorker.settings = settings;
                renderer.cancelAll();
                adapter.setViewSettings(settings);
                goToPage(pendingPage);
            }
        }
        // Runs even when the setting is unchanged, which keeps the overlay in step with value.
        setDebugViewVisible(value);
    }

    public void setShowNormalizedGridDebugOutlines(final boolean value) {
        if (value != settings.showNormalizedGridDebugOutlines) {
            final PdfViewerSettings.Builder builder = settings.toBuilder();
            builder.showNormalizedGridDebugOutlines = value;
            settings = builder.build();
            if (renderer != null) {
                renderer.settings = settings;
                renderer.renderWorker.settings = settings;
                // Unlike setShowDebugOutlines, this setter null-checks the adapter and does not
                // toggle the debug text overlay.
                if (adapter != null) {
                    adapter.setViewSettings(settings);
                }
                renderer.cancelAll();
                goToPage(pendingPage);
            }
        }
    }

    public void setDualPageMode(final boolean value) {
        if (dualPageMode == value) return;
        dualPageMode = value;
        // refreshSettings decides whether two pages are actually shown, because that also requires
        // landscape orientation.
        refreshSettings();
    }

    public void setDoubleTapEnabled(final boolean value) {
        if (value != settings.doubleTapEnabled) {
            final PdfViewerSettings.Builder builder = settings.toBuilder();
            builder.doubleTapEnabled = value;
            settings = builder.build();
            // Only the adapter receives the new settings here; the renderer and its worker keep
            // the previous object until another setter or refreshSettings pushes it.
            adapter.setViewSettings(settings);
        }
    }

    public void setProgressBarColor(@ColorInt final int value) {
        if (value != settings.progressBarColor) {
            final PdfViewerSettings.Builder builder = settings.toBuilder();
            builder.progressBarColor = value;
            settings = builder.build();
            adapter.setViewSettings(settings);
        }
    }

    public void setPlaceholderAbsoluteFilePath(final String value) {
        Bitmap previous = settings.placeholder;
        final Bitmap bitmap;
        // A value starting with "asset:/" is read from the app's assets after its 7 prefix
        // characters are stripped, so "asset:/img/p.png" opens "img/p.png". An empty string clears
        // the placeholder, and any other value is treated as a file path.
        if (value.startsWith("asset:/")) {
            bitmap = loadBitmapFromAssets(getContext(), value.substring(7));
        } else {
            bitmap = value.isEmpty() ? null : loadBitmapFromPath(value);
        }
        final PdfViewerSettings.Builder builder = settings.toBuilder();
        builder.placeholder = bitmap;
        settings = builder.build();
        adapter.setViewSettings(settings);
        // The old bitmap is recycled only after the adapter has been given settings that no longer
        // reference it. A failed load yields null, which still replaces and recycles the old
        // placeholder.
        if (previous != null) {
            previous.recycle();
        }
    }

    public void refreshSettings() {
        final boolean orientationLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final boolean showDualPages = dualPageMode && orientationLandscape;
        // Read before settings.dualPage changes, because the pager position must be interpreted
        // with the current layout. In dual mode, item 2 reads as page 3 or 4; goToPage then maps
        // that page to its position in the new layout.
        final int previousPage = getCurrentMostVisiblePage();
        final PdfViewerSettings.Builder builder = settings.toBuilder();
        builder.dualPage = showDualPages;
        settings = builder.build();

        if (renderer != null) {
            renderer.settings = settings;
            renderer.renderWorker.settings = settings;
        }
        if (adapter != null) {
            adapter.setViewSettings(settings);
        }
        if (renderer != null) {
            // Every page is re-measured, because the fitted width halves or doubles when dualPage
            // flips.
            for (int i = 0; i < renderer.pageRenderer.document.getPageCount(); i++) {
                setPageSizeForPage(i);
            }
        }
        goToPage(previousPage);
    }


    /**
     * In dual mode this picks whichever of the two visible pages shows the larger visibleRect
     * area, with ties going left. For example, 500 x 800 against 200 x 800 picks the left page. In
     * single mode it returns -1 unless exactly one page sits at the current position.
     */
    private int getCurrentMostVisiblePage() {
        int mostVisiblePage = 0;
        if (settings.dualPage) {
            final int leftPageIndex = getCurrentLeftPageIndex();
            final int rightPageIndex = getCurrentRightPageIndex();
            if (leftPageIndex >= 0 && rightPageIndex >= 0) {
                final RectF leftPageRect = adapter.getPageAt(leftPageIndex).visibleRect;
                final float leftArea = leftPageRect.width() * leftPageRect.height();
                final RectF rightPageRect = adapter.getPageAt(rightPageIndex).visibleRect;
                final float rightArea = rightPageRect.width() * rightPageRect.height();

                if (leftArea >= rightArea) { // Left page has more area showing
                    mostVisiblePage = leftPageIndex;
                } else { // Right page has more area showing
                    mostVisiblePage = rightPageIndex;
                }
            } else if (leftPageIndex >= 0) { // Only left page showing
                mostVisiblePage = leftPageIndex;
            } else {
                mostVisiblePage = rightPageIndex;
            }
        } else {
            mostVisiblePage = getCurrentPageIndex();
        }
        return mostVisiblePage;
    }

    /**
     * When the list holds a single page, the right index equals the left one. Outside dual mode,
     * or when no page is found, it returns -1.
     */
    private int getCurrentRightPageIndex() {
        final List<PageData> currentPageDatas = getCurrentVisiblePages();
        int rightPage = -1;
        if (settings.dualPage && currentPageDatas.size() >= 1) {
            if (currentPageDatas.size() == 1) {
                rightPage = currentPageDatas.get(0).pageIndex;
            } else {
                rightPage = currentPageDatas.get(1).pageIndex;
            }
        }
        return rightPage;
    }

    private int getCurrentLeftPageIndex() {
        final List<PageData> currentPageDatas = getCurrentVisiblePages();
        int leftPage = -1;
        if (settings.dualPage && currentPageDatas.size() >= 1) {
            leftPage = currentPageDatas.get(0).pageIndex;
        }
        return leftPage;
    }

    /**
     * Returns -1 in dual mode, or when the current position yields no page or more than one.
     */
    private int getCurrentPageIndex() {
        final List<PageData> currentPageDatas = getCurrentVisiblePages();
        int currentPageIndex = -1;
        if (!settings.dualPage && currentPageDatas.size() == 1) {
            currentPageIndex = currentPageDatas.get(0).pageIndex;
        }
        return currentPageIndex;
    }

    private List<PageData> getCurrentVisiblePages() {
        final int currentItem = viewPager.getCurrentItem();
        // A range of 0 returns only the pages at the current pager item.
        return getPagesInRange(currentItem, 0);
    }

    public void goToPage(final int page) {
        if (renderer != null) {
            int targetPage = page;
            // Dual mode maps a page to a pager position as page/2 + page%2: page 0 maps to 0,
            // pages 1 and 2 to 1, and pages 3 and 4 to 2.
            if (adapter.viewSettings.dualPage) {
                final int left = targetPage / 2;
                final int mod = targetPage % 2;
                targetPage = left + mod;
            }
            // Detaching and reattaching the adapter makes the pager drop and rebind its item
            // views, so they pick up the new settings and sizes. The jump then happens without
            // smooth scrolling.
            viewPager.setAdapter(null);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(targetPage, false);
        } else {
            pendingPage = page;
        }
    }

    /**
     * Synchronized on the viewer, so calls from page selection, reload tasks and window attachment
     * do not interleave their cancel-and-schedule steps.
     */
    public synchronized void loadPagesAround(final int newPage) {
        // The preload window extends offscreenPageLimit positions to each side; with no renderer
        // or no pages, nothing is touched.
        final ArrayList<PageData> preloadPages = getPagesInRange(newPage, viewPager.getOffscreenPageLimit());
        if (renderer == null || preloadPages.isEmpty()) {
            return;
        }

        final int numberOfPagesToCache = settings.pagesToCache;

        // Pages shown at the current position
        final ArrayList<PageData> pageDatas = getPagesInRange(newPage, 0);

        // firstPage and lastPage start as the span of the shown pages and are widened to cover the
        // cached pages. Only queued tasks inside this span survive pruning.
        int firstPage = -1;
        if (pageDatas.size() > 0) {
            firstPage = (pageDatas.get(0)).pageIndex;
        }
        int lastPage = -1;
        if (pageDatas.size() > 0) {
            lastPage = (pageDatas.get(pageDatas.size() - 1)).pageIndex;
        }

        ArrayList<PageData> cachedPageDatas = null;
        if (numberOfPagesToCache > 0) {
            // Single-mode example: newPage 5 with pagesToCache 2 gives pages 3 to 7. Removing
            // shown page 5 leaves 3, 4, 6 and 7, so the kept span becomes 3 to 7.
            cachedPageDatas = getPagesInRange(newPage, numberOfPagesToCache);
            cachedPageDatas.removeAll(pageDatas);
            if (cachedPageDatas.size() > 0) {
                if ((cachedPageDatas.get(0)).pageIndex < firstPage) {
                    firstPage = (cachedPageDatas.get(0)).pageIndex;
                }
                if ((cachedPageDatas.get(cachedPageDatas.size() - 1)).pageIndex > lastPage) {
                    lastPage = (cachedPageDatas.get(cachedPageDatas.size() - 1)).pageIndex;
                }
            }
        }

        renderer.renderWorker.setPaused(false);

        // Cancel the queued tasks of pages outside the shown and cached range
        if (firstPage >= 0 && lastPage >= 0) {
            final RenderTaskQueue taskQueue = renderer.taskQueue;
            // Pruning runs under the queue lock and removes through the iterator, so the traversal
            // is not broken by the removals and other holders of that lock see a consistent queue.
            synchronized (taskQueue.lock) {
                final Iterator<RenderTask> iterator = taskQueue.queuedTasks.iterator();
                while (iterator.hasNext()) {
                    final RenderTask task = iterator.next();
                    final int pageIndex = task.pageIndex;
                    if (pageIndex >= firstPage && pageIndex <= lastPage) {
                        continue;
                    }
                    task.cancel();
                    iterator.remove();
                }
            }
        }

        if (preloadPages.size() > 0) {
            // The renderer is told the full preload span, from the first to the last preloaded
            // page index.
            renderer.setPageRange((preloadPages.get(0)).pageIndex, (preloadPages.get(preloadPages.size() - 1)).pageIndex);
        }

        // Render the shown pages
        for (PageData pd : pageDatas) {
            // Each call receives a copy of renderRegion, so the renderer never holds the
            // PageData's own rectangle. The flag is false for shown pages and true for the cached
            // pages below.
            renderer.renderPage(pd.pageIndex, new RectF(pd.renderRegion), false);
        }

        // Render the cached pages around them
        if (cachedPageDatas != null) {
            for (PageData pd : cachedPageDatas) {
                renderer.renderPage(pd.pageIndex, new RectF(pd.renderRegion), true);
            }
        }

        // Refreshes the memory overlay; this does nothing unless debug outlines are enabled and
        // the text view is attached.
        updateMemoryText();
        renderer.onPagesChanged(preloadPages, pageDatas, cachedPageDatas);
    }

    /**
     * True when every page index at the current pager item matches the pageIndex of some non-null
     * entry. Null entries are ignored, and an empty index list yields true.
     */
    public boolean containsAllCurrentPages(PageData[] pageDatas) {
        boolean included = true;
        final int[] indices = adapter.getPageIndices(viewPager.getCurrentItem());
        for (int index : indices) {
            int pageIndex = index;
            boolean b = false;
            for (PageData pageData : pageDatas) {
                if (pageData != null && pageIndex == pageData.pageIndex) {
                    b = true;
                }
            }
            if (!b) {
                included = false;
            }
        }
        return included;
    }

    /**
     * Dual mode treats stackPageNumber as a pager position holding pages 2n-1 and 2n, widened by
     * two pages for each step of pageRange; position 2 with range 1 asks for pages 1 to 6. Indices
     * for which getPageAt returns null are left out, so the list is ascending but may be shorter.
     */
    public ArrayList<PageData> getPagesInRange(final int stackPageNumber, final int pageRange) {
        final ArrayList<PageData> pdl = new ArrayList<>();
        int start, finish;
        if (settings.dualPage) {
            start = (stackPageNumber * 2) - 1 - (pageRange * 2);
            finish = stackPageNumber * 2 + (pageRange * 2);
        } else {
            start = stackPageNumber - pageRange;
            finish = stackPageNumber + pageRange;
        }
        for (int i = start; i <= finish; i++) {
            final PageData pd = adapter.getPageAt(i);
            if (pd != null) {
                pdl.add(pd);
            }
        }
        return pdl;
    }

    public void reset() {
        if (renderer != null) {
            // Order matters here: render work is cancelled first. The source's pages are then
            // closed through pdfium, only when a pdfium core exists, and a DocumentPdfSource
            // closes its document. Finally the document, the rendered-page cache and the page
            // renderer are dropped.
            renderer.cancelAll();
            final PdfPageRenderer pageRenderer = renderer.pageRenderer;
            if (pageRenderer != null) {
                final PdfSource source = pageRenderer.document;
                final PdfiumCore pdfiumCore = pageRenderer.pdfiumCore;
                if (pdfiumCore != null) {
                    source.closeAll(pdfiumCore);
                }
                if (source instanceof DocumentPdfSource) {
                    ((DocumentPdfSource) source).closeDocument(source);
                }
                pageRenderer.document = null;
                pageRenderer.renderedPages.clear();
                renderer.pageRenderer = null;
            }
        }
        // Runs even without a renderer, returning the viewer to its initial load state.
        pendingLayout = true;
        loadState = LoadState.DEFAULT;
    }

    public void setDebugViewVisible(final boolean visible) {
        if (visible && !debugViewAttached) {
            addView(debugText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            debugViewAttached = true;
        } else if (!visible && debugViewAttached) {
            removeView(debugText);
            debugViewAttached = false;
        }
    }

    public void updateMemoryText() {
        if (settings.showDebugOutlines && debugViewAttached) {
            final Runtime r = Runtime.getRuntime();
            // Used memory is the heap total minus free memory, in kilobytes, and available is the
            // maximum heap minus used. For example, max 262144 kB and used 65536 kB shows Av:
            // 196608kB.
            final long runTimeUsedKB = (r.totalMemory() - r.freeMemory()) / 1024L;
            final long runTimeMaxKb = r.maxMemory() / 1024L;
            final long available = runTimeMaxKb - runTimeUsedKB;

            debugText.setText(new StringBuilder().append("Av: ")
                    .append(available)
                    .append("kB, Used: ")
                    .append(runTimeUsedKB)
                    .append("kB, Max: ")
                    .append(runTimeMaxKb)
                    .append("kB")
                    .toString());

        }
    }

    private void setPageSizeForPage(final int position) {
        final PageData pageData = adapter.getPageAt(position);
        // Positions for which the adapter has no page are ignored.
        if (pageData != null) setPageSizeForPage(pageData);
    }

    private void setPageSizeForPage(final PageData pageData) {
        final PdfPageRenderer pageRenderer = renderer.pageRenderer;
        int pageIndex = pageData.pageIndex;
        final FloatSize pageSize;
        if (pageRenderer != null) {
            final PdfSource source = pageRenderer.document;
            // An out-of-range index or a missing page renderer gives a 0 x 0 page size, which in
            // turn yields a 0 x 0 preferred size below.
            if (pageIndex < 0 || pageIndex >= source.getPageCount()) {
                pageIndex = -1;
            }
            if (pageIndex < 0) {
                pageSize = new FloatSize(0.0f, 0.0f);
            } else {
                final Size size = source.getPageSize(pageRenderer.pdfiumCore, pageIndex);
                pageSize = new FloatSize(size.getWidth(), size.getHeight());
            }
        } else {
            pageSize = new FloatSize(0.0f, 0.0f);
        }
        float preferredHeight;
        float preferredWidth;
        final Configuration config = getResources().getConfiguration();
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In dual mode each page gets half the view width.
        float viewWidth = settings.dualPage ? (float) getWidth() / 2.0f : getWidth();
        final int viewHeight = getHeight();
        // A single page in landscape is fitted to the width only
        final boolean splitHorizontal = isLandscape && !settings.dualPage;
        if (splitHorizontal) {
            if (pageSize.height != 0f && pageSize.width != 0f) {
                // Example: a 612 x 792 page in a 1920-wide landscape view scales by about 3.137 to
                // roughly 1920 x 2485, taller than the view.
                float scaleFactor = viewWidth / pageSize.width;
                preferredWidth = scaleFactor * pageSize.width;
                preferredHeight = scaleFactor * pageSize.height;
            } else {
                preferredHeight = 0.0f;
                preferredWidth = 0.0f;
            }
        } else if (pageSize.height != 0f && pageSize.width != 0f) {
            float scaleX = viewWidth / pageSize.width;
            float scaleY = (float) viewHeight / pageSize.height;
            // Fits inside the view using the smaller scale. A 612 x 792 page in a 1080 x 1920 view
            // gives scaleX 1.765 and scaleY 2.424, so about 1080 x 1398.
            float scaleFactor = scaleX > scaleY ? scaleY : scaleX;
            preferredWidth = scaleFactor * pageSize.width;
            preferredHeight = scaleFactor * pageSize.height;
        } else {
            preferredHeight = 0.0f;
            preferredWidth = 0.0f;

        }

        final FloatSize newPageSize = new FloatSize(preferredWidth, preferredHeight);
        // splitHorizontal is updated on every call. The bitmap is dropped and the page view
        // resized only when the fitted size actually changes, so an equal size keeps the existing
        // bitmap.
        pageData.splitHorizontal = splitHorizontal;
        if (!pageData.size.equals(newPageSize)) {
            pageData.size = newPageSize;
            pageData.setBitmap(null);
            final PageHolder pageAndZoomState = pageData.holder;
            if (pageAndZoomState != null) {
                ((PageViewBase) pageAndZoomState.pageView).updatePageSize();
            }
        }
    }

    private Bitmap loadBitmapFromPath(final String filePath) {
        Bitmap result = null;
        try {
            // Returns null when the file cannot be decoded or when decoding runs out of memory.
            result = BitmapFactory.decodeFile(filePath);
        } catch (final OutOfMemoryError e) {
        }
        return result;
    }


    private Bitmap loadBitmapFromAssets(final Context context, final String filePathInAssets) {
        Bitmap result = null;
        InputStream stream = null;
        try {
            final AssetManager assets = context.getAssets();
            // Returns null for a missing asset, a read error or running out of memory. The stream
            // is closed whenever it was opened, and any error on close is ignored.
            stream = assets.open(filePathInAssets);
            result = BitmapFactory.decodeStream(stream);
        } catch (final IOException e) {
        } catch (final OutOfMemoryError e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshSettings(); // update portrait/landscape
    }

    @Override
    public void onAttachedToWindow() {
        // Rendering is queued for the current pager position before the superclass attach handling
        // runs.
        loadPagesAround(viewPager.getCurrentItem());
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (renderer != null) {
            // Only render work is cancelled here; the document stays open, unlike in reset().
            renderer.cancelAll();
        }
        super.onDetachedFromWindow();
    }

}
