/*
 * Reads the PagerElement list stored under the "editorial.elements" key of a Bundle. The typed
 * lookup returns null when the key is absent or holds another type.
 */
package unnamed;

import android.os.Bundle;

import fr.torralio.editorial.PagerElement;

import java.util.ArrayList;

public final class EditorialBundles {
    public static ArrayList getEditorialElements(Bundle bundle) {
        return bundle.getParcelableArrayList("editorial.elements", PagerElement.class);
    }
}
