/*
 * A concrete key-value serializer built from a serial name and two descriptors.
 */
package unnamed

class KeyValueSerializerPair(
    serialName: String,
    keyDescriptor: SerialDescriptor,
    valueDescriptor: SerialDescriptor,
) : KeyValueSerializerBase(serialName, keyDescriptor, valueDescriptor)
