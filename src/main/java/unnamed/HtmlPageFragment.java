/*
 * newInstance puts the ids, page paths and start page in the arguments. onCreate picks the current
 * page from saved state or the arguments. onViewCreated turns the paths into file URIs, chooses
 * one or two pages per screen, and posts a PdfViewerLoader to the viewer. onDestroyView undoes
 * this in order: it cancels the loader if it has not run, removes the download listener, resets
 * the viewer and clears the holder. moveToPage updates currentPage, so the page shown is the one
 * saved.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixtazo.twipe_sdk.modules.reader_v4.view.PdfViewer;

import java.io.File;
import java.util.ArrayList;

/**
 * The reader's page screen: shows the publication's downloaded page files in a {@link PdfViewer}, starting at a
 * given page, and tells the reader screen that hosts it which pages are shown.
 */
public class HtmlPageFragment extends Fragment {
    public PdfViewer pdfViewer;
    public DownloadedPagesTracker pagesTracker;
    public PageLayoutMode pageLayoutMode = PageLayoutMode.SINGLE_PAGE;
    public PdfViewerLoader pendingLoader;
    public PageChangeListener pageChangeListener;
    /**
     * This field is set only when the parent fragment is a HybridReaderFragment; otherwise it
     * stays null.
     */
    public HybridReaderFragment readerFragment;
    /** Set once the viewer is going on the page files. */
    public final Holder viewerHolder = new Holder();
    public Integer[] currentPages;
    public int currentPage;
    public int lastTappedPage = -1;

    /** Holds the page screen whose viewer shows the pages, once it does. */
    public static final class Holder {
        public HtmlPageFragment viewer;
    }

    /** Hands the pages the viewer shows to the reader screen. */
    public static final class PageChangeListener {
        public final HtmlPageFragment outer;

        public PageChangeListener(HtmlPageFragment outer) {
            this.outer = outer;
        }
    }

    public static HtmlPageFragment newInstance(int contentPackageId, int publicationId, ArrayList<String> pagePaths, int startPage) {
        HtmlPageFragment fragment = new HtmlPageFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_CONTENTPACKAGE_ID", contentPackageId);
        args.putInt("EXTRA_PUBLICATION_ID", publicationId);
        args.putStringArrayList("EXTRA_PAGE_PATHS", pagePaths);
        args.putInt("EXTRA_START_PAGE", startPage);
        fragment.setArguments(args);
        // currentPage is set right away so it holds a value before onCreate, which then sets it
        // again from saved state or these arguments.
        fragment.currentPage = startPage;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so recreation returns to the last page shown. For
        // example, starting at 0 and moving to 7 before a rotation brings back page 7.
        currentPage = savedInstanceState != null ? savedInstanceState.getInt("EXTRA_START_PAGE") : requireArguments().getInt("EXTRA_START_PAGE");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The viewer is built in code with no attributes and becomes the whole view.
        pdfViewer = new PdfViewer(requireContext(), null);
        return pdfViewer;
    }

    /** Sets the viewer going on the page files, in one page or two pages a screen as the device is a tablet. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getParentFragment() instanceof HybridReaderFragment) {
            readerFragment = (HybridReaderFragment) getParentFragment();
        }
        pageChangeListener = new PageChangeListener(this);
        Bundle args = requireArguments();
        ArrayList<Uri> pdfFiles = new ArrayList<>();
        // The page paths argument is required. Each path becomes a file URI in the same order, so
        // the index of a page matches its position in the list.
        for (String path : args.getStringArrayList("EXTRA_PAGE_PATHS")) {
            pdfFiles.add(Uri.fromFile(new File(path)));
        }
        // A tablet gets two pages per screen; any other device gets one.
        PageLayoutMode mode = ConnectivityHelper.isTablet(requireContext()) ? PageLayoutMode.TWO_PAGES : PageLayoutMode.SINGLE_PAGE;
        pendingLoader = new PdfViewerLoader(this, pdfFiles, new ArrayList<Uri>(), args.getInt("EXTRA_CONTENTPACKAGE_ID"),
                args.getInt("EXTRA_PUBLICATION_ID"), mode, currentPage);
        // Posting delays the load until the viewer's queue runs it, after the view is attached.
        // The loader is kept so that onDestroyView can cancel it if it has not yet run.
        pdfViewer.post(pendingLoader);
        viewerHolder.viewer = this;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page is saved under the same key as the start page, so onCreate reads it back.
        outState.putInt("EXTRA_START_PAGE", currentPage);
    }

    @Override
    public void onDestroyView() {
        if (pendingLoader != null) {
            // A loader that has not run is taken off the queue, so it never starts on a destroyed
            // view.
            pdfViewer.removeCallbacks(pendingLoader);
            pendingLoader = null;
        }
        if (pagesTracker != null) {
            // This stops the download manager from notifying the tracker once the view is gone.
            PublicationDownloadManager.getInstance().listeners.remove(pagesTracker.listener);
        }
        pdfViewer.reset();
        viewerHolder.viewer = null;
        super.onDestroyView();
    }

    /** Moves to the page at this index of the publication's page list. */
    public void showPage(int index) {
        // Both entry points share moveToPage, so currentPage and the viewer move together.
        moveToPage(index);
    }

    /** Moves to the page at this index (the page slider's choice). */
    public void moveToPage(int index) {
        currentPage = index;
        // Before the view exists, only currentPage changes. onViewCreated later builds its loader
        // with that page.
        if (pdfViewer != null) {
            pdfViewer.goToPage(index);
        }
    }
}
