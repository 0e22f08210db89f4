/*
 * Key-value serializer base set up with a serial name and key and value descriptors.
 */
package unnamed

class TimedRangeSpec(
    serialName: String,
    keySerializer: SerialDescriptor,
    valueSerializer: SerialDescriptor
) : KeyValueSerializerBase(serialName, keySerializer, valueSerializer)
