/*
 * Picks the consent mode by priority: the stored opt-out flag beats any consent, then the consent
 * service's analytics purpose decides, with exempt as the fallback. setOptedOut writes the flag
 * that getConsentMode checks first.
 */
package unnamed

/**
 * Tells the Piano provider which privacy mode applies: opt-out when the user turned Piano off
 * (stored under "piano.opted_out"), opt-in when the analytics purpose is consented, exempt otherwise
 * (audience measurement without consent).
 */
class PianoAnalyticsDataService(
    private val storageService: DefaultStorageService,
    private val cmpService: CmpService,
) {
    fun getConsentMode(): PianoConsentState.Mode = when {
        // A missing value reads as the default false, and comparing with true also treats a null
        // result as not opted out.
        storageService.get(OPTED_OUT_KEY, false, Boolean::class) == true -> PianoConsentState.Mode.OPTOUT
        cmpService.getSpan(ConsentPurpose.ANALYTICS) == PermissionStatus.ALLOWED -> PianoConsentState.Mode.OPTIN
        else -> PianoConsentState.Mode.EXEMPT
    }

    fun getConsent(): PianoConsentState.Mode = getConsentMode()

    fun setOptedOut(optedOut: Boolean) {
        storageService.put(OPTED_OUT_KEY, optedOut)
    }

    companion object {
        private const val OPTED_OUT_KEY = "piano.opted_out"
    }
}
