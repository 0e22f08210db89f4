/*
 * Request parameters holding display text and a drawable icon resource id.
 */
package unnamed

import androidx.annotation.DrawableRes

class ResourceItem(
    internal val text: String,
    @DrawableRes internal val iconRes: Int,
) : RequestParams.Base()
