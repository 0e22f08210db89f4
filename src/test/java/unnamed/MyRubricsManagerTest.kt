/*
 * Tests the rubric manager with a fake source of served rubrics and SharedPreferences storage on
 * the Robolectric application. ServedRubrics exposes a MutableStateFlow that a test can replace to
 * change which rubrics are served. settled and waitFor cope with work the manager does off the
 * test thread, the first by pausing, the second by polling getRubricIds. A second manager built
 * over the same preferences reads back what the first wrote.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubric
import com.evdarix.courrierinternationallemag.features.my_rubrics.service.MyRubricsEmbeddedContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** My rubrics: the reader's chosen rubric ids are stored in the device storage, in the chosen order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyRubricsManagerTest {

    /** The embedded rubrics as the back end would serve them. */
    private class ServedRubrics(rubrics: Map<String, MyRubric>?) : ResultSource<MyRubricsEmbeddedContent> {
        /**
         * The content's first argument is null in every test here; only the rubric map is varied.
         */
        val flow = MutableStateFlow(MyRubricsEmbeddedContent(null, rubrics))
        /**
         * Binding and starting do nothing: get and controller read the flow directly.
         */
        override fun bindService(serviceClass: Class<MyRubricsEmbeddedContent>, action: String) {}
        override fun start() {}
        override fun get(): MyRubricsEmbeddedContent? = flow.value
        override val controller: StateFlow<MyRubricsEmbeddedContent> = flow
    }

    /**
     * Maps each slug to a MyRubric of its index, the slug and its upper case: rubrics("a", "b")
     * gives a to (0, a, A) and b to (1, b, B).
     */
    private fun rubrics(vararg slugs: String) = slugs.withIndex().associate { (i, s) -> s to MyRubric(i, s, s.uppercase()) }

    private fun storage() = SharedPreferencesStore(RuntimeEnvironment.getApplication())

    /** Lets the manager's first clean-up pass (on the IO dispatcher) end before the test writes. */
    private fun settled(manager: MyRubricsManager) = manager.also { Thread.sleep(300) }

    /**
     * Polls every 20 ms for up to 5 s, then asserts, so a timeout fails showing the last list
     * read.
     */
    private fun waitFor(expected: List<String>, manager: MyRubricsManager) {
        val end = System.currentTimeMillis() + 5000
        while (manager.getRubricIds() != expected && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(expected, manager.getRubricIds())
    }

    @Test
    fun chosenRubricsAreStoredInTheirOrderAndReadBackByANewManager() {
        val source = ServedRubrics(rubrics("europe", "asie", "sport"))
        val manager = settled(MyRubricsManager(source, storage()))
        waitFor(emptyList(), manager)

        // Selecting appends, so the stored order follows the order of selection, not the served
        // map's order.
        manager.updateRubric("sport", true)
        manager.updateRubric("europe", true)
        manager.updateRubric("asie", true)
        assertEquals(listOf("sport", "europe", "asie"), manager.getRubricIds())

        manager.updateRubric("europe", false)
        manager.setRubricIds(listOf("asie", "sport"))

        // Europe was removed, then the list was replaced outright; a new manager over the same
        // preferences returns asie, sport.
        assertEquals(listOf("asie", "sport"), MyRubricsManager(source, storage()).getRubricIds())
    }

    @Test
    fun reselectingMovesTheRubricToTheEndWithoutDuplicate() {
        val manager = settled(MyRubricsManager(ServedRubrics(rubrics("a", "b")), storage()))
        manager.setRubricIds(listOf("a", "b"))
        // a is already chosen, so choosing it again moves it after b instead of adding a second a.
        manager.updateRubric("a", true)
        assertEquals(listOf("b", "a"), manager.getRubricIds())
    }

    @Test
    fun idsOfRubricsNoLongerServedAreDropped() {
        val source = ServedRubrics(rubrics("a", "b", "c"))
        val manager = settled(MyRubricsManager(source, storage()))
        manager.setRubricIds(listOf("c", "a", "b"))
        // Serving only a and c makes the manager drop b while keeping the stored order c, a.
        source.flow.value = MyRubricsEmbeddedContent(null, rubrics("a", "c"))
        waitFor(listOf("c", "a"), manager)
    }
}
