/*
 * On each new Firebase push token, records a PushTokenReceivedEvent with the application's
 * analytics. If the application is not a Provider, or any step in the chain is null, nothing is
 * tracked.
 */
package com.evdarix.courrierinternationallemag.features.push

import com.google.firebase.messaging.FirebaseMessagingService
import unnamed.Provider
import unnamed.PushTokenReceivedEvent

class FirebaseListenerService : FirebaseMessagingService() {

    // region methods

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        (application as? Provider)?.state?.getAnalytics()?.trackEvent(PushTokenReceivedEvent(token), null)
    }

    // endregion

}
