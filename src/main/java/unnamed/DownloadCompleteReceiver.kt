/*
 * Listens for download-complete broadcasts, looks up the finished download by id in
 * DownloadManager and hands it to one of two callbacks. A successful download is opened read-only
 * and given to onSuccess as a stream. A failed one goes to onFail with the manager's reason code.
 * Other statuses are ignored, and a broadcast with another action or no extras is only logged.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.io.FileInputStream

internal class DownloadCompleteReceiver(
	val onSuccess: DownloadSuccess,
	val onFail: DownloadFailed
) : BroadcastReceiver() {

	@SuppressLint("Range")
	override fun onReceive(context: Context, intent: Intent) {
		val action = intent.action
		val extra = intent.extras
		val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action && extra != null) {
			val query = DownloadManager.Query()
			// A missing id becomes -1; if the query finds no row, moveToFirst returns false and no
			// callback runs.
			val id = extra.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
			query.setFilterById(id)

			val cursor = downloadManager.query(query)

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					val status =
						cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
					when (status) {
						DownloadManager.STATUS_SUCCESSFUL -> {
							val uri =
								cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
							var streamError: Exception? = null
							// The stream is usable only inside onSuccess, because use closes the
							// file descriptor as soon as the callback returns.
							try {
								context.contentResolver.openFileDescriptor(
									downloadManager.getUriForDownloadedFile(id),
									"r"
								)!!.use { fileDescriptor ->
									FileInputStream(fileDescriptor.fileDescriptor).let { inputStream ->
										onSuccess.invoke(uri!!, inputStream)
									}
								}
							} catch (exception: Exception) {
								// Any exception is reported through onFail with reason 0, whether
								// it comes from a null descriptor hitting the !! or from onSuccess
								// itself.
								streamError = exception
							}
							if (streamError != null) {
								onFail.invoke(uri!!, 0, streamError)
							}
						}
						DownloadManager.STATUS_FAILED -> {
							val uri =
								cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
							val errorCode =
								cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
							// Here the reason is the manager's own failure code, unlike the 0 used
							// when reading a finished file fails.
							onFail.invoke(uri!!, errorCode, null)
						}
					}
				}
				cursor.close()
			}
		} else {
			forest.debug("status : $action")
		}
	}

}

/** Called with the downloaded file's URL and its content. */
internal typealias DownloadSuccess = (url: String, stream: FileInputStream) -> Unit

/** Called with the file's URL, the download manager's reason code (0 when the file could not be read) and the error. */
internal typealias DownloadFailed = (url: String, reason: Int, exception: Exception?) -> Unit
