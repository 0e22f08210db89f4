/*
 * Builds the configuration URL and picks the configuration file and analytics names from a plan
 * and device. Only "premium" and "phone" are matched exactly, and any other value falls to free or
 * tablet.
 */
package unnamed

object ConfigHelper {
  /**
   * Joins endpoint, analyticsName and a path with KeyBuilder.join; outside prod the path adds the
   * with-debug query.
   */
  fun configUrl(endpoint: String, analyticsName: String, isProd: Boolean) =
    KeyBuilder.join(
      endpoint,
      analyticsName,
      when (isProd) {
        true -> "/configuration"
        else -> "/configuration?with-debug"
      }
    )

  fun configFileName(
    plan: String,
    device: String
  ): String {
    // Example: plan "premium" with device "watch" gives "configuration-tablet-premium.json".
    return if (plan == "premium") {
      if (device == "phone")
        "configuration-phone-premium.json"
      else
        "configuration-tablet-premium.json"
    } else {
      if (device == "phone")
        "configuration-phone-free.json"
      else
        "configuration-tablet-free.json"
    }
  }
  
  fun analyticsName(
    plan: String,
    device: String
  ): String {
    return if (plan == "premium") {
      if (device == "phone")
        "premium-android-phone"
      else
        "premium-android-tablet"
    } else {
      if (device == "phone")
        "free-android-phone"
      else
        "free-android-tablet"
    }
  }
}
