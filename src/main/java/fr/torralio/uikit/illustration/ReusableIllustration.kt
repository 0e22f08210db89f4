/*
 * Describes an illustration that comes either from bundled drawables or from a URL rendered from a
 * Mustache template, and can travel through a Parcel. Embedded lookups try each asset name as a
 * drawable resource and take the first that exists. Remote lookups pick the dark or light
 * template, scale the requested size by the screen scale and clamp it to the max bounds. They then
 * write the width and height into rawJSON and render the template with rawJSON as its variables.
 * urlWidth and urlHeight derive the missing dimension from ratio, or from 3:2 when ratio is null.
 */
package fr.torralio.uikit.illustration

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.samskivert.mustache.Mustache
import unnamed.Logger2 as AppLogger
import unnamed.Logger2 as CrashlyticsLogger
import android.util.SizeF as ImageSize
import unnamed.SizeChangeListener
import kotlin.math.min

/**
 * rawJSON supplies the template variables and is changed in place by url, which stores the
 * computed width and height in it.
 */
open class ReusableIllustration(
    open val assetNames: List<String>? = null,
    open val urlTemplate: String? = null,
    open val urlDarkTemplate: String? = null,
    open val maxWidth: Float? = null,
    open val maxHeight: Float? = null,
    open val ratio: Float? = null,
    open val title: String? = null,
    open val caption: String? = null,
    open val credits: String? = null,
    open var rawJSON: HashMap<String, Any?>
) : Parcelable {

    /**
     * A null ratio gives 1.5, so sizeWidth(300) yields 300x200.
     */
    private val effectiveRatio: Float
        get() = ratio ?: defaultRatio

    /**
     * Exact string match against any asset name; false when assetNames is null.
     */
    fun compareValueToEmbeddedImage(value: String): Boolean {
        return assetNames?.find { it == value } != null
    }

    // Embedded Image handling

    fun embeddedImage(context: Context): Int? {
        // getIdentifier returns 0 for a name with no drawable, so the first nonzero id wins. The
        // result is null when assetNames is null or no name resolves.
        return assetNames?.map { name ->
            context.resources.getIdentifier(name, "drawable", context.packageName)
        }?.firstOrNull { id -> id != 0 }
    }

    fun embeddedImageName(context: Context): String? {
        // Same rule as embeddedImage, but it returns the matching name rather than its id.
        return assetNames?.firstOrNull { name ->
            context.resources.getIdentifier(
                name,
                "drawable",
                context.packageName
            ) != 0
        }
    }

    // Remote Image handling

    fun hasUrlTemplate(isDark: Boolean): Boolean {
        // The dark template is used only when isDark is true and one is set; otherwise the light
        // template, which may also be null.
        val template = if (isDark && urlDarkTemplate != null) urlDarkTemplate else urlTemplate
        return template != null
    }

    fun url(
        size: ImageSize,
        screenScale: Float,
        isDark: Boolean,
        currentDesiredSizeListener: SizeChangeListener? = null
    ): Uri? {
        val template = if (isDark && urlDarkTemplate != null) urlDarkTemplate else urlTemplate
        if (template == null) return null
        val imageSize = size(size, screenScale)
        // This is the same map, not a copy, so width and height stay in rawJSON after the call and
        // overwrite any keys with those names.
        val arguments = rawJSON

        // Truncated toward zero, e.g. 333.9 becomes 333.
        arguments["width"] = imageSize.width.toInt()
        arguments["height"] = imageSize.height.toInt()
        // The listener is notified before rendering, even when rendering then fails.
        currentDesiredSizeListener?.onDesiredSizeChanged()
        return try {
            // HTML escaping is off so URL characters are kept as written, and a missing variable
            // renders as an empty string.
            val urlString = Mustache.compiler().escapeHTML(false).defaultValue("").compile(template).execute(arguments)
            if (urlString != null) {
                Uri.parse(urlString)
            } else {
                AppLogger.error("Invalid illustration URL: $urlString")
                null
            }
        } catch (e: Exception) {
            val message = "Error: ${e.message} - Rendering Illustration url from template $template failed."
            // A failure to log to Crashlytics is itself only logged, so the method still returns
            // null.
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: Exception) {
                CrashlyticsLogger.log("[Crashlytics] $e")
            }
            AppLogger.error("Rendering Illustration url from template $template failed.")
            null
        }
    }

    /**
     * Example: 100x50 at scale 3 uses scale 2.5, giving 250x125. A maxWidth of 200 turns that into
     * 200x100, and a maxHeight of 80 then gives 160x80. The aspect ratio is kept at each step.
     */
    fun size(size: ImageSize, screenScale: Float): ImageSize {

        var imageSize: ImageSize
        val effectiveScale = min(screenScale, 2.5f)

        val w2 = size.width * effectiveScale
        val h2 = size.height * effectiveScale

        imageSize = ImageSize(w2, h2)
        val maxWidth = maxWidth
        val maxHeight = maxHeight
        if (maxWidth != null && imageSize.width > maxWidth) {
            imageSize = ImageSize(maxWidth, maxWidth * h2 / w2)
        }
        if (maxHeight != null && imageSize.height > maxHeight) {
            // This starts from the width-capped size, so both bounds hold afterwards.
            imageSize = ImageSize(maxHeight * imageSize.width / imageSize.height, maxHeight)
        }
        return imageSize
    }

    fun urlWidth(
        width: Float,
        screenScale: Float,
        isDark: Boolean,
        currentDesiredSizeListener: SizeChangeListener?
    ): Uri? {
        // Height comes from effectiveRatio, then url applies the screen scale and the bounds.
        return url(sizeWidth(width), screenScale, isDark, currentDesiredSizeListener)
    }

    fun sizeWidth(width: Float): ImageSize {
        return ImageSize(width, width / effectiveRatio)
    }

    fun urlHeight(
        height: Float,
        screenScale: Float,
        isDark: Boolean,
        currentDesiredSizeListener: SizeChangeListener?
    ): Uri? {
        return url(sizeHeight(height), screenScale, isDark, currentDesiredSizeListener)
    }

    fun sizeHeight(height: Float): ImageSize {
        // Example: height 200 with a null ratio gives 300x200.
        return ImageSize(height * effectiveRatio, height)
    }

    // Parcelable handling

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(assetNames)
        parcel.writeString(urlTemplate)
        parcel.writeString(urlDarkTemplate)
        val maxWidth = maxWidth
        if (maxWidth != null) {
            // A 1 or 0 flag comes before each nullable float, so the reader knows whether a float
            // follows.
            parcel.writeInt(1)
            parcel.writeFloat(maxWidth)
        } else {
            parcel.writeInt(0)
        }
        val maxHeight = maxHeight
        if (maxHeight != null) {
            parcel.writeInt(1)
            parcel.writeFloat(maxHeight)
        } else {
            parcel.writeInt(0)
        }
        val ratio = ratio
        if (ratio != null) {
            parcel.writeInt(1)
            parcel.writeFloat(ratio)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(caption)
        parcel.writeString(credits)
        val rawJSON = rawJSON
        // The count comes first so the reader knows how many pairs to read. Each value goes
        // through writeValue, so it must be a type Parcel supports.
        parcel.writeInt(rawJSON.size)
        for ((key, value) in rawJSON) {
            parcel.writeString(key)
            parcel.writeValue(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    class ParcelCreator : Parcelable.Creator<ReusableIllustration> {

        override fun createFromParcel(parcel: Parcel): ReusableIllustration {

            val assetNames = parcel.createStringArrayList()
            val urlTemplate = parcel.readString()
            val urlDarkTemplate = parcel.readString()
            // A flag of 0 means the float was null and none was written.
            val maxWidth = if (parcel.readInt() == 0) null else parcel.readFloat()
            val maxHeight = if (parcel.readInt() == 0) null else parcel.readFloat()
            val ratio = if (parcel.readInt() == 0) null else parcel.readFloat()
            val title = parcel.readString()
            val caption = parcel.readString()
            val credits = parcel.readString()
            val rawJSONEntriesCount = parcel.readInt()

            // Keys are read as nullable strings, and the map is cast to non-null keys afterwards
            // without a check.
            val rawJSON = HashMap<String?, Any?>(rawJSONEntriesCount)
            for (i in 0 until rawJSONEntriesCount) {
                // This class's loader resolves any Parcelable values stored in the map.
                rawJSON[parcel.readString()] =
                    parcel.readValue(ReusableIllustration::class.java.classLoader)
            }

            return ReusableIllustration(
                assetNames,
                urlTemplate,
                urlDarkTemplate,
                maxWidth,
                maxHeight,
                ratio,
                title,
                caption,
                credits,
                rawJSON as HashMap<String, Any?>
            )
        }

        override fun newArray(size: Int): Array<ReusableIllustration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Width over height: the width is 1.5 times the height.
         */
        const val defaultRatio = 3f / 2f

        /**
         * Android reads this static CREATOR field to rebuild instances from a Parcel, and JvmField
         * exposes it as a plain static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReusableIllustration> = ParcelCreator()
    }
}
