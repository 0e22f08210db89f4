/*
 * Derives two flags for a hosted web view, visible and active, from the app's foreground state,
 * the activity's started and resumed state, the owner's own start and resume callbacks and,
 * optionally, a pager's selection. Every input change funnels into updateVisibility, whether it
 * comes from the helper's application and activity listeners, the pager listener or the lifecycle
 * overrides. updateVisibility recomputes both flags and dispatches only the ones that changed.
 * Each dispatch calls the registered observers, then posts a script that sets the web view's
 * 'visible' or 'active' state. Changes made while no web view is attached are kept in the flags
 * and replayed by onWebViewAttached.
 */
package fr.torralio.foundation.visibility

import android.animation.ObjectAnimator
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.ActivityStateData
import unnamed.AppLifecycleState
import unnamed.LifecycleState
import unnamed.Logger
import unnamed.PagerState
import unnamed.EventSubscriber as PagerVisibilityManager
import unnamed.WebViewVisibilityManager
import unnamed.WebviewScriptBuilder
import unnamed.evaluateJavascript

/**
 * Pager tracking is wired only when both pagerVisibilityManager and pagerPosition are non-null,
 * and pagerKey selects which pager states this instance reacts to.
 */
class WebviewVisibilityManager(
    appVisibilityHelper: AppVisibilityHelper,
    fragmentVisibleObserver: ((Boolean) -> Unit)? = null,
    fragmentActiveObserver: ((Boolean) -> Unit)? = null,
    pagerVisibilityManager: PagerVisibilityManager? = null,
    pagerKey: String? = null,
    pagerPosition: Int? = null
) :
    DefaultLifecycleObserver, WebViewVisibilityManager {

    val visibilityHelper = appVisibilityHelper
    val visibleObserver = fragmentVisibleObserver
    val activeObserver = fragmentActiveObserver
    /**
     * These lists are what dispatchVisible and dispatchActive call, synchronously and before the
     * script is posted; the constructor observers are added here in init.
     */
    val visibleObservers = mutableListOf<(Boolean) -> Unit>()
    val activeObservers = mutableListOf<(Boolean) -> Unit>()
    /**
     * These hold the last computed state, and only differences from them are dispatched; active
     * implies visible, because fragmentActive requires fragmentVisible.
     */
    private var visible = false
    private var active = false
    var webView: WebView? = null
    /**
     * Set true on the first attach and never reset by this class, so firstLoad is true only once
     * per instance; dispatches are dropped while it is false.
     */
    var webViewLoaded: Boolean = false
    /**
     * Both start false, so nothing becomes visible before onStart or active before onResume.
     */
    private var started: Boolean = false
    private var resumed: Boolean = false
    /**
     * With a pager, these start false, so the page stays hidden until a pager state names its
     * position.
     */
    private var pagerVisible: Boolean = false
    private var pagerActive: Boolean = false
    private var pagerPosition: Int? = null
    var pagerVisibilityManager: PagerVisibilityManager? = null

    /**
     * Both states only trigger a recompute, because updateVisibility reads the helper's
     * applicationForeground flag rather than this argument.
     */
    val applicationStateListener: (AppLifecycleState) -> Unit = { applicationState ->
        when (applicationState) {
            AppLifecycleState.FOREGROUND -> {
                updateVisibility()
            }
            AppLifecycleState.BACKGROUND -> {
                updateVisibility()
            }
            else -> {
            }
        }
    }

    /**
     * Events without an activity are ignored; otherwise the new state is read back through the
     * helper's activityStarted and activityResumed flags.
     */
    val activityStateListener: (ActivityStateData) -> Unit = { activityStateData ->
        val activity = activityStateData.activity
        when (activityStateData.state) {
            LifecycleState.CREATED -> {
                if (activity != null) {
                    updateVisibility()
                }
            }
            LifecycleState.STARTED -> {
                if (activity != null) {
                    updateVisibility()
                }
            }
            LifecycleState.RESUMED -> {
                if (activity != null) {
                    updateVisibility()
                }
            }
            LifecycleState.PAUSED -> {
                if (activity != null) {
                    updateVisibility()
                }
            }
            LifecycleState.STOPPED -> {
                if (activity != null) {
                    updateVisibility()
                }
            }
            LifecycleState.DESTROYED -> {
                if (activity != null) {
                    updateVisibility()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reacts only to states whose key equals pagerKey and updates the pager flags for this page's
     * own position.
     */
    val pagerListener: (PagerState?) -> Unit = { pagerState ->
        if (pagerState?.key == pagerKey) {
            val selectedItem: Int? = pagerState?.currentPosition
            val selectedItemPosition: Int? = pagerState?.nextPosition
            val unselectedItem: Int? = pagerState?.previousPosition
            // A settled selection (no nextPosition): if currentPosition is this page, it becomes
            // visible and active; for example, current 2 with own position 2 gives true/true.
            if (selectedItem != null && selectedItemPosition == null) {
                if (selectedItem == this.pagerPosition) {
                    pagerVisible = true
                    pagerActive = true
                }
            }
            // A move in progress: if this page is either the current or the next position, it is
            // visible but not active, so it is shown without being interacted with.
            if (selectedItem != null && selectedItemPosition != null) {
                if (selectedItem == this.pagerPosition || selectedItemPosition == this.pagerPosition
                ) {
                    pagerVisible = true
                    pagerActive = false
                }
            }
            // Runs after the settled case, so if previousPosition and currentPosition both equal
            // this page, it ends hidden and inactive.
            if (unselectedItem != null && selectedItemPosition == null) {
                if (this.pagerPosition == unselectedItem) {
                    pagerVisible = false
                    pagerActive = false
                }
            }
            // Called even when no branch matched; that is harmless, because updateVisibility only
            // dispatches actual changes.
            updateVisibility()
        }
    }

    init {
        visibilityHelper.addApplicationObserver(this.applicationStateListener)
        visibilityHelper.addActivityObserver(this.activityStateListener)
        if (fragmentVisibleObserver != null) {
            visibleObservers += fragmentVisibleObserver
        }
        if (fragmentActiveObserver != null) {
            activeObservers += fragmentActiveObserver
        }
        // If either argument is null, pagerVisibilityManager stays null, and updateVisibility
        // treats the pager as always visible and active.
        if (pagerVisibilityManager != null && pagerPosition != null) {
            this.pagerVisibilityManager = pagerVisibilityManager
            this.pagerPosition = pagerPosition
            this.pagerVisibilityManager?.addListener(this.pagerListener)
        }
    }

    override fun onWebViewAttached(webview: WebView, animate: Boolean) {
        // A second attach is ignored while a web view is held; onWebViewDetached must clear it
        // first.
        if (this.webView != null) {
            Logger.forest.verbose("Webview is initialized")
            return
        }
        this.webView = webview
        // firstLoad is true only on this instance's first attach, which allows the fade-in in
        // dispatchVisible.
        val firstLoad = if (true == this.webViewLoaded) {
            false
        } else {
            this.webViewLoaded = true
            true
        }
        // Replays state that changed while no web view was attached; only true flags are replayed,
        // visible before active.
        if (this.visible) {
            this.dispatchVisible(this.visible, firstLoad, animate)
        }
        if (this.active) {
            this.dispatchActive(this.active)
        }
    }

    override fun onWebViewDetached() {
        this.webView = null
    }

    private fun updateVisibility() {
        // Without a pager manager the pager never restricts visibility or activity
        val pagerIsVisible = if (pagerVisibilityManager == null) true else pagerVisible
        val pagerIsActive = if (pagerVisibilityManager == null) true else pagerActive
        // Worked case, no pager: app in foreground, activity started and resumed, owner started
        // and resumed gives visible=true and active=true; a later onPause sets resumed=false,
        // which gives active=false while visible stays true, so only the active change is
        // dispatched.
        val fragmentVisible =
            this.visibilityHelper.applicationForeground && this.visibilityHelper.activityStarted && started && pagerIsVisible
        val fragmentActive =
            fragmentVisible && this.visibilityHelper.activityResumed && resumed && pagerIsActive
        // Ordering keeps active a subset of visible as seen by observers: on the way up, visible
        // is sent before active; on the way down, active is sent before visible.
        if (fragmentActive) {
            // If the to update visibility and activity flag are both true, be carefull
            // when sending events.
            //
            // 1. Visible first
            // 2. Active second
            //
            if (fragmentVisible != this.visible) {
                this.visible = fragmentVisible
                if (fragmentVisible) {
                    Logger.forest.verbose("Fragment became visible")
                } else {
                    Logger.forest.verbose("Fragment became unvisible")
                }
                this.dispatchVisible(
                    visible = fragmentVisible,
                    firstLoad = false,
                    animate = false
                )
            }
            if (fragmentActive != this.active) {
                this.active = fragmentActive
                if (fragmentActive) {
                    Logger.forest.verbose("Fragment became active")
                } else {
                    Logger.forest.verbose("Fragment became unactive")
                }
                this.dispatchActive(active = fragmentActive)
            }
        } else {
            // Else, be carefull when sending events.
            //
            // 1. Active first
            // 2. Visible second
            //
            if (fragmentActive != this.active) {
                this.active = fragmentActive
                if (fragmentActive) {
                    Logger.forest.verbose("Fragment became active")
                } else {
                    Logger.forest.verbose("Fragment became unactive")
                }
                this.dispatchActive(active = fragmentActive)
            }
            if (fragmentVisible != this.visible) {
                this.visible = fragmentVisible
                if (fragmentVisible) {
                    Logger.forest.verbose("Fragment became visible")
                } else {
                    Logger.forest.verbose("Fragment became unvisible")
                }
                this.dispatchVisible(
                    visible = fragmentVisible,
                    firstLoad = false,
                    animate = false
                )
            }
        }
    }

    private fun dispatchActive(active: Boolean) {
        val webView = this.webView
        // The flag update has already happened in updateVisibility, so a dropped dispatch is later
        // replayed by onWebViewAttached only if the flag is still true.
        if (webView == null) {
            Logger.forest.verbose("WebviewState - Webview is not yet initialized - Position ${pagerPosition ?: "- Pas de pager"} - active $active - ${this.webView?.hashCode() ?: 0}")
            return
        }
        if (!this.webViewLoaded) {
            Logger.forest.verbose("WebviewState - Fragment not yet loaded - Position ${pagerPosition ?: "- Pas de pager"} - active $active - ${this.webView?.hashCode() ?: 0}")
            return
        }
        activeObservers.forEach {
            it.invoke(active)
            Logger.forest.verbose("WebviewState - FragmentActiveObservers - Position ${pagerPosition ?: "- Pas de pager"} - active $active - ${this.webView?.hashCode() ?: 0}")
        }
        // The script runs later on the view's queue and re-reads this.webView, so nothing is
        // evaluated if the view was detached before then.
        this.webView?.post(Runnable {
            this.webView?.evaluateJavascript(
                WebviewScriptBuilder.buildSetWebviewStateScript(
                    "active",
                    active
                )
            )
            Logger.forest.verbose("WebviewState - EvaluateJavascriptCompat - Position ${pagerPosition ?: "- Pas de pager"} - active $active - ${this.webView?.hashCode() ?: 0}")
        })
    }

    private fun dispatchVisible(visible: Boolean, firstLoad: Boolean, animate: Boolean) {
        val webView = this.webView
        if (webView == null) {
            Logger.forest.verbose("WebviewState - Webview is not yet initialized - Position ${pagerPosition ?: "- Pas de pager"} - visible $visible - ${this.webView?.hashCode() ?: 0}")
            return
        }
        if (!this.webViewLoaded) {
            Logger.forest.verbose("WebviewState - Fragment not yet loaded - Position ${pagerPosition ?: "- Pas de pager"} - visible $visible - ${this.webView?.hashCode() ?: 0}")
            return
        }
        visibleObservers.forEach {
            it.invoke(visible)
            Logger.forest.verbose("WebviewState - FragmentVisibleObservers - Position ${pagerPosition ?: "- Pas de pager"} - visible $visible - ${this.webView?.hashCode() ?: 0}")
        }
        this.webView?.post(Runnable {
            // Animation happens only on the first attach requested with animate: alpha goes from 0
            // to 1 over 350 ms; every other call just sets View.VISIBLE.
            if (firstLoad && animate) {
                this.webView?.visibility = View.VISIBLE
                ObjectAnimator.ofFloat(this.webView, "alpha", 0f, 1f).apply {
                    duration = 350
                }.start()
            } else {
                this.webView?.visibility = View.VISIBLE
            }
            this.webView?.evaluateJavascript(
                WebviewScriptBuilder.buildSetWebviewStateScript(
                    "visible",
                    visible
                )
            )
            Logger.forest.verbose("WebviewState - EvaluateJavascriptCompat - Position ${pagerPosition ?: "- Pas de pager"} - visible $visible - ${this.webView?.hashCode() ?: 0}")
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // onCreate and onDestroy change no own flag; they only recompute from the helper and pager
        // flags.
        updateVisibility()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        updateVisibility()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Clearing resumed makes fragmentActive false on the recompute, while visibility can stay
        // true.
        resumed = false
        updateVisibility()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Active also needs started, activity resumed, app foreground and pager active, so
        // resuming alone may not dispatch anything.
        resumed = true
        updateVisibility()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Visibility also needs the app in foreground, the activity started and the pager visible.
        started = true
        updateVisibility()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Clearing started makes both flags false, so active is dispatched first, then visible.
        started = false
        updateVisibility()
    }
}
