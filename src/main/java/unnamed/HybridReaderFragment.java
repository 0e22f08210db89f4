/*
 * Hosts a reader screen that shows a publication's pages in an HtmlPageFragment child, with header
 * and bottom thumbnail child fragments, and keeps reading state in step with it. pageKey is filled
 * from the fragment arguments in onCreateView and identifies the publication for every
 * ContentManager lookup, so it must be set before any other method reads it. While a download
 * runs, onResume attaches downloadListener to the shared DownloadHelper2, and onPause removes it
 * again. When a download ends, the listener hides the progress bar and refreshes the controls.
 * Page-change broadcasts move the viewer, and onPagesShown saves the last page, updates the page
 * tracker and feeds analytics.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.internal.analytics.ReaderAnalyticsManager;
import com.ixtazo.twipe_sdk.modules.greenrobot.dao.DaoException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWGenericDownloadFailedException;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class HybridReaderFragment extends ReaderBaseFragment {
    /**
     * Registered in onCreateView, then unregistered and set back to null in onDestroyView; it is
     * null whenever no receiver is registered.
     */
    public BroadcastReceiver pageChangeReceiver;
    public ProgressBar progressBar;
    /**
     * True only while onConfigurationChanged runs; during that time updateHeaderTitle shows the
     * default title instead of a section name.
     */
    public boolean configChanging;
    /**
     * Read from the arguments, so onResume treats the reader as downloading until the first
     * listener callback clears the flag.
     */
    public boolean downloadInitializing;
    /** The page slider stays where it is when pages change (PdfViewer reads it). */
    public boolean keepBottomPosition;
    public final LoadTaskTracker pendingLoader = new LoadTaskTracker();
    /**
     * onResume registers it under a timestamped key and onPause removes it by value; all three
     * callbacks reset downloadInitializing.
     */
    public final DownloadHelperListener downloadListener = new DownloadHelperListener() {
        @Override
        public final void onDownloadFailed(TWGenericDownloadFailedException exception) {
            exception.getMessage();
            HybridReaderFragment hybridReaderFragment = HybridReaderFragment.this;
            // Failure and success take the same path: clear the pending flag, hide the progress
            // bar, recompute the supplements button and refresh the bottom layer.
            hybridReaderFragment.downloadInitializing = false;
            hybridReaderFragment.setProgressVisible(false);
            hybridReaderFragment.refreshSupplementButton();
            hybridReaderFragment.updateBottomLayer(true);
        }

        @Override
        public final void onDownloadFinished() {
            HybridReaderFragment hybridReaderFragment = HybridReaderFragment.this;
            hybridReaderFragment.downloadInitializing = false;
            hybridReaderFragment.setProgressVisible(false);
            hybridReaderFragment.refreshSupplementButton();
            hybridReaderFragment.updateBottomLayer(true);
        }

        @Override
        public final void onDownloadProgress(float f, int i, int i2) {
            HybridReaderFragment hybridReaderFragment = HybridReaderFragment.this;
            hybridReaderFragment.downloadInitializing = false;
            // Progress arrives as a float and is truncated to the bar's int scale; for example,
            // 42.9 shows as 42.
            hybridReaderFragment.progressBar.setProgress((int) f);
            // The int argument i is handed to the bottom fragment's loadThumbnail, if that child
            // is attached.
            Fragment findFragmentById = hybridReaderFragment.getChildFragmentManager().findFragmentById(R.id.layout_bottom);
            if (findFragmentById != null) {
                ((BottomFragment) findFragmentById).loadThumbnail(i);
            }
            hybridReaderFragment.updateBottomLayer(false);
        }
    };
    /**
     * Holds the publicationId and contentPackageId used as the key for all ContentManager lookups;
     * both are set in onCreateView.
     */
    public final ContentManager.ReaderSessionKey pageKey = new ContentManager.ReaderSessionKey();

    /**
     * Moves the HTML viewer to the page whose publication page id matches the broadcast's
     * EXTRA_PAGE_ID.
     */
    public class PageChangeReceiver extends BroadcastReceiver {
        public PageChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // When the extra is absent, the id defaults to -1.
            final long longExtra = intent.getLongExtra("EXTRA_PAGE_ID", -1L);
            // The lookup is posted with zero delay to a Handler on the current thread's looper, so
            // it runs after onReceive has returned rather than inside it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    HybridReaderFragment hybridReaderFragment = HybridReaderFragment.this;
                    Fragment findFragmentByTag = hybridReaderFragment.getChildFragmentManager().findFragmentByTag("HTML_FRAGMENT_TAG");
                    // Does nothing unless the tagged child exists and is an HtmlPageFragment.
                    if (!(findFragmentByTag instanceof HtmlPageFragment)) {
                        return;
                    }
                    PageList publication = ContentManager.getInstance().getPublication(hybridReaderFragment.pageKey);
                    if (publication == null || publication.getPages() == null) {
                        return;
                    }
                    // A linear search in which the first page with a matching id wins; its list
                    // index, not its page number, is passed to showPage.
                    for (int i = 0; i < publication.getPages().size(); i++) {
                        if (publication.getPages().get(i).getPublicationPageId() == longExtra) {
                            ((HtmlPageFragment) findFragmentByTag).showPage(i);
                            return;
                        }
                    }
                }
            }, 0L);
        }
    }

    /**
     * For each page whose category is Ad, replaces that page and the one before it with AdPageItem
     * wrappers and swaps their page numbers. If the ad is page 5, its wrapper gets 4 and the
     * previous page's wrapper gets 5. The list size is re-read on every pass.
     */
    public final void markAdPages() {
        for (int i = 0; i < ContentManager.getInstance().getPages(this.pageKey).size(); i++) {
            PageItem pageItem = ContentManager.getInstance().getPages(this.pageKey).get(i);
            if (pageItem.getPageCategory().equals("Ad")) {
                AdPageItem adPageItem = new AdPageItem();
                adPageItem.page = pageItem;
                adPageItem.pageNumber = pageItem.getPageNumber();
                int f = pageItem.getPageNumber();
                adPageItem.pageNumber = f - 1;
                ContentManager.getInstance().getPages(this.pageKey).set(i, adPageItem);
                PageItem pageItem2 = ContentManager.getInstance().getPages(this.pageKey).get(i - 1);
                AdPageItem adPageItem2 = new AdPageItem();
                adPageItem2.page = pageItem2;
                pageItem2.getPageNumber();
                adPageItem2.pageNumber = f;
                ContentManager.getInstance().getPages(this.pageKey).set(i - 1, adPageItem2);
            }
        }
    }

    /**
     * Hides the supplements button first, then shows it only when the content package has a main
     * Newspaper publication with text available and at least one article.
     */
    public final void refreshSupplementButton() {
        BaseHeaderFragment headerFragment = getHeaderFragment();
        if (headerFragment != null) {
            headerFragment.setSupplementsVisible(false);
        }
        ContentManager contentManager = ContentManager.getInstance();
        ContentManager.ReaderSessionKey readerSessionKey = this.pageKey;
        // If the session has no content package, the button stays hidden.
        if (contentManager.getContentPackage(readerSessionKey.contentPackageId) == null) {
            return;
        }
        long j = readerSessionKey.contentPackageId;
        FragmentActivity activity = getActivity();
        PageList pageList = null;
        try {
            ContentPackagePublicationDao publicationDao = TwipeSdk.getInstance().session.contentPackagePublicationDao;
            // Query: publications of this package with type Main and title format Newspaper,
            // ordered by position ascending, first row only.
            QueryBuilder queryBuilder = new QueryBuilder<>(publicationDao);
            queryBuilder.where(ContentPackagePublicationDao.Properties.ContentPackageID.eq(j),
                    ContentPackagePublicationDao.Properties.PublicationType.eq("Main"),
                    ContentPackagePublicationDao.Properties.PublicationTitleFormat.eq("Newspaper"));
            queryBuilder.orderBy(" ASC", ContentPackagePublicationDao.Properties.PublicationPosition);
            queryBuilder.limit(1);
            ArrayList list = queryBuilder.list();
            if (list.size() > 0) {
                pageList = (PageList) list.get(0);
            }
        } catch (Exception unused) {
        }
        boolean visible = false;
        if (pageList != null) {
            int i = 0;
            try {
                // Newspaper publications count the articles of the whole content package; other
                // formats count the publication's own articles.
                if (pageList.publicationTitleFormat.equals("Newspaper")) {
                    ArrayList articles = ArticleRepository.getArticles((int) pageList.contentPackageID, activity);
                    // A null article list leaves the count at 0.
                    if (articles != null) {
                        i = articles.size();
                    }
                } else {
                    i = ArticleRepository.getPublicationArticles(pageList.publicationID).size();
                }
            } catch (TWApiException unused2) {
            }
            if (pageList.textAvailable && i > 0) {
                visible = true;
            }
        }
        if (headerFragment != null) {
            headerFragment.setSupplementsVisible(visible);
        }
    }

    /**
     * Returns null when no child with the headerFragment id is attached.
     */
    public final BaseHeaderFragment getHeaderFragment() {
        return (BaseHeaderFragment) getChildFragmentManager().findFragmentById(R.id.headerFragment);
    }

    /**
     * Flags the current publication as read, saves it through its DAO and broadcasts
     * update_supplenments_badge. On tablets in landscape it also rearranges the ad pages through
     * markAdPages.
     */
    public final void markPublicationRead() {
        // Any exception, including a detached entity, is only printed; the bottom and supplement
        // refreshes after the try block still run.
        try {
            PageList publication = ContentManager.getInstance().getPublication(this.pageKey);
            publication.read = true;
            BaseDao dao = publication.dao;
            if (dao == null) {
                // An entity with no DAO cannot be saved; this exception is caught by the handler
                // below.
                throw new DaoException("Entity is detached from DAO context");
            }
            dao.update(publication);
            Intent intent = new Intent();
            intent.setAction("update_supplenments_badge");
            getActivity().sendBroadcast(intent);
            Context context = getContext();
            if (ConnectivityHelper.isTablet(context) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                markAdPages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshBottomFragment();
        refreshSupplementButton();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // configChanging stays true through the calls below, so a title update triggered meanwhile
        // shows the default title.
        this.configChanging = true;
        int i = getResources().getConfiguration().orientation;
        // Marking the publication read again reruns markAdPages when the new orientation is tablet
        // landscape.
        markPublicationRead();
        ContentManager contentManager = ContentManager.getInstance();
        boolean refresh;
        synchronized (contentManager) {
            // The publication is read under the manager's lock, and the bottom bar is only
            // refreshed once it is downloaded.
            refresh = Boolean.TRUE.equals(contentManager.getPublication(this.pageKey).downloaded);
        }
        if (refresh) {
            refreshBottomFragment();
        }
        getHeaderFragment().getClass();
        this.configChanging = false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_hybrid_reader, null);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar_slim);
        this.progressBar.setVisibility(View.VISIBLE);
        // The fragment must be created with arguments that carry the publication and content
        // package ids, which fill pageKey before any lookup.
        this.downloadInitializing = getArguments().getBoolean("EXTRA_DOWNLOAD_INITIALIZING", false);
        long j = getArguments().getLong("EXTRA_PUBLICATION_ID");
        ContentManager.ReaderSessionKey readerSessionKey = this.pageKey;
        readerSessionKey.publicationId = j;
        readerSessionKey.contentPackageId = getArguments().getLong("EXTRA_CONTENTPACKAGE_ID");
        int i = 0;
        // Only a fresh start, with no saved state, creates and adds the HTML viewer; after
        // recreation the fragment manager restores the child, and only the bottom bar is rewired.
        if (bundle == null) {
            markPublicationRead();
            PageList publication = ContentManager.getInstance().getPublication(readerSessionKey);
            ArrayList<String> pagePaths = ContentManager.getInstance().getPagePaths(readerSessionKey);
            int contentPackageId = (int) publication.contentPackageID;
            int publicationId = (int) publication.publicationID;
            int lastPage = publication.lastPage;
            // A stored lastPage of 0 or less opens at index 0; for example, a lastPage of 12
            // reopens at index 12.
            if (lastPage > 0) {
                i = lastPage;
            }
            HtmlPageFragment htmlPageFragment = HtmlPageFragment.newInstance(contentPackageId, publicationId, pagePaths, i);
            getChildFragmentManager().beginTransaction().add(R.id.layout_content, htmlPageFragment, "HTML_FRAGMENT_TAG").commit();
        } else {
            refreshBottomFragment();
        }
        int i5 = getResources().getConfiguration().orientation;
        getHeaderFragment().getClass();
        DialogHelper dialogHelper = DialogHelper.getInstance();
        Context activity = getActivity();
        // A slow-connection dialog is shown only while DialogHelper already tracks at least one
        // dialog, and the new dialog joins that list.
        if (dialogHelper.activeDialogs.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.replica_slow_connection)).setMessage(activity.getString(R.string.replica_download_in_light_mode)).setPositiveButton(activity.getString(R.string.replica_yes), new PositiveClickListener(dialogHelper)).setNegativeButton(activity.getString(R.string.replica_no), new NegativeClickListener(dialogHelper));
            AlertDialog show = builder.show();
            dialogHelper.activeDialogs.add(show);
        }
        this.pageChangeReceiver = new PageChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAGE_CHANGE_ACTION");
        // From API 33 on, registerReceiver takes a flags argument; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(this.pageChangeReceiver, intentFilter, 4);
        } else {
            getActivity().registerReceiver(this.pageChangeReceiver, intentFilter);
        }
        // Tints the progress bar and both slim progress drawables with the session's accent color.
        int color = AppStateHolder.getInstance().sessionStore.accentColor;
        DrawableCompat.setTint(this.progressBar.getProgressDrawable(), color);
        ResourcesCompat.getDrawable(getResources(), R.drawable.slim_horiztonal_progress_drawable, null).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ResourcesCompat.getDrawable(getResources(), R.drawable.slim_horiztonal_progress_phone_drawable, null).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        int requestedOrientation = resolveOrientation();
        requireActivity().setRequestedOrientation(requestedOrientation);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset stop a second call from unregistering twice, which would
        // throw IllegalArgumentException.
        if (this.pageChangeReceiver != null) {
            getActivity().unregisterReceiver(this.pageChangeReceiver);
            this.pageChangeReceiver = null;
        }
        Fragment findFragmentById = getChildFragmentManager().findFragmentById(R.id.layout_bottom);
        if (findFragmentById != null) {
            BottomFragment bottomFragment = (BottomFragment) findFragmentById;
            // Setting the listener to null drops the bottom fragment's reference to the listener
            // tied to this fragment.
            bottomFragment.refreshThumbnails();
            bottomFragment.setListener(null);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        DialogHelper.getInstance().getClass();
        Context applicationContext = getActivity().getApplicationContext();
        // DownloadHelper2 is created lazily from the application context rather than the activity;
        // onResume does the same.
        if (DownloadHelper2.instance == null) {
            DownloadHelper2.instance = new DownloadHelper2(applicationContext);
        }
        DownloadHelper2 downloadHelper2 = DownloadHelper2.instance;
        DownloadHelperListener downloadHelperListener = this.downloadListener;
        String listenerName = downloadHelperListener != null ? downloadHelperListener.toString() : "null";
        String[] strArr = new String[0];
        ConnectivityHelper.log(downloadHelper2.context, "removeOnDownloadHelperListenerByValue:", DownloadHelper2.class, listenerName, strArr);
        // Removes every map entry whose value is this listener, whatever timestamped key onResume
        // used.
        downloadHelper2.listeners.values().removeAll(Collections.singleton(downloadHelperListener));
        TwipeSdk readerSdk = TwipeSdk.getInstance();
        // Replaces the SDK's timer field with a new Timer that runs SessionTimerTask once, 2000 ms
        // later.
        readerSdk.timer = new Timer();
        SessionTimerTask sessionTimerTask = new SessionTimerTask(readerSdk);
        readerSdk.timer.schedule(sessionTimerTask, 2000L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context applicationContext = getActivity().getApplicationContext();
        if (DownloadHelper2.instance == null) {
            DownloadHelper2.instance = new DownloadHelper2(applicationContext);
        }
        DownloadHelper2 downloadHelper2 = DownloadHelper2.instance;
        // With no download running and none pending from the arguments, progress is hidden;
        // otherwise the bar is shown and the listener is registered.
        if (!TwipeSdk.getInstance().downloading && !this.downloadInitializing) {
            setProgressVisible(false);
            updateBottomLayer(true);
        } else {
            setProgressVisible(true);
            DownloadHelperListener downloadHelperListener = this.downloadListener;
            if (downloadHelperListener != null) {
                // The key is the current time in milliseconds followed by _cp_-1, so each resume
                // adds a new entry; onPause removes them by value.
                downloadHelper2.addListener(System.currentTimeMillis() + "_cp_-1", downloadHelperListener);
            }
            String[] strArr = new String[0];
            ConnectivityHelper.log(downloadHelper2.context, "listener set", DownloadHelper2.class, "addOnDownloadHelperListener", strArr);
        }
        DialogHelper.getInstance().getClass();
    }

    /**
     * pages holds the list indices now on screen, in display order, and must have at least one
     * element.
     */
    public final void onPagesShown(Integer[] pages) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("HTML_FRAGMENT_TAG");
        boolean twoPages;
        // Two-page mode is assumed only when the viewer reports TWO_PAGES; a missing holder or
        // viewer counts as single page.
        if (fragment instanceof HtmlPageFragment) {
            HtmlPageFragment.Holder holder = ((HtmlPageFragment) fragment).viewerHolder;
            PageLayoutMode layoutMode;
            HtmlPageFragment viewer;
            if (holder != null && (viewer = holder.viewer) != null) {
                layoutMode = viewer.pageLayoutMode;
            } else {
                layoutMode = PageLayoutMode.SINGLE_PAGE;
            }
            twoPages = layoutMode == PageLayoutMode.TWO_PAGES;
        } else {
            twoPages = false;
        }
        PageList publication = ContentManager.getInstance().getPublication(this.pageKey);
        ContentManager contentManager = ContentManager.getInstance();
        int firstPage = pages[0];
        // The first shown index is saved as lastPage under the manager's lock, so onCreateView
        // reopens there; a detached entity throws, and nothing here catches it.
        synchronized (contentManager) {
            PageList current = contentManager.getPublication(this.pageKey);
            current.lastPage = firstPage;
            BaseDao dao = current.dao;
            if (dao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            dao.update(current);
        }
        CurrentPageTracker tracker = CurrentPageTracker.getInstance();
        int trackedPage = pages[0];
        // The tracker is written only when the page or the publication has changed; in two-page
        // mode the second index is then checked and written the same way.
        if (tracker.page != trackedPage || tracker.publicationId != publication.publicationID) {
            tracker.page = trackedPage;
            tracker.publicationId = (int) publication.publicationID;
        }
        if (twoPages && pages.length > 1) {
            int secondPage = pages[1];
            CurrentPageTracker secondTracker = CurrentPageTracker.getInstance();
            if (secondTracker.page != secondPage || secondTracker.publicationId != publication.publicationID) {
                secondTracker.page = secondPage;
                secondTracker.publicationId = (int) publication.publicationID;
            }
        }
        List<PageItem> allPages = publication.getPages();
        if (allPages == null) {
            return;
        }
        ArrayList<PageItem> shownPages = new ArrayList<>();
        // Negative or out-of-range indices are skipped; for example, pages {4, 5} in a 5-page list
        // keeps only index 4.
        for (Integer page : pages) {
            if (page.intValue() >= 0) {
                int index = page;
                if (index < allPages.size()) {
                    shownPages.add(allPages.get(page.intValue()));
                }
            }
        }
        ReaderAnalyticsManager manager = ReaderAnalyticsManager.getInstance();
        try {
            manager.eventTracker.onPagesShown(shownPages);
        } catch (IllegalStateException e) {
            // page tracking is skipped when analytics cannot take it
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // One builder is reused: the publication fields are set once and the page fields are
        // overwritten for each page, so each event copies the values current at that moment.
        PageViewEvent.Builder builder = new PageViewEvent.Builder();
        Date date = PublicationDates.dateOf(publication);
        builder.date = AnalyticsEvent4.DateFormats.compactDateFormat.format(date);
        builder.title = publication.publicationName;
        builder.sessionId = String.valueOf(SharedPrefsHelper.getInt(context, "UD_SESSION_ID"));
        builder.titleFormat = publication.publicationTitleFormat;
        builder.type = publication.publicationType;
        builder.subscriptionReference = context.getSharedPreferences("login_prefs", 0).getString("SubscriptionReference", "");
        ArrayList<PageViewEvent> events = new ArrayList<>();
        for (PageItem pageItem : shownPages) {
            builder.pageLabel = pageItem.getPageLabel();
            builder.pageNumber = String.valueOf(pageItem.getPageNumber());
            String section = pageItem.getPageCategory();
            // A null category becomes an empty section string.
            if (section == null) {
                section = "";
            }
            // If any required field is null, an IllegalArgumentException is thrown, and nothing in
            // this method catches it.
            if (builder.date != null && builder.title != null && builder.sessionId != null && builder.titleFormat != null
                    && builder.type != null && builder.subscriptionReference != null && builder.pageLabel != null
                    && builder.pageNumber != null) {
                events.add(new PageViewEvent(builder.date, builder.title, builder.sessionId, builder.titleFormat,
                        builder.type, builder.subscriptionReference, builder.pageLabel, builder.pageNumber, section));
                continue;
            }
            throw new IllegalArgumentException("One of the fields for PageViewEvent was null.");
        }
        ReaderAnalyticsManager.getInstance().readingState.getClass();
        TwipeSdk.getInstance().getClass();
    }

    public final void updateHeaderTitle(Integer[] pages) {
        ContentManager contentManager = ContentManager.getInstance();
        contentManager.getPublication(this.pageKey);
        List<PageItem> pageItems = ContentManager.getInstance().getPages(this.pageKey);
        if (pageItems != null) {
            BaseHeaderFragment headerFragment = getHeaderFragment();
            // With two shown indices, the right-hand one is used; for example, {6, 7} starts the
            // search at 7.
            int index = pages.length > 1 ? pages[1] : pages[0];
            // An index past the end of the list leaves the title unchanged, and so does a search
            // that finds no section.
            if (index < pageItems.size()) {
                // the title comes from the nearest page at or before the shown one that has a section
                for (; index >= 0; index--) {
                    String section = pageItems.get(index).getPageCategory();
                    if (section != null && !"".equals(section)) {
                        // During a configuration change the default title replaces the section
                        // name.
                        if (this.configChanging) {
                            headerFragment.setTitle(headerFragment.defaultTitle);
                            return;
                        }
                        headerFragment.setTitle(section);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Puts the header into PDF download mode, reloads the bottom fragment's thumbnails and gives
     * it a new BottomFragmentListener bound to this fragment.
     */
    public final void refreshBottomFragment() {
        BaseHeaderFragment headerFragment = getHeaderFragment();
        if (headerFragment != null) {
            headerFragment.setDownloadMode(DownloadHelper2.DownloadMode.DownloadModePDF);
        }
        Fragment findFragmentById = getChildFragmentManager().findFragmentById(R.id.layout_bottom);
        if (findFragmentById != null) {
            BottomFragment bottomFragment = (BottomFragment) findFragmentById;
            bottomFragment.refreshThumbnails();
            bottomFragment.setListener(new BottomFragmentListener(this));
        }
    }

    /**
     * true shows the bar (VISIBLE, 0) and false removes it from layout (GONE, 8); before
     * onCreateView the bar is null and nothing happens.
     */
    public final void setProgressVisible(boolean z) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            int i = 8;
            if (z) {
                i = 0;
            }
            progressBar.setVisibility(i);
        }
    }

    public final void updateBottomLayer(boolean z) {
        BottomFragment bottomFragment = (BottomFragment) getChildFragmentManager().findFragmentById(R.id.layout_bottom);
    }
}
