/*
 * A function object that, when invoked with a Context, has the owning DebugMenuViewModel show a
 * choice dialog listing four home layout names, tagged with LayoutAlertType.HOME_LAYOUT.
 */
package unnamed

import android.content.Context

class HomeLayoutPickerAction(
    private val owner: DebugMenuViewModel,
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        DebugMenuViewModel.showChoiceDialog(
            owner,
            context,
            "S\u00e9lectionner le layout de la home",
            arrayOf(
                "default",
                "event",
                "revolution",
                "municipal",
            ),
            LayoutAlertType.HOME_LAYOUT,
        )
    }
}
