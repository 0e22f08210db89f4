// Stand-in for the progress holder of the AQuery utility code the reader SDK bundles (FileUtils.copyWithProgress).
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.ProgressBar;

/**
 * The progress indicators a copy updates, and the copy's counters.
 */
public final class ProgressTracker {
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public Activity activity;
    public boolean indeterminate;
    public int progress;
    public int max;
}
