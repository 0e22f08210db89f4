/*
 * A tab's title plus an optional illustration, parcelable so it can travel inside a pager element.
 */
package fr.torralio.editorial

import android.os.Parcelable
import fr.torralio.foundation.illustration.ReusableIllustration
import kotlinx.parcelize.Parcelize

@Parcelize
class PageTabConfiguration(
        val title: String,
        val illustration: ReusableIllustration?
) : Parcelable
