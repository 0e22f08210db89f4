/*
 * The answer is a Result2 typed with a BaseError on one side and the web content on the other.
 */
package unnamed

import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.foundation.webview.model.WebviewContent

/**
 * Loads the web content of a consent screen.
 */
interface CmpRepository {
    fun loadCmpContent(cmpModuleScreen: CmpModuleScreen): Result2<BaseError, WebviewContent>
}
