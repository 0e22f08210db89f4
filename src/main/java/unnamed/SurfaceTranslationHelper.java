/*
 * Static wrappers for two platform calls: one queues a surface transaction to apply with the next
 * frame drawn for the attached surface, and the other sets the text value of a view translation
 * request.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.translation.TranslationRequestValue;
import android.view.translation.ViewTranslationRequest;

public final class SurfaceTranslationHelper {

    public static void applyDrawTransaction(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        builder.setValue(ViewTranslationRequest.ID_TEXT, translationRequestValue);
    }
}
