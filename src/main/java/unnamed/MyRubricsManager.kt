/*
 * Keeps the user's selected rubric ids in storage as one '&'-joined string and calls registered
 * callbacks when that storage key changes. At creation it binds the embedded content service to
 * "rubrics" and, on each controller emission, drops stored ids that are not keys of the embedded
 * rubrics map.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubric
import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubricsEmbeddedContent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyRubricsManager @Inject constructor(
    private val embeddedContentService: ResultSource<MyRubricsEmbeddedContent>,
    private val storageService: DefaultStorageService
) : RubricsEmbeddedView {
    private val scope = CoroutineScope(Job())
    /**
     * Single storage key for the selection, built from the service prefix; the storage observer
     * compares incoming keys against it.
     */
    private val selectedIdsKey = StorageKeys.join(storageService.storagePrefix, ".rubrics.selectedIds")
    private val observers = mutableListOf<(Unit) -> Unit>()

    init {
        storageService.addStorageObserver { key ->
            if (key == this@MyRubricsManager.selectedIdsKey) {
                // Iterates over a copy, so a callback that adds or removes callbacks does not
                // change the list during iteration.
                observers.toMutableList().forEach { callback ->
                    callback.invoke(Unit)
                }
            }
        }
        embeddedContentService.bindService(MyRubricsEmbeddedContent::class.java, "rubrics")
        scope.launch(Dispatchers.IO) {
            // Drops selected ids that are no longer part of the embedded rubrics.
            embeddedContentService.controller.collectLatest {
                val content = embeddedContentService.get()
                if (content == null) {
                    Logger.error("Can't clean old rubrics because embedded content is invalid.")
                } else {
                    // When the content has no rubrics map, the empty map makes the filter drop
                    // every stored id.
                    val embeddedRubrics = content.rubrics ?: emptyMap<String, MyRubric>()
                    setRubricIds(getRubricIds().filter { rubricId -> embeddedRubrics.containsKey(rubricId) })
                }
            }
        }
    }

    override fun get(): MyRubricsEmbeddedContent? = embeddedContentService.get()

    override fun start() = embeddedContentService.start()

    override fun setOnLoadedCallback(callback: (Unit) -> Unit) {
        synchronized(observers) {
            observers.add(callback)
        }
    }

    override fun removeObserver(callback: (Unit) -> Unit) {
        synchronized(observers) {
            observers.remove(callback)
        }
    }

    /**
     * "a&b" gives [a, b]; a missing, empty or blank value gives an empty list rather than [""].
     */
    override fun getRubricIds(): List<String> =
        storageService.getString(selectedIdsKey, "", String::class)
            ?.let { if (it.isBlank()) null else it }
            ?.split("&")
            ?: emptyList()

    /**
     * Null is stored as "", which getRubricIds reads back as an empty list.
     */
    override fun setRubricIds(ids: List<String>?) = StorageWriter.write(storageService, selectedIdsKey, ids?.joinToString("&") ?: "")

    /**
     * Selecting removes before adding, so the id appears once and moves to the end: [a, b] with a
     * selected gives [b, a].
     */
    override fun updateRubric(rubricId: String, selected: Boolean) {
        setRubricIds(getRubricIds().toMutableList().let { ids ->
            if (selected) {
                ids.remove(rubricId)
                ids.add(rubricId)
            } else {
                ids.remove(rubricId)
            }
            ids
        })
    }
}
