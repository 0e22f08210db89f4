/*
 * Keeps one process-wide analytics state for the replica reader, reached through getInstance.
 * startReplicaReading is the entry point: it sets the reading state, records the ids in the
 * EventTracker, hooks the process lifecycle once, then calls every registered tracker with the
 * ids. From then on the AppLifeCycleObserver moves the shared readingState between each reading
 * state and its background twin as the app leaves and returns to the foreground. The
 * EventTracker's other methods only store what they are given.
 */
package com.ixtazo.twipe_sdk.internal.analytics;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AnalyticsState;
import unnamed.PageItem;
import unnamed.PageStats;
import unnamed.ProgressCallback;

/**
 * Follows the reading of a publication for the reader's analytics: tells the registered trackers
 * when a publication is opened, and keeps the reading state while the app goes to the background
 * and back.
 */
public final class ReaderAnalyticsManager {
    /**
     * Created lazily by getInstance and never replaced.
     */
    private static ReaderAnalyticsManager instance;

    public final TrackerRegistry trackerRegistry = new TrackerRegistry();
    public final AnalyticsState readingState = new AnalyticsState();
    public final EventTracker eventTracker = new EventTracker();
    /**
     * Null until the first reading; after that the same observer stays on the process lifecycle.
     */
    public AppLifeCycleObserver lifecycleObserver;

    /**
     * Synchronized, so two threads calling at once cannot create two managers.
     */
    public static synchronized ReaderAnalyticsManager getInstance() {
        if (instance == null) {
            instance = new ReaderAnalyticsManager();
        }
        return instance;
    }

    /** A publication is opened in the reader: the trackers are told and the app's lifecycle is followed. */
    public void startReplicaReading(int contentPackageId, int publicationId) {
        // Set before the trackers are called, so they see the reading state already switched.
        readingState.readingState = AnalyticsState.ReadingState.REPLICA_READING;
        eventTracker.onOpened(contentPackageId, publicationId);
        // The null check adds the observer only once, however many publications are opened.
        if (lifecycleObserver == null) {
            lifecycleObserver = new AppLifeCycleObserver();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        }
        // Each registered tracker gets onFinish with the same ids; with an empty registry only the
        // state and the tracked ids change.
        for (ProgressCallback tracker : trackerRegistry.trackers) {
            tracker.onFinish(contentPackageId, publicationId);
        }
    }

    /** The trackers told of each opened publication. */
    public static final class TrackerRegistry {
        /**
         * A copy-on-write list: iteration runs over a snapshot, so a tracker added or removed
         * during the loop above causes no ConcurrentModificationException.
         */
        public final List<ProgressCallback> trackers = new CopyOnWriteArrayList<>();
    }

    /** The publications opened during the current reading, the pages shown now, and the article read in the light box. */
    public static final class EventTracker {
        /**
         * Each entry is {contentPackageId, publicationId}; opening the same publication twice adds
         * two entries.
         */
        public final List<int[]> openedPublications = new ArrayList<>();
        public final List<PageItem> shownPages = new ArrayList<>();
        public PageStats readArticle;
        /** Publication, page and article ids where the replica reading last resumed. */
        public int[] resumedAt;

        void onOpened(int contentPackageId, int publicationId) {
            openedPublications.add(new int[]{contentPackageId, publicationId});
        }

        /** The replica now shows these pages, in place of those shown before. */
        public void onPagesShown(List<PageItem> pages) {
            // Replaces rather than appends: after pages 3 and 4 are shown and then 5 and 6, the
            // list holds only 5 and 6.
            shownPages.clear();
            shownPages.addAll(pages);
        }

        /** The light box shows this article (page area). */
        public void startArticleReading(PageStats article) {
            readArticle = article;
        }

        /** The light box no longer shows an article. */
        public void endArticleReading() {
            readArticle = null;
        }

        /** The replica is read again, at this publication, page and article. */
        public void resumeReplicaReading(int publicationId, int pageId, int articleId) {
            resumedAt = new int[]{publicationId, pageId, articleId};
        }

        public void reset() {
            openedPublications.clear();
            shownPages.clear();
        }
    }

    /** Marks the reading as in the background while the app is not visible, and back on return. */
    public final class AppLifeCycleObserver implements DefaultLifecycleObserver {

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            // Only the two reading states move to their background twins; any other state is left
            // as it is.
            if (readingState.readingState == AnalyticsState.ReadingState.REPLICA_READING) {
                readingState.readingState = AnalyticsState.ReadingState.BACKGROUND_WHILE_REPLICA;
            } else if (readingState.readingState == AnalyticsState.ReadingState.ALB_READING) {
                readingState.readingState = AnalyticsState.ReadingState.BACKGROUND_WHILE_ALB;
            }
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            // Undoes onStop: REPLICA_READING goes to BACKGROUND_WHILE_REPLICA on stop and back to
            // REPLICA_READING on start.
            if (readingState.readingState == AnalyticsState.ReadingState.BACKGROUND_WHILE_REPLICA) {
                readingState.readingState = AnalyticsState.ReadingState.REPLICA_READING;
            } else if (readingState.readingState == AnalyticsState.ReadingState.BACKGROUND_WHILE_ALB) {
                readingState.readingState = AnalyticsState.ReadingState.ALB_READING;
            }
        }
    }
}
