/*
 * getScreenOrientation returns an ActivityInfo orientation constant without applying it.
 */
package unnamed;

import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

/**
 * Base of the reader's full-screen pages: phones show them in portrait, tablets in any
 * orientation.
 */
public abstract class BaseFragment extends Fragment {

    public final int getScreenOrientation() {
        // 600dp is the common tablet boundary: a 411dp phone gets portrait, while an 800dp tablet
        // gets unspecified, so the device's own rotation applies.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
