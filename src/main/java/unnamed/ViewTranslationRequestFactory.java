/*
 * Wraps the ViewTranslationRequest.Builder constructor, passing the AutofillId and the long value
 * through unchanged.
 */
package unnamed;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class ViewTranslationRequestFactory {
    public static ViewTranslationRequest.Builder createBuilder(AutofillId autofillId, long j) {
        return new ViewTranslationRequest.Builder(autofillId, j);
    }
}
