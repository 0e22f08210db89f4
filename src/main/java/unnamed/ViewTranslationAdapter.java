/*
 * Casts an object to ViewTranslationCallback; any other non-null type throws ClassCastException.
 */
package unnamed;

import android.view.translation.ViewTranslationCallback;

public final class ViewTranslationAdapter {

    public static ViewTranslationCallback asTranslationCallback(Object obj) {
        return (ViewTranslationCallback) obj;
    }
}
