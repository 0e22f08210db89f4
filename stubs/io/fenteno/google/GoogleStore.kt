// Stand-in for io.fenteno.google.GoogleStore of the Fenteno SDK (not served by any registry).
package io.fenteno.google

/** The Google Play store the SDK sells through; the stand-in sells nothing. */
class GoogleStore
