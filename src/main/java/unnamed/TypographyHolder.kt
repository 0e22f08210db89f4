/*
 * The base typography getter always throws NullPointerException, so subclasses override it.
 */
package unnamed

import androidx.compose.material3.Typography

open class TypographyHolder(typography: Typography) {
    open val typography: Typography
        get() = throw NullPointerException()
}
