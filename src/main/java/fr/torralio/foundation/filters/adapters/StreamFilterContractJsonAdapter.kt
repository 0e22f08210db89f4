package fr.torralio.foundation.filters.adapters

import fr.torralio.foundation.filters.StreamFilter
import unnamed.JsonAdapter
import unnamed.FromJson
import unnamed.JsonReader2
import unnamed.JsonWriter3
import unnamed.StreamFilterContract
import unnamed.ToJson

/**
 * Bridges the contract type to the stream filter adapter so contract-typed fields parse as stream
 * filters.
 */
internal class StreamFilterContractJsonAdapter(private val adapter: StreamFilterAdapter) :
    JsonAdapter<StreamFilterContract>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader2): StreamFilterContract? =
        adapter.fromJson(jsonReader)

    @ToJson
    override fun toJson(writer: JsonWriter3, value: StreamFilterContract?) {
        // Only stream filters can be written; any other contract implementation, or null, is
        // written as JSON null.
        if (value is StreamFilter) {
            adapter.toJson(writer, value)
            return
        }

        writer.nullValue()
    }
}
