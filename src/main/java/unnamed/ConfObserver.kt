package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration

/** Told of a configuration change, with the old and the new configuration. */
typealias ConfObserver = (Configuration?, Configuration?) -> Unit
