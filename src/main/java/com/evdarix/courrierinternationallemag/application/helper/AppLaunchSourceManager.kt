/*
 * Keeps the app's current launch source as a nullable value held in an observable delegate. Every
 * assignment to that value is logged and forwarded to the registered listeners. handleLaunchIntent
 * sets the value from the intent that opened the app. Process lifecycle callbacks clear it when
 * the app goes to the background and fill in a default on return to the foreground if nothing else
 * set it. The class registers itself on the process lifecycle when it is constructed.
 */
package com.evdarix.courrierinternationallemag.application.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import fr.torralio.foundation.visibility.AppLifecycleListener

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import unnamed.AppLaunchSource
import unnamed.AppLaunchSourceDeeplink
import unnamed.AppLaunchSourcePushUrl
import unnamed.AppLaunchSourceUniversalLink
import unnamed.LaunchSources
import unnamed.NoOpMapper
import unnamed.Logger
import unnamed.MainActivityNavigator
import unnamed.SchemeHelper

class AppLaunchSourceManager(
        private val messagingHelper: MainActivityNavigator,
        private val schemeHelper: SchemeHelper
): AppLifecycleListener, LifecycleOwner {

    /**
     * afterChange runs after every assignment, including one that repeats the current value, so
     * listeners can be called twice with the same source.
     */
    private inner class LaunchSourceProperty: ObservableProperty<AppLaunchSource?>(null) {

        override fun afterChange(property: KProperty<*>, oldValue: AppLaunchSource?, newValue: AppLaunchSource?) {
            Logger.info("New launched source: $newValue")
            listeners.forEach {
                it.invoke(newValue)
            }
        }
    }

    /**
     * Listeners are called in registration order; nothing removes them, so the list only grows.
     */
    private val listeners = ArrayList<(AppLaunchSource?) -> Unit>()
    private val launchSourceProperty = LaunchSourceProperty()
    /**
     * The JVM names avoid a clash between the property's generated getter and the public
     * getLaunchSource() function.
     */
    @get:JvmName("launchSourceValue") @set:JvmName("launchSourceValue")
    private var launchSource by launchSourceProperty

    /**
     * This comes after the field initialisers, so any callback fired while registering already
     * finds the listener list and the delegate set up.
     */
    init {
        lifecycle.addObserver(this)
    }


    /**
     * Read from the process-wide owner on every access, so this is the whole app's lifecycle
     * rather than one activity's.
     */
    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    fun getLaunchSource(): AppLaunchSource? = launchSource

    /** Registers a listener told of every new launch source (null when the app goes to the background). */
    fun observe(listener: (AppLaunchSource) -> Unit) {
        // The wrapper drops null values, so a listener added here never hears the reset that
        // happens on background.
        listeners.add { source -> if (source != null) listener(source) }
    }

    /**
     * Records where the intent that opened MainActivity comes from: a push (with or without a
     * link), an app-scheme deeplink or an http(s) universal link. Other intents leave the source as is.
     */
    fun handleLaunchIntent(intent: Intent?) {
        val pushUri = messagingHelper.extractUri(intent)
        val data = intent?.data
        // The first matching branch wins. For example, an intent carrying both a push URI and
        // https data becomes a push source. An intent that matches no branch triggers no
        // assignment and no notification.
        when {
            pushUri != null -> launchSource = AppLaunchSourcePushUrl(pushUri)
            intent?.getBooleanExtra("EXTRA_IS_PUSH", false) == true -> launchSource = NoOpMapper
            // App schemes are checked before http/https, so a scheme listed in both becomes a
            // deeplink.
            data != null && data.scheme in schemeHelper.appSchemes -> launchSource = AppLaunchSourceDeeplink(data)
            data != null && (data.scheme == "http" || data.scheme == "https") ->
                launchSource = AppLaunchSourceUniversalLink(data)
        }
    }

    override fun onAppStarted() {
    }

    override fun onAppStopped() {
    }

    override fun onBackground() {
        launchSource = null
    }

    /**
     * A source set by handleLaunchIntent while the app was in the background survives; only a
     * plain return gets the default foreground source.
     */
    override fun onForeground() {
        if (launchSource == null) {
            launchSource = LaunchSources.foreground
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

}
