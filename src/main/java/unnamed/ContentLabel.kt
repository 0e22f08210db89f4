/*
 * Base type for labels that carry only a title, set once at construction.
 */
package unnamed

abstract class ContentLabel(@JvmField val title: String)
