/*
 * Runtime-retained class annotation carrying a discriminator string that reflection can read.
 */
package unnamed

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Discriminator(val discriminator: String)
