/*
 * Reads the whole response body into a string and decodes it with the given format and element
 * serializer.
 */
package unnamed

import java.io.IOException

internal class SerializedBodyConverter<T : Any>(
    val loader: ElementSerializer<T>,
    val serializer: BodySerializer.SerializationFormat
) : Converter<ResponseBody, T> {

  @Throws(IOException::class)
  override fun convert(value: ResponseBody): T {
    val responseString = value.string()

    return serializer.format.decode(responseString, loader)
  }
}
