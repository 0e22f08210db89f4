package unnamed;

import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class TranslationResponseReader {
    /**
     * Returns the value stored under the framework text key, the one a translated text view uses.
     */
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }
}
