/*
 * Shared helpers for the magazine reader tests. startOnLink builds MainActivity on a deep link of
 * the app's scheme. openServedIssueSignedIn uses it twice, first to log in on the login screen and
 * then to open the served issue, and builds the reader from the intent the app sent. readerRoot
 * and readerPages walk the reader's nested fragments by tag, waiting until each one appears.
 */
package com.evdarix.courrierinternationallemag.features.magazine

import android.content.Intent
import android.net.Uri
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.editorial.waitFor
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import com.ixtazo.twipe_sdk.exposed.ui.root.ReaderRootActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackEndTest
import unnamed.AuthenticationEvent
import unnamed.AuthenticationFragment
import unnamed.HtmlPageFragment
import unnamed.HybridReaderFragment
import unnamed.ReaderRootFragment
import unnamed.requireCoreComponent

/** Starts the app on a deep link of its own scheme. */
internal fun startOnLink(link: String): MainActivity {
    // The scheme comes from the app_scheme string resource; for example the link login gives that
    // scheme followed by ://login.
    val uri = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.app_scheme) + "://" + link)
    return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
}

/**
 * Signs the stored reader in through the login link, then opens the served issue's magazine link in the reader (its
 * API on the stand-in back end).
 */
internal fun openServedIssueSignedIn(): ReaderRootActivity {
    // The property is set before the app starts, so the reader's API points at the replica/ path
    // of the back end the test class runs.
    System.setProperty("replica.api.url", "${StandInBackEndTest.backend!!.baseUrl}replica/")
    val login = startOnLink("login")
    val screen = waitFor { login.requireCoreComponent().getRouteController().getCurrentFragment() as? AuthenticationFragment }!!
    screen.tietEmail.setText("lecteur@example.org")
    screen.tietPassword.setText("motdepasse1")
    screen.buttonLogin.performClick()
    assertNotNull(waitFor { screen.authenticationViewModel.authStateLiveData.value as? AuthenticationEvent.SuccessEvent })

    // This link has no ignore-access-control, so it relies on the login done just above.
    startOnLink("magazine?package-id=1001&publication-id=2001")
    val intent = waitFor {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == ReaderRootActivity::class.java.name }
    }!!
    // visible() attaches the window and lays out the views, so they have a size and can be drawn
    // into pixels.
    return Robolectric.buildActivity(ReaderRootActivity::class.java, intent).setup().visible().get()
}

/** The reader's root screen, once it is shown. */
internal fun ReaderRootActivity.readerRoot(): ReaderRootFragment =
    waitFor { supportFragmentManager.findFragmentByTag("rootTag") as? ReaderRootFragment }!!

/** The reader's page screen, with its page viewer, once it is shown. */
internal fun ReaderRootActivity.readerPages(): HtmlPageFragment = waitFor {
    (readerRoot().childFragmentManager.findFragmentByTag("reader") as? HybridReaderFragment)
        ?.childFragmentManager?.findFragmentByTag("HTML_FRAGMENT_TAG") as? HtmlPageFragment
}!!
