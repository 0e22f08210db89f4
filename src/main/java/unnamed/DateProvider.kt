/*
 * Supplies a Date through one method, so callers can choose the source.
 */
package unnamed

import java.util.Date

interface DateProvider {
    fun getDate(): Date
}
