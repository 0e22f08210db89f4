/*
 * Factory that builds a string-kind primitive descriptor with the given serial name, an empty
 * descriptor array and a builder action bound to the owner.
 */
package unnamed

public class SerialDescriptorInvoker(
    public val serialName: String,
    public val owner: SerializerOwner
) : Function0<SerialDescriptor> {
    public override fun invoke(): SerialDescriptor {
        return SerialDescriptorFactory.createDescriptor(serialName, PrimitiveKinds.STRING, emptyArray<SerialDescriptor>(), SerialDescriptorBuilderAction(owner))
    }

}
