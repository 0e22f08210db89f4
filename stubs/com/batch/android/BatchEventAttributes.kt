// Stand-in for com.batch.android.BatchEventAttributes of the Batch push SDK (not served by any registry).
package com.batch.android

/** The attributes of one tracked event. */
class BatchEventAttributes {
    val values = LinkedHashMap<String, Any>()

    fun put(key: String, value: String): BatchEventAttributes = apply { values[key] = value }

    fun put(key: String, value: Boolean): BatchEventAttributes = apply { values[key] = value }

    fun put(key: String, value: Long): BatchEventAttributes = apply { values[key] = value }

    fun put(key: String, value: Double): BatchEventAttributes = apply { values[key] = value }

    fun putStringList(key: String, value: List<String>): BatchEventAttributes = apply { values[key] = value }
}
