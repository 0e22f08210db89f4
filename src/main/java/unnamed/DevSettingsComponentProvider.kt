/*
 * Screens reach the component through the Application implementing this property.
 */
package unnamed

/**
 * Implemented by the Application that builds the developer settings component, so its screens can reach it.
 */
interface DevSettingsComponentProvider {
    val devSettingsComponent: DevSettingsComponentImpl
}
