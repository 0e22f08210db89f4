/*
 * Exposes the browser component as a read-only property, so implementers hand it out but callers
 * cannot replace it.
 */
package unnamed

/**
 * Implemented by the Application that builds the custom browser component, so its screens can reach it.
 */
interface CustomBrowserComponentProvider {
    val customBrowserComponent: CustomBrowserComponentImpl
}
