package unnamed

/**
 * Build constants that Gradle's generated BuildConfig gave the app (this build generates none).
 */
object BuildConfig {
    /** Name of the user-id provider the app declares to Piano; shown and copied by the dev settings. */
    const val PUBLIC_PIANO_USER_PROVIDER = "piano"
}
