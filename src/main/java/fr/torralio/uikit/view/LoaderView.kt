/*
 * Shows a loading indicator in one of three styles: a ProgressBar spinner, a drawable that fades
 * and scales in and then pulses, or a gif loaded through Glide. setType stores the style and
 * prepares the image view, and show and hide read currentType when they are called to decide which
 * children to reveal or hide and how to animate. show and hide return early when the view is
 * already VISIBLE or GONE, so a type change made while visible only takes effect after a hide and
 * a later show. The pulsing animators are kept in fields so the end of hide's fade-out can cancel
 * them.
 */
package fr.torralio.uikit.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import com.evdarix.courrierinternationallemag.R
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable as GifImage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions as ImageRequestSettings
import unnamed.hide
import unnamed.show

/**
 * Custom view that contains a loader.
 * We can set a loader type with [setType].
 */
class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Read by show and hide at call time; defaults to the spinner, so show works without any
     * setType call.
     */
    internal var currentType: LoaderType = LoaderType.Spinner
    /**
     * Resolved on first access, which comes after init has inflated the layout, so the layout must
     * contain this id.
     */
    private val imageView: ImageView by lazy {
        findViewById(R.id.layout_loader_view_image)
    }
    private val progressBar: ProgressBar by lazy {
        findViewById(R.id.layout_loader_view_progress)
    }
    /**
     * Set by show for AnimatedImage and cancelled when hide's fade-out ends; null until the first
     * such show.
     */
    private var scaleXObjAnim: ObjectAnimator? = null
    private var scaleYObjAnim: ObjectAnimator? = null

    init {
        // Attaches the inflated children to this view, which is what the lazy findViewById lookups
        // search.
        inflate(context, R.layout.layout_uikit_loader_view, this)
    }

    fun hide() {
        // Repeated hide calls are no-ops.
        if (visibility == View.GONE) {
            return
        }

        when (val type = currentType) {
            LoaderType.Spinner,
            is LoaderType.Gif -> {
                progressBar.hide()
                imageView.hide()
                visibility = View.GONE
            }

            is LoaderType.AnimatedImage -> {
                progressBar.hide()
                // Fades the image from opaque to transparent over 300 ms, and the view stays
                // VISIBLE until the fade ends, so show called during the fade returns early.
                ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f).apply {
                    duration = ANIM_DELAY_MILLIS
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Cancelling the infinite pulses here is the only place they stop, and
                            // the background is dropped so show has to set it again.
                            visibility = View.GONE
                            scaleXObjAnim?.cancel()
                            scaleYObjAnim?.cancel()
                            if (visibility == View.GONE) {
                                imageView.setBackgroundResource(0)
                            }
                        }
                    })
                    start()
                }
            }
        }
    }

    /**
     * Only prepares the children and does not change visibility; call show afterwards to display
     * the new type.
     */
    fun setType(type: LoaderType) {
        currentType = type
        when (type) {
            is LoaderType.AnimatedImage -> imageView.setBackgroundResource(type.imageRes)

            is LoaderType.Gif -> {
                imageView.apply {
                    // Set the gif size.
                    val gifParams = layoutParams as LayoutParams
                    // Converts the dimension resource to pixels, e.g. a 48dp dimension on a
                    // density-2 screen gives 96 px; the height is left unchanged.
                    gifParams.width = this@LoaderView.resources.getDimensionPixelSize(type.width)
                    layoutParams = gifParams
                }
            }

            LoaderType.Spinner -> {
                // Nothing to do
            }
        }
    }

    fun show() {
        // Already visible means already showing, so nothing is restarted.
        if (visibility == View.VISIBLE) {
            return
        }

        when (val type = currentType) {
            is LoaderType.AnimatedImage -> {
                // hide drops the background drawable at the end of its fade-out, so it is set again.
                imageView.setBackgroundResource(type.imageRes)
                imageView.show()
                progressBar.hide()

                // Fade-in and the two scale-ins run together for 300 ms, growing the image from
                // nothing to full size.
                val fadeInFadeObjAnim = ObjectAnimator
                    .ofFloat(imageView, "alpha", 0f, 1f).apply {
                        duration = ANIM_DELAY_MILLIS
                        start()
                    }
                val scaleXInObjAnim = ObjectAnimator
                    .ofFloat(imageView, "scaleX", 0f, 1f).apply {
                        duration = ANIM_DELAY_MILLIS
                        start()
                    }
                val scaleYInObjAnim = ObjectAnimator
                    .ofFloat(imageView, "scaleY", 0f, 1f).apply {
                        duration = ANIM_DELAY_MILLIS
                        start()
                    }
                // These repeat forever; hide cancels them when its fade-out ends.
                scaleXObjAnim = ObjectAnimator
                    .ofFloat(imageView, "scaleX", 1f, 1.2f).apply {
                        // The 300 ms start delay makes the pulse begin when the scale-in ends;
                        // REVERSE goes 1 to 1.2 and back, so one full pulse takes 600 ms.
                        duration = ANIM_DELAY_MILLIS
                        startDelay = ANIM_DELAY_MILLIS
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                        start()
                    }

                scaleYObjAnim = ObjectAnimator
                    .ofFloat(imageView, "scaleY", 1f, 1.2f).apply {
                        duration = ANIM_DELAY_MILLIS
                        startDelay = ANIM_DELAY_MILLIS
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                        start()
                    }
            }
            is LoaderType.Gif -> {
                progressBar.hide()
                // The request decodes only as GifDrawable and skips the disk cache, and Glide
                // loads asynchronously, so the gif appears some time after show returns.
                val requestManager = Glide.with(context)
                val gifRequest = requestManager.`as`(GifImage::class.java)
                    .apply(RequestOptions.decodeTypeOf(GifImage::class.java).lock())
                // Disk cache disabled for the bundled gif
                gifRequest.load(type.gifRes)
                    .apply(ImageRequestSettings().diskCacheStrategy(CacheStrategy.NONE))
                    .clone()
                    .into(imageView)
                imageView.show()
            }
            LoaderType.Spinner -> {
                // The spinner path hides the image so a gif or drawable left from another type
                // does not stay on screen.
                imageView.hide()
                progressBar.show()
            }
        }
        // Set last for every type, after the children are configured.
        visibility = View.VISIBLE
    }

    /**
     * Sealed so the when blocks in show, hide and setType must cover all three cases.
     */
    sealed class LoaderType {
        /**
         * gifRes is the resource passed to Glide; width is a dimension resource id, not a pixel
         * count.
         */
        data class Gif private constructor(val gifRes: Int, val width: Int) : LoaderType()
        data class AnimatedImage(@DrawableRes val imageRes: Int = R.drawable.ic_loader_article) : LoaderType()
        data object Spinner : LoaderType()
    }

    companion object {
        /**
         * Used as the duration of every animation and as the pulse start delay.
         */
        internal const val ANIM_DELAY_MILLIS = 300L
    }
}
