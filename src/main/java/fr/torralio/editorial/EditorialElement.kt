/*
 * A parcelable pager entry that wraps one piece of editorial content with its tab configuration,
 * customization flag, analytics map and content kind. Selection lives in a private mutable var,
 * read through isSelected and changed in place by setSelected, so instances are mutable even
 * though this is a data class.
 */
package fr.torralio.editorial

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.ContentKind

@Parcelize
data class EditorialElement(
    override val id: String,
    override val pageTabConfiguration: PageTabConfiguration?,
    override val isCustomizable: Boolean,
    private var selected: Boolean,
    val analyticsData: Map<String, @RawValue Any>?,
    val elementContentType: ContentKind,
    val content: EditorialContentInterface) : PagerElement {

    /**
     * Shorthand for a plain article page: not customizable, selected from the start, no analytics
     * data, and ContentKind.ARTICLE.
     */
    constructor(id: String,
                pageTabConfiguration: PageTabConfiguration?,
                eci: EditorialContentInterface) : this(
        id = id,
        pageTabConfiguration = pageTabConfiguration,
        isCustomizable = false,
        selected = true,
        analyticsData = null,
        elementContentType = ContentKind.ARTICLE,
        content = eci)

    override val isSelected: Boolean
        get() = this.selected

    /**
     * Because selected is a primary-constructor property, it takes part in the data class equals
     * and hashCode, so toggling it changes equality.
     */
    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Builds a new element with the current selection state, while the map and content references
     * stay shared with this one.
     */
    override fun copy(): EditorialElement =
        EditorialElement(
            id,
            pageTabConfiguration,
            isCustomizable,
            selected,
            analyticsData,
            elementContentType,
            content)

    override fun toString(): String =
        "EditorialElement(id=$id, pageTabConfiguration=$pageTabConfiguration, customizable=$isCustomizable, " +
            "selected=$selected, analyticsData=$analyticsData, elementContentType=$elementContentType, content=$content)"
}
