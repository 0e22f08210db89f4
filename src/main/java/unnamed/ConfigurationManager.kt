package unnamed

import unnamed.Logger2 as HekaLog

import javax.inject.Inject

class ConfigurationManager @Inject constructor(
    val confPreferences: ConfPreferences
) {

    val _configurations = ArrayList<ConfigurationOptions>()

    /**
     * Adds another configuration to the conf manager
     */
    fun addConfiguration(configurationOptions: ConfigurationOptions) {
        _configurations.add(configurationOptions)
    }

    /**
     * Returns the registered configurations whose ids are listed by the current configuration
     */
    fun getSelectedConfigurations(): ArrayList<ConfigurationOptions> {
        // Ids with no registered configuration are skipped, and the output keeps the order of
        // associatedConfIds.
        return ArrayList(
            currentConfiguration.associatedConfIds.mapNotNull { confId ->
                _configurations.firstOrNull { it.id == confId }
            }
        )
    }

    /**
     * The registered configuration of the current flavor for the user's market: premium for a
     * subscriber, free otherwise (the current one when none matches).
     */
    fun selectOptions(isSubscriber: Boolean): ConfigurationOptions {
        val current = currentConfiguration
        val marketType = if (isSubscriber) "premium" else "free"
        return _configurations.firstOrNull { it.flavor == current.flavor && it.marketType == marketType } ?: current
    }

    var currentConfiguration: ConfigurationOptions
        get() {
            val currConfId = confPreferences.getCurrent()
            HekaLog.v("Get current Conf - $currConfId")
            // This throws if the stored id matches no registered configuration, so configurations
            // must be added before it is read.
            return _configurations.firstOrNull { it.id == currConfId }!!
        }
        set(value) {
            HekaLog.i("Conf Updated - $value")
            val selectedConfId = value.id
            // Only the id is persisted, and the getter resolves it against the registered list.
            confPreferences.setCurrent(selectedConfId)
        }
}
