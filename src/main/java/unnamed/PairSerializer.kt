/*
 * Serializes kotlin.Pair with first as the key and second as the value.
 */
package unnamed

@PublishedApi
internal class PairSerializer<K, V>(
    keySerializer: ElementSerializer<K>,
    valueSerializer: ElementSerializer<V>
) : KeyValueSerializer<K, V, Pair<K, V>>(keySerializer, valueSerializer) {

    /**
     * The class descriptor is named kotlin.Pair, and PairDescriptorBuilder supplies its elements
     * from both element serializers.
     */
    override val descriptor: SerialDescriptorImpl =
        SerialDescriptorFactory.buildClassDescriptor("kotlin.Pair", arrayOf<SerialDescriptor>(), PairDescriptorBuilder(keySerializer, valueSerializer))

    override fun keyOf(value: Pair<K, V>) = value.first

    override fun valueOf(value: Pair<K, V>) = value.second

    override fun combine(key: K, value: V) = key to value
}
