/*
 * Declares a sealed serializable base whose encoding MapValueSerializer handles.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = MapValueSerializer::class)
sealed class SerializedValue
