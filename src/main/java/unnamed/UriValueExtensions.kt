package unnamed

import android.net.Uri
import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

/** The entries in a [LinkedHashMap], in the map's order (the analytics sources keep their order). */
fun <K, V> Map<K, V>.toLinkedHashMap(): LinkedHashMap<K, V> = LinkedHashMap(this)

/** A value taken from a link as plain text: its %-escapes decoded, as a query parameter's would be. */
fun String.urlSanitized(): String = Uri.decode(this)

/** Fails a polymorphic (de)serialization whose subtype the module does not know. */
fun throwUnregisteredSubtype(subClassName: String?, baseClass: KClass<*>): Nothing =
    throw SerializationException("Subtype '$subClassName' is not registered for polymorphic '${baseClass.simpleName}'")
