/*
 * Declares an empty class with an empty companion object; neither holds any members or state.
 */
package fr.torralio.foundation.filters

class FilterDefaults {

    companion object
}
