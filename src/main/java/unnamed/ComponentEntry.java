/*
 * Holds the row's root, label and icon together once found, so they need not be looked up again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a section row of the reader header's spinner (layout spinner_item_with_icon).
 */
public final class ComponentEntry {
    public final View root;
    public final TextView text;
    public final ImageView icon;

    public ComponentEntry(View root, TextView text, ImageView icon) {
        this.root = root;
        this.text = text;
        this.icon = icon;
    }
}
