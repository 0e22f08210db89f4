package com.evdarix.courrierinternationallemag.features.prefetch

/**
 * Only the adapter's "type" strings "element" and "webview" map onto these values.
 */
enum class PrefetchItemType {

    // region values

    ELEMENT,
    WEBVIEW

    // endregion

}
