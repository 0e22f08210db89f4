/*
 * Keeps one downloaded file per embedded content inside a folder named by the content id, under
 * the app's files directory. openForWrite clears or creates that folder and returns a stream to
 * content_<fileName>. openForRead and setState then find the file again, either by that exact name
 * or by searching the folder for any path containing content_.
 */
package unnamed

import android.content.Context
import unnamed.KeyBuilder as PathUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * File Storage
 *  - (files dir)/embeddedcontent/(id)/
 *  - (files dir)/embeddedcontent/(id)/content_(file name)
 */
class EmbeddedContentFileStorage(private val context: Context) : FileStore2 {

    @Throws(FileNotFoundException::class)
    override fun openForRead(embeddedContent: EmbeddedContent): FileInputStream? {
        // Returns null instead of a stream when the folder or a content_ file is missing.
        return getContentFilePath(embeddedContent)?.let { FileInputStream(it) }
    }

    @Throws(IOException::class)
    override fun openForWrite(embeddedContent: EmbeddedContent): FileOutputStream {
        val file = File(getDirectoryPath(embeddedContent))
        // Entries found by the walk are deleted before the new file is created. A missing folder
        // is created together with its parents.
        if (file.exists()) {
            file.walkTopDown().forEach {
                it.delete()
            }
        } else {
            file.mkdirs()
        }

        val embeddedContentFile = File(getFilePath(embeddedContent))
        embeddedContentFile.createNewFile()
        return FileOutputStream(embeddedContentFile)
    }

    override fun setState(embeddedContent: EmbeddedContent, isBeingDownloaded: Boolean): Boolean {
        // While downloading, only the exact expected file counts. Otherwise any content_ file in
        // the folder counts. The result is false when no path is found.
        val path = if (isBeingDownloaded) {
            getFilePath(embeddedContent)
        } else {
            getContentFilePath(embeddedContent)
        }
        return path?.let { File(it).exists() } ?: false
    }

    private fun getContentFilePath(embeddedContent: EmbeddedContent): String? {
        val file = File(getDirectoryPath(embeddedContent))

        if (!file.exists()) {
            return null
        }

        val contentFile = file.walkTopDown().firstOrNull {
            it.path.contains("content_")
        }

        return contentFile?.absolutePath
    }

    private fun getDirectoryPath(embeddedContent: EmbeddedContent): String {
        return PathUtils.join(context.filesDir.absolutePath, "/embeddedcontent/", embeddedContent.id, "/")
    }

    private fun getFilePath(embeddedContent: EmbeddedContent): String {
        // For example, files dir /f, id 7 and fileName a.pdf give
        // /f/embeddedcontent/7/content_a.pdf.
        return context.filesDir.absolutePath + "/embeddedcontent/" + embeddedContent.id + "/content_" + embeddedContent.fileName
    }
}
