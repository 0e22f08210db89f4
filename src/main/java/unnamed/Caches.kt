/*
 * Two extras keys with defaults: a 4096×4096 pixel size, and false.
 */
package unnamed

@JvmField
val sizeKey: Extras.ExtrasKey<PixelSize> = Extras.ExtrasKey(PixelSize(Dimension.Pixels(4096), Dimension.Pixels(4096)))

@JvmField
val enabledKey: Extras.ExtrasKey<Boolean> = Extras.ExtrasKey(false)
