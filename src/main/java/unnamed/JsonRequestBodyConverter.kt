/*
 * Turns a value into a Retrofit request body. A Moshi adapter writes the value into an in-memory
 * buffer, and the bytes in that buffer become the body under one JSON media type.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

internal class JsonRequestBodyConverter<T>(private val adapter: JsonAdapter<T>) : Converter<T, RequestBody> {

    companion object {
        /**
         * toMediaTypeOrNull returns null if the string fails to parse, and the body then has no
         * content type.
         */
        val mediaType: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()
    }

    override fun convert(value: T): RequestBody {
        // convert json body to bytes
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        adapter.toJson(writer, value)
        val content = buffer.readByteString()
        return content.toRequestBody(mediaType)
    }
}
