/*
 * A static helper that inflates the row layout and wraps it, together with its text and icon
 * views, in a ComponentEntry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.evdarix.courrierinternationallemag.R;

/**
 * Inflates a section row of the reader header's spinner.
 */
public final class SectionComponentFactory {

    private SectionComponentFactory() {
    }

    public static ComponentEntry create(LayoutInflater inflater) {
        // With a null parent, the layout parameters of the layout's root are not applied at
        // inflation.
        View root = inflater.inflate(R.layout.spinner_item_with_icon, null);
        return new ComponentEntry(root, root.findViewById(R.id.sectionText), root.findViewById(R.id.sectionIcon));
    }
}
