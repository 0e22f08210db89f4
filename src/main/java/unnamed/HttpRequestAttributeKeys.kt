/*
 * Declares three typed Extras keys, each constructed with a value of its own type.
 */
package unnamed

@JvmField
val methodKey: Extras.ExtrasKey<String> = Extras.ExtrasKey("GET")

@JvmField
val clientKey: Extras.ExtrasKey<Headers> = Extras.ExtrasKey(Headers.DEFAULT)

@JvmField
val bodyKey: Extras.ExtrasKey<BodySource?> = Extras.ExtrasKey(null)
