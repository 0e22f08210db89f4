/*
 * Wraps a string format as a Retrofit converter factory for the given content type.
 */
package unnamed

@JvmName("create")
internal fun AbstractStringFormat.create(contentType: MediaType) =
    RetrofitConverterFactory(contentType, FormatSerializer.Formatted(this))
