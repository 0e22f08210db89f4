/*
 * Two-value enum that tells native favorites apart from webview favorites.
 */
package com.evdarix.courrierinternationallemag.application.utils

enum class FavoritesType {
    NATIVE, WEBVIEW;
}
