/*
 * A single-field data class over a three-value enum.
 */
package unnamed

/** Where the consent dialog is: just created, displayed to the user, or closed from the vendor list. */
data class CmpViewState(val status: CmpViewStatus)

enum class CmpViewStatus { Initial, Displayed, VendorListClosed }
