/*
 * Bridges the Filterable contract to a StreamFilterAdapter. Reading is delegated wholesale, while
 * writing goes through the adapter only for StreamFilter instances.
 */
package fr.torralio.foundation.filters.adapters

import fr.torralio.foundation.filters.StreamFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import unnamed.Filterable as StreamFilterContract
import com.squareup.moshi.ToJson

internal class StreamFilterContractJsonAdapter(private val adapter: StreamFilterAdapter) :
    JsonAdapter<StreamFilterContract>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader2): StreamFilterContract? =
        adapter.fromJson(jsonReader)

    @ToJson
    override fun toJson(writer: JsonWriter3, value: StreamFilterContract?) {
        // Any other Filterable, or a null value, is written as JSON null, so the writer still
        // receives exactly one value.
        if (value is StreamFilter) {
            adapter.toJson(writer, value)
            return
        }

        writer.nullValue()
    }
}
