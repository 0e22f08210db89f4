package unnamed

class ImageMimeChecker : FeatureRegistry {
    /**
     * Returns whether the MIME type is one of the supported image formats.
     */
    override fun isRegistered(mimeType: String?): Boolean =
        mimeType != null && (
                mimeType == "image/jpeg"
                        || mimeType == "image/webp"
                        || mimeType == "image/heic"
                        || mimeType == "image/heif"
                )
}
