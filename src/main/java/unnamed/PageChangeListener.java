/*
 * Reacts to page selection in the article light box pager. It looks up the page's PageStats in the
 * fragment's adapter and moves the reader analytics to that page when a light box reading is
 * running. It then always logs the view and refreshes the enrichment state.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.ixtazo.twipe_sdk.internal.analytics.ReaderAnalyticsManager;

/**
 * Follows the article light box's pager: the article now shown becomes the one read for the
 * analytics, and the category, back/forward buttons and enrichment badge are refreshed for it.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ArticleLightBoxFragment fragment;

    public PageChangeListener(ArticleLightBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        PageStats pageStats = fragment.adapter.getItem(position);
        ReaderAnalyticsManager manager = ReaderAnalyticsManager.getInstance();
        if (manager.readingState.readingState == AnalyticsState.ReadingState.ALB_READING) {
            // The running reading ends before currentPage is replaced, and the next one starts
            // with the new page. Outside ALB_READING none of this happens, but the view is still
            // logged below.
            manager.eventTracker.endArticleReading();
            manager.readingState.currentPage = pageStats;
            manager.eventTracker.startArticleReading(pageStats);
        }
        fragment.logArticleViewEvent(pageStats);
        fragment.updateEnrichmentState();
    }
}
