package unnamed

import android.content.Context

/**
 * The web view storage of the application [context] (AppModule.provideWebviewStorage).
 */
class WebviewStorageImpl(private val context: Context) : WebviewStorage
