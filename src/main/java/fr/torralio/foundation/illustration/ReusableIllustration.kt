/*
 * Describes one illustration that is shown either from a bundled drawable or from a remote image
 * whose URL comes from a Mustache template. findDrawableResource resolves the asset names against
 * the app's resources. buildUrl turns a display size and screen density into clamped pixel
 * dimensions and renders the template with them and the other fields. writeToParcel and
 * ReusableIllustrationCreator share one field order for parcelling.
 */
package fr.torralio.foundation.illustration

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.samskivert.mustache.Mustache
import kotlin.math.min
import unnamed.ErrorReporter
import android.util.SizeF as ImageSize
import com.squareup.moshi.Json
import unnamed.Logger2

class ReusableIllustration(
    @Json(name = "name") val assetNames: List<String>? = null,
    @Json(name = "url") val urlTemplate: String? = null,
    @Json(name = "url_dark") val urlDarkTemplate: String? = null,
    @Json(name = "max_width") val maxWidth: Float? = null,
    @Json(name = "max_height") val maxHeight: Float? = null,
    @Json(name = "ratio") val ratio: Float? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "caption") val caption: String? = null,
    @Json(name = "credits") val credits: String? = null
) : Parcelable {

    /**
     * Set to DEFAULT for every instance; findDrawableResource reads it to decide whether names
     * with a _light or _dark suffix are tried before the plain ones.
     */
    val themeMode = ThemeMode.DEFAULT

    /**
     * Falls back to 1.5 when no ratio is given; a ratio of 0.75 is kept as is.
     */
    val aspectRatio: Float = ratio ?: 1.5f

    /**
     * Returns the first drawable id found, or null when there are no names or none of them exists.
     * Themed candidates go into the list before the plain ones, so with names [hero, hero_alt] and
     * FORCE_DARK the lookup order is hero_dark, hero_alt_dark, hero, hero_alt.
     */
    fun findDrawableResource(context: Context): Int? {
        if (assetNames == null) {
            return null
        }

        val candidates = mutableListOf<Int>()

        when (themeMode) {
            ThemeMode.FORCE_LIGHT -> {
                candidates.addAll(
                    assetNames.map {
                        context.resources.getIdentifier("${it}_light", "drawable", context.packageName)
                    }
                )
            }

            ThemeMode.FORCE_DARK -> {
                candidates.addAll(
                    assetNames.map {
                        context.resources.getIdentifier("${it}_dark", "drawable", context.packageName)
                    }
                )
            }
            // Nothing to do
            ThemeMode.DEFAULT -> {}
        }

        candidates.addAll(
            assetNames.map { context.resources.getIdentifier(it, "drawable", context.packageName) }
        )

        // getIdentifier returns 0 for a name with no matching resource, so zeros are skipped; an
        // empty name list also ends here with null.
        return candidates.firstOrNull { it != 0 }
    }

    override fun describeContents(): Int = 0

    fun buildUrl(size: ImageSize, pixelDensity: Float, isNightTheme: Boolean): Uri? {
        // The dark template is used only when the night theme is on and a dark template exists;
        // otherwise the light one is used, and null when both are absent.
        val template = if (isNightTheme && urlDarkTemplate != null) urlDarkTemplate else urlTemplate
        if (template == null) {
            return null
        }
        // Density is capped before scaling, e.g. a 200 x 100 size at density 3 uses 2.5 and gives
        // 500 x 250.
        val density = min(pixelDensity, IMAGE_MAX_DENSITY)
        var width = size.width * density
        var height = size.height * density

        // Clamp to the maximum dimensions while keeping the aspect ratio
        if (maxWidth != null && width > maxWidth) {
            // Width is clamped first and height is scaled by the same factor; continuing the
            // example, maxWidth 400 gives 400 x 200.
            height = maxWidth * height / width
            width = maxWidth
        }

        // This runs on the already width-clamped values, so both limits hold afterwards; with
        // maxHeight 150, 400 x 200 becomes 300 x 150.
        if (maxHeight != null && height > maxHeight) {
            width = maxHeight * width / height
            height = maxHeight
        }

        // Each non-null field is exposed to the template under its JSON key, plus the pixel width
        // and height truncated by toInt().
        val mustacheValues = HashMap<String, Any>().apply {
            assetNames?.let { put("name", it) }
            urlTemplate?.let { put("url", it) }
            urlDarkTemplate?.let { put("url_dark", it) }
            maxWidth?.let { put("max_width", it) }
            maxHeight?.let { put("max_height", it) }
            ratio?.let { put("ratio", it) }
            title?.let { put("title", it) }
            caption?.let { put("caption", it) }
            credits?.let { put("credits", it) }
            put("width", width.toInt())
            put("height", height.toInt())
        }

        return try {
            // With HTML escaping off, characters such as & and = in a URL stay as written.
            // defaultValue("") renders any variable missing from the map as empty text instead of
            // failing.
            val urlString = Mustache.compiler().escapeHTML(false).defaultValue("").compile(template).execute(mustacheValues)
            if (urlString == null) {
                ErrorReporter.report("Invalid illustration URL: $urlString")
                null
            } else {
                Uri.parse(urlString)
            }
        } catch (e: Exception) {
            // Compile or render errors end here and make the method return null instead of
            // throwing.
            val message =
                "Error: ${e.message} - Rendering Illustration url from template $template failed."

            // Crashlytics logging has its own try so that a failure there is only logged and does
            // not skip the report below.
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (crashlyticsError: Exception) {
                Logger2.log("[Crashlytics] $crashlyticsError")
            }

            ErrorReporter.report("Rendering Illustration url from template $template failed.")
            null
        }
    }

    /**
     * Each nullable float is written as an int flag, 0 for absent and 1 for present, followed by
     * the value. ReusableIllustrationCreator must read the fields in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(assetNames)
        out.writeString(urlTemplate)
        out.writeString(urlDarkTemplate)
        if (maxWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(maxWidth)
        }
        if (maxHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(maxHeight)
        }
        if (ratio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(ratio)
        }
        out.writeString(title)
        out.writeString(caption)
        out.writeString(credits)
    }

    enum class ThemeMode {
        FORCE_DARK,
        FORCE_LIGHT,
        DEFAULT
    }

    class ReusableIllustrationCreator : Parcelable.Creator<ReusableIllustration> {
        /**
         * A flag of 0 yields null and reads no float, which keeps the following fields aligned.
         */
        override fun createFromParcel(parcel: Parcel): ReusableIllustration =
            ReusableIllustration(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ReusableIllustration?> = arrayOfNulls(size)
    }

    companion object {
        private const val IMAGE_MAX_DENSITY = 2.5f

        @JvmField
        val CREATOR: Parcelable.Creator<ReusableIllustration> = ReusableIllustrationCreator()
    }
}
