/*
 * Code holding the Application casts it to this type to reach the ads ServiceLocator.
 */
package unnamed

/**
 * Implemented by the Application that builds the Google ads component, so its screens can reach it.
 */
interface GoogleAdsComponentProvider {
    val googleAdsComponent: ServiceLocator
}
