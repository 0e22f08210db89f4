package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import unnamed.NightModeSettings

@Parcelize
@JsonClass(generateAdapter = true)
data class StatusBarStyle(
  @Json(name = "light")
  val light: List<String>? = null,

  @Json(name = "dark")
  val dark: List<String>? = null
) : Parcelable {

  // First entry that is "dark" or "light", or null if there is none
  private fun List<String>?.unwrapStyle() =
    this?.firstNotNullOfOrNull { it.takeIf { it == "dark" || it == "light" } }

  /**
   * Returns night mode class name for status bar style as it could be different from night mode choice
   *
   * @param userSettingsService used to check value of current theme and use provided className : "light" or "dark"
   * @return provided night mode className with status bar style rules
   */
  fun unwrapNightModeClassName(userSettingsService: NightModeSettings): String {
    // Only the exact value "light" picks the light list; any other class name, including unknown
    // ones, picks the dark list.
    val nightModeClassName = userSettingsService.getNightModeToClassName()
    val unwrapNightModeClassName =
      (if (nightModeClassName == "light") {
        light
      } else {
        dark
      })?.unwrapStyle()

    // Falls back to the current night mode class name when the chosen list is null or holds
    // neither "dark" nor "light".
    return unwrapNightModeClassName ?: nightModeClassName
  }
}
