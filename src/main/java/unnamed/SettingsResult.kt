/*
 * Holds a list together with a DiffUtil result that may be null.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

data class SettingsResult(
    val list: ArrayList<*>,
    val diffResult: DiffUtil.DiffResult?
)
