package unnamed

import com.google.android.gms.common.annotation.KeepForSdk
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

@KeepForSdk
internal object SystemPropertyReader {

    /**
     * Invokes [onUndeliveredElement] for [element] and reports a failure to the exception handling of [context].
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    public fun <E> callUndeliveredElement(onUndeliveredElement: (E) -> Unit, element: E, context: CoroutineContext) {
        // Passing null means any failure of the handler is wrapped in a new exception.
        val exception = callUndeliveredElementCatchingException(onUndeliveredElement, element, null)
        if (exception != null) {
            // The failure goes to the context's exception handling instead of being thrown to the
            // caller.
            handleCoroutineException(context, exception)
        }
    }

    /**
     * Invokes [onUndeliveredElement] for [element]. A failure is wrapped in a new exception, unless
     * [undeliveredElementException] is given with another cause, in which case it is added there as suppressed.
     */
    @JvmStatic
    public fun <E> callUndeliveredElementCatchingException(
        onUndeliveredElement: (E) -> Unit,
        element: E,
        undeliveredElementException: UndeliveredElementException?
    ): UndeliveredElementException? {
        try {
            onUndeliveredElement(element)
        } catch (ex: Throwable) {
            // If the given exception already has this throwable as its cause, a new exception is
            // returned rather than adding its own cause to it as suppressed.
            if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
                return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
            }
            undeliveredElementException.addSuppressed(ex)
        }
        // Null when the handler succeeds and none was passed in; otherwise the given exception is
        // returned.
        return undeliveredElementException
    }

    @JvmStatic
    public fun <T> JsonFormat.readPolymorphicJson(
        discriminator: String,
        element: JsonObjectElement,
        deserializer: ValueDeserializer<T>
    ): T = JsonTreeReader(this, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)

    /**
     * Retrieves the long property from system properties.
     * Ensures that it is in a specified range.
     *
     * @param defaultValue a defaultValue that should be used if no property set
     * @param min          a min allowed value
     * @param max          a max allowed value
     * @param propertyName a name of system property to check
     * @return a value of this property
     */
    @JvmStatic
    public fun getLongProperty(defaultValue: Long, min: Long, max: Long, propertyName: String): Long {
        // A SecurityException is treated like an unset property, so the default is used.
        val value: String? = try {
            System.getProperty(propertyName)
        } catch (e: SecurityException) {
            null
        }

        if (value == null) return defaultValue

        // Both a non-numeric value and an out-of-range one throw IllegalStateException. For
        // example, with min 1 and max 10, both "0" and "abc" throw.
        return value.toLongOrNull()?.also {
            if (it !in min..max) error("System property '$propertyName' should be in range $min..$max, but is '$it'")
        } ?: error(
            "System property '$propertyName' has unrecognized value '$value'"
        )
    }

    /**
     * Retrieves the int property from system properties.
     * Ensures that it is in a specified range.
     *
     * @param defaultValue a defaultValue that should be used if no property set
     * @param min          a min allowed value
     * @param max          a max allowed value
     * @param propertyName a name of system property to check
     * @return a value of this property
     */
    @JvmStatic
    public fun getIntProperty(propertyName: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
        getLongProperty(defaultValue.toLong(), min.toLong(), max.toLong(), propertyName).toInt()
}
