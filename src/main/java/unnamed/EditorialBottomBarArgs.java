/*
 * Reads the clicked bottom-bar action from a Bundle with the typed getParcelable overload, which
 * yields null when the key is absent.
 */
package unnamed;

import android.os.Bundle;

import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction;

public final class EditorialBottomBarArgs {
    public static Object getClickedAction(Bundle bundle) {
        return bundle.getParcelable("ARG_ACTION_CLICKED", EditorialBottomBarAction.class);
    }
}
