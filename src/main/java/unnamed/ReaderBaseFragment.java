/*
 * Picks unspecified orientation on tablets (smallest width 600dp or more), with an empty child
 * back stack, or when the top entry is unnamed or named reader. Any other named top entry on a
 * phone gives portrait.
 */
package unnamed;

import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the reader's root screen: chooses the screen orientation for what it shows. The replica
 * turns with the device; on phones, the screens opened over it (article, images) stay in portrait.
 */
public abstract class ReaderBaseFragment extends Fragment {

    /**
     * Reads resources and the child fragment manager, so the fragment must be attached when this
     * is called.
     */
    public final int resolveOrientation() {
        boolean tablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        FragmentManager children = getChildFragmentManager();
        int stacks = children.getBackStackEntryCount();
        String top = stacks > 0 ? children.getBackStackEntryAt(stacks - 1).getName() : null;
        if (tablet || top == null || "reader".equals(top)) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
