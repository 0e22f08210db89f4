/*
 * Plugs a kotlinx.serialization format into Retrofit: for each body type it looks up a serializer
 * in the format's serializers module and pairs it with that format.
 */
package unnamed

import kotlinx.serialization.serializer
import unnamed.MediaType
import okhttp3.RequestBody
import unnamed.ResponseBody
import unnamed.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Creates request and response body converters that use the serializer of the given format
 * for the requested type.
 */
internal class RetrofitConverterFactory(
    private val contentType: MediaType,
    private val serializer: Formatted
) : Converter.Factory() {

    /**
     * The serializer is found from the reflective Type. The lookup throws when neither the module
     * nor the built-in serializers cover the type, so the error shows up when Retrofit asks for
     * the converter.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> =
        SerializedBodyConverter(
            serializer = serializer.format.serializersModule.serializer(type),
            format = serializer
        )

    /**
     * Request converters also get contentType for the outgoing body. Annotations are ignored on
     * both sides.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = SerializedRequestBodyConverter(
        contentType = contentType,
        serializer = serializer.format.serializersModule.serializer(type),
        format = serializer
    )

}
