package com.evdarix.courrierinternationallemag.application.debug.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

// Release build stand-in: opening this screen always fails.
internal class DevSettingsActivity : AppCompatActivity() {
    /**
     * Any attempt to open this screen throws, so no settings UI is ever shown from this class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // error() throws IllegalStateException, so onCreate never completes normally.
        error("This activity can't be accessed from production")
    }
}
