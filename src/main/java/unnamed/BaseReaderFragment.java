package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the reader screens that show the pages of a publication (the hybrid reader).
 */
public abstract class BaseReaderFragment extends Fragment {
}
