/*
 * Reorders chosen rubrics by calling the view model as the drag-and-drop list would, then checks
 * both the screen's state and the rubric ids kept by the app's embedded rubric view. Each test
 * instance builds its own activity controller, which is set up when the screen is opened through
 * MyRubricsScreen. Rubrics are chosen through toggleRubric directly rather than by tapping rows,
 * and each choice is awaited before the next one.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics

import android.os.Looper
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.burnoutcrew.reorderable.ItemPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.MyRubricsFragment
import unnamed.RubricsListItem
import unnamed.requireCoreComponent

/**
 * My rubrics: the chosen rubrics are reordered by dragging them (the bundled rubric list is enough), and the
 * new order is what the app stores.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MyRubricsReorderTest : StandInBackEndTest() {

    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    private fun storedIds() = activity.get().requireCoreComponent().getRubricsEmbeddedView().getRubricIds()

    /** Drags the row at [from] to [to] as the reorderable list does: a move per row passed over, then the drop. */
    private fun drag(screen: MyRubricsFragment, from: Int, to: Int) {
        val viewModel = screen.viewModel
        // step is -1 for a drag upwards, so the row passes over each row between from and to in
        // turn.
        val step = if (to < from) -1 else 1
        var at = from
        // Moves stop at the first row for which isRubricPinned is false, while saveRubricOrder
        // still gets the intended from and to. Example: from 3 to 1 moves 3→2, then 2→1, and stops
        // at 1.
        while (at != to && viewModel.isRubricPinned(at + step)) {
            viewModel.moveRubric(ItemPosition(at, null), ItemPosition(at + step, null))
            at += step
        }
        // The save comes after the moves, as the drop follows the drag.
        viewModel.saveRubricOrder(from, to)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Chooses [slugs] in that order, as the rows' taps do (MyRubricsLimitTest taps the rows themselves). */
    private fun choose(screen: MyRubricsFragment, vararg slugs: String) = slugs.forEach { slug ->
        screen.viewModel.toggleRubric(MyRubricsScreen.rubrics(screen).first { it.rubric.slug == slug })
        // The choice shows in the state only after the looper runs, hence the wait.
        MyRubricsScreen.waitUntil { slug in MyRubricsScreen.chosen(screen) }
    }

    @Test
    fun chosenRubricsAreReorderedByDragAndTheOrderIsStored() {
        val screen = MyRubricsScreen.open(activity.setup())
        choose(screen, "culture", "economie", "politique")
        // rows: 0 "Mes Rubriques (3/15)", 1 culture, 2 economie, 3 politique, 4 "Rubriques"
        drag(screen, from = 3, to = 1)

        // politique, row 3, has passed over rows 2 and 1 and now comes first.
        assertEquals(listOf("politique", "culture", "economie"), MyRubricsScreen.chosen(screen))
        assertEquals(listOf("politique", "culture", "economie"), storedIds())
    }

    @Test
    fun aChosenRubricCannotBeDroppedAmongTheOthers() {
        val screen = MyRubricsScreen.open(activity.setup())
        choose(screen, "culture", "economie")
        val viewModel = screen.viewModel
        val rows = viewModel.rubricItemsStateFlow.value
        val otherRow = rows.indexOfFirst { it is RubricsListItem.RubricItem && !it.selected }
        // isRubricPinned is true for a chosen row and false both for an unchosen row and for the
        // header at row 0.
        assertTrue(viewModel.isRubricPinned(1))
        assertFalse(viewModel.isRubricPinned(otherRow))
        assertFalse(viewModel.isRubricPinned(0))

        // A move straight from the chosen rows into the other rubrics, followed by its save, must
        // leave both the rows and the stored ids unchanged.
        viewModel.moveRubric(ItemPosition(1, null), ItemPosition(otherRow, null))
        viewModel.saveRubricOrder(1, otherRow)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(rows, viewModel.rubricItemsStateFlow.value)
        assertEquals(listOf("culture", "economie"), storedIds())
    }
}
