/*
 * Displays a ReusableIllustration in an image view through Glide, loading either a bundled
 * drawable or a URL sized to the view. loadIllustration is the entry point: it stores the
 * illustration and options on the view's fields, resets the others, and tries a local drawable
 * resource first. When no asset names exist, it calls updateImage at once if layoutReady is set,
 * or otherwise posts an IllustrationViewRunner to the view. updateImage works out a target size
 * from the layout params or the measured size according to fittingMode, builds the URL for that
 * size and starts the request. Both paths store the requested key in the view's tag, so a later
 * call with the same key only makes the view visible.
 */
package fr.torralio.uikit.illustration

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.illustration.ReusableIllustration.ThemeMode.FORCE_DARK
import fr.torralio.foundation.illustration.ReusableIllustration.ThemeMode.FORCE_LIGHT
import com.bumptech.glide.load.Transformation as BitmapTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import unnamed.DrawableResizer
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransformation
import com.bumptech.glide.Glide as GlideRequestProvider
import unnamed.IllustrationViewRunner
import com.bumptech.glide.request.RequestListener as ImageLoadListener
import com.bumptech.glide.request.RequestOptions as ImageRequestSettings
import android.util.SizeF as ImageSize
import unnamed.ImageSize2
import unnamed.ImageSize2.AutoSize as AUTO
import unnamed.ImageSize2.HeightSize as HEIGHT
import unnamed.ImageSize2.ManualSize
import unnamed.ImageSize2.WidthSize as WIDTH
import unnamed.Logger
import unnamed.makeInvisible as invisible
import unnamed.show as visible

/**
 * A View [AppCompatImageView] that displays [ReusableIllustration] images rendering according to View size.
 *
 * To load the image, a helper method [loadIllustration] should be used:
 *
 * ```
 * ReusableIllustrationView.loadIllustration(view, illustration, nightMode)
 * ```
 *
 * The only required parameters are :
 * - view : the View to render the image
 * - illustration : the [ReusableIllustration] to display
 * - nightMode : String constant indicating the active night mode ("dark" selects the dark variant)
 */
class ReusableIllustrationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatImageView(context, attrs, 0) {

    /**
     * Read only when no URL can be built (updateImage) or when asset names exist but no drawable
     * loads (loadIllustration); when true and a placeholder exists, the placeholder is loaded
     * instead of hiding the view.
     */
    var useFallback = false

    var illustration: ReusableIllustration? = null
    var nightMode: String? = null
    var requestOptions: ImageRequestSettings? = null
    var requestListener: ImageLoadListener<Drawable>? = null
    /**
     * When true, loadIllustration calls updateImage directly instead of posting an
     * IllustrationViewRunner; loadIllustration itself sets it back to false.
     */
    var layoutReady = false
    /**
     * Resolved through ContextCompat on every updateImage call; null means no placeholder, which
     * also skips the WIDTH/HEIGHT placeholder resizing.
     */
    @DrawableRes
    var placeholderRes: Int? = R.drawable.ic_illustration_placeholder_ratio_3_2
    var fittingMode: ImageSize2 = AUTO
    /**
     * Passed to buildUrl together with the target size; scaledDensity also reflects the user's
     * font scale, so it can exceed the plain display density.
     */
    var density = Resources.getSystem().displayMetrics.scaledDensity
    /**
     * Applied to every Glide request this view starts, in list order.
     */
    var transformations: List<BitmapTransformation<Bitmap>> = emptyList()

