/*
 * Each tab owns a deque whose first element is its root and whose last element is the fragment
 * shown. Push and pop change only the current tab's deque. A tab switch hides the current top and
 * shows or adds the target tab's top. Each change runs in one transaction committed at once with
 * state loss allowed, so the deques and the fragment manager agree when the call returns.
 * rootFragments and containerId must be set before initialize, which resets everything.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps one stack of fragments per bottom tab in the main screen's container: the tabs' root
 * fragments, the fragments pushed on the current tab, and switching between tabs (the other tabs'
 * fragments are kept, hidden). Tells [tabSelectionListener] of each change.
 */
class FragNavController(private val fragmentManager: FragmentManager) {

    enum class TransactionType { PUSH, POP, REPLACE }

    /** The container the fragments are shown in; set when the navigator is attached. */
    var containerId: Int = View.NO_ID

    /**
     * Only initialize reads this list, so a change takes effect at the next initialize.
     */
    var rootFragments: List<Fragment>? = null

    var tabSelectionListener: TabSelectionListener? = null

    var currentIndex: Int = 0
        private set

    /**
     * There is one deque per tab, in rootFragments order, so a deque's position is its tab index.
     */
    private val stacks = mutableListOf<ArrayDeque<Fragment>>()

    /** Builds one stack per root fragment and shows the root of the tab at [index]. */
    fun initialize(index: Int) {
        val roots = rootFragments.orEmpty()
        val transaction = fragmentManager.beginTransaction()
        // Every fragment of the old stacks is removed in the same transaction, so re-initialising
        // leaves none of them attached.
        stacks.flatten().forEach { transaction.remove(it) }
        stacks.clear()
        roots.forEach { stacks.add(ArrayDeque(listOf(it))) }
        // An index out of range falls back to tab 0; for example, initialize(5) with three roots
        // shows tab 0. With no roots, nothing is added and the current fragment is null.
        currentIndex = if (index in roots.indices) index else 0
        // Only the current tab's root is added now. Other roots are added the first time switchTab
        // reaches them.
        roots.getOrNull(currentIndex)?.let { transaction.add(containerId, it, tag(currentIndex, 0)) }
        transaction.commitNowAllowingStateLoss()
        tabSelectionListener?.onTabTransaction(getCurrentFragment())
    }

    /** Shows the top fragment of the tab at [index], hiding the current tab's. */
    fun switchTab(index: Int) {
        // An unknown index or the current tab does nothing, and the listener is not told.
        if (index !in stacks.indices || index == currentIndex) return
        val transaction = fragmentManager.beginTransaction()
        getCurrentFragment()?.let { transaction.hide(it) }
        currentIndex = index
        val top = stacks[index].last()
        // A tab never shown before has a top that is not added yet, so it is added with a tag for
        // its depth. For example, tab 2's root gets "fragnav_tab_2_0".
        if (top.isAdded) transaction.show(top) else transaction.add(containerId, top, tag(index, stacks[index].size - 1))
        transaction.commitNowAllowingStateLoss()
        tabSelectionListener?.onTabTransaction(top)
    }

    fun getCurrentFragment(): Fragment? = stacks.getOrNull(currentIndex)?.lastOrNull()

    fun currentFragment(): Fragment? = getCurrentFragment()

    /** Shows the tab at [index] ([animation] is not used: a tab switch shows the tab's top fragment at once). */
    fun switchTab(index: Int, animation: TabAnimation) = switchTab(index)

    fun pushFragment(fragment: Fragment, animation: TabAnimation) = pushFragment(
        fragment, animation.enterAnimation, animation.exitAnimation, animation.popEnterAnimation, animation.popExitAnimation
    )

    fun currentStack(): List<Fragment> = stacks.getOrNull(currentIndex)?.toList().orEmpty()

    /** Puts [fragment] on top of the current tab's stack, with the given animations. */
    fun pushFragment(fragment: Fragment, enter: Int = 0, exit: Int = 0, popEnter: Int = 0, popExit: Int = 0) {
        val stack = stacks.getOrNull(currentIndex) ?: return
        val transaction = fragmentManager.beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit)
        stack.lastOrNull()?.let { transaction.hide(it) }
        // The depth is the stack size before the push, which is the new fragment's position.
        // Pushing onto tab 0 with only its root gives "fragnav_tab_0_1".
        transaction.add(containerId, fragment, tag(currentIndex, stack.size))
        stack.addLast(fragment)
        transaction.commitNowAllowingStateLoss()
        tabSelectionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    /** Removes the top fragment of the current tab, never its root; false when at the root. */
    fun popFragment(enter: Int = 0, exit: Int = 0, popEnter: Int = 0, popExit: Int = 0): Boolean {
        val stack = stacks.getOrNull(currentIndex) ?: return false
        // The root is never popped. A stack of one returns false, which is what ends clearStack's
        // loop.
        if (stack.size <= 1) return false
        val transaction = fragmentManager.beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit)
        // The top fragment leaves the deque and the fragment manager in the same step. The new top
        // is then shown, or added if it was never attached.
        transaction.remove(stack.removeLast())
        val top = stack.last()
        if (top.isAdded) transaction.show(top) else transaction.add(containerId, top, tag(currentIndex, stack.size - 1))
        transaction.commitNowAllowingStateLoss()
        tabSelectionListener?.onFragmentTransaction(top, TransactionType.POP)
        return true
    }

    /** Pops the current tab back to its root fragment. */
    fun clearStack() {
        // Each pop commits its own transaction and tells the listener. The loop stops when only
        // the root remains.
        while (popFragment()) Unit
    }

    private fun tag(index: Int, depth: Int) = "fragnav_tab_${index}_$depth"
}
