/*
 * A one-argument click action that opens the debug menu's choice dialog with a fixed list of user
 * alert identifiers.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda

internal class AlertSelectionLambda(val presenter: DebugMenuViewModel) : Lambda<Unit>(1), Function1<Context, Unit> {

    override fun invoke(context: Context) {
        // The identifiers are offered in this array order.
        val names = arrayOf(
            "sample",
            "na_cb_arrive_expiration_add",
            "na_cb_arrive_expiration",
            "na_cb_expired_plus_1_to_30",
            "na_cb_expired_plus_31_to_90",
            "na_impaye_expiration_attente_regularisation",
            "na_impaye_expiration_attente_regularisation_suspended",
            "receipt_email_mismatch_user_email"
        )
        // All entries are tagged as user alerts, so the dialog treats each choice as that layout
        // type.
        val type = LayoutAlertType.USER_ALERT
        DebugMenuViewModel.showChoiceDialog(presenter, context, "Sélectionner l'alerte a affiché", names, type)
    }
}
