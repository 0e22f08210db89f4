package fr.torralio.editorial.features.pager

import unnamed.TabConfigurationEvent

/**
 * Posts a [TabConfigurationEvent] on the view pager when the host was opened with a
 * [EditorialConfiguration.EditorialTabConfiguration].
 */
internal fun dispatchTabConfiguration(host: EditorialPagerFragment) {
    // Only tab configurations post an event; any other configuration returns without side effects.
    val config = host.editorialConfiguration
    if (config !is EditorialConfiguration.EditorialTabConfiguration) return
    host.viewPager.post(TabConfigurationEvent(host, config.tabId, config))
}
