/*
 * Handles the HTTP result of an SDK archive download. On a successful response it writes the body
 * to archiveFile, unzips every entry into that file's directory, and stores the SDK script path
 * and the response's MD5 header in the "DRE_SDK" shared preferences. Success reaches the listener
 * through a runnable posted to its dispatcher's handler, while failures call the listener's
 * onFailure directly on the calling thread.
 */
package unnamed

import com.ixtazo.lib.ersdk.h
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

class SdkDownloadCallback(
    val sdkInstaller: S3ObjectMetadata,
    // the file the downloaded archive is written to
    val archiveFile: File,
    // the callback that has to be called when the download succeeds or fails
    val callback: SdkLoader.DownloadListener
) : ResultCallback3 {
    override fun onSuccess(response: HttpResponse) {
        // write the received data to file
        if (response.isSuccessful()) {
            try {
                val sink = archiveFile.sink().buffer()
                sink.writeAll(response.body.source())
                sink.close()
                val fileLocalUrl = archiveFile.absolutePath
                val parent = archiveFile.parent
                // This local shadows the archiveFile property, though both point at the same path.
                val archiveFile = File(fileLocalUrl)
                try {
                    // unzip archive
                    val zip = ZipFile(archiveFile)
                    val entries = zip.entries()
                    while (entries.hasMoreElements()) {
                        val entry = entries.nextElement()
                        unzipEntry(zip, entry, parent)
                    }
                } catch (e: Exception) {
                    // Any unzip error is rethrown as h, so the outer catch reports it to the
                    // listener together with the archive file.
                    throw h(e.message)
                }
                try {
                    // create the sdk directory if it does not exist
                    val sdkDir = File(sdkInstaller.context.filesDir, "sdk")
                    if (!sdkDir.exists()) {
                        sdkDir.mkdir()
                    }
                    // The path is only composed here; it is recorded whether or not the script
                    // exists in sdkDir.
                    val path = File(sdkDir, "twipe-er-sdk.min.js")
                    // update shared preferences
                    sdkInstaller.store.context.getSharedPreferences("DRE_SDK", 0).edit()
                        .putString("DRE_SDK_SHARED_PREFERENCE_SDK_URL_KEY", path.absolutePath).apply()
                    // The MD5 comes from the response headers and is saved next to the path, so
                    // both describe the same download.
                    val md5Header = S3ObjectMetadata.extractMd5(sdkInstaller, response.headers)
                    sdkInstaller.store.context.getSharedPreferences("DRE_SDK", 0).edit()
                        .putString("DRE_SDK_SHARED_PREFERENCE_MD5_VALUE", md5Header).apply()
                    // notify the callback on the handler's thread
                    callback.outer.dispatcher.handler.post(DownloadSuccessRunnable(callback))
                } catch (e: h) {
                    e.printStackTrace()
                    // Uses the property explicitly because the local archiveFile shadows it inside
                    // this block.
                    callback.onFailure(e, this.archiveFile)
                }
            } catch (e: h) {
                e.printStackTrace()
                callback.onFailure(e, archiveFile)
            }
        } else {
            // A non-success status passes null as the file because nothing was written.
            callback.onFailure(IOException("Unexpected code $response"), null)
        }
    }

    override fun onFailure(httpClient: NetworkClients, e: IOException) {
        callback.onFailure(e, archiveFile)
    }
}
