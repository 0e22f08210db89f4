/*
 * Kinds of product events; the single kind signals that the product changed.
 */
package unnamed

enum class ProductEventType {
    PRODUCT_DID_CHANGE
}
