/*
 * Holds one shared MagazineErrorDomain, created with the object, next to the prefix constant.
 */
package unnamed

/**
 * The error domain of magazine downloads, and its readable identifier that the error messages show
 * before the error code (e.g. "MAG10").
 */
object MagazineDownloadDomain {
    val domain = MagazineErrorDomain()

    const val identifier = "MAG"
}
