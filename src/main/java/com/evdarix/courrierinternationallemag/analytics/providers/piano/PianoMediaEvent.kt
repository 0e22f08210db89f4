/*
 * Models one Piano media event: an action from a fixed set plus up to four optional property keys.
 * A value is read for a key by converting it with DataConverter under the "piano" provider. Each
 * resolve method returns null when its key is null, otherwise coerces the converted value to the
 * wanted type, giving null for types it doesn't handle. Properties, sending flag, computed data
 * and send modes go straight to BaseMediaEvent.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.piano

import unnamed.DataConverter

class PianoMediaEvent(
    val action: Action,
    val intPropertyKey: String?,
    val secondIntPropertyKey: String?,
    val doublePropertyKey: String?,
    val stringPropertyKey: String?,
    type: String,
    properties: Map<String, Any>,
    shouldSend: Boolean,
    computedData: Map<String, String>,
    sendModes: List<String>,
) : BaseMediaEvent(
    properties = properties,
    shouldSend = shouldSend,
    computedData = computedData,
    sendModes = sendModes,
) {

    /**
     * identifier holds each action's snake_case string, e.g. SetPlaybackSpeed has
     * "set_playback_speed".
     */
    enum class Action(val identifier: String) {
        Play("play"),
        Start("start"),
        Pause("pause"),
        Resume("resume"),
        Stop("stop"),
        SetPlaybackSpeed("set_playback_speed"),
        Seek("seek"),
        SeekBackward("seek_backward"),
        SeekForward("seek_forward"),
        Display("display"),
        Close("close"),
        Error("error"),
    }

    /**
     * Same coercion as resolveIntProperty, applied to secondIntPropertyKey instead.
     */
    fun resolveSecondIntProperty(
        event: Any?,
        properties: Map<String, Any?>?,
        propertiesMapper: DataConverter,
    ): Int? {
        return secondIntPropertyKey?.let {
            when (val resolved = propertiesMapper.convert(it, event, properties, "piano")) {
                is String -> resolved.toIntOrNull()
                is Int -> resolved
                is Double -> resolved.toInt()
                is Float -> resolved.toInt()
                is Long -> resolved.toInt()
                is Boolean -> if (resolved) 1 else 0
                else -> null
            }
        }
    }

    /**
     * Strings parse or give null ("12" gives 12, "1.5" gives null). Doubles, floats and longs
     * truncate toward zero (2.9 gives 2), and Long.toInt keeps only the low 32 bits. true and
     * false become 1 and 0.
     */
    fun resolveIntProperty(event: Any?, properties: Map<String, Any?>?, propertiesMapper: DataConverter): Int? {
        return intPropertyKey?.let {
            when (val resolved = propertiesMapper.convert(it, event, properties, "piano")) {
                is String -> resolved.toIntOrNull()
                is Int -> resolved
                is Double -> resolved.toInt()
                is Float -> resolved.toInt()
                is Long -> resolved.toInt()
                is Boolean -> if (resolved) 1 else 0
                else -> null
            }
        }
    }

    /**
     * "2.5" gives 2.5, unparseable strings give null, whole numbers widen, and true gives 1.0.
     */
    fun resolveDouble(event: Any?, properties: Map<String, Any?>?, propertiesMapper: DataConverter): Double? {
        return doublePropertyKey?.let {
            when (val resolved = propertiesMapper.convert(it, event, properties, "piano")) {
                is String -> resolved.toDoubleOrNull()
                is Int -> resolved.toDouble()
                is Double -> resolved
                is Float -> resolved.toDouble()
                is Long -> resolved.toDouble()
                is Boolean -> if (resolved) 1.0 else 0.0
                else -> null
            }
        }
    }

    /**
     * Numbers use Kotlin's toString, so 3.0 becomes "3.0"; any other type, such as a map, gives
     * null.
     */
    fun resolveString(event: Any?, properties: Map<String, Any?>?, propertiesMapper: DataConverter): String? {
        return stringPropertyKey?.let {
            when (val resolved = propertiesMapper.convert(it, event, properties, "piano")) {
                is String -> resolved
                is Int -> resolved.toString()
                is Double -> resolved.toString()
                is Float -> resolved.toString()
                is Long -> resolved.toString()
                is Boolean -> if (resolved) "true" else "false"
                else -> null
            }
        }
    }

}
