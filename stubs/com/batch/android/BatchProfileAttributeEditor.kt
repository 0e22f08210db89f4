// Stand-in for com.batch.android.BatchProfileAttributeEditor of the Batch push SDK (not served by any registry): saves nothing.
package com.batch.android

/** Sets or removes profile attributes; [save] would send them to Batch. */
class BatchProfileAttributeEditor {
    fun setAttribute(key: String, value: String): BatchProfileAttributeEditor = this

    fun setAttribute(key: String, value: Boolean): BatchProfileAttributeEditor = this

    fun setAttribute(key: String, value: Int): BatchProfileAttributeEditor = this

    fun setAttribute(key: String, value: Long): BatchProfileAttributeEditor = this

    fun setAttribute(key: String, value: Float): BatchProfileAttributeEditor = this

    fun setAttribute(key: String, value: Double): BatchProfileAttributeEditor = this

    fun setAttribute(key: String, value: List<String>): BatchProfileAttributeEditor = this

    fun removeAttribute(key: String): BatchProfileAttributeEditor = this

    fun save() {}
}
