/*
 * Contract that combines app lifecycle callbacks and LifecycleOwner with a mutable launch flag, an
 * article-open check and fragment closing.
 */
package com.evdarix.courrierinternationallemag.application.services

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import fr.torralio.foundation.visibility.AppLifecycleListener

interface AppWorkflowManager: AppLifecycleListener, LifecycleOwner {
    fun checkRulesOnArticleOpenFromPush()
    var isOpenSincePushAndDeeplinkAndUniversalLink: Boolean
    fun close(fragment: Fragment?)
}
