package com.evdarix.courrierinternationallemag.application.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder

import unnamed.AccountAuthenticator

class AuthenticationService : Service() {
    /**
     * Null until onCreate runs, so a bind arriving earlier would get a null binder.
     */
    private var authenticator:  AccountAuthenticator? = null

    /**
     * When the system binds to this Service to make the RPC call
     * return the authenticator's IBinder.
     */
    override fun onBind(intent: Intent): IBinder? {
        return authenticator?.iBinder
    }

    /**
     * The authenticator is built once per service instance and reused for every bind.
     */
    override fun onCreate() {
        authenticator = AccountAuthenticator(this)
    }
}
