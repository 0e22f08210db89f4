// Stand-in for com.batch.android.BatchUserDataEditor of the Batch push SDK (not served by any registry): sends nothing.
package com.batch.android

/** Edits the installation's tag collections; [save] would send them to Batch. */
class BatchUserDataEditor {
    /**
     * The tag is dropped here, while Batch's editor keeps it for save to send.
     */
    fun addTag(collection: String, tag: String): BatchUserDataEditor = this

    fun removeTag(collection: String, tag: String): BatchUserDataEditor = this

    fun save() {}
}
