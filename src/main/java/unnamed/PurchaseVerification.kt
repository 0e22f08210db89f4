package unnamed

import java.util.Date

/**
 * Result of a purchase verification.
 */
interface PurchaseVerification
{
  /**
   * True when the purchase is valid
   */
  fun valid(): Boolean

  // Whether the verified purchase grants premium access.
  val premium: Boolean

  // May be null when the verification carries no date.
  val date: Date?

  /**
   * Interval after a successful validation
   */
  val successInterval: Double

  /**
   * Interval after a failed validation
   */
  val failureInterval: Double

  /**
   * Hash of the purchase
   */
  val hash: String
}
