/*
 * Wraps one user attribute value as a serializable sealed type with a subclass per supported kind:
 * string, boolean, int, float, their list forms, and date and instant strings. Callers read the
 * kind through type() and the unwrapped value through value(). Scalars return their field as is.
 * List kinds return arrays, and date and instant kinds convert their stored string when read.
 */
package io.fenteno.storage.userData

import io.fenteno.views.toDate
import java.time.Instant
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, the when in type() needs no else branch, and adding a subclass
 * without a matching branch there fails to compile.
 */
@Serializable
sealed class PLYUserAttributeValue {
    /**
     * The list-backed subclasses build a new array on each call, so changes a caller makes to it
     * never reach the stored list.
     */
    abstract fun value(): Any?

    fun type() = when (this) {
        is StringValue       -> PLYUserAttributeType.STRING
        is BooleanArrayValue -> PLYUserAttributeType.BOOLEAN_ARRAY
        is BooleanValue      -> PLYUserAttributeType.BOOLEAN
        is DateValue         -> PLYUserAttributeType.DATE
        is InstantValue      -> PLYUserAttributeType.INSTANT
        is StringArrayValue  -> PLYUserAttributeType.STRING_ARRAY
        is IntArrayValue     -> PLYUserAttributeType.INT_ARRAY
        is FloatArrayValue   -> PLYUserAttributeType.FLOAT_ARRAY
        is IntValue          -> PLYUserAttributeType.INT
        is FloatValue        -> PLYUserAttributeType.FLOAT
    }

    @Serializable
    data class StringValue(val value: String) : PLYUserAttributeValue() {
        override fun value(): String {
            return value
        }
    }

    @Serializable
    data class BooleanArrayValue(val value: List<Boolean>) : PLYUserAttributeValue() {
        override fun value(): Array<Boolean> {
            return value.toTypedArray()
        }
    }

    @Serializable
    data class BooleanValue(val value: Boolean) : PLYUserAttributeValue() {
        override fun value(): Boolean {
            return value
        }
    }

    @Serializable
    data class DateValue(val value: String) : PLYUserAttributeValue() {
        /**
         * Conversion runs on every call rather than at construction, so a string that does not
         * convert is still stored and serialized unchanged.
         */
        override fun value(): Date? {
            return value.toDate()
        }
    }
    @Serializable
    data class InstantValue(val value: String) : PLYUserAttributeValue() {
        // Falls back to the raw string when it is not a valid ISO-8601 instant
        override fun value(): Any {
            // Any exception, not only a parse error, leads to the fallback, so callers get either
            // an Instant or the stored String and must check which.
            return try {
                Instant.parse(value)
            } catch (e: Exception) {
                value as Any
            }
        }
    }

    @Serializable
    data class StringArrayValue(val value: List<String>) : PLYUserAttributeValue() {
        override fun value(): Array<String> {
            return value.toTypedArray()
        }
    }

    @Serializable
    data class IntArrayValue(val value: List<Int>) : PLYUserAttributeValue() {
        override fun value(): Array<Int> {
            return value.toTypedArray()
        }
    }

    @Serializable
    data class FloatArrayValue(val value: List<Float>) : PLYUserAttributeValue() {
        override fun value(): Array<Float> {
            return value.toTypedArray()
        }
    }

    @Serializable
    data class IntValue(val value: Int) : PLYUserAttributeValue() {
        override fun value(): Int {
            return value
        }
    }

    @Serializable
    data class FloatValue(val value: Float) : PLYUserAttributeValue() {
        override fun value(): Float {
            return value
        }
    }
}
