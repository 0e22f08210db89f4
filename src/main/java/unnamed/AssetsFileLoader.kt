/*
 * Reads bundled assets through an AssetManager: open streams any asset by name, while list returns
 * only names under embeddedcontent.
 */
package unnamed

import android.content.res.AssetManager
import java.io.InputStream

class AssetsFileLoader(val assetManager: AssetManager) : AssetReader {

    override fun open(fileName: String): InputStream {
        return assetManager.open(fileName)
    }

    override fun list(): Array<String>? {
        return assetManager.list("embeddedcontent")
    }
}
