/*
 * Derives two flags for one fragment, visible and active, from the app's foreground state, the
 * activity's started and resumed state, the fragment's own lifecycle and, optionally, its page
 * selection in a pager. The constructor subscribes to the helper's application and activity
 * streams and, when given a pager subscriber and position, to pager events. The instance must also
 * observe the fragment's lifecycle for started and resumed to change. Every event leads to
 * updateVisibility, which recomputes both flags and notifies callbacks only on a change.
 */
package fr.torralio.foundation.visibility

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.ActivityStateData
import unnamed.AppLifecycleState
import unnamed.EventSubscriber
import unnamed.LifecycleState
import unnamed.Logger
import unnamed.PagerState

class FragmentVisibilityManager(
    internal val appVisibilityHelper: AppVisibilityHelper,
    internal val fragmentVisibleObserver: ((Boolean) -> Unit)? = null,
    internal val fragmentActiveObserver: ((Boolean) -> Unit)? = null,
    pagerVisibilityManager: EventSubscriber? = null,
    pagerKey: String? = null,
    pagerPosition: Int? = null
) : DefaultLifecycleObserver {
    /**
     * The constructor seeds each list with the matching optional callback, and each callback
     * receives the new value on every change.
     */
    internal val visibleObservers = mutableListOf<(Boolean) -> Unit>()
    internal val activeObservers = mutableListOf<(Boolean) -> Unit>()

    /**
     * These hold the last reported values; updateVisibility compares against them so observers
     * hear only transitions.
     */
    var visible = false
    var active = false
    var started = false
    var resumed = false
    /**
     * pagerSelected gates visibility and pagerActive gates activity, and both are read only when a
     * pager subscriber was kept.
     */
    var pagerSelected = false
    var pagerActive = false

    /**
     * These are set only when both pager constructor arguments are non-null; otherwise they stay
     * null and pager state is ignored.
     */
    var pagerVisibilityManager: EventSubscriber? = null
    var pagerPosition: Int? = null

    /**
     * Only foreground and background states trigger a recompute; other application states are
     * ignored.
     */
    internal val applicationStateObserver: (AppLifecycleState) -> Unit = {
        when (it) {
            AppLifecycleState.FOREGROUND, AppLifecycleState.BACKGROUND -> updateVisibility()
            else -> {
            }
        }
    }

    /**
     * Every listed state triggers the same recompute, but only when the event carries a non-null
     * activity.
     */
    internal val activityStateObserver: (ActivityStateData) -> Unit = {
        val activity = it.activity

        when (it.state) {
            LifecycleState.CREATED -> if (activity != null) updateVisibility()
            LifecycleState.STARTED -> if (activity != null) updateVisibility()
            LifecycleState.RESUMED -> if (activity != null) updateVisibility()
            LifecycleState.PAUSED -> if (activity != null) updateVisibility()
            LifecycleState.STOPPED -> if (activity != null) updateVisibility()
            LifecycleState.DESTROYED -> if (activity != null) updateVisibility()
        }
    }

    /**
     * Events for other pagers are skipped by key, and a null event passes only if pagerKey is also
     * null.
     */
    internal val pagerObserver: (PagerState?) -> Unit = {
        if (it?.key == pagerKey) {
            // When a swipe goes from page 2 to page 3, current=2 and next=3 mark both pages
            // selected but inactive. Then current=3, next=null and previous=2 make page 3 selected
            // and active and clear page 2.
            pagerPosition?.let { position ->
                val selectedPosition = it?.currentPosition
                val unselectedPosition = it?.nextPosition
                val isFinalState = it?.previousPosition
                if (selectedPosition != null && unselectedPosition == null) {
                    if (selectedPosition == position) {
                        pagerSelected = true
                        pagerActive = true
                    }
                }
                if (selectedPosition != null && unselectedPosition != null) {
                    if (unselectedPosition == position || selectedPosition == position) {
                        pagerSelected = true
                        pagerActive = false
                    }
                }
                // This check runs last, so if previousPosition and currentPosition both equal this
                // page with no next, the page ends up cleared.
                if (position == isFinalState && unselectedPosition == null) {
                    pagerSelected = false
                    pagerActive = false
                }
            }

            updateVisibility()
        }
    }

    /**
     * Registering in the constructor means helper events arrive before any fragment lifecycle
     * callback, but nothing is reported visible until onStart sets started.
     */
    init {
        appVisibilityHelper.addApplicationObserver(applicationStateObserver)
        appVisibilityHelper.addActivityObserver(activityStateObserver)

        fragmentVisibleObserver?.let {
            visibleObservers.add(it)
        }

        fragmentActiveObserver?.let {
            activeObservers.add(it)
        }

        // If either the subscriber or the position is missing, both pager gates count as true in
        // updateVisibility.
        if (pagerVisibilityManager != null && pagerPosition != null) {
            this.pagerVisibilityManager = pagerVisibilityManager
            this.pagerPosition = pagerPosition
            pagerVisibilityManager.addListener(pagerObserver)
        }
    }

    private fun notifyActive(isActive: Boolean) {
        activeObservers.forEach {
            it(isActive)
            // The log line is written once per observer, so with no observers nothing is logged.
            Logger.verbose("FragmentState position ${pagerPosition ?: "- Pas de pager"} - active $isActive")
        }
    }

    private fun notifyVisible(isVisible: Boolean) {
        visibleObservers.forEach {
            it(isVisible)
            Logger.verbose("FragmentState position ${pagerPosition ?: "- Pas de pager"} - visible $isVisible")
        }
    }

    /**
     * Visible needs a foreground app, a started activity, a started fragment and a selected page.
     * Active additionally needs a resumed activity, a resumed fragment and an active page, so
     * active is never true while visible is false.
     */
    private fun updateVisibility() {
        val isPagerSelected = pagerVisibilityManager?.let { pagerSelected } ?: true
        val isPagerPageRealySelected = pagerVisibilityManager?.let { pagerActive } ?: true

        val isVisible = appVisibilityHelper.applicationForeground && appVisibilityHelper.activityStarted && started && isPagerSelected
        val isActive = isVisible && appVisibilityHelper.activityResumed && resumed && isPagerPageRealySelected

        // When becoming active, visible is reported before active; otherwise active is dropped
        // before visible. Observers therefore never see active true with visible false. On pause
        // with everything else true, only active changes.
        if (isActive) {
            if (isVisible != visible) {
                visible = isVisible
                if (isVisible) Logger.verbose("Fragment became visible") else Logger.verbose("Fragment became unvisible")
                notifyVisible(isVisible)
            }
            if (isActive != active) {
                active = isActive
                if (isActive) Logger.verbose("Fragment became active") else Logger.verbose("Fragment became unactive")
                notifyActive(isActive)
            }
        } else {
            if (isActive != active) {
                active = isActive
                if (isActive) Logger.verbose("Fragment became active") else Logger.verbose("Fragment became unactive")
                notifyActive(isActive)
            }
            if (isVisible != visible) {
                visible = isVisible
                if (isVisible) Logger.verbose("Fragment became visible") else Logger.verbose("Fragment became unvisible")
                notifyVisible(isVisible)
            }
        }
    }

    /**
     * Create and destroy change no flag; they only recompute from the current values.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        updateVisibility()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        updateVisibility()
    }

    /**
     * Resumed affects only the active flag, so pause and resume never change visibility.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
        updateVisibility()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        updateVisibility()
    }

    /**
     * Started gates both flags, so stopping drops active first and then visible.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        started = true
        updateVisibility()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        started = false
        updateVisibility()
    }
}
