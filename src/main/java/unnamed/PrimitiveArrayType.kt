package unnamed

/**
 * Names the descriptor after its element, so a serial name "X" becomes "XArray".
 */
class PrimitiveArrayType(primitive: SerialDescriptor) : CollectionSerializer(primitive) {
    override val serialName: String = "${primitive.serialName}Array"
}
