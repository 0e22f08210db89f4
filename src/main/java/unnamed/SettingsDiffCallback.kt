/*
 * Gives DiffUtil the old and new settings rows to compare; set oldList and newList before
 * computing the diff, since both start empty.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two settings menus row by row: rows are the same when equal (the menu items are value
 * classes or single objects), so an unchanged row is neither moved nor redrawn.
 */
class SettingsDiffCallback : DiffUtil.Callback() {
    var oldList: List<Any> = emptyList()
    var newList: List<Any> = emptyList()

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Identity and contents use the same equality, so a data-class row whose fields changed is
     * treated as removed and inserted, not as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
