/*
 * setTitle and setDownloadMode only forward to scrollToSection and loadSections, which do nothing
 * here, so a subclass overrides those two to draw sections. supplementsVisible is only stored, for
 * subclasses to read.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Base of a reader screen's header (R.id.headerFragment of HybridReaderFragment): the reader gives it the
 * download mode, which makes the header list the publication's sections, and the section of the page shown.
 */
public class BaseHeaderFragment extends Fragment {
    public String defaultTitle;
    public boolean supplementsVisible;
    public LinearLayout catLayout;

    /** The section of the page shown. */
    public void setTitle(String title) {
        // A subclass that overrides setTitle instead of scrollToSection skips this forwarding.
        scrollToSection(title);
    }

    public void setSupplementsVisible(boolean visible) {
        this.supplementsVisible = visible;
    }

    public void setDownloadMode(DownloadHelper2.DownloadMode downloadMode) {
        loadSections(downloadMode);
    }

    /** Lists the sections of the publication read in this mode. */
    public void loadSections(DownloadHelper2.DownloadMode downloadMode) {
    }

    /** Shows {@code section} as the current one. */
    public void scrollToSection(String section) {
    }

    /**
     * Empty here; a subclass decides what showing or hiding the header means.
     */
    public void onVisibilityChanged(boolean visible) {
    }
}
