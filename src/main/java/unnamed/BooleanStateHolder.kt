/*
 * One read-write flag; where isEnabled is stored is up to each implementation.
 */
package unnamed

/**
 * A feature that the main screen switches on or off (e.g. the silent login), read back on resume.
 */
interface BooleanStateHolder {

    var isEnabled: Boolean
}