    /**
     * Works out a target size from fittingMode, builds the illustration URL for it and loads that
     * URL into the view. It returns early without changing anything when the size is unusable for
     * the mode, and it skips loading when the built URL equals the string in the view's tag.
     */
    fun updateImage() {
        // The local copy lets the when below smart-cast to ManualSize, which the mutable property
        // does not allow.
        val fittingMode = this.fittingMode
        val imageSize = when (fittingMode) {
            // Layout params win when either dimension is positive, so a width of 300 with a
            // WRAP_CONTENT height gives a size of 300 x -2, not the measured height.
            AUTO ->
                if (layoutParams.width > 0 || layoutParams.height > 0) {
                    ImageSize(layoutParams.width.toFloat(), layoutParams.height.toFloat())
                } else {
                    ImageSize(measuredWidth.toFloat(), measuredHeight.toFloat())
                }
            is ManualSize -> fittingMode.pixelSize
            // Only the width decides the source here; the height may be non-positive, because it
            // is replaced below by the width divided by the aspect ratio.
            WIDTH ->
                if (layoutParams.width > 0) {
                    ImageSize(layoutParams.width.toFloat(), layoutParams.height.toFloat())
                } else {
                    ImageSize(measuredWidth.toFloat(), measuredHeight.toFloat())
                }

            // Mirror of WIDTH: only the height must be positive, and the width is derived from the
            // aspect ratio below.
            HEIGHT ->
                if (layoutParams.height > 0) {
                    ImageSize(layoutParams.width.toFloat(), layoutParams.height.toFloat())
                } else {
                    ImageSize(measuredWidth.toFloat(), measuredHeight.toFloat())
                }
        }

        // Check if the computed image size is valid
        if (fittingMode in arrayOf(AUTO) || fittingMode is ManualSize) {
            // AUTO and ManualSize give up only when both dimensions are non-positive, so 300 x 0
            // still goes on to buildUrl.
            if (imageSize.width <= 0f && imageSize.height <= 0f) {
                return
            }
        } else if (fittingMode == WIDTH) {
            // WIDTH needs only a positive width, since the height is derived from aspectRatio.
            if (imageSize.width <= 0f) {
                return
            }
        } else if (fittingMode == HEIGHT) {
            if (imageSize.height <= 0f) {
                return
            }
        }

        val isNightModeActive = nightMode == "dark"
        // The first let picks the dark template in dark mode and falls back to urlTemplate; its
        // value only decides whether to go on, so a null template gives a null URL, while buildUrl
        // receives the illustration itself, not the template.
        val imageUrl = illustration
                ?.let { illu -> if (isNightModeActive) illu.urlDarkTemplate ?: illu.urlTemplate else illu.urlTemplate }
                ?.let {
                    when (fittingMode) {
                        AUTO -> illustration?.buildUrl(imageSize, density, isNightModeActive)
                        is ManualSize -> illustration?.buildUrl(imageSize, density, isNightModeActive)
                        WIDTH -> {
                            val illu = illustration
                            if (illu == null) {
                                null
                            } else {
                                // Example: a width of 300 and an aspectRatio of 1.5 request a 300
                                // x 200 image, whatever the view's own height is.
                                val resizeSize = ImageSize(imageSize.width, imageSize.width / illu.aspectRatio)
                                illu.buildUrl(resizeSize, density, isNightModeActive)
                            }
                        }
                        HEIGHT -> {
                            val illu = illustration
                            if (illu == null) {
                                null
                            } else {
                                // Example: a height of 200 and an aspectRatio of 1.5 request a 300
                                // x 200 image.
                                val resizeSize = ImageSize(imageSize.height * illu.aspectRatio, imageSize.height)
                                illu.buildUrl(resizeSize, density, isNightModeActive)
                            }
                        }
                    }
                }

        // Same URL as the last request: the earlier load is kept and only visibility is restored.
        if (imageUrl != null && this.tag == imageUrl.toString()) {
            visible()
            return
        }

        // Hidden until a request is set up below; branches that start no request leave it hidden.
        invisible()
        var placeholder: Drawable? = placeholderRes?.let { ContextCompat.getDrawable(context, it) }
        val currentIllustration = illustration
        if (currentIllustration != null && imageUrl != null && placeholder != null) {
            val illustrationRatio = currentIllustration.aspectRatio
            // The placeholder is resized through DrawableResizer to the same aspect-ratio box used
            // for the URL request.
            if (fittingMode == WIDTH) {
                val resizeSize = ImageSize(imageSize.width, imageSize.width / illustrationRatio)
                placeholder = DrawableResizer.resizeDrawable(drawable = placeholder, fittingSize = resizeSize, resources = resources)
            }
            if (fittingMode == HEIGHT) {
                val resizeSize = ImageSize(imageSize.height * illustrationRatio, imageSize.height)
                placeholder = DrawableResizer.resizeDrawable(drawable = placeholder, fittingSize = resizeSize, resources = resources)
            }
        }

        GlideRequestProvider.with(context)?.let { requests ->
            // Remember the requested url
            this.tag = imageUrl?.toString()
            // With no URL the tag has just been set to null, so a later call can never match it
            // and always reaches this point again.
            if (imageUrl == null) {
                // If the image url is not valid, display the placeholder
                when {
                    useFallback && placeholder != null -> {
                        visible()
                        // The placeholder drawable goes through the same transformations and
                        // listener as a real image; the disk strategy is set before
                        // requestOptions, so the caller's options can override it.
                        requests.asDrawable()
                                .load(placeholder)
                                .apply(ImageRequestSettings().diskCacheStrategy(CacheStrategy.AUTOMATIC))
                                .transform(*transformations.toTypedArray())
                                .listener(requestListener)
                                .run {
                                    requestOptions?.let { apply(it) } ?: this
                                }
                                .into(this)
                    }
                    else -> {
                        invisible()
                    }
                }
            } else {
                visible()
                requests.asDrawable().run {
                    // The builder is the plain URL load; for android.resource URIs the request
                    // also gets a thumbnail built from that same load.
                    val builder = load(imageUrl)
                    // Mode thumbnail only local content
                    if (ContentResolver.SCHEME_ANDROID_RESOURCE == imageUrl.scheme) {
                        thumbnail(builder)
                    } else {
                        builder
                    }
                }.transform(*transformations.toTypedArray())
                    .placeholder(placeholder)
                    .error(placeholder)
                    .listener(requestListener)
                    .run {
                        // Caller options are applied last, so the values they set take precedence
                        // over the ones above.
                        requestOptions?.let { apply(it) } ?: this
                    }
                    .into(this)
            }
        }
    }

