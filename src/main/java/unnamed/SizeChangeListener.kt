/*
 * A callback interface; being a fun interface, a lambda can implement it.
 */
package unnamed

/**
 * Told by ReusableIllustration.url each time it works out the size an illustration is wanted at.
 */
fun interface SizeChangeListener {
    fun onDesiredSizeChanged()
}
