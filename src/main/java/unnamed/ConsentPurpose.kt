/*
 * value is the lowercase stored key; for example, MEDIA_PLATFORMS is stored as media_platforms.
 */
package unnamed

/**
 * A consent purpose of the CMP; [value] is the category key the consent page stores.
 */
enum class ConsentPurpose(val value: String) {
    ANALYTICS("analytics"),
    ADS("ads"),
    PERSONALIZATION("personalization"),
    SOCIAL("social"),
    MEDIA_PLATFORMS("media_platforms")
}
