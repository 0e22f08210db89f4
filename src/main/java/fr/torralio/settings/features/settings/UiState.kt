/*
 * Loading, Idle, or Success carrying a possibly null SettingsResult.
 */
package fr.torralio.settings.features.settings

import unnamed.SettingsResult

sealed class UiState {

    data object Loading : UiState()

    class Success<T>(val result: SettingsResult?) : UiState()

    class Idle : UiState()
}
