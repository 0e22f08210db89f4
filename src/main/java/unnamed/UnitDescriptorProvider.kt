/*
 * Each call builds the kotlin.Unit descriptor, using a UnitDescriptorBuilder tied to owner.
 */
package unnamed

class UnitDescriptorProvider(val owner: UnitObjectSerializer) : () -> SerialDescriptor {
    override operator fun invoke(): SerialDescriptor =
        SerialDescriptorFactory.build("kotlin.Unit", SerialKinds.Fourth, arrayOf(), UnitDescriptorBuilder(this.owner))
}
