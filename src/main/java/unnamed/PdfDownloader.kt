/*
 * Downloads a PDF through the system DownloadManager. When the completion receiver reports
 * success, it copies the received stream into a timestamped file under the external cache's pdf
 * folder and opens it with an ACTION_VIEW intent through a FileProvider URI. The context is held
 * weakly, so each step first checks that it is still alive, and the lazy download manager is
 * resolved from it on first use. The receiver is unregistered after a success or a reported error
 * while the context still exists.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Downloads PDF files and opens them with an external viewer.
 */
class PdfDownloader @Inject constructor(
    internal val errorBuilder: Consentable,
    internal val customBrowserInterface: CustomBrowserInterface
) {
    companion object {
        /**
         * Builds a request that sends every given header, may use mobile or Wi-Fi networks
         * including while roaming, and shows a visible progress notification.
         */
        fun createDownloadRequest(url: String, headers: Map<String, String>) =
            DownloadManager.Request(Uri.parse(url)).apply {
                setTitle("Téléchargement en cours")
                for (header in headers) {
                    addRequestHeader(header.key, header.value)
                }
                setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_MOBILE or
                            DownloadManager.Request.NETWORK_WIFI
                )
                setAllowedOverRoaming(true)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            }

        @Throws(IOException::class)
        fun copyStreamToFile(inputStream: FileInputStream, outputFile: File) {
            inputStream.use { input ->
                val outputStream = FileOutputStream(outputFile)
                outputStream.use { output ->
                    val buffer = ByteArray(4 * 1024) // buffer size
                    while (true) {
                        val byteCount = input.read(buffer)
                        if (byteCount < 0) break
                        output.write(buffer, 0, byteCount)
                    }
                    output.flush()
                }
            }
        }
    }

    /**
     * Starts empty, so a live context must be set before downloadManager is first read, because
     * the lazy value is computed only once from it.
     */
    internal var contextRef = WeakReference<Context?>(null)
    internal val downloadManager: DownloadManager by lazy {
        contextRef.get()?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    internal val downloadReceiver: DownloadCompleteReceiver = DownloadCompleteReceiver(
        onSuccess = { requestedUrl, stream ->
            contextRef.get()?.run {
                // A millisecond timestamp gives each download its own file name; a time of 1234567
                // ms yields 1234567.pdf.
                val fileName = System.currentTimeMillis().toString() + ".pdf"
                val viewExportPath = externalCacheDir.toString() + File.separator + "pdf"
                val targetedDir = File(viewExportPath)
                // Creates the pdf folder on first use; later downloads reuse it.
                if (!targetedDir.exists()) targetedDir.mkdirs()
                File(targetedDir, fileName).apply { createNewFile() }.let { pdfToRead ->
                    try {
                        copyStreamToFile(stream, pdfToRead)
                    } catch (ioe: IOException) {
                        showDownloadError(
                            "cannot save file from url : $requestedUrl",
                            ioe
                        )
                    }
                    // The context is looked up again after the copy; if it has been collected by
                    // then, no viewer is opened.
                    contextRef.get()?.run {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The authority must match a FileProvider declared as the package name
                            // plus ".provider", or getUriForFile throws.
                            setDataAndType(
                                FileProvider.getUriForFile(
                                    this@run,
                                    "${this@run.applicationContext.packageName}.provider",
                                    pdfToRead
                                ),
                                "application/pdf"
                            )
                            // Lets the external viewer read the content URI it receives.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }

                        // Try to run the intent
                        startActivity(intent)
                    }
                }

                // Stops listening once the file has been handled, so later download broadcasts no
                // longer reach this receiver.
                unregisterDownloadReceiver()
            }
        },
        onFail = { errorUrl, status, exception ->
            showDownloadError("download failed $status $errorUrl", exception)
        }
    )


    /**
     * Shows a generic error toast, logs the details with the exception, and unregisters the
     * receiver, but only while the context is still alive.
     */
    private fun showDownloadError(information: String, exception: Exception?) {
        contextRef.get()?.let { context ->
            Toast.makeText(context, "Une erreur est survenue.", Toast.LENGTH_SHORT)
                .show()
            Logger2.forest.error(exception, "PdfDownloader: error $information")
            unregisterDownloadReceiver()
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; this is
     * logged instead of propagated.
     */
    private fun unregisterDownloadReceiver() {
        try {
            contextRef.get()?.unregisterReceiver(downloadReceiver)
        } catch (exception: IllegalArgumentException) {
            Logger2.forest.warn("PdfDownloader: downloadCompleteBroadcast failed to unregister", exception)
        }
    }
}