    /**
     * Holds the resource-lookup constant and the entry point that chooses between a bundled
     * drawable and the sized URL path.
     */
    companion object {

        /**
         * getIdentifier returns 0 when no resource matches, so this value marks a missing
         * drawable.
         */
        internal const val NO_VALUE = 0

        /**
         * Loads [ReusableIllustration] into the [view] image.
         * The [fittingMode] decides how the image is sized to the view.
         */
        @JvmStatic
        @JvmOverloads
        fun loadIllustration(
            view: ReusableIllustrationView,
            illustration: ReusableIllustration?,
            nightMode: String,
            fittingMode: ImageSize2 = AUTO,
            density: Float = Resources.getSystem().displayMetrics.scaledDensity,
            listener: ImageLoadListener<Drawable>? = null
        ) {
            // Holds the asset name picked below; it serves as the tag key for the local-drawable
            // path.
            var uri: String?

            with(view) {
                // Every field is overwritten, so nothing from an earlier call carries over;
                // placeholderRes, useFallback, transformations and requestOptions are cleared
                // rather than kept.
                this.illustration = illustration
                this.nightMode = nightMode
                this.fittingMode = fittingMode
                this.density = density
                this.transformations = emptyList()
                requestOptions = null
                this.requestListener = listener
                placeholderRes = null
                this.useFallback = false
                layoutReady = false

                // Picks the first asset name that has a drawable: FORCE_LIGHT tries name_light,
                // FORCE_DARK tries name_dark, and either one falls back to the bare name. Example:
                // names [hero, banner] with FORCE_LIGHT and only banner_light present give banner,
                // because the suffix is not kept in uri.
                uri = illustration?.assetNames
                    ?.let { names ->
                        val context = this.context
                        return@let (
                                illustration.themeMode.takeIf { it == FORCE_LIGHT }?.let {
                                    names.firstOrNull { context.resources.getIdentifier("${it}_light", "drawable", context.packageName) != NO_VALUE }
                                } ?: illustration.themeMode.takeIf { it == FORCE_DARK }?.let {
                                    names.firstOrNull { context.resources.getIdentifier("${it}_dark", "drawable", context.packageName) != NO_VALUE }
                                } ?: names.firstOrNull { context.resources.getIdentifier(it, "drawable", context.packageName) != NO_VALUE }
                                )
                    }
            }

            // Same asset as the previous load: skip the request and just show the view.
            if (uri != null && view.tag == uri) {
                view.visible()
                return
            }

            // Everything below needs a Glide request manager; a null one ends the call with the
            // fields set but nothing loaded.
            val requests = GlideRequestProvider.with(view.context) ?: return

            // findDrawableResource decides the resource id that gets loaded; uri serves only as
            // the tag key.
            val resId = view.illustration?.findDrawableResource(view.context)
            if (resId != null) {
                view.invisible()
                // Decoding up front gives the intrinsic sizes used by override; a failure is
                // logged and treated like having no resource, falling through to the branches
                // below.
                val drawable = try {
                    ResourcesCompat.getDrawable(view.resources, resId, null)
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }
                if (drawable != null) {
                    // The tag is set only after the drawable has decoded, so a failed decode never
                    // blocks a retry.
                    view.tag = uri
                    view.visible()
                    requests.asDrawable() // Force it to decode Drawable
                        .run { thumbnail(load(resId)) }
                        .override(drawable.intrinsicWidth, drawable.intrinsicHeight) // Load at the drawable's own dimensions
                        .transform(*view.transformations.toTypedArray())
                        .listener(view.requestListener)
                        .run {
                            // AUTO and ManualSize crop to fill the view; WIDTH and HEIGHT fit the
                            // whole image inside it.
                            when (view.fittingMode) {
                                AUTO -> centerCrop()
                                is ManualSize -> centerCrop()
                                WIDTH -> fitCenter()
                                HEIGHT -> fitCenter()
                            }
                        }.run {
                            // The placeholder and the caller's options come after the fit
                            // transform, so requestOptions can override anything set above.
                            view.placeholderRes?.let { this.placeholder(it) } ?: this
                        }.run {
                            view.requestOptions?.let { this.apply(it) } ?: this
                        }
                        .into(view)
                    return
                }
            }

            when {
                // Assets exist but none led to a loadable drawable: the URL path is not tried, and
                // the tag is cleared so the next call repeats the lookup.
                view.illustration?.assetNames.isNullOrEmpty().not() -> {
                    view.tag = null
                    if (view.useFallback && view.placeholderRes != null) {
                        view.visible()
                        requests.asDrawable()
                                .run { thumbnail(load(view.placeholderRes)) }
                                .transform(*view.transformations.toTypedArray())
                                .listener(view.requestListener)
                                .run {
                                    view.requestOptions?.let { this.apply(it) } ?: this
                                }
                                .into(view)
                    } else {
                        view.invisible()
                    }
                }
                // No assets: load by URL now if the layout is marked ready, otherwise post
                // IllustrationViewRunner to the view so it runs later on the view's UI thread.
                view.layoutReady -> view.updateImage()
                else -> view.post(IllustrationViewRunner(view))
            }
        }
    }
}
