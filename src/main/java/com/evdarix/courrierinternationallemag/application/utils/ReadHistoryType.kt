/*
 * Two-value enum that tells native read history apart from webview history.
 */
package com.evdarix.courrierinternationallemag.application.utils

enum class ReadHistoryType {
    NATIVE, WEBVIEW;
}
