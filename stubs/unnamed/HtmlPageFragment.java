// Stand-in for the replica reader SDK's page screen (the page renderer itself is not part of this app).
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Screen that shows the pages of one publication from their files, starting at a given page; the
 * stand-in keeps the pages and the page asked for, without drawing them.
 */
public class HtmlPageFragment extends Fragment {
    public PageViewer.Holder viewerHolder;
    public int currentPage;

    public static HtmlPageFragment newInstance(int contentPackageId, int publicationId, ArrayList<String> pagePaths, int startPage) {
        HtmlPageFragment fragment = new HtmlPageFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_CONTENTPACKAGE_ID", contentPackageId);
        args.putInt("EXTRA_PUBLICATION_ID", publicationId);
        args.putStringArrayList("EXTRA_PAGE_PATHS", pagePaths);
        args.putInt("EXTRA_START_PAGE", startPage);
        fragment.setArguments(args);
        fragment.currentPage = startPage;
        return fragment;
    }

    /** Moves to the page at this index of the publication's page list. */
    public void showPage(int index) {
        currentPage = index;
    }
}
