/*
 * Holds a helper that capitalizes a name, and a lookup table from a Kotlin class to the serializer
 * for that built-in type. The table covers the primitives, their unsigned forms, the matching
 * arrays, String, Unit, Nothing and Duration.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.time.Duration

public object PrimitiveTypeSerializers {

public fun capitalize(s: String): String {
    // An empty string comes back unchanged.
    return if (s.isNotEmpty()) {
        buildString {
            val first = s[0]
            // titlecase returns a String because some characters title-case to more than one
            // character; "abc" becomes "Abc", while "Abc" and "1a" stay as they are.
            append(if (first.isLowerCase()) first.titlecase() else first.toString())
            append(s.substring(1))
        }
    } else {
        s
    }
}

    /**
     * A class missing from this map gets null from a lookup; Byte maps to ByteSerializer.instance,
     * not to an object.
     */
    val serializersByClass: Map<KClass<out Any>, KSerializer<out Any>> = mapOf(
        String::class to String.serializer(),
        Char::class to CharSerializer,
        CharArray::class to CharArraySerializer,
        Double::class to DoubleSerializer,
        DoubleArray::class to DoubleArraySerializer,
        Float::class to FloatSerializer,
        FloatArray::class to FloatArraySerializer,
        Long::class to LongSerializer,
        LongArray::class to LongArraySerializer,
        ULong::class to ULongSerializer,
        ULongArray::class to ULongArraySerializer,
        Int::class to IntSerializer,
        IntArray::class to IntArraySerializer,
        UInt::class to UIntSerializer,
        UIntArray::class to UIntArraySerializer,
        Short::class to ShortSerializer,
        ShortArray::class to ShortArraySerializer,
        UShort::class to UShortSerializer,
        UShortArray::class to UShortArraySerializer,
        Byte::class to ByteSerializer.instance,
        ByteArray::class to ByteArraySerializer,
        UByte::class to UByteSerializer,
        UByteArray::class to UByteArraySerializer,
        Boolean::class to BooleanSerializer,
        BooleanArray::class to BooleanArraySerializer,
        Unit::class to UnitSerializer,
        Nothing::class to NothingSerializer,
        Duration::class to DurationSerializer,
    )
}
