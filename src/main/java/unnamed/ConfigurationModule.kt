/*
 * Plain string constants: a binding and the injection point that uses it must name the same
 * constant to match.
 */
package unnamed

/** Names of the three sources the configuration repository reads from (injection qualifiers). */
object ConfigurationModule {
    const val REMOTE_DATA_SOURCE = "conf_remote_data_source"
    const val FILE_DATA_SOURCE = "conf_file_data_source"
    const val ASSET_DATA_SOURCE = "conf_asset_data_source"
}
