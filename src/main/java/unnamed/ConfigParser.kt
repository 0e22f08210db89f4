/*
 * Subclasses supply both directions for a model type T, so the output of serialize can be fed back
 * to parse.
 */
package unnamed

/**
 * Turns a configuration's JSON text into its model and back; one parser serves the bundled asset,
 * the saved file and the network response, so that all three give the same model.
 */
abstract class ConfigParser<T> {
    abstract fun parse(json: String): T

    abstract fun serialize(conf: T): String
}
