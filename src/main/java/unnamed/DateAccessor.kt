/*
 * Contract for reading and replacing a single stored Date value.
 */
package unnamed

import java.util.Date

interface DateAccessor {
    fun setDate(date: Date)
    fun getDate(): Date
}
