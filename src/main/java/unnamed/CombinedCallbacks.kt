/*
 * A single type that is both an Encoder and an ElementEncoder.
 */
package unnamed

interface CombinedCallbacks: Encoder, ElementEncoder
