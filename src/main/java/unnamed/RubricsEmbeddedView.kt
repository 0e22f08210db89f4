/*
 * Declares how rubric ids are read, replaced or toggled one at a time, how loading starts, and how
 * load callbacks are registered and removed; setRubricIds also accepts null.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubricsEmbeddedContent

interface RubricsEmbeddedView {
    fun getRubricIds(): List<String>

    fun get(): MyRubricsEmbeddedContent?

    fun start()

    fun updateRubric(id: String, toBeAdded: Boolean)

    fun setRubricIds(ids: List<String>?)

    fun setOnLoadedCallback(callback: (Unit) -> Unit)

    fun removeObserver(callback: (Unit) -> Unit)
}

/** The my-rubrics screen and the analytics reach the reader's rubrics under this name. */
typealias MyRubricsEmbeddedContentService = RubricsEmbeddedView
