/*
 * Looks up kotlinx.serialization serializers for Kotlin classes, Kotlin types and Java types.
 * Built-in generic collections, maps, entries, pairs, triples and arrays are assembled from the
 * serializers of their type arguments, given in argument order. Other classes fall back to the
 * class's own serializer from findObjectSerializer or to the builtinSerializers table. The lookup
 * functions either throw a SerializationException with the class's not-registered message or
 * return null when nothing is found.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import fr.torralio.uikit.R
import fr.torralio.uikit.debug.DevSettingsSection
import fr.torralio.uikit.debug.FinishActivityLambda

import java.lang.reflect.Type

import kotlin.Pair
import kotlin.Triple
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.SerializationException

/**
 * Returns the serializer of the built-in generic class [kc] built from its type argument [serializers],
 * or else the serializer found for the class itself, or null.
 */
@Suppress("UNCHECKED_CAST")
fun serializerForClass(
    kc: KClass<*>,
    serializers: ArrayList<KSerializer<Any?>>,
    elementClassifierIfArray: () -> Any?,
): KSerializer<*>? = when (kc) {
    // The list is indexed by position, so it needs one entry per type argument: one for
    // collections and sets, two for maps, entries and pairs, three for triples. A shorter list
    // throws IndexOutOfBoundsException.
    Collection::class, List::class, MutableList::class, ArrayList::class -> {
        ArrayListSerializer(serializers[0])
    }

    HashSet::class -> {
        HashSetSerializer(serializers[0])
    }

    Set::class, MutableSet::class, LinkedHashSet::class -> {
        LinkedHashSetSerializer(serializers[0])
    }

    HashMap::class -> {
        HashMapSerializer(serializers[0], serializers[1])
    }

    Map::class, MutableMap::class, LinkedHashMap::class -> {
        LinkedHashMapSerializer(serializers[0], serializers[1])
    }

    Map.Entry::class -> {
        MapEntrySerializer(serializers[0], serializers[1])
    }

    Pair::class -> {
        PairSerializer(serializers[0], serializers[1])
    }

    Triple::class -> {
        TripleSerializer(serializers[0], serializers[1], serializers[2])
    }

    else -> {
        when {
            kc.java.isArray -> {
                // The element class is fetched from elementClassifierIfArray only on this branch.
                // A null from this when falls through to findObjectSerializer, with the
                // type-argument serializers passed as extra arguments.
                ReferenceArraySerializer(elementClassifierIfArray() as KClass<Any>, serializers[0])
            }

            else -> null
        }
    }
} ?: findObjectSerializer(kc.java, *serializers.toTypedArray())

/**
 * Returns the serializer for [type] in [cs], throwing if none is registered.
 */
fun serializerForType(cs: SerializersModule, type: KType): KSerializer<Any?> =
    cs.resolveSerializer(type, failOnMissingTypeArgumentSerializer = true)
        ?: throw SerializationException(type.kclass().notRegisteredMessage())

/**
 * Returns the serializer for the Java [type], throwing if none is registered.
 */
fun serializerForJavaType(vs: HandshakeConfig, type: Type): KSerializer<Any?> =
    vs.handshakeTimeoutMs(type, true)
        ?: throw SerializationException(rawClassOf(type).kotlin.notRegisteredMessage())

/**
 * Does the same lookup as serializerOrNull, but a missing serializer becomes a
 * SerializationException carrying the class's not-registered message.
 */
fun KClass<*>.serializerOrThrow(): KSerializer<*> =
    serializerOrNull() ?: throw SerializationException(notRegisteredMessage())

/**
 * Always fails: the type looked up is null.
 */
fun serializerForMissingType() {
    val type: KType? = null
    serializerForType(defaultSerializersModule, type!!)
}

/**
 * Returns the class's own serializer, or else a built-in one, or null.
 */
fun KClass<*>.serializerOrNull(): KSerializer<*>? =
    findObjectSerializer(java) ?: builtinSerializers[this]

fun typeArgumentSerializers(
    cs: SerializersModule,
    typeArguments: List<KType>,
    failOnMissingTypeArgumentSerializer: Boolean,
): ArrayList<KSerializer<Any?>>? {

    // With the flag set, each argument goes through serializerForType, so the first missing
    // serializer throws. Without the flag, the non-local return makes the whole function return
    // null at the first unresolved argument instead of a partial list.
    if (failOnMissingTypeArgumentSerializer) {
        return typeArguments.mapTo(ArrayList(typeArguments.size)) {
            serializerForType(cs, it)
        }
    } else {
        return typeArguments.mapTo(ArrayList(typeArguments.size)) {
            cs.resolveSerializer(it, false) ?: return null
        }
    }

}
