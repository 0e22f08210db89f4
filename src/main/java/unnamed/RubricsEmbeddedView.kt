package unnamed

import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubricsEmbeddedContent

interface RubricsEmbeddedView {
    val rubricIds: MutableList<String>

    fun get(): MyRubricsEmbeddedContent?

    fun start()

    fun updateRubric(id: String, toBeAdded: Boolean)

    fun updateRubricIds(ids: List<String>?)

    fun setOnLoadedCallback(callback: (Unit) -> Unit)

    fun setOnErrorCallback(callback: (Unit) -> Unit)
}
