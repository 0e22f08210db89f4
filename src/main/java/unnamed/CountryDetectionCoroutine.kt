/*
 * Picks a country code for the owner from the SIM, then the mobile network, then the system
 * locale, and stops at the first non-empty code, tagging it with its source.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager

import java.util.Locale

class CountryDetectionCoroutine
(
  val owner: ServiceImpl,
)
{
  fun detect( ) {
    try {
      val tm = owner.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      val simCode = tm.simCountryIso
      // A null or empty SIM code falls through to the network check; codes are upper-cased, so
      // "fr" becomes "FR".
      if (!simCode.isNullOrEmpty()) {
        owner.updateCountry(simCode.uppercase(), ServiceImpl.CountrySource.SIM)
        return
      }
      // CDMA phones skip the network code and go straight to the locale.
      if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
        val nwCode = tm.networkCountryIso
        if (!nwCode.isNullOrEmpty()) {
          owner.updateCountry(nwCode.uppercase(), ServiceImpl.CountrySource.NETWORK)
          return
        }
      }
    } catch (e: Exception) {
      // Any failure, such as a failed cast of the telephony service, is logged and detection
      // continues with the locale.
      Logger.e(e)
    }
    val sys = Resources.getSystem()
    val list = sys.configuration.locales
    // Takes the first system locale, or the JVM default when the list is empty, and passes its
    // country without upper-casing.
    val country = (if (list.isEmpty) Locale.getDefault() else list[0]).country
    owner.updateCountry(country, ServiceImpl.CountrySource.LOCALE)
  }
}
